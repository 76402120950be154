/*
 * Declares the upload flag, context, and files and URI a profile photo update, crop and result
 * use.
 */
package com.pelderix.juno.util

import android.content.Context
import android.net.Uri
import androidx.annotation.Keep
import java.io.File

@Keep
interface ProfilePictureHandler {
    var wasProfilePictureUploaded: Boolean
    var context: Context
    val photoToUpdate: File
    val photoForCropping: File
    val photoForCroppingPathUri: Uri?
    val resultProfilePhoto: File
}
