/*
 * Data-binding adapters that load a URI into a crop view, show a profile photo or a placeholder
 * avatar chosen from the stored user's gender, pick a PIN field background from the verification
 * state and its digit, and tint an image's drawable from a colour resource.
 */
package com.pelderix.juno.util

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.EditText
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.pelderix.juno.R
import com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel
import com.pelderix.sdk.sos.adtsos.ADT
import com.isseiaoki.simplecropview.CropImageView

private val TAG: String = "BindingAdapter"

@BindingAdapter(
    value = [
        "imageToCrop"
    ]
)
@Keep
fun CropImageView.setImageForCropping(uri: Uri?) {
    // A null URI loads nothing and leaves the current image in place.
    uri?.let {
        // The crop library's load call returns a request, and execute runs it with
        // ImageCroppingResult as the callback.
        this.load(it)
            .execute(ImageCroppingResult)
    }
}

@BindingAdapter(value = ["profilePicture"])
@Keep
fun ImageView.updateImage(drawable: Drawable?) {
    val context = this.context
    // A missing photo falls back to the gender placeholder with 12dp padding, while a real photo
    // gets 2dp, so the two cases are styled differently.
    if (drawable == null) {
        this.contentDescription = context.getString(R.string.profile_photo_not_added)
        this.setImageDrawable(ContextCompat.getDrawable(context, getGenderDrawable()))
        val padding = dpToPx(context, 12F).toInt()
        this.setPadding(padding, padding, padding, padding)
    } else {
        this.contentDescription = context.getString(R.string.profile_photo_added)
        this.setImageDrawable(drawable)
        val padding = dpToPx(context, 2F).toInt()
        this.setPadding(padding, padding, padding, padding)
    }
}

/**
 * Unlike updateImage, this leaves padding and content description untouched.
 */
@BindingAdapter(value = ["profilePictureNoPadding"])
@Keep
fun ImageView.updateProfilePictureNoPadding(drawable: Drawable?) {
    val context = this.context
    if (drawable == null) {
        this.setImageDrawable(ContextCompat.getDrawable(context, getGenderDrawable()))
    } else {
        this.setImageDrawable(drawable)
    }
}

/**
 * If any link in the chain is null, the safe calls yield null and toString gives "null", which
 * falls through to the neutral avatar.
 */
@Keep
private fun getGenderDrawable(): Int = when (ADT.getAdtStore().user?.userProfile?.personalAttributes?.gender.toString()) {
    "MALE" -> R.drawable.male_avatar
    "FEMALE" -> R.drawable.female_avatar
    else -> R.drawable.neutral_avatar
}


@BindingAdapter(value = ["verificationState", "digit"])
@Keep
fun EditText.formatEditTextForVerification(
    verificationState: FragmentVerificationScreenViewModel.State,
    digit: String
) {

    // ERROR and COMPLETED override the digit, so a filled field still turns red or green; only in
    // other states does an empty digit get the default drawable and a non-empty one the enabled
    // drawable.
    background = when (verificationState) {
        FragmentVerificationScreenViewModel.State.ERROR -> ContextCompat.getDrawable(
            context,
            R.drawable.edit_text_invalid_pin_1
        )

        FragmentVerificationScreenViewModel.State.COMPLETED -> ContextCompat.getDrawable(
            context,
            R.drawable.edit_text_valid_pin_1
        )

        else -> {
            if (digit.isEmpty()) {
                ContextCompat.getDrawable(context, R.drawable.edit_text_pin_default_1)
            } else ContextCompat.getDrawable(
                context,
                R.drawable.edit_text_pin_enabled_1
            )
        }
    }
}


@BindingAdapter("iconTint")
@SuppressLint("LogNotTimber")
@Keep
fun ImageView.editIconColor(
    @ColorRes colorRes: Int
) {
    // colorRes is a resource id, resolved to an actual colour against this view's context before
    // tinting.
    this.drawable.setTint(ContextCompat.getColor(this.context, colorRes))
}
