/*
 * Updates views for three cases: a PIN field after verification, a single contact's photo, and a
 * horizontal row of overlapping guardian pictures. After a failed verification the error is
 * announced and shown as a hint when accessibility is on; otherwise the keyboard is reopened if
 * one is available. setContactPicture looks up the first contact only. setGuardianContactsPictures
 * sets the layout manager, adapter and overlap decorator on the RecyclerView.
 */
package com.pelderix.juno.util

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R
import com.pelderix.juno.features.sos.adapter.EmergencyContactsPictureAdapter
import com.pelderix.juno.features.sos.util.OverlapItemDecorator
import com.pelderix.juno.model.PhoneContact
import com.pelderix.juno.services.emergencyContacts.IContactsProvider
import com.pelderix.sdk.sos.model.Contact

// handle password behavior
fun updateUIAfterVerification(verified: Boolean, pinViewHelper: PinViewHelper?, keyboardAvailable: Boolean, mPinView: EditText?) {
    // The helper is disabled once verified and re-enabled after a failure so the user can try
    // again.
    pinViewHelper?.enable(!verified)

    val manager = mPinView?.context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
    // The accessibility branch comes first, so with accessibility enabled the keyboard is not
    // reopened even if one is available.
    if (!verified && manager != null && manager.isEnabled) {
        mPinView?.context.announceWithDelay(R.string.incorrect_verification_code)
        pinViewHelper?.setErrorMessageHint(R.string.incorrect_verification_code)
    } else if (!verified && keyboardAvailable) {
        showKeyboardWithDelay(mPinView)
    }
}

fun setContactPicture(
    view: View,
    contacts: List<Contact>,
    contactsProvider: IContactsProvider,
    mPhotoImageView: ImageView?,
) {
    if (contacts.isNullOrEmpty()) return
    val phoneContact = contactsProvider.getPhoneContact(Contact(contacts[0].name, contacts[0].phoneNumber))
    if (phoneContact != null && phoneContact.photo == null) {
        view.setContactPhoto(phoneContact)
    }
    view.context?.let {
        // This also runs when no phone contact was found, and then passes a null photo to
        // getContactRoundedDrawable.
        mPhotoImageView?.setImageDrawable(getContactRoundedDrawable(it, phoneContact?.photo))
    }
}

fun setGuardianContactsPictures(
    guardianContacts: List<PhoneContact>,
    recyclerView: RecyclerView,
) {
    if (!guardianContacts.isNullOrEmpty()) {
        val context = recyclerView.context
        recyclerView.layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false,
            )

        recyclerView.adapter =
            EmergencyContactsPictureAdapter(
                guardianContacts,
                guardianContacts.size,
                R.layout.emergency_contacts_button_list_item,
            )

        // The decorator receives the dimension as a negative whole number: 12.7 becomes 12 through
        // toInt and then -12.
        recyclerView.addItemDecoration(
            OverlapItemDecorator(
                with(
                    context.resources.getDimension(R.dimen.overlap_item_decorator_emergency_contacts),
                ) { -this.toInt() },
            ),
        )
    }
}
