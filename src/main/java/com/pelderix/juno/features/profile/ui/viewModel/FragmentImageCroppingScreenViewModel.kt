/*
 * Prepares a picked profile photo for cropping and then handles the cropped result. processBitmap
 * decodes the file in profilePictureHandler.photoForCropping, turns it upright by its EXIF
 * orientation below API 28, rewrites it in place as JPEG, and then posts the coordinator's
 * cropping-screen Uri to imageForCropping. onCroppingFinished either just navigates back
 * (registration flow or no result) or uploads the cropped file through sessionManager. On success
 * it re-encodes photoToUpdate into resultProfilePhoto. Both methods call onOpenDialog and
 * onCloseDialog, so these must be assigned first.
 */
package com.pelderix.juno.features.profile.ui.viewModel

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.Flows
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.ProfilePictureHandler
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.ADTResult
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("LogNotTimber")
class FragmentImageCroppingScreenViewModel(
    private val coordinator: NavCoordinator,
    private val sessionManager: SessionManager,
    private val profilePictureHandler: ProfilePictureHandler,
    private val analyticsServiceContainer: AnalyticsServiceContainer
) : ViewModel() {

    /**
     * Starts as null and is set only at the end of processBitmap, even when rewriting the photo
     * failed.
     */
    var imageForCropping: MutableLiveData<Uri> = MutableLiveData<Uri>(null)
    /**
     * These are lateinit, so calling processBitmap or uploading before they are assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onOpenDialog: () -> Unit
    lateinit var onCloseDialog: () -> Unit

    fun onCroppingFinished(uri: Uri?) {
        // During registration the cropped image is not uploaded here; the handler is only marked
        // as uploaded. A null uri takes the same path.
        if (coordinator.getCurrentFlow()?.flow == Flows.REGISTRATION_FLOW || uri == null) {
            profilePictureHandler.wasProfilePictureUploaded = true
            coordinator.back()
        } else {
            viewModelScope.launch {
                // The Uri's path is read directly as a file path, so only a file-style Uri that
                // points to a readable file can be uploaded.
                val file = File(uri.path ?: "")

                // The dialog stays open while the upload suspends; onCloseDialog runs only if
                // updateProfilePictureAsync returns instead of throwing.
                onOpenDialog()
                val imageResult = sessionManager.updateProfilePictureAsync(file)
                onCloseDialog()

                when (imageResult) {
                    is ADTResult.Success -> {
                        val bitmap: Bitmap = imageResult.value
                        profilePictureHandler.wasProfilePictureUploaded = true
                        val resultFile = profilePictureHandler.resultProfilePhoto
                        val originalFile = profilePictureHandler.photoToUpdate
                        analyticsServiceContainer.track(
                            AnalyticsEvent.Profile(profileStep = Steps.PROFILE_PHOTO, didPhotoUpdated = true)
                        )
                        // The old result file is removed before it is rebuilt from photoToUpdate.
                        deleteFile(resultFile)

                        // An exception while decoding or writing skips the remaining steps, so
                        // originalFile is kept, and control still reaches coordinator.back().
                        try {
                            val myBitmap = getBitmap(originalFile)
                            val bos = ByteArrayOutputStream()
                            // The whole image is encoded into memory at full quality before one
                            // write to disk.
                            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                            val bitmapdata = bos.toByteArray()
                            val fos = FileOutputStream(resultFile)
                            fos.write(bitmapdata)
                            fos.flush()
                            fos.close()
                            originalFile.delete()
                        } catch (ex: Exception) {

                        }

                        coordinator.back()
                    }

                    is ADTResult.Failure -> {
                        // On failure, wasProfilePictureUploaded is left unchanged and no analytics
                        // event is sent.
                        coordinator.back()
                    }
                }
            }
        }
    }

    private fun getBitmap(photoFile: File): Bitmap {
        // ImageDecoder exists only from API 28, so older devices fall back to BitmapFactory.
        return if (Build.VERSION.SDK_INT < 28) {
            BitmapFactory.decodeFile(photoFile.absolutePath)
        } else {
            ImageDecoder.decodeBitmap(
                ImageDecoder.createSource(photoFile)
            )
        }
    }

    private fun deleteFile(fileToDelete: File) {
        if (fileToDelete.exists()) {
            fileToDelete.delete()
        }
    }

    fun processBitmap(contentResolver: ContentResolver) {
        // viewModelScope runs on the main thread, so the dialog callbacks and postValue run there,
        // while decoding and writing move to the IO dispatcher.
        viewModelScope.launch {
            onOpenDialog()
            withContext(Dispatchers.IO) {
                try {
                    val photoForCropping = profilePictureHandler.photoForCropping
                    val myBitmap = createRotatedBitmap(photoForCropping, contentResolver)
                    val bos = ByteArrayOutputStream()
                    myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                    val bitmapdata = bos.toByteArray()
                    // The decoded file is overwritten with upright pixels. Bitmap.compress writes
                    // no EXIF orientation, so later readers do not rotate the image a second time.
                    val fos = FileOutputStream(photoForCropping)
                    fos.write(bitmapdata)
                    fos.flush()
                    fos.close()
                } catch (ex: Exception) {
                    Log.i(TAG, ex.toString())
                }
            }

            onCloseDialog()
            // The posted value comes from the coordinator, not from photoForCropping itself.
            imageForCropping.postValue(coordinator.photoForCroppingScreen.value)
        }
    }

    private fun createRotatedBitmap(photoForCropping: File, contentResolver: ContentResolver): Bitmap {
        val output: Bitmap?
        var rotation = 0

        if (Build.VERSION.SDK_INT < 28) {
            // If the orientation tag is missing, the default 0 skips rotation entirely.
            rotation = ExifInterface(FileInputStream(photoForCropping)).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
            output = BitmapFactory.decodeFile(photoForCropping.absolutePath)
        } else {
            val source = ImageDecoder.createSource(photoForCropping)
            // From API 28, ImageDecoder already applies this file's own EXIF orientation, so
            // rotation stays 0.
            rotation = 0
            output = ImageDecoder.decodeBitmap(source)
        }

        // Example: orientation 6 gives rotateImage(output, 90f). Any value other than 3, 6 or 8
        // yields null, so the !! below throws; processBitmap catches and logs this and leaves the
        // file unchanged.
        val rotatedBitmap = if (rotation != 0) {
            if (Build.VERSION.SDK_INT < 28) {
                when (rotation) {
                    8 ->                 // Rotate 270 degrees CW
                        rotateImage(output!!, 270f)

                    3 ->                 // Rotate 180 degrees
                        rotateImage(output!!, 180f)

                    6 ->                 // Rotate 90 degrees CW
                        rotateImage(output!!, 90f)

                    else -> null
                }
            } else {
                rotateImage(output!!, rotation.toFloat())
            }
        } else {
            output
        }
        return rotatedBitmap!!
    }

    /**
     * The image is rotated about the origin, and createBitmap shifts the result back into view.
     * Quarter turns swap the dimensions, so 4000x3000 rotated by 90 becomes 3000x4000.
     */
    private fun rotateImage(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        // An angle of 0 returns the same instance and allocates no new bitmap.
        return if (angle != 0f)
            Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        else
            source
    }

    /**
     * Returns the ORIENTATION column of the most recently added external image, or 0 when the
     * query yields no rows or a null cursor.
     */
    private fun getRotation(contentResolver: ContentResolver): Int {
        val cursor = contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.ImageColumns.DATE_ADDED),
            null,
            null,
            MediaStore.Images.ImageColumns.DATE_ADDED + " desc"
        )

        var rotation = 0

        if (cursor != null && cursor.count != 0) {
            if (cursor.moveToNext()) {
                rotation = cursor.getInt(0)
            }
        }

        cursor?.close()

        return rotation
    }

    companion object {
        private const val TAG = "ImageCroppingVM"
    }
}
