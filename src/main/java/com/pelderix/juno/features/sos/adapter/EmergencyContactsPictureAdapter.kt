/*
 * Shows emergency contacts' pictures in a RecyclerView capped at maxItemsToShow slots. When the
 * list overflows, the last slot becomes a "+N" counter avatar. The contact list and the cap can
 * each be replaced at runtime, and each change is followed by a full refresh. The view holder
 * reads both values from the outer adapter when it binds, so they must match the current
 * bindingAdapterPosition. Contacts without a photoUri get an initials avatar and the rest get
 * their stored photo, all rounded by getContactRoundedDrawable.
 */
package com.pelderix.juno.features.sos.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R
import com.pelderix.juno.model.PhoneContact
import com.pelderix.juno.util.AvatarSpecs
import com.pelderix.juno.util.FormatUtils
import com.pelderix.juno.util.createAvatar
import com.pelderix.juno.util.getContactPhoto
import com.pelderix.juno.util.getContactRoundedDrawable

class EmergencyContactsPictureAdapter(
    private var emergencyContacts: List<PhoneContact>,
    private var maxItemsToShow: Int,
    private val layout: Int
) : RecyclerView.Adapter<EmergencyContactsPictureAdapter.EmergencyContactViewHolder>() {

    fun updateContactsToShow(maxItemsToShow: Int) {
        this.maxItemsToShow = maxItemsToShow
        // A full refresh is needed because a new cap can move the counter slot and change its
        // number.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmergencyContactViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return EmergencyContactViewHolder(itemView)
    }

    /**
     * Shows the smaller of the cap and the list size, e.g. 5 contacts with a cap of 3 show 3
     * items, and 2 contacts with a cap of 3 show 2.
     */
    override fun getItemCount(): Int =
        if (maxItemsToShow >= emergencyContacts.size) emergencyContacts.size else maxItemsToShow

    override fun onBindViewHolder(holder: EmergencyContactViewHolder, position: Int) {
        holder.bind(emergencyContacts[position])
    }

    fun updateData(emergencyContacts: List<PhoneContact>) {
        this.emergencyContacts = emergencyContacts
        notifyDataSetChanged()
    }

    inner class EmergencyContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(contact: PhoneContact) {
            // Find ImageView and set the image
            itemView.findViewById<ImageView>(R.id.imageViewEmergencyContactsPicture)?.apply {
                val drawable = getContactRoundedDrawable(itemView.context, getImage(itemView.context, contact))
                setImageDrawable(drawable)
            }
        }

        // The last visible slot shows the number of contacts not shown instead of a picture
        private fun getImage(context: Context, contact: PhoneContact): Bitmap? {
            // The counter replaces a slot at or past the last allowed position unless that slot is
            // the final contact. With 5 contacts and a cap of 3, position 2 shows "+3" (5 − 3 +
            // 1): the contact it hides plus the two beyond. With exactly 3 contacts, position 2 is
            // the last contact and shows its own picture.
            return if (bindingAdapterPosition >= maxItemsToShow - 1 && bindingAdapterPosition != emergencyContacts.size - 1) {
                val text = "+${emergencyContacts.size - maxItemsToShow + 1}"
                createAvatar(
                    context,
                    AvatarSpecs(text, R.dimen.contact_avatar_size_32, R.dimen.contact_avatar_size_32,
                        R.color.whiteShade_9, R.dimen.textSize_16, R.color.grayShade_19, R.font.brown_regular)
                )
            } else {
                if (contact.photoUri == null) {
                    val text = FormatUtils.getUppercaseInitials(contact.name)
                    createAvatar(
                        context,
                        AvatarSpecs(text, R.dimen.contact_avatar_size_32, R.dimen.contact_avatar_size_32,
                            R.color.adtPrimary_500, R.dimen.textSize_12, R.color.white, R.font.brown_bold)
                    )
                } else {
                    getContactPhoto(contact.photoUri, context)
                }
            }
        }
    }
}
