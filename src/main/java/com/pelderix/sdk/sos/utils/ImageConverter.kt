package com.pelderix.sdk.sos.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.annotation.Keep
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.math.floor

internal class ImageConverter {

    /**
     * Convert into new dimension by keeping aspect ratio.
     *
     * @param file          Original file
     * @param width         Desired width
     * @param height        Desired height
     * @param aspectRatio   Desired aspect ratio
     *
     * @return              Image that keeps aspect ratio [aspectRatio]
     */
    fun convert(file: File, width: Float, height: Float, aspectRatio: Double): Image {
        // An undecodable file gives null here, so the next line throws.
        val bitmap = BitmapFactory.decodeFile(file.path)
        val originalAspectRatio = (bitmap.width.toDouble() / bitmap.height.toDouble())
        // The ratio must equal [aspectRatio] exactly, or once cut to one decimal like the constants.
        // 1000x1000 passes with SQUARE and 1920x1080 with HD.
        if (originalAspectRatio != aspectRatio && floor(originalAspectRatio * 10) / 10 != aspectRatio) {
            throw IllegalArgumentException("The image needs to be $aspectRatio aspect ratio and current resolution is $originalAspectRatio")
        }
        // Each axis scales by target over source: a width of 2000 to 1000 gives 0.5. Filtering is
        // off.
        val newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, getMatrixScale(width / bitmap.width, height / bitmap.height), false)
        return Image(
            file = file,
            bit = this.updateFile(newBitmap, file)
        )
    }

    private fun getMatrixScale(scaleWidth: Float, scaleHeight: Float): Matrix {
        return Matrix().apply {
            postScale(scaleWidth, scaleHeight);
        }
    }

    /**
     * The source file is overwritten with JPEG bytes. The returned bitmap is the uncompressed one.
     */
    private fun updateFile(bitmap: Bitmap, file: File): Bitmap {
        val bos = ByteArrayOutputStream()
        val quality = 50
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos)
        val bsm = bos.toByteArray()

        val fos = FileOutputStream(file)
        fos.write(bsm)
        fos.flush()
        fos.close()
        return bitmap;
    }

    data class Image(val file: File, val bit: Bitmap)

    @Keep
    companion object {
        /**
         * These are width/height ratios cut to one decimal, as convert compares against them.
         */
        const val SQUARE = 1.0
        const val HD = 1.7
        const val MICRO_FOUR_THIRD = 1.3
        const val CINEMA_SCOPE = 1.5
    }
}
