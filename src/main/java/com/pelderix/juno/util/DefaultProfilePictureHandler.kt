/*
 * Resolves three fixed profile picture files in the app's external Pictures directory and exposes
 * the cropping file as a FileProvider content Uri. Each getter reads the directory again from the
 * current context, so assigning a new context changes the paths returned later.
 */
package com.pelderix.juno.util

import android.content.Context
import android.net.Uri
import android.os.Environment

import androidx.annotation.Keep
import androidx.core.content.FileProvider

import java.io.File

import timber.log.Timber

@Keep
class DefaultProfilePictureHandler(context: Context) : ProfilePictureHandler {

    override var wasProfilePictureUploaded: Boolean = false

    override var context: Context = context

    override val resultProfilePhoto: File
        get() {
            // getExternalFilesDir returns null when external storage is unavailable. File with a
            // null parent then yields just the relative name.
            val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

            return File(storageDir, "profile.jpg")
        }

    override val photoForCropping: File
        get() {
            val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

            return File(storageDir, "profileForCropping.png")
        }

    override val photoToUpdate: File
        get() {
            val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

            return File(storageDir, "profilePhotoToUpdate.png")
        }

    /**
     * The authority must match a FileProvider declared for the app. Any exception, such as a file
     * outside the provider's configured paths, is logged and turned into null.
     */
    override val photoForCroppingPathUri: Uri?
        get() {
            return try {
                val photoFileForCroppingPath = photoForCropping

                FileProvider.getUriForFile(
                    context,
                    "com.pelderix.sosecure.android.fileProvider",
                    photoFileForCroppingPath
                )
            } catch (e: Exception) {
                Timber.tag(DefaultProfilePictureHandler::class.java.simpleName).e(e)
                null
            }
        }

}
