/*
 * Uploads the guardians flow's pending emergency contacts and then either ends the flow or reports
 * an upload error. The fragment supplies start and finish animation callbacks, and each one
 * receives a lambda to call when its animation is done. uploadingState goes up once when the start
 * animation completes and once when the upload call returns, and result holds the outcome until
 * onProcessResult reads it. If onProcessResult runs while result is still null, it does nothing.
 */
package com.pelderix.juno.features.emergencyContacts.viewModel

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.GuardiansFlow
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.sha256
import com.pelderix.sdk.sos.emergencyContactsManager.EmergencyContactsManager
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.Contact
import com.pelderix.sdk.sos.utils.ADTResult

import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
class FragmentAddingContactsScreenViewModel(
    private val emergencyContactsManager: EmergencyContactsManager,
    private val guardiansFlow: GuardiansFlow,
    private val analyticsServiceContainer: AnalyticsServiceContainer,
    private val adtStore: ADTStore,
) : ViewModel() {

    /**
     * Filled once at construction from the flow's contacts, so later changes to the flow do not
     * show up here.
     */
    val contacts = mutableListOf<Contact>()

    private var animationInProgress = MutableLiveData(false)
    /**
     * If this stays null, nothing calls the completion lambda, and on success the flow neither
     * navigates nor re-enables back.
     */
    private var finishAnimation: ((() -> Unit) -> Unit)? = null
    private var startAnimation: ((() -> Unit) -> Unit)? = null
    private var didAnimFinished: Boolean = false
    /**
     * Starts at 0. For example, the start animation completing takes it to 1, and the upload
     * returning takes it to 2, in whichever order they happen.
     */
    var uploadingState = MutableLiveData(0)
    private var result: ADTResult<List<Contact>, ADTError>? = null

    init {
        guardiansFlow.contactsToBeManaged?.contacts?.let {
            contacts.addAll(it)
        }
    }


    fun getStartAnimation(): ((() -> Unit) -> Unit)? {
        return startAnimation
    }

    fun setStartAnimation(startAnimation: ((() -> Unit) -> Unit)?) {
        this.startAnimation = startAnimation
    }

    fun getFinishAnimation(): ((() -> Unit) -> Unit)? {
        return finishAnimation
    }

    fun setFinishAnimation(finishAnimation: ((() -> Unit) -> Unit)?) {
        this.finishAnimation = finishAnimation
    }


    private fun onNavigate() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Continue(step = Steps.GUARDIANS_UPLOAD)
        )
        guardiansFlow.end()
    }

    private fun onNavigateError() {
        guardiansFlow.onUploadError()
    }

    fun onProcessResult() {
        result?.let { safeResult ->
            when (safeResult) {
                is ADTResult.Failure -> {
                    // Back was disabled when the start animation completed, so failure turns it on
                    // again here.
                    guardiansFlow.setBackEnabled(true)
                    animationInProgress.value = false
                    onNavigateError()
                }
                is ADTResult.Success -> {
                    analyticsServiceContainer.track(
                        AnalyticsEvent.Guardians(guardians = safeResult.value.size, wasGuardianRemoved = false)
                    )
                    // Per-contact events are sent only when the stored user has this id, and each
                    // phone number is hashed with sha256 before it is tracked.
                    adtStore.user?.kochavaId?.let { kochavaId ->
                        safeResult.value.forEach { contact ->
                            analyticsServiceContainer.track(
                                AnalyticsEvent.SubGuardianAdd(
                                    user = kochavaId,
                                    guardianHashNumber = contact.phoneNumber.sha256()
                                )
                            )
                        }
                    }
                    // Back is re-enabled and navigation happens only once the finish animation
                    // calls back.
                    finishAnimation?.invoke {
                        this@FragmentAddingContactsScreenViewModel.didAnimFinished = true
                        guardiansFlow.setBackEnabled(true)
                        onNavigate()
                    }
                }
            }
        }
    }

    private fun animateProgressBarTo90() {
        animationInProgress.value = true
        startAnimation?.invoke {
            guardiansFlow.setBackEnabled(false)
            uploadingState.value = uploadingState.value?.plus(1)
        }
    }

    fun uploadContacts() {
        // toList copies the list, so changes to the flow's list after this point do not affect
        // this upload.
        val uploadContacts = guardiansFlow.contactsToBeManaged?.contacts?.toList()
        animateProgressBarTo90()
        viewModelScope.launch {
            // A null or empty list is turned into a ContactNotFound failure and processed at once,
            // without calling the manager and without raising uploadingState.
            if (uploadContacts.isNullOrEmpty()) {
                result = ADTResult.error(ADTError.EmergencyContact.ContactNotFound())
                onProcessResult()
                return@launch
            }

            // result is set before the counter goes up, so anything reacting to the new count
            // already sees the result.
            result = emergencyContactsManager.addContactsAsync(uploadContacts)
            uploadingState.value = uploadingState.value?.plus(1)
        }
    }

    companion object {
        private const val TAG = "AddingContactsScreenVM"
    }
}
