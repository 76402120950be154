/*
 * Glide bitmap transformation that turns a loaded photo into a small round avatar or one of three
 * member map markers, chosen by transformationType. An id string built from the type drives
 * equals, hashCode and the disk cache key, so equality and caching depend only on the type, not on
 * member or mapMarkersHelper. Marker types need both member and helper set; otherwise the input
 * bitmap comes back unchanged.
 */
package com.pelderix.juno.services.photoService

import android.content.Context
import android.graphics.Bitmap
import com.pelderix.juno.R
import com.pelderix.juno.services.mapService.AppMember
import com.pelderix.juno.util.MapMarkersHelper
import com.pelderix.juno.util.createRoundedPhotoAvatar
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * A [BitmapTransformation] which transforms the bitmap on the basis of the given [TransformationType]
 */
class MapAvatarTransformation(private val context: Context,
                              val transformationType: TransformationType,
                              var mapMarkersHelper: MapMarkersHelper? = null,
                              var member: AppMember? = null) : BitmapTransformation() {

    /**
     * The id ends with the enum name, such as "...MapAvatarTransformation.SmallPhotoMemberMarker",
     * so each type gets its own cache key.
     */
    private val id = "com.bumptech.glide.transformations.MapAvatarTransformation.$transformationType"
    private val idBytes = id.toByteArray(Charset.forName("UTF-8"))

    override fun equals(other: Any?) = other is MapAvatarTransformation && transformationType == other.transformationType

    override fun hashCode() = id.hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return when (transformationType) {
            TransformationType.RoundedPhotoAvatarSmall -> createRoundedPhotoAvatar(context, R.dimen.small_map_avatar, toTransform)
            TransformationType.SmallPhotoMemberMarker -> {
                // A null member, a null helper or a null helper result each return the
                // untransformed input rather than failing.
                val member = this.member ?: return toTransform
                mapMarkersHelper?.smallPhotoMemberMarker(member, toTransform)  ?: return toTransform
            }
            TransformationType.SelectedPhotoMemberMarker -> {
                val member = this.member ?: return toTransform
                mapMarkersHelper?.selectedPhotoMemberMarker(member, toTransform)  ?: return toTransform
            }
            TransformationType.LargePhotoMemberMarker -> {
                val member = this.member ?: return toTransform
                mapMarkersHelper?.largePhotoMemberMarker(member, toTransform)  ?: return toTransform
            }
            else -> {
                toTransform
            }
        }
    }
}
