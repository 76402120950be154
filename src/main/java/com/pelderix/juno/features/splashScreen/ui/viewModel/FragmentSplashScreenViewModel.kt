/*
 * Runs the splash screen's startup loading and turns failures into dialog callbacks for the view.
 * loadKeys runs app setup through LoadingService, and on success startLoading runs the required
 * syncs one after another, stopping at the first error and passing it to handlerError. Once every
 * required sync passes, the secondary syncs are launched without waiting and the navigator is told
 * loading finished. retry sets a flag that makes later error dialogs receive isFinal true, and
 * onCleared drops both callbacks.
 */
package com.pelderix.juno.features.splashScreen.ui.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelderix.juno.R
import com.pelderix.juno.model.Either
import com.pelderix.juno.model.SecretKeys
import com.pelderix.juno.services.AppLinkHandler
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.sdk.sos.logger.Log
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.sessionManager.SessionManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import timber.log.Timber

private const val TAG = "SPLASH_SCREEN"

class FragmentSplashScreenViewModel constructor(
    private val navCoordinator: NavCoordinator,
    private val sessionManager: SessionManager,
    private val loadingService: LoadingService,
    private val adtStore: ADTStore,
    private val analyticsServiceContainer: AnalyticsServiceContainer,
    private val appLinkHandler: AppLinkHandler,
) : ViewModel() {

    /**
     * Set by the view; both are invoked with safe calls, so an error raised while they are null
     * shows nothing.
     */
    var onShowErrorDialog: ((message: String, isFinal: Boolean, doubleBtn: Boolean) -> Unit)? = null
    var onShowErrorDialogSignIn: ((message: Int) -> Unit)? = null

    /**
     * Set true only by retry and back to false only by a NoInternet error, so after one retry each
     * later non-404 unknown-network or generic error passes isFinal true until a NoInternet error
     * arrives.
     */
    private var shouldShowFinalError = false

    private fun onScreenDone() {
        navCoordinator.loadingFinished()
    }

    /**
     * Returns null without syncing when no user is logged in, so logged-out startup passes this
     * step; otherwise returns the service's error, logging "Done" only on success.
     */
    private suspend fun syncSubscription(): ADTError? {
        if (!adtStore.isUserLoggedIn()) {
            return null
        }

        val error = loadingService.syncSubscriptionStatus()
        if (error != null) return error
        Timber.tag(TAG).i("syncSubscription() Done")
        return error
    }

    /**
     * After a successful sync, registers the profile phone number with the SDK logger, but only
     * when both user and profile are present.
     */
    private suspend fun syncUser(): ADTError? {
        if (!adtStore.isUserLoggedIn()) {
            return null
        }

        val error = loadingService.syncUser(false)
        if (error != null) return error
        adtStore.user?.userProfile?.let {
            Log.registerUser(it.phoneNumber)
        }
        Timber.tag(TAG).i("syncUser() Done")
        return error
    }

    /**
     * The only required step that also runs when no user is logged in.
     */
    private suspend fun syncAppConfig(): ADTError? {
        val error = loadingService.syncAppSettings()
        if (error != null) return error
        Timber.tag(TAG).i("syncAppConfig() Done")
        return error
    }

    private suspend fun syncRoadsideAndCrashPhoneNumbers(): ADTError? {
        if (!adtStore.isUserLoggedIn()) {
            return null
        }

        val error = loadingService.syncRoadsideAndCrashPhoneNumbers()
        if (error != null) return error
        Timber.tag(TAG).i("syncRoadsideAndCrashPhoneNumbers() Done")
        return error
    }

    /**
     * The sync result is not checked; SubLogin is tracked only when the stored user has a
     * kochavaId after the call.
     */
    private suspend fun syncKochava(kochavaKey: String) {
        if (!adtStore.isUserLoggedIn()) {
            return
        }

        loadingService.syncKochavaAdInfo(kochavaKey)
        Timber.tag(TAG).i("syncKochava() Done")
        adtStore.user?.kochavaId?.let { kochavaId ->
            analyticsServiceContainer.track(AnalyticsEvent.SubLogin(user = kochavaId))
        }
    }

    private suspend fun syncSubscriptionGroup() {
        if (!adtStore.isUserLoggedIn()) {
            return
        }

        loadingService.syncSubscriptions()
        Timber.tag(TAG).i("syncSubscriptionGroup() Done")
    }

    private suspend fun syncPurchaseHistory() {
        if (!adtStore.isUserLoggedIn()) {
            return
        }

        loadingService.syncPurchaseHistory {
            // Errors from the purchase history sync are ignored
        }
        Timber.tag(TAG).i("syncPurchaseHistory() Done")
    }

    suspend fun loadGroups() {
        if (!adtStore.isUserLoggedIn()) {
            return
        }

        loadingService.syncGroups()
        Timber.tag(TAG).i("loadGroups() Done")
    }

    /**
     * Picks the dialog by error type: AccessNotAuthorized asks the view to prompt sign-in with a
     * string resource, and a null message is shown as an empty string.
     */
    fun handlerError(error: ADTError) {
        Timber.tag(TAG).i("handlerError()  errors found: ${error.message} and $error")
        when (error) {
            is ADTError.Network.Unknown -> {
                // For example, code 500 shows the error dialog, while code 404 is not treated as a
                // failure and finishes the splash screen instead.
                if (error.code != 404) {
                    onShowErrorDialog?.invoke(error.message, shouldShowFinalError, false)
                } else {
                    onScreenDone()
                }
            }

            is ADTError.NoInternet -> {
                shouldShowFinalError = false
                onShowErrorDialog?.invoke(error.message ?: "", shouldShowFinalError, false)
            }

            is ADTError.ADTServerErrors.AccessNotAuthorized -> {
                onShowErrorDialogSignIn?.invoke(R.string.sign_in_again)
            }

            else -> {
                onShowErrorDialog?.invoke(error.message ?: "", shouldShowFinalError, false)
            }
        }
    }

    /**
     * Logs out and clears navigation data before finishing, so the next screen starts without the
     * old session.
     */
    fun clearUserDataAndAppData() {
        sessionManager.logOut()
        navCoordinator.clearNavigationData()
        onScreenDone()
    }

    /**
     * Drops the view's callbacks so this ViewModel holds no references to the view after it is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        onShowErrorDialog = null
        onShowErrorDialogSignIn = null
    }

    /**
     * Entry point of the loading chain; a Failure goes to handlerError and a Success starts the
     * required syncs, while any other result leaves the screen waiting.
     */
    fun loadKeys() {
        viewModelScope.launch {
            loadingService.setupApp { result ->
                if (result is Either.Failure) {
                    handlerError(result.error)
                } else if (result is Either.Success) {
                    startLoading()
                }
            }
        }
    }

    fun startLoading() {
        // The order is fixed: app settings, user, subscription, then roadside and crash numbers,
        // and the first non-null error ends the coroutine before later steps run.
        viewModelScope.launch(Dispatchers.Main) {
            analyticsServiceContainer.start()

            var error: ADTError? = null

            error = syncAppConfig()
            if (error != null) {
                Timber.tag(TAG).i("syncAppConfig() got an error")
                handlerError(error)
                return@launch
            }

            error = syncUser()
            if (error != null) {
                Timber.tag(TAG).i("syncUser() got an error")
                handlerError(error)
                return@launch
            }

            error = syncSubscription()
            if (error != null) {
                Timber.tag(TAG).i("syncSubscription() got an error")
                handlerError(error)
                return@launch
            }

            error = syncRoadsideAndCrashPhoneNumbers()
            if (error != null) {
                Timber.tag(TAG).i("syncRoadsideAndCrashPhoneNumbers() got an error")
                handlerError(error)
                return@launch
            }

            // Returns as soon as the secondary work is launched, so onScreenDone runs before those
            // syncs finish.
            loadSecondaryInfo()
            onScreenDone()
        }
    }

    fun loadSecondaryInfo() {
        // Runs outside viewModelScope, so onCleared does not cancel it; the four steps run in
        // sequence and none of their errors reach handlerError.
        GlobalScope.launch {
            val kochavaKey = SecretKeys.kochavaKey
            syncKochava(kochavaKey)
            syncPurchaseHistory()
            syncSubscriptionGroup()
            loadGroups()
        }
    }

    /**
     * Restarts the whole chain from app setup, not from the step that failed.
     */
    fun retry() {
        shouldShowFinalError = true
        loadKeys()
    }
}
