/*
 * Declares a crash-alert session that moves through CrashState values, starting from a crash alert
 * request and ending after the user's confirmation is sent. It exposes the current state and
 * status both as plain values and as mutable state flows. It also holds the pending confirmation
 * and the completion callback passed to confirmCrashAlert.
 */
package com.pelderix.sdk.sos.adtsos

import com.pelderix.sdk.sos.model.CrashAlertRequest
import com.pelderix.sdk.sos.model.CrashDetectionConfirmation
import com.pelderix.sdk.sos.model.CrashDetectionStatusResponse
import kotlinx.coroutines.flow.MutableStateFlow

interface CrashSession {
    fun start(request: CrashAlertRequest)
    fun stop()
    fun resume(state: CrashState)

    fun set(state: CrashState)

    /**
     * Unlike the CrashState overload, this one returns a Boolean and accepts null.
     */
    fun set(status: CrashDetectionStatusResponse?): Boolean

    val crashStateFlow: MutableStateFlow<CrashState?>
    val crashStatusFlow: MutableStateFlow<CrashDetectionStatusResponse?>

    val crashId: String?

    fun startReportingCrash(request: CrashAlertRequest, timeoutMs: Long?)

    fun startReportedAndPendingUserConfirmation(crashId: String)

    fun startProcessingWontAcceptUserConfirmation()

    val crashAlertRequest: CrashAlertRequest?
    val completionConfirmCrashAlert: (() -> Unit)?
    val pendingConfirmation: CrashDetectionConfirmation?

    val state: CrashState?

    val status: CrashDetectionStatusResponse?

    fun confirmCrashAlert(
        isConfirmed: Boolean,
        isSilent: Boolean,
        onComplete: (() -> Unit)?
    )

    /**
     * Takes the crash id explicitly rather than reading the crashId property, and
     * wonAcceptanceTimeMs may be null.
     */
    fun sendUserCrashAlertConfirmation(
        confirmation: CrashDetectionConfirmation,
        crashId: String,
        wonAcceptanceTimeMs: Long?
    )
}
