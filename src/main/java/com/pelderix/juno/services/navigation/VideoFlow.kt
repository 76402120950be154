package com.pelderix.juno.services.navigation

import androidx.annotation.Keep

/**
 * Callers that omit fromVA in loadingVideoCredentials get true. createVideoRequest and
 * videoPermissions have no default and always need an explicit value.
 */
@Keep
interface VideoFlow : Flow {
    // Method to navigate to Request Video
    fun createVideoRequest(isVA: Boolean)

    // Method to navigate away; service is not available
    fun serviceNotAvailable()

    // Method to navigate to Video permissions
    fun videoPermissions(fromVA: Boolean)

    // Method to navigate to Video Session
    fun startVideo()

    // Method to navigate after a final error
    fun onFinalError()

    // Method to navigate to enter into the video session
    fun enterVideoSession()

    // Method to navigate away; First responder disconnected video call
    fun callDisconnected()

    // Method to navigate after an error and the user is ok
    fun everythingIsOk()

    // Method to navigate after an error media and the user needs police
    fun sendHelp()

    // Method to navigate to Loading Video Credentials fragment
    fun loadingVideoCredentials(fromVA: Boolean = true)
}
