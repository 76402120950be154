package com.pelderix.sdk.sos.sessionManager

import android.graphics.Bitmap

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.utils.ADTResult

import java.io.File

// updateUserProfilePicture: uploads the picture and hands the result to the callback
internal suspend fun DefaultSessionManager.notifyProfilePictureUpdate(
    callback: (ADTResult<Bitmap, out ADTError>) -> Unit,
    profilePicture: File
) {
    // Suspends until the upload finishes; the callback then runs once with the result, on the
    // caller's coroutine context.
    val pictureResponse = this.updateProfilePictureAsync(profilePicture)
    callback(pictureResponse)
}
