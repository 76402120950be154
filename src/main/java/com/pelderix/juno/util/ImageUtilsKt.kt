/*
 * Produces avatar images: circular drawables from a picture file or a contact bitmap, initials
 * drawn onto a solid rectangle or circle, and a photo masked into a circle. setContactPhoto and
 * setGroupMemberAvatar try a real photo first, from the contacts provider, the stored user or
 * GroupService. If none is found, they fall back to createAvatar with initials from
 * FormatUtils.getUppercaseInitials. Dimension, color and font arguments are resource ids resolved
 * through the given Context; dpToPx, spToPx and margins are small helpers alongside.
 */
@file:JvmName("ImageUtilsKt")

package com.pelderix.juno.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.ContactsContract
import android.text.TextPaint
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.pelderix.juno.R
import com.pelderix.juno.model.PhoneContact
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.sdk.sos.adtsos.ADT
import com.bumptech.glide.Glide
import java.io.File

@Keep
private const val TAG = "ProfileImageUtil"

@SuppressLint("LogNotTimber")
@Keep
fun getRoundedDrawable(
	context: Context,
	imageFile: File
): Drawable? {

	// A missing file is logged and yields null rather than an exception.
	if (!imageFile.exists()) {
		Log.w(TAG, "getRoundedDrawable(): Profile picture doesn't exist!")
		return null
	}

	// The factory decodes the whole stream during create, so closing it right after does not
	// affect the drawable.
	val fileStream = imageFile.inputStream()
	val profileDrawable = RoundedBitmapDrawableFactory.create(context.resources, fileStream)
	fileStream.close()

	profileDrawable.isCircular = true

	return profileDrawable
}

/**
 * Returns a profile picture drawable from contact photo bitmap
 */
@Keep
fun getContactRoundedDrawable(
	context: Context,
	strBitmap: Bitmap?
): Drawable? {

	strBitmap ?: return null

	val profileDrawable = RoundedBitmapDrawableFactory.create(context.resources, strBitmap)
	profileDrawable.isCircular = true

	return profileDrawable
}

/**
 * Create a bitmap avatar.
 */
@Keep
fun createAvatar(
	context: Context, data: AvatarSpecs, isRectangular: Boolean = true
): Bitmap {
	// Sizes come from dimension resources, are passed through dpToPx and are truncated to whole
	// pixels.
	val width = dpToPx(context, context.resources.getDimension(data.width)).toInt()
	val height = dpToPx(context, context.resources.getDimension(data.height)).toInt()
	val image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
	val canvas = Canvas(image)
	val paint = Paint().apply { color = ContextCompat.getColor(context, data.backgroundColor) }
	// The new ARGB_8888 bitmap starts transparent, so in circle mode the corners outside the
	// width/2 radius stay clear.
	if (isRectangular) canvas.drawRect(
		0f, 0f, width.toFloat(), height.toFloat(), paint
	) else canvas.drawCircle(
		width / 2f, height / 2f, width / 2f, paint
	)

	val textPaint = TextPaint()
	textPaint.color = ContextCompat.getColor(context, data.textColor)
	val typeface: Typeface? = ResourcesCompat.getFont(context, data.fontFamily)
	textPaint.typeface = typeface
	textPaint.isAntiAlias = true
	textPaint.textSize = dpToPx(context, context.resources.getDimension(data.textSize))
	textPaint.textAlign = Paint.Align.CENTER
	val xPos: Float = canvas.width / 2f
	// Centers the text vertically: ascent is negative and descent positive, so height 100, ascent
	// -30 and descent 8 give a baseline of 50 + 11 = 61, then 1dp lower.
	val yPos = canvas.height / 2f - (textPaint.fontMetrics.ascent + textPaint.fontMetrics.descent) / 2 + dpToPx(
		context, 1f
	)
	canvas.drawText(data.text, xPos, yPos, textPaint)

	return image
}

@Keep
fun createRoundedPhotoAvatar(
	context: Context, size: Int, roundedProfile: Bitmap
): Bitmap {
	// The same dimension gives both sides, so the result is always square; unlike createAvatar, it
	// is not passed through dpToPx.
	val conversionDimension = context.resources.getDimension(size)
	val rounded = Bitmap.createBitmap(
		conversionDimension.toInt(), context.resources.getDimension(size).toInt(), Bitmap.Config.ARGB_8888
	)

	val canvas = Canvas(rounded)
	val xRef: Float = conversionDimension / 2f
	val yRef: Float = conversionDimension / 2f
	val radius: Float = conversionDimension / 2f
	val paint = Paint(Paint.ANTI_ALIAS_FLAG)
	// The circle is drawn first as the destination; SRC_IN then keeps only the bitmap pixels
	// inside it, drawn unscaled from the top-left corner.
	canvas.drawCircle(xRef, yRef, radius, paint)
	paint.apply {
		xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
	}
	canvas.drawBitmap(roundedProfile, 0f, 0f, paint)
	return rounded
}

/**
 * Convert DP to PX.
 */
@Keep
fun dpToPx(
	context: Context, dpPX: Float
): Float = TypedValue.applyDimension(
	TypedValue.COMPLEX_UNIT_DIP, dpPX, context.resources.displayMetrics
)

fun spToPx(
	context: Context, spPX: Float
): Float = TypedValue.applyDimension(
	TypedValue.COMPLEX_UNIT_SP, spPX, context.resources.displayMetrics
)

@Keep
fun margins(view: View): Margins {
	// Throws if the view's layout params are null or not MarginLayoutParams.
	val marginParams: ViewGroup.MarginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
	return Margins(
		leftMargin = marginParams.leftMargin,
		topMargin = marginParams.topMargin,
		rightMargin = marginParams.rightMargin,
		bottomMargin = marginParams.bottomMargin
	)
}

/**
 * Get a contact photo from URI if exists
 * @return Bitmap | null
 */
@Keep
fun getContactPhoto(contactPhotoURI: String?, context: Context): Bitmap? {
	if (contactPhotoURI === null) {
		return null
	}
	// Strips a trailing "/photo" so the contact URI itself reaches openContactPhotoInputStream;
	// for example, ".../contacts/7/photo" becomes ".../contacts/7".
	val contactPhotoUriString = if (contactPhotoURI.endsWith("/photo")) {
		contactPhotoURI.substring(0, contactPhotoURI.length - "/photo".length)
	} else {
		""
	}
	return Uri.parse(contactPhotoUriString).let {
		val inputStream = ContactsContract.Contacts.openContactPhotoInputStream(context.contentResolver, it)
		// use closes the stream; a missing stream or a failed decode gives null.
		inputStream?.use { BitmapFactory.decodeStream(inputStream) }
	}
}

fun View.setContactPhoto(contact: PhoneContact) {
	val photo = getContactPhoto(contact.photoUri, this.context)
	// Without a contact photo, a rectangular initials avatar is generated instead.
	if (photo != null) {
		contact.photo = photo
	} else {
		contact.photo = createAvatar(
			this.context, AvatarSpecs(
				text = FormatUtils.getUppercaseInitials(contact.name),
				width = R.dimen.contact_avatar_size_32,
				height = R.dimen.contact_avatar_size_32,
				backgroundColor = R.color.adtPrimary_500,
				fontFamily = R.font.brown_bold,
				textSize = R.dimen.textSize_12,
				textColor = R.color.white
			)
		)
	}
}

fun View.setGroupMemberAvatar(
	groupId: String?,
	memberId: String,
	isCurrentUser: Boolean,
	memberName: String,
	imageView: ImageView,
	bgColor: Int,
	textColor: Int,
	groupService: GroupService,
) {
	// Other members are looked up only when groupId is non-null; every path ends at a circular
	// initials avatar if no picture is found, and Glide circle-crops whatever is loaded.
	val avatar = when (isCurrentUser) {
		true -> ADT.getAdtStore().user?.profilePicture ?: getAvatar(memberName, bgColor, textColor, this.context)
		false -> groupId?.let { groupService.getProfilePicture(it, memberId) }
			?: getAvatar(memberName, bgColor, textColor, this.context)
	}

	Glide.with(imageView)
		.asBitmap()
		.circleCrop()
		.load(avatar)
		.into(imageView)
}

/**
 * bgColor and textColor must be color resource ids, since createAvatar resolves them with
 * ContextCompat.getColor; false selects the circular shape.
 */
fun getAvatar(memberName: String, bgColor: Int, textColor: Int, context: Context) = createAvatar(
	context, AvatarSpecs(
		text = FormatUtils.getUppercaseInitials(memberName),
		width = R.dimen.small_map_avatar,
		height = R.dimen.small_map_avatar,
		backgroundColor = bgColor,
		textSize = R.dimen.textSize_18,
		textColor = textColor,
		fontFamily = R.font.brown_bold,
		R.color.adtPrimary_500
	), false
)
