/*
 * Backs a developer settings screen: the layout binds to the LiveData fields and calls the action
 * methods, navigation goes through settingsFlow, and results reach the view through callback
 * properties the view sets. All callbacks are nullable and invoked with `?.`, so an action whose
 * callback is unset runs without showing errors, progress or the logout step. Stored settings are
 * read once when the view model is built and written back through appRepo.
 */
package com.pelderix.juno.features.developerMenu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.flavor
import com.pelderix.juno.model.AppFlavors
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.bleService.BLEService
import com.pelderix.juno.services.crashDetectionService.CrashDetectionService
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.SettingsFlow
import com.pelderix.juno.services.purchaseService.PurchasesService
import com.pelderix.sdk.sos.adtsos.ADTConfiguration
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.sessionManager.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class DeveloperMenuViewModel(
    private val purchaseService: PurchasesService,
    private val sessionManager: SessionManager,
    private var coordinator: NavCoordinator,
    private var settingsFlow: SettingsFlow,
    private var appRepo: AppContext,
    private var crashDetectionService: CrashDetectionService,
    adtStore: ADTStore,
    private var bleService: BLEService,
    private var loadingService: LoadingService
) : ViewModel() {

    var onError: ((String) -> Unit)? = null
    /**
     * The view receives the logout work as a function and must invoke it for anything to happen;
     * while onLogout is null, logout() does nothing.
     */
    var onLogout: ((() -> Unit) -> Unit)? = null
    var onShowProgressDialog: (() -> Unit)? = null
    var onCloseProgressDialog: (() -> Unit)? = null
    /**
     * Held as text so the input field can bind to it; it is checked and saved only by
     * saveTrackerMinTime.
     */
    var currentTrackerMinTime = MutableLiveData(appRepo.minTrackerTime.toString())
    var isNotificationChecked = MutableLiveData(appRepo.isUserDebuggingNotifications)
    // Crash detection is only offered on the dev flavor to users allowed to use it
    var crashEnable =
        flavor == AppFlavors.junoDevFlavor && adtStore.user?.canDoCrashDetection == true

    fun onBackClicked() {
        Timber.tag("ResetPinViewModel").d("onBackClicked: ")
        settingsFlow.back()
    }

    fun onCloseClicked() {
        Timber.tag("ResetPinViewModel").d("onCloseClicked: ")
        settingsFlow.end()
    }

    fun logout() {
        onLogout?.let { logoutres ->
            logoutres {
                // If loadingService.logOut() throws, coordinator.logOut() is skipped; a missing
                // message is reported as an empty string.
                try {
                    loadingService.logOut()
                    coordinator.logOut()
                } catch (ex: Exception) {
                    onError?.invoke(ex.localizedMessage ?: "")
                }
            }
        }
    }

    fun updateDebugNotification() {
        // A null value counts as false, so the first toggle turns notifications on. The flipped
        // value goes to the global configuration, the repository and the LiveData, so a true state
        // becomes false in all three.
        val state: Boolean = isNotificationChecked.value ?: false
        ADTConfiguration.shouldShowDebugNotifications = !state
        appRepo.saveUserDebuggingNotifications(!state)
        isNotificationChecked.value = !state
    }

    fun saveTrackerMinTime() {
        // A null value saves nothing and reports no error.
        currentTrackerMinTime.value?.let {
            // The limit of 15 is inclusive: "15" is saved and "16" is rejected, as is text that is
            // not a number.
            val minutes = it.toIntOrNull()
            if (minutes == null || minutes > 15) {
                onError?.invoke("max time permitted 15 minutes")
                return
            } else {
                appRepo.saveMinTrackerTime(minutes)
            }
        }
    }

    fun startTripRecording() {
        crashDetectionService.startTripRecording()
    }

    fun stopTripRecording() {
        crashDetectionService.stopTripRecording()
    }

    fun videoSessionSettings() {
        settingsFlow.openVideoSessionTest()
    }

    fun deleteEmail() {
        // Runs on viewModelScope's main dispatcher, so the callbacks may touch the UI; the dialog
        // is closed on both the error and the success path, after any error is reported.
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val error = sessionManager.clearUserEmailAsync()
            if (error != null) {
                onError?.invoke(error.message ?: "")
                onCloseProgressDialog?.invoke()
                return@launch
            }
            onCloseProgressDialog?.invoke()
        }
    }

    fun sleepDevice() {
        // Runs on the IO dispatcher to keep the Bluetooth call off the main thread; its outcome is
        // not reported to the view.
        viewModelScope.launch(Dispatchers.IO) {
            bleService.sleepDevice()
        }
    }
    fun onShowMap() {
        settingsFlow.openMapSessionTest()
    }

}
