/*
 * Drives the profile-photo step of registration: the view wires in camera, gallery, animation and
 * error callbacks, and the ViewModel uploads the prepared photo and then either finishes the step
 * or reports the error. onContinueClicked starts the upload coroutine and the progress animation
 * at the same time, and each adds one to uploadingState when it completes. onProcessResult then
 * reads the stored result. On success it deletes the temporary photo files and, after the finish
 * animation, hands control to the coordinator. Skipping tracks a skip event, deletes the pending
 * photo and finishes the step through the same onFinishPage path.
 */
package com.pelderix.juno.features.profile.ui.viewModel

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.RegistrationFlow
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.ProfilePictureHandler
import com.pelderix.juno.util.sha256
import com.pelderix.sdk.sos.logger.Log
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.launch
import timber.log.Timber

class FragmentProfilePhotoViewModel(
    private val sessionManager:             SessionManager,
    private val registrationFlow:           RegistrationFlow,
    private val profilePictureHandler:      ProfilePictureHandler,
    private val analyticsServiceContainer:  AnalyticsServiceContainer,
    private val adtStore:                   ADTStore,
    private val loadingService:             LoadingService,
    private val coordinator: NavCoordinator

    ):ViewModel() {

    /**
     * These callbacks are set by the view and invoked through safe calls, so an unset one does
     * nothing; onCleared nulls them so the ViewModel stops referencing the view.
     */
    var cameraClicked: (() -> Unit)? = null
    var galleryClicked: (() -> Unit)? = null
    /**
     * Stays null until the upload coroutine stores its outcome, and is reset at the start of each
     * continue.
     */
    private var result: ADTResult<Bitmap, ADTError>? = null
    /**
     * The view receives a completion lambda here and must call it when the animation ends.
     */
    var startAnimation: (((() -> Unit)) -> Unit)? = null
    var finishAnimation: ((() -> Unit) -> Unit)? = null
    var onShowErrorDialog: ((String) -> Unit)? = null

    var nextButtonEnable                            = MutableLiveData<Boolean>(false)
    var name: String?                               = ""
    var profilePicture                              = MutableLiveData<Drawable>()

    var animationInProgress                         = MutableLiveData<Boolean>(false)
    var isRequestingPermission                      = false
    /**
     * uploadingState counts finished halves: it starts at 0 and gains 1 after the upload and
     * syncs, and 1 after the start animation. It reaches 2 only once both have happened, in either
     * order.
     */
    var uploadingState                              = MutableLiveData<Int>(0)

    init{
         // If there is no user or profile, this replaces the "" default with null.
         name =  adtStore.user?.userProfile?.name
    }

    fun onBackClicked() {
        registrationFlow.back()
    }

    fun onCloseClicked() = onSkipClicked()

    suspend fun syncCustomerID() {
        loadingService.syncSubscriptions()
        loadingService.syncAnalyticsID()
        loadingService.syncPurchaseHistory(null)
        loadingService.syncKochavaAdInfo("")
        // The sub-account event is tracked only when both the profile and the kochavaId exist, and
        // the phone number is sent only as its sha256 hash.
        adtStore.user?.userProfile?.let { userProfile ->
            Log.registerUser(userProfile.phoneNumber)
            adtStore.user?.kochavaId?.let { kochavaId ->
                val hashedPhoneNumber = userProfile.phoneNumber.sha256()
                analyticsServiceContainer.track(
                    AnalyticsEvent.SubAccountCreate(
                        user = kochavaId,
                        hashPhoneNumber = hashedPhoneNumber
                    )
                )
            }
        }
    }

    fun onContinueClicked() {
        val photoToUpdate = profilePictureHandler.photoToUpdate
        // Back is disabled while the request runs, and is re-enabled only in onProcessResult.
        registrationFlow.setBackEnabled(false)
        result = null
        uploadingState.value = 0
        viewModelScope.launch{
            // result is set before the syncs, but the counter is not bumped until the syncs also
            // finish.
            result = sessionManager.updateProfilePictureAsync(photoToUpdate)
            syncCustomerID()
            Timber.tag(TAG).d("onContinueClicked() network request result: $result")
            uploadingState.value = uploadingState.value?.plus(1)
        }

        // The animation is started after the launch but is not awaited, so it runs alongside the
        // upload.
        animateProgressBarTo90()
    }

    private fun animateProgressBarTo90() {
        Timber.tag(TAG).d("animateProgressBarTo90() called")
        animationInProgress.value = true
        startAnimation?.invoke {
            Timber.tag(TAG).d("animateProgressBarTo90() finished animation to 90%")
            registrationFlow.setBackEnabled(false)
            uploadingState.value = uploadingState.value?.plus(1)
        }
    }

    fun onProcessResult() {
        Timber.tag(TAG).d("onProcessResult() called")
        // The local copy lets the when smart-cast the mutable property.
        when (val result = result) {
            is ADTResult.Success -> {

                val photo = result.value
                val resultProfile = profilePictureHandler.resultProfilePhoto
                // The temporary files are removed only on success; on failure they stay on disk.
                profilePictureHandler.photoToUpdate.let {
                    if(it.exists()){
                        it.delete()
                    }
                }

                if(resultProfile.exists()){
                    resultProfile.delete()
                }

                finishAnimation?.invoke {
                    registrationFlow.setBackEnabled(true)
                    onFinishPage()
                }
            }
            is ADTResult.Failure -> {
                val error = result.error
                registrationFlow.setBackEnabled(true)
                animationInProgress.value = false
                onShowErrorDialog?.invoke(error.message.toString())
            }
            // The upload has not finished yet, so nothing happens.
            null -> Unit
        }
    }

    fun onCameraClicked() {
        // Taps are ignored while a permission request is in progress.
        if(!isRequestingPermission){
            cameraClicked?.invoke()
        }
    }

    fun onGalleryClicked() {
        if(!isRequestingPermission){
            galleryClicked?.invoke()
        }

    }

    fun onSkipClicked() {
        analyticsServiceContainer.track(AnalyticsEvent.Skip(steps = Steps.PROFILE_PHOTO))
        val photoToUpdate = profilePictureHandler.photoToUpdate
        if (photoToUpdate.exists()) {
            // If the delete throws, the error dialog is shown and the method returns before
            // onFinishPage, so the step does not end.
            try {
                photoToUpdate.delete()
            } catch (e: Exception) {
                Timber.tag(TAG).e(e.toString())
                onShowErrorDialog?.invoke("Unable to create profile")
                return
            }
        }
        onFinishPage()
    }

    private fun onFinishPage() {
        // Both success and skip end here: a Continue event is tracked, then the coordinator is
        // told initialization ended.
        analyticsServiceContainer.track(AnalyticsEvent.Continue(step = Steps.PROFILE_PHOTO))
        coordinator.initializationEnded()
    }
    override fun onCleared() {
        super.onCleared()
        clearCallbacks()
    }

    private fun clearCallbacks() {
        cameraClicked = null
        galleryClicked = null
        startAnimation = null
        finishAnimation = null
        onShowErrorDialog = null
    }

    companion object {
        private const val TAG = "ProfilePhotoViewModel"
    }
}
