/*
 * Backs the force-upgrade screen by tracking analytics, starting the app update through the
 * coordinator and sending an SOS for logged-in users. The fragment fills the four callback
 * properties, and onSoSSent calls them around the suspending activation so the outcome appears as
 * dialogs and a slider reset.
 */
package com.pelderix.juno.features.forceUpgrade.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelderix.juno.model.OriginModel
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.utils.ADTResult

import kotlinx.coroutines.launch

class ForceUpgradeViewModel(
	private val sos: SOS,
	private val appRepo: AppContext,
	private val coordinator: NavCoordinator,
	private val analyticsServiceContainer: AnalyticsServiceContainer,
	private val adtStore: ADTStore
) : ViewModel() {
	/* Starts out as whether the user is logged in */
	var hasSOS: MutableLiveData<Boolean> = MutableLiveData(adtStore.isUserLoggedIn())

	/**
	 * These stay null until the fragment assigns them, so any call made earlier does nothing.
	 */
	var onShowProgressDialog: (() -> Unit)? = null
	var onCloseProgressDialog: (() -> Unit)? = null
	/**
	 * The arguments are the message, an optional title resource, an optional button-text resource
	 * and an optional close listener.
	 */
	var onShowErrorDialog: ((String, Int?, Int?, (() -> Unit)?) -> Unit)? = null
	var onSOSRequestFailed: (() -> Unit)? = null

	/* Track the upgrade event and ask the coordinator to update the app */
	fun onUpdateNowClicked() {
		analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.FORCE_UPGRADE))
		coordinator.tryUpdateApp()
	}

	fun updateServiceAvailability() {
		// Logged-out users skip SOS preparation entirely.
		if (!adtStore.isUserLoggedIn()) return
		// The preparation result is ignored
		sos.prepare {
		}
	}

	fun onSoSSent() {
		adtStore.user?.kochavaId?.let {
			analyticsServiceContainer.track(AnalyticsEvent.SubSOS(user = it))
		}

		// Runs in viewModelScope, so it is cancelled when the view model is cleared. Every branch
		// closes the progress dialog it opened.
		viewModelScope.launch {
			onShowProgressDialog?.invoke()
			when (val result = sos.activateSOSAsync()) {
				is ADTResult.Success -> {
					onCloseProgressDialog?.invoke()

					// The event id and the reset dismissal flag are saved before the coordinator
					// navigates away.
					appRepo.saveEventId(result.value)
					appRepo.saveUserDismissedResolutionForSOS(false)

					analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.SOS_SUBMITTED))

					coordinator.cancelSOS(origin = OriginModel.DASHBOARD)
				}
				is ADTResult.Failure -> {
					onCloseProgressDialog?.invoke()
					// toString turns a null error message into the text "null". The null arguments
					// select the fragment's default title and button.
					onShowErrorDialog?.invoke(result.error.message.toString(), null, null, null)
					onSOSRequestFailed?.invoke()
				}
			}
		}
	}
}
