/*
 * Maps video call events to navigator screens and saves no step in any repository. startVideo is
 * the one method that makes a choice: it reads the never-ask-again permission flags from the app
 * context and picks either the permission screen or a new call request. Back state lives on the
 * navigator, so other flows that use that field share it.
 */
package com.pelderix.juno.services.navigation

import android.annotation.SuppressLint
import com.pelderix.juno.repository.AppContext

@SuppressLint("LogNotTimber")
class DefaultVideoFlow(private val navigator: Navigator, private val appRepo: AppContext) : VideoFlow {

    companion object {
        private const val TAG = "DefaultVideoFlow"
    }

    override fun createVideoRequest(requestFromUser: Boolean) {
        navigator.showInitVideoCall(requestFromUser)
    }

    override fun loadingVideoCredentials(isCancellable: Boolean) {
        // The cancellable flag is passed on as the screen's outgoing flag.
        navigator.showVideoConnecting(isOutgoing = isCancellable)
    }

    override fun enterVideoSession() {
        navigator.showStartVideo()
    }

    override fun videoPermissions(isRequestOnly: Boolean) {
        navigator.showVideoPermissions(isRequestOnly)
    }

    override fun callDisconnected() {
        navigator.showVideoDisconnected()
    }

    override fun everythingIsOk() {
        navigator.showVideoUserIsOk()
    }

    override fun sendHelp() {
        navigator.showVideoEmergencyServices()
    }

    override fun onFinalError() {
        navigator.showVideoConnectionError()
    }

    override fun serviceNotAvailable() {
        navigator.showVideoServiceNotAvailable()
    }

    override fun startVideo() {
        // If audio or camera is marked never ask again, the permission screen opens with
        // isRequestOnly false. Otherwise a call request starts with requestFromUser false.
        if (appRepo.isNeverAskAgainRecordAudioPermission || appRepo.isNeverAskAgainCameraPermission) {
            videoPermissions(isRequestOnly = false)
        } else {
            createVideoRequest(requestFromUser = false)
        }
    }

    /**
     * Empty, because this flow keeps no saved step to resume.
     */
    override fun start() {
    }

    override fun end() {
    }

    override fun back() {
        navigator.navBack(true)
    }

    override fun isBackEnabled(): Boolean {
        return navigator.isBackEnabled
    }

    override fun setBackEnabled(isBackEnabled: Boolean) {
        navigator.isBackEnabled = isBackEnabled
    }

}
