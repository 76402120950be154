@file:JvmName("ImageConverterKt")

package com.pelderix.sdk.sos.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayInputStream

/**
 * Example: 4000x3000 with a request of 1000x750 gives halves of 2000x1500. The factor grows 1 to 2
 * to 4, then stops at 8, so it returns 4 (1000x750).
 */
fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
    val (height: Int, width: Int) = options.run { outHeight to outWidth }
    var inSampleSize = 1

    if (height > reqHeight || width > reqWidth) {

        val halfHeight: Int = height / 2
        val halfWidth: Int = width / 2

        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
        // height and width larger than the requested height and width.
        while (halfHeight / inSampleSize >= reqHeight
            && halfWidth / inSampleSize >= reqWidth
        ) {
            inSampleSize *= 2
        }
    }

    return inSampleSize
}

internal fun decodeSampledBitmapFromResource(
    imageByteArray: ByteArray,
    reqWidth: Int,
    reqHeight: Int
): Bitmap? {
    var imageByteArray1 = imageByteArray
    // The input is Base64 text. Invalid Base64 throws IllegalArgumentException.
    imageByteArray1 = android.util.Base64.decode(imageByteArray1, android.util.Base64.DEFAULT)

    // First decode with inJustDecodeBounds=true to check dimensions
    return BitmapFactory.Options().run {
        inJustDecodeBounds = true
        // This returns null but fills outWidth and outHeight.
        BitmapFactory.decodeStream(ByteArrayInputStream(imageByteArray1), null, this)

        // Calculate inSampleSize
        inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)

        // Decode bitmap with inSampleSize set
        inJustDecodeBounds = false
        // Returns null if the bytes are not a decodable image.
        BitmapFactory.decodeStream(ByteArrayInputStream(imageByteArray1), null, this)
    }
}
