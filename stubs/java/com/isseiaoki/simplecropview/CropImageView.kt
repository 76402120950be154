// Stand-in for SimpleCropView's CropImageView (com.isseiaoki.simplecropview), not served by any
// registry: an ImageView that loads an image, rotates it, crops the centred frame of the crop
// mode (no dragging of the frame) to the output size, and saves a bitmap.
package com.isseiaoki.simplecropview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.isseiaoki.simplecropview.callback.CropCallback
import com.isseiaoki.simplecropview.callback.LoadCallback
import com.isseiaoki.simplecropview.callback.SaveCallback
import kotlin.math.min

class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    enum class CropMode { FREE, SQUARE }

    enum class RotateDegrees(val value: Int) { ROTATE_90D(90), ROTATE_180D(180), ROTATE_270D(270) }

    var cropMode = CropMode.FREE
    private var bitmap: Bitmap? = null
    private var outputMaxWidth = 0
    private var outputMaxHeight = 0

    fun setOutputMaxSize(width: Int, height: Int) {
        outputMaxWidth = width
        outputMaxHeight = height
    }

    private fun show(image: Bitmap) {
        bitmap = image
        setImageBitmap(image)
    }

    fun rotateImage(degrees: RotateDegrees) {
        val source = bitmap ?: return
        val matrix = Matrix().apply { postRotate(degrees.value.toFloat()) }
        show(Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true))
    }

    fun load(uri: Uri) = LoadRequest(uri)

    inner class LoadRequest(private val uri: Uri) {
        fun execute(callback: LoadCallback) {
            // Decoded on the calling thread, unlike SimpleCropView, which loads in the background.
            val image = try {
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                return callback.onError(e)
            }
            if (image == null) return callback.onError(IllegalArgumentException("No image at $uri"))
            show(image)
            callback.onSuccess()
        }
    }

    /** Crops the shown image; [sourceUri] is the image it was loaded from. */
    fun cropAsync(sourceUri: Uri?, callback: CropCallback) {
        // This crop runs on the calling thread and calls back before returning, and sourceUri is
        // ignored, so the result comes from the shown bitmap; SimpleCropView crops on a background
        // thread and calls back on the main thread.
        val source = bitmap ?: return callback.onError(IllegalStateException("No image loaded"))
        var width = source.width
        var height = source.height
        if (cropMode == CropMode.SQUARE) {
            width = min(width, height)
            height = width
        }
        var cropped = Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - height) / 2, width, height)
        if (outputMaxWidth > 0 && outputMaxHeight > 0 && (width > outputMaxWidth || height > outputMaxHeight)) {
            val scale = min(outputMaxWidth.toFloat() / width, outputMaxHeight.toFloat() / height)
            cropped = Bitmap.createScaledBitmap(cropped, (width * scale).toInt(), (height * scale).toInt(), true)
        }
        callback.onSuccess(cropped)
    }

    fun save(image: Bitmap) = SaveRequest(image)

    inner class SaveRequest(private val image: Bitmap) {
        private var quality = 100
        private var format = Bitmap.CompressFormat.PNG

        fun compressQuality(quality: Int) = apply { this.quality = quality }

        fun compressFormat(format: Bitmap.CompressFormat) = apply { this.format = format }

        fun execute(uri: Uri, callback: SaveCallback) {
            // Written on the calling thread as well; the library saves in the background.
            try {
                val stream = context.contentResolver.openOutputStream(uri) ?: throw IllegalArgumentException("Cannot write $uri")
                stream.use { image.compress(format, quality, it) }
            } catch (e: Exception) {
                return callback.onError(e)
            }
            callback.onSuccess(uri)
        }
    }
}
