/*
 * Runs the profile loading screen: startLoading starts four coroutines (user sync, purchase
 * history, ad info, account status) and a start animation. Each task adds one to uploadingState
 * when it finishes, so a full run raises it by up to five. Errors from the user and account-status
 * syncs are kept in result. onProcessResult then either plays the finish animation and ends
 * initialization, or re-enables back and shows the stored error. The view-supplied callbacks are
 * cleared in onCleared.
 */
package com.pelderix.juno.features.profile.ui.viewModel

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.navigation.LoginFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.sdk.sos.logger.Log
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.sessionManager.SessionManager
import kotlinx.coroutines.launch
import timber.log.Timber

@SuppressLint("LogNotTimber")
class FragmentProfileLoadingViewModel(
    sessionManager: SessionManager,
    private val loginFlow: LoginFlow,
    private val coordinator: NavCoordinator,
    private val analyticsServiceContainer: AnalyticsServiceContainer,
    private val loadingService: LoadingService,
    private val adtStore: ADTStore,
    private val appRepo: AppContext
) : ViewModel() {

    /**
     * Empty when sessionManager.twoFType is null.
     */
    var name = sessionManager.twoFType?.name ?: ""
    var profilePicture = MutableLiveData<Drawable?>()
    var animationInProgress = MutableLiveData(false)
    /**
     * Count of finished loading tasks, starting at zero; each of the five tasks adds one.
     */
    var uploadingState = MutableLiveData(0)

    var onShowErrorDialog: ((message: String) -> Unit)? = null
    var onStartAnimation: ((onFinish: () -> Unit) -> Unit)? = null
    var onFinishAnimation: ((onFinish: () -> Unit) -> Unit)? = null
    var onPictureLoaded: (() -> Unit)? = null

    /**
     * Null means no failure so far. Both syncs run at once, so the last failure to finish
     * overwrites any earlier one.
     */
    private var result: ADTError? = null

    fun onProcessResult() {
        // On success, back stays disabled and the page only finishes once the finish animation
        // calls back; with no onFinishAnimation set, nothing happens.
        if (result == null) {
            onFinishAnimation?.let { it {
                loginFlow.setBackEnabled(true)
                onFinishPage()
            }}
        } else {
            loginFlow.setBackEnabled(true)
            animationInProgress.value = false
            val error = result
            if (error is ADTError.Network.Unknown) {
                // A 404 is not reported to the user
                if (error.code != 404) {
                    onShowErrorDialog?.invoke(error.message)
                }
            } else {
                // Any error other than the unknown network type is shown through its message
                // converted to a string.
                onShowErrorDialog?.invoke((error as ADTError).message.toString())
            }
        }
    }

    fun startLoading() {
        // Cleared before relaunching so a retry does not report an error from an earlier run.
        result = null
        startProfileDownload()
        syncPurchaseHistory()
        syncKochava("")
        syncAccountStatus()
    }

    private fun syncPurchaseHistory() {
        viewModelScope.launch {
            loadingService.syncPurchaseHistory {
                // The increment is launched in viewModelScope so the LiveData is set on the main
                // dispatcher, whatever thread runs the callback.
                viewModelScope.launch { uploadingState.value = (uploadingState.value ?: 0) + 1 }
                Timber.tag(TAG).d("syncPurchaseHistory() done")
            }
        }
    }

    private fun onFinishPage() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Continue(
                step = Steps.PROFILE_PHOTO
            )
        )
        coordinator.initializationEnded()
    }

    private fun startProfileDownload() {
        viewModelScope.launch {
            loadingService.syncUser(true).let {
                if (it != null) result = it
            }
            // Fires after the user sync whether or not it returned an error.
            onPictureLoaded?.invoke()
            adtStore.user?.userProfile?.let { userProfile ->
                Log.registerUser(userProfile.phoneNumber)
            }
            uploadingState.value = uploadingState.value?.plus(1)
            Timber.tag(TAG).d("startProfileDownload() done result = $result")
        }
        // Called right after launching, so the animation runs while the user sync is still in
        // progress.
        animateProgressBarTo90()
    }

    private fun syncAccountStatus() {
        viewModelScope.launch {
            loadingService.syncAccountStatusAsync().let {
                if (it != null) result = it
            }
            uploadingState.value = uploadingState.value?.plus(1)
            Timber.tag(TAG).d("syncAccountStatus() done result = $result")
        }
    }

    private fun syncKochava(kochavaId: String) {
        viewModelScope.launch {
            loadingService.syncKochavaAdInfo(kochavaId)
            adtStore.user?.kochavaId?.let {
                analyticsServiceContainer.track(
                    AnalyticsEvent.SubLogin(user = it)
                )
            }
            uploadingState.value = (uploadingState.value ?: 0) + 1
            Timber.tag(TAG).d("syncKochava() done")
        }
    }

    private fun animateProgressBarTo90() {
        animationInProgress.value = true
        onStartAnimation?.let {
            // Back is disabled only once the start animation completes; onProcessResult turns it
            // back on.
            it {
                loginFlow.setBackEnabled(false)
                uploadingState.value = uploadingState.value?.plus(1)
                Timber.tag(TAG).d("animateProgressBarTo90() done")
            }
        }
    }

    /**
     * Drops the view's lambdas so the ViewModel keeps no reference to them after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        onShowErrorDialog = null
        onStartAnimation = null
        onFinishAnimation = null
        onPictureLoaded = null
    }

    companion object {
        private const val TAG = "PROFILE_LOADING"
    }
}
