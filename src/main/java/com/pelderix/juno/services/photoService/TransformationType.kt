/*
 * Chooses which bitmap conversion MapAvatarTransformation applies; None leaves the bitmap
 * unchanged.
 */
package com.pelderix.juno.services.photoService

import androidx.annotation.Keep

@Keep
enum class TransformationType {
    RoundedPhotoAvatarSmall,
    SmallPhotoMemberMarker,
    SelectedPhotoMemberMarker,
    LargePhotoMemberMarker,
    None
}
