/*
 * Draws bitmap map markers of two kinds: member avatars, built from initials or a photo, and round
 * spot markers with a tinted icon. The public avatar methods fill an AvatarSpecs with sizes,
 * colours and font, then hand it to mapInitialsAvatar or mapPhotoAvatar. Both build the same
 * vertical stack: an optional "Me" label, a bordered circle, a pointer triangle, a small gap and a
 * dot at the very bottom. For the current user the whole stack is shifted down by labelOffset.
 * Spot markers are wrapped in a BitmapDescriptor, while avatar methods return the raw Bitmap.
 */
package com.pelderix.juno.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.Config.ARGB_8888
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.text.TextPaint

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.pelderix.juno.R
import com.pelderix.juno.services.mapService.AppMember
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * Every drawing method reads dimens, colours, fonts and drawables through the held context, so the
 * output follows that context's current resources and density.
 */
class DefaultMapMarkersHelper(private val context: Context) : MapMarkersHelper {

    /**
     * Computed once, when the helper is built. It is used as the bottom dot's diameter and as one
     * term of every avatar's total bitmap height.
     */
    override val markerDotHeightInPx = dpToPx(context, 11f)

    /**
     * Uses the same medium size and text as the large marker, but the border, and therefore the
     * triangle, is colorPrimary whether or not the member is the current user.
     */
    override fun selectedInitialsMemberMarker(member: AppMember) = mapInitialsAvatar(
        member.isCurrentUser,
        AvatarSpecs(
            text = FormatUtils.getUppercaseInitials(member.name),
            width = R.dimen.medium_map_avatar,
            height = R.dimen.medium_map_avatar,
            backgroundColor = member.colorItem.background.resource,
            textSize = R.dimen.textSize_18,
            textColor = member.colorItem.text.resource,
            fontFamily = R.font.brown_bold,
            borderColor = R.color.colorPrimary
        )
    )

    /**
     * The border colour also tints the pointer triangle, so current-user markers get an
     * adtPrimary_500 outline and pointer while everyone else gets white.
     */
    override fun largeInitialsMemberMarker(member: AppMember) = mapInitialsAvatar(
        member.isCurrentUser,
        AvatarSpecs(
            text = FormatUtils.getUppercaseInitials(member.name),
            width = R.dimen.medium_map_avatar,
            height = R.dimen.medium_map_avatar,
            backgroundColor = member.colorItem.background.resource,
            textSize = R.dimen.textSize_18,
            textColor = member.colorItem.text.resource,
            fontFamily = R.font.brown_bold,
            borderColor = if (member.isCurrentUser) R.color.adtPrimary_500 else R.color.white
        )
    )

    /**
     * Differs from the large marker only in the small_map_avatar dimension and the smaller
     * textSize_14 initials.
     */
    override fun smallInitialsMemberMarker(member: AppMember) = mapInitialsAvatar(
        member.isCurrentUser,
        AvatarSpecs(
            text = FormatUtils.getUppercaseInitials(member.name),
            width = R.dimen.small_map_avatar,
            height = R.dimen.small_map_avatar,
            backgroundColor = member.colorItem.background.resource,
            textSize = R.dimen.textSize_14,
            textColor = member.colorItem.text.resource,
            fontFamily = R.font.brown_bold,
            borderColor = if (member.isCurrentUser) R.color.adtPrimary_500 else R.color.white
        )
    )

    /**
     * Photo counterpart of selectedInitialsMemberMarker: same medium size and colorPrimary border,
     * with memberPhoto drawn in place of the initials.
     */
    override fun selectedPhotoMemberMarker(member: AppMember, memberPhoto: Bitmap) = mapPhotoAvatar(
        member.isCurrentUser,
        AvatarSpecs(
            text = FormatUtils.getUppercaseInitials(member.name),
            width = R.dimen.medium_map_avatar,
            height = R.dimen.medium_map_avatar,
            backgroundColor = member.colorItem.background.resource,
            textSize = R.dimen.textSize_18,
            textColor = member.colorItem.text.resource,
            fontFamily = R.font.brown_bold,
            borderColor = R.color.colorPrimary
        ),
        memberPhoto
    )

    /**
     * Photo counterpart of largeInitialsMemberMarker, with the same current-user border choice.
     */
    override fun largePhotoMemberMarker(member: AppMember, memberPhoto: Bitmap) = mapPhotoAvatar(
        member.isCurrentUser,
        AvatarSpecs(
            text = FormatUtils.getUppercaseInitials(member.name),
            width = R.dimen.medium_map_avatar,
            height = R.dimen.medium_map_avatar,
            backgroundColor = member.colorItem.background.resource,
            textSize = R.dimen.textSize_18,
            textColor = member.colorItem.text.resource,
            fontFamily = R.font.brown_bold,
            borderColor = if (member.isCurrentUser) R.color.adtPrimary_500 else R.color.white
        ),
        memberPhoto
    )

    /**
     * Photo counterpart of smallInitialsMemberMarker, using the small_map_avatar dimension.
     */
    override fun smallPhotoMemberMarker(member: AppMember, memberPhoto: Bitmap) = mapPhotoAvatar(
        member.isCurrentUser,
        AvatarSpecs(
            text = FormatUtils.getUppercaseInitials(member.name),
            width = R.dimen.small_map_avatar,
            height = R.dimen.small_map_avatar,
            backgroundColor = member.colorItem.background.resource,
            textSize = R.dimen.textSize_14,
            textColor = member.colorItem.text.resource,
            fontFamily = R.font.brown_bold,
            borderColor = if (member.isCurrentUser) R.color.adtPrimary_500 else R.color.white
        ),
        memberPhoto
    )


    /**
     * Draws a white icon on a colorPrimary disc.
     */
    override fun selectedSpotMarker(@DrawableRes drawableRes: Int): BitmapDescriptor {
        return spotMarker(drawableRes, R.color.white, R.color.colorPrimary)
    }

    /**
     * Draws a colorPrimary icon on an adtGrey_400 disc.
     */
    override fun unselectedSpotMarker(@DrawableRes drawableRes: Int): BitmapDescriptor {
        return spotMarker(drawableRes, R.color.colorPrimary, R.color.adtGrey_400)
    }

    /**
     * Chooses between the two colour schemes above; both end in the private three-argument
     * spotMarker.
     */
    override fun spotMarker(@DrawableRes drawableRes: Int, isSelected: Boolean): BitmapDescriptor {
        return if (isSelected) selectedSpotMarker(drawableRes) else unselectedSpotMarker(drawableRes)
    }


    /**
     * Builds a square bitmap from the image_size_40 dimension. It draws a white disc, then a fill
     * disc inset by 2dp, so a 2dp white ring remains. The icon drawable is then tinted and drawn
     * inside the padding. If getDrawable returns null, the ?. calls are skipped and only the two
     * discs are drawn.
     */
    @Suppress("DEPRECATION")
    private fun spotMarker(
        @DrawableRes drawableRes: Int,
        @ColorRes iconColor: Int,
        @ColorRes fillColor: Int
    ): BitmapDescriptor {

        val width = context.resources.getDimension(R.dimen.image_size_40)
        val height = context.resources.getDimension(R.dimen.image_size_40)

        // Both sizes are truncated to whole pixels. The circles below use width for both x and y,
        // which relies on width and height coming from the same dimension.
        val bitmap = Bitmap.createBitmap(width.toInt(), height.toInt(), ARGB_8888)

        val canvas = Canvas(bitmap)
        val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        strokePaint.color = ContextCompat.getColor(context, R.color.white)
        canvas.drawCircle(width / 2, width / 2, width / 2, strokePaint)

        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        fillPaint.color = ContextCompat.getColor(context, fillColor)
        canvas.drawCircle(
            width / 2,
            width / 2,
            width / 2 - dpToPx(context, 2f),
            fillPaint
        )

        val drawable = ContextCompat.getDrawable(context, drawableRes)

        // SRC_ATOP keeps the drawable's own alpha and replaces its colour, so only the icon's
        // opaque pixels take iconColor.
        drawable?.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context, iconColor),
            PorterDuff.Mode.SRC_ATOP
        )
        // Insets the icon by the padding dimension on all four sides. For example, a 40px bitmap
        // with 8px padding gives bounds (8, 8, 32, 32).
        drawable?.setBounds(
            context.resources.getDimension(R.dimen.padding).toInt(),
            context.resources.getDimension(R.dimen.padding).toInt(),
            width.toInt() - context.resources.getDimension(R.dimen.padding).toInt(),
            height.toInt() - context.resources.getDimension(R.dimen.padding).toInt()
        )
        drawable?.draw(canvas)

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }


    /**
     * The bitmap is avatarWidth wide. Its height stacks passCapsuleHeight, avatarWidth,
     * borderDotWidth, the dot height and, for the current user, labelOffset. The steps must run in
     * this order: border circle, triangle (drawn behind what is already there), background circle,
     * initials, dot, then the label on top.
     */
    private fun mapInitialsAvatar(isCurrentUser: Boolean, specs: AvatarSpecs): Bitmap {
        val passCapsuleHeight = dpToPx(context, 8f)
        val borderDotWidth = dpToPx(context, 2f)
        val avatarWidth = context.resources.getDimension(specs.width)
        var borderWidth = 0f
        var border2Width = 0f
        // Vertical shift of the avatar to make room for the "Me" label
        var labelOffset = 0f

        // For example, with avatarWidth 40, passCapsuleHeight 8, borderDotWidth 2 and a dot of 11,
        // the height is 61px. A current user adds labelOffset on top of that.
        val totalHeight =
            if (isCurrentUser) {
                borderWidth = dpToPx(context, 16f)
                border2Width = dpToPx(context, 32f)
                // The 8 is raw pixels, not dp. The avatar therefore starts 8px above the label's
                // bottom edge, and the label, drawn last, covers that strip. For example, if
                // borderWidth is 32px, labelOffset is 24px.
                labelOffset = borderWidth - 8
                (passCapsuleHeight + avatarWidth + borderDotWidth + markerDotHeightInPx) + labelOffset
            } else {
                (passCapsuleHeight + avatarWidth + borderDotWidth + markerDotHeightInPx)
            }

        // Create bitmap and canvas.
        val bitmap = Bitmap.createBitmap(
            avatarWidth.toInt(),
            totalHeight.toInt(),
            ARGB_8888
        )
        val canvas = Canvas(bitmap)

        // Draw the avatar border
        val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // borderColor is nullable in AvatarSpecs, and the !! throws if it is null. Every caller in
        // this class sets it.
        borderPaint.color = ContextCompat.getColor(context, specs.borderColor!!)
        // This full-radius circle is the border. The background circle below is inset by 2dp,
        // which leaves a 2dp ring in the border colour.
        canvas.drawCircle(
            avatarWidth / 2,
            avatarWidth / 2 + labelOffset,
            avatarWidth / 2,
            borderPaint
        )

        // Draw the triangle
        paintTriangle(specs.borderColor!!, avatarWidth, canvas, passCapsuleHeight.toInt(), labelOffset.toInt())

        // Draw the avatar circle.
        val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Drawn after the triangle so it covers the triangle's upper half inside the circle.
        circlePaint.color = ContextCompat.getColor(context, specs.backgroundColor)
        canvas.drawCircle(
            avatarWidth / 2,
            avatarWidth / 2 + labelOffset,
            avatarWidth / 2 - dpToPx(context, 2f),
            circlePaint
        )

        // Draw the initials
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.color = ContextCompat.getColor(context, specs.textColor)
        textPaint.typeface = ResourcesCompat.getFont(context, specs.fontFamily)
        textPaint.textSize = context.resources.getDimension(specs.textSize)
        textPaint.textAlign = Paint.Align.CENTER

        // Measure the text height and use it to center the text vertically
        val xPos = canvas.width / 2f
        // ascent is negative, so subtracting (descent + ascent) / 2 moves the baseline down until
        // the glyphs' midpoint sits on the circle centre. For example, ascent -14 and descent 4
        // put the baseline 5px below the centre, plus a 1dp nudge.
        val yPos =
            (canvas.width / 2f + labelOffset - ((textPaint.descent() + textPaint.ascent()) / 2) + dpToPx(context, 1f))

        canvas.drawText(specs.text, xPos, yPos, textPaint)

        // Draw the inner-Dot border
        val innerDotBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        innerDotBorderPaint.color = ContextCompat.getColor(context, R.color.white)
        // The dot's centre sits half its height above the bitmap bottom, so it touches the lower
        // edge. The triangle's apex ends at avatarWidth + passCapsuleHeight + labelOffset, which
        // leaves a borderDotWidth gap above the dot.
        canvas.drawCircle(
            avatarWidth / 2,
            avatarWidth + passCapsuleHeight + borderDotWidth + markerDotHeightInPx / 2 + labelOffset,
            markerDotHeightInPx / 2,
            innerDotBorderPaint
        )
        innerDotBorderPaint.isDither = true

        // Draw the inner-Dot
        val innerDotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        innerDotPaint.color = ContextCompat.getColor(context, R.color.colorPrimary)
        // Inset by 1dp so a thin white ring from the previous circle stays visible.
        canvas.drawCircle(
            avatarWidth / 2,
            avatarWidth + passCapsuleHeight + borderDotWidth + markerDotHeightInPx / 2 + labelOffset,
            markerDotHeightInPx / 2 - dpToPx(context, 1f),
            innerDotPaint
        )
        innerDotPaint.isDither = true


        /**
         * If it's the current user, this will add the "Me" label
         */

        if (isCurrentUser) {
            val meLabelPathPaint = Path()
            val meLabelBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            meLabelBorderPaint.color = ContextCompat.getColor(context, R.color.white)

            // The label is a pill 32dp wide, centred horizontally and running from the top edge
            // down to borderWidth. The bitmap is only avatarWidth wide, so anything beyond that is
            // cut off.
            val rectF = RectF(
                avatarWidth / 2 - border2Width / 2,
                0f,
                avatarWidth / 2 + border2Width / 2,
                borderWidth
            )
            // Eight values give the x and y radius of each of the four corners, in pixels.
            val radius = floatArrayOf(30f, 30f, 30f, 30f, 30f, 30f, 30f, 30f)

            meLabelPathPaint.addRoundRect(rectF, radius, Path.Direction.CW)
            canvas.drawPath(meLabelPathPaint, meLabelBorderPaint)

            // Draw the "Me" label
            val meLabelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
            meLabelPaint.color = ContextCompat.getColor(context, R.color.colorPrimary)
            meLabelPaint.typeface = ResourcesCompat.getFont(context, R.font.brown_bold)
            meLabelPaint.textSize = context.resources.getDimension(R.dimen.textSize_14)
            meLabelPaint.textAlign = Paint.Align.CENTER

            // Measure the text height and use it to center the text vertically
            val xPosMe = canvas.width / 2f
            // Same baseline centring as for the initials, applied to the label's vertical centre
            // at borderWidth / 2.
            val yPosMe =
                (borderWidth / 2f - ((meLabelPaint.descent() + meLabelPaint.ascent()) / 2) + dpToPx(
                    context,
                    1f
                ))

            canvas.drawText("Me", xPosMe, yPosMe, meLabelPaint)
        }

        return bitmap
    }


    /**
     * Uses the same layout and heights as mapInitialsAvatar. The photo is cut to a circle with a
     * mask, and the border and triangle are then slid behind it with DST_OVER. From specs, only
     * width and borderColor are read here.
     */
    private fun mapPhotoAvatar(
        isCurrentUser: Boolean,
        specs: AvatarSpecs,
        photo: Bitmap
    ): Bitmap {
        val passCapsuleHeight = dpToPx(context, 8f)
        val borderDotWidth = dpToPx(context, 2f)
        val avatarWidth = context.resources.getDimension(specs.width)
        var borderWidth1 = 0f
        var borderWidth2 = 0f
        // Vertical shift of the avatar to make room for the "Me" label
        var labelOffset = 0f

        val totalHeight =
            if (isCurrentUser) {
                borderWidth1 = dpToPx(context, 16f)
                borderWidth2 = dpToPx(context, 32f)
                // As in the initials avatar, the label height minus 8 raw pixels, so the label
                // overlaps the top of the avatar.
                labelOffset = borderWidth1 - 8
                (passCapsuleHeight + avatarWidth + borderDotWidth + markerDotHeightInPx) + labelOffset
            } else {
                (passCapsuleHeight + avatarWidth + borderDotWidth + markerDotHeightInPx)
            }

        // Create bitmap and canvas.
        val bitmap = Bitmap.createBitmap(
            avatarWidth.toInt(),
            totalHeight.toInt(),
            ARGB_8888
        )
        val canvas = Canvas(bitmap)

        // Draw the circle that masks the avatar image
        val userAccessPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // This opaque circle is the mask. Its paint then switches to SRC_IN, so the photo drawn
        // next at (0, labelOffset) keeps only its pixels that fall over the mask. The photo is not
        // scaled, so its own pixel size decides which part shows.
        canvas.drawCircle(
            avatarWidth / 2,
            avatarWidth / 2 + labelOffset,
            avatarWidth / 2 - dpToPx(context, 2f),
            userAccessPaint
        )

        // Image on top, circle on the bottom.
        userAccessPaint.xfermode =
            PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        // Draw the avatar image.
        canvas.drawBitmap(photo, 0f, labelOffset, userAccessPaint)

        // Draw the avatar border.
        val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        borderPaint.color = ContextCompat.getColor(context, specs.borderColor!!)
        // DST_OVER paints only where the canvas is still transparent. The full-radius circle
        // therefore shows just as the 2dp ring around the masked photo, never over it.
        borderPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        canvas.drawCircle(
            avatarWidth / 2,
            avatarWidth / 2 + labelOffset,
            avatarWidth / 2,
            borderPaint
        )

        // Draw the triangle
        paintTriangle(specs.borderColor!!, avatarWidth, canvas, passCapsuleHeight.toInt(), labelOffset.toInt())

        // Draw the inner-Dot border
        val innerDotBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The dot circles are drawn with normal paint, so they must not overlap the photo. The
        // layout keeps them below the triangle's apex.
        innerDotBorderPaint.color = ContextCompat.getColor(context, R.color.white)
        canvas.drawCircle(
            avatarWidth / 2,
            avatarWidth + passCapsuleHeight + borderDotWidth + markerDotHeightInPx / 2 + labelOffset,
            markerDotHeightInPx / 2,
            innerDotBorderPaint
        )
        innerDotBorderPaint.isDither = true

        // Draw the inner-Dot
        val innerDotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        innerDotPaint.color = ContextCompat.getColor(context, R.color.colorPrimary)
        canvas.drawCircle(
            avatarWidth / 2,
            avatarWidth + passCapsuleHeight + borderDotWidth + markerDotHeightInPx / 2 + labelOffset,
            markerDotHeightInPx / 2 - dpToPx(context, 1f),
            innerDotPaint
        )
        innerDotPaint.isDither = true

        /**
         * If it's the current user, this will add the "Me" label
         */
        if (isCurrentUser) {
            val meLabelBackgroundPath = Path()
            val meLabelBackgroundBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            meLabelBackgroundBorderPaint.color = ContextCompat.getColor(context, R.color.white)

            // Same 32dp by 16dp pill as in the initials avatar, drawn after everything else so it
            // sits above the avatar's top 8px.
            val rectF = RectF(
                avatarWidth / 2 - borderWidth2 / 2,
                0f,
                avatarWidth / 2 + borderWidth2 / 2,
                borderWidth1
            )
            val radius = floatArrayOf(30f, 30f, 30f, 30f, 30f, 30f, 30f, 30f)

            meLabelBackgroundPath.addRoundRect(rectF, radius, Path.Direction.CW)
            canvas.drawPath(meLabelBackgroundPath, meLabelBackgroundBorderPaint)

            // Draw the "Me" label
            val meLabelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
            meLabelPaint.color = ContextCompat.getColor(context, R.color.colorPrimary)
            meLabelPaint.typeface = ResourcesCompat.getFont(context, R.font.brown_bold)
            meLabelPaint.textSize = context.resources.getDimension(R.dimen.textSize_14)
            meLabelPaint.textAlign = Paint.Align.CENTER

            // Measure the text height and use it to center the text vertically
            val xPosMe = canvas.width / 2f
            // Centres the "Me" baseline on the label's middle, with the same 1dp nudge used for
            // the initials.
            val yPosMe =
                (borderWidth1 / 2f - ((meLabelPaint.descent() + meLabelPaint.ascent()) / 2) + dpToPx(
                    context,
                    1f
                ))

            canvas.drawText("Me", xPosMe, yPosMe, meLabelPaint)

        }

        return bitmap
    }


    /**
     * The triangle's base runs across the full width at the circle's centre row, shifted down by
     * AddTop. The apex sits passCapsuleHeight below the circle's bottom. For example, width 80,
     * AddTop 0 and height 16 give (0,40), (80,40), (40,96). DST_OVER keeps the upper half hidden
     * behind the circle, so only the pointer below it shows. Callers must therefore draw the
     * circle first.
     */
    private fun paintTriangle(
        @ColorRes triangleColor: Int,
        width: Float,
        canvas: Canvas,
        passCapsuleHeight: Int,
        AddTop: Int
    ) {
        // Measure the images to draw a triangle.
        val point1 = Point(0, (width / 2).toInt() + AddTop)
        // Both base points share the circle's centre row, so the base is a horizontal line as wide
        // as the bitmap.
        val point2 = Point(width.toInt(), point1.y)
        // Coordinates are truncated to Int. An odd width of 81 puts the apex at x 40.
        val point3 = Point((width / 2).toInt(), (width + passCapsuleHeight).toInt() + AddTop)

        // Plot the points to draw a triangle.
        val triangle = Path()
        triangle.moveTo(point1.x.toFloat(), point1.y.toFloat())
        triangle.lineTo(point2.x.toFloat(), point2.y.toFloat())
        triangle.lineTo(point3.x.toFloat(), point3.y.toFloat())

        // Draw the triangle.
        val triangleFillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        triangleFillPaint.style = Paint.Style.FILL
        triangleFillPaint.color = ContextCompat.getColor(context, triangleColor)
        // Because of DST_OVER, a canvas that is still empty when this runs would show the whole
        // triangle, including the part meant to sit under the circle.
        triangleFillPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        canvas.drawPath(triangle, triangleFillPaint)
    }

}
