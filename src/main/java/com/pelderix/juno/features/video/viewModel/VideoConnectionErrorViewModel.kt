/*
 * Runs the video connection error screen. It turns a dial button on once a status tick passes with
 * no resolution, and maps a resolution code to a VideoFlow navigation call. Both paths go through
 * mapToIncidentResolutionCodeCategory, where a null category means there is no resolution yet. The
 * screen supplies onDial911, and onCleared drops it so no screen callback outlives the view model.
 */
package com.pelderix.juno.features.video.viewModel

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pelderix.juno.services.navigation.VideoFlow
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.IncidentResolutionCode
import com.pelderix.sdk.sos.model.IncidentResolutionCodeCategory

import timber.log.Timber

@SuppressLint("LogNotTimber")
class VideoConnectionErrorViewModel(
    private val adtStore: ADTStore,
    private val videoFlow: VideoFlow,
) : ViewModel() {
    companion object {
        private const val TAG = "VideoConnectionErrorVM"
    }

    var onDial911: (() -> Unit)? = null
    var buttonAvailable = MutableLiveData(false)

    fun onDial911Clicked() {
        onDial911?.invoke()
    }

    fun resetTickIfNoResolution() {
        val videoSession = adtStore.user?.videoSession
        // The elvis calls resetTick() only when the code or its category is null. If a category
        // already exists, no tick is scheduled and the button stays disabled.
        videoSession?.lastVideoConferenceResolutionCode?.mapToIncidentResolutionCodeCategory() ?: return resetTick()
    }

    private fun resetTick() {
        // Enables the button once a tick passes without a resolution category
        val resetTickBlock: (IncidentResolutionCodeCategory?) -> Unit = { category ->
            if (category == null) {
                buttonAvailable.value = true
            }
        }
        // The category is read again when the tick fires, so a resolution that arrives before the
        // tick keeps the button disabled.
        adtStore.user?.videoSession?.resetStatusTick {
            resetTickBlock(
                adtStore.user?.videoSession?.lastVideoConferenceResolutionCode?.mapToIncidentResolutionCodeCategory()
            )
        }
    }

    fun showResolution(resolutionCode: IncidentResolutionCode?) {
        val category = resolutionCode?.mapToIncidentResolutionCodeCategory()
        // Categories other than these three fall to the empty else and are ignored without
        // logging. Only a null category is logged.
        when (category) {
            IncidentResolutionCodeCategory.UserIsOk -> {
                onResolvedEvent()
            }
            IncidentResolutionCodeCategory.EmergencyContacted -> {
                onEmergency()
            }
            IncidentResolutionCodeCategory.Error -> {
                onServiceNotAvailable()
            }
            null -> {
                Timber.tag(TAG).d("videoSession resolution code category is null")
            }
            else -> {}
        }
    }

    private fun onResolvedEvent() {
        videoFlow.everythingIsOk()
    }

    private fun onEmergency() {
        videoFlow.sendHelp()
    }

    private fun onServiceNotAvailable() {
        videoFlow.serviceNotAvailable()
    }

    public override fun onCleared() {
        super.onCleared()
        onDial911 = null
    }
}
