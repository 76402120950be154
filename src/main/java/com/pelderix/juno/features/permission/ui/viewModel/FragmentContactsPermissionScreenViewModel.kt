/*
 * Tracks the read-contacts permission outcome for one screen and turns its button press into
 * either a permission request or a jump to settings, through callbacks the view must set. The view
 * reports each permission result through setState, which updates the observable state. A grant
 * also logs a continue event and advances the guardians flow, choosing the branch by the flow's
 * current step. Both callbacks are dropped when the view model is cleared.
 */
package com.pelderix.juno.features.permission.ui.viewModel

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.GuardiansFlow
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.sdk.sos.emergencyContactsManager.EmergencyContactsManager
import com.pelderix.sdk.sos.model.Contact

class FragmentContactsPermissionScreenViewModel(
    private val guardiansFlow: GuardiansFlow,
    private val analyticsServiceContainer: AnalyticsServiceContainer,
    emergencyContactsManager: EmergencyContactsManager
) : ViewModel() {

    /**
     * Set by the view; while these are null, onButtonClicked does nothing.
     */
    var onRequestReadContactsPermission: (() -> Unit)? = null
    var onOpenSettings: (() -> Unit)? = null

    var permissionState: MutableLiveData<ReadContactsPermissionState> =
        MutableLiveData(ReadContactsPermissionState.NOT_REQUESTED)

    /**
     * Read once at construction; a null list from the manager becomes an empty list.
     */
    val emergencyContacts: List<Contact> = emergencyContactsManager.emergencyContacts ?: emptyList()

    fun onButtonClicked() {
        if (permissionState.value == ReadContactsPermissionState.NEVER_ASK_AGAIN) {
            onOpenSettings?.invoke()
        } else {
            onRequestReadContactsPermission?.invoke()
        }
    }

    fun setState(granted: Boolean, neverAskAgain: Boolean) {
        // neverAskAgain is checked before granted, so (true, true) gives NEVER_ASK_AGAIN and no
        // navigation.
        if (neverAskAgain) {
            permissionState.value = ReadContactsPermissionState.NEVER_ASK_AGAIN
        } else if (granted) {
            permissionState.value = ReadContactsPermissionState.GRANTED
            goToEmergencyContactsScreen()
        } else {
            permissionState.value = ReadContactsPermissionState.DENIED
        }
    }

    private fun goToEmergencyContactsScreen() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Continue(step = Steps.IMPORT_CONTACTS)
        )

        // From ADD_GUARDIAN this adds contacts; from any other step it goes to guardian management
        // with remove set.
        if (guardiansFlow.currentStep == Steps.ADD_GUARDIAN)
            guardiansFlow.addContacts(fromSettings = true)
        else
            guardiansFlow.manageGuardians(remove = true)
    }

    /**
     * Drops the view's lambdas so the view model keeps no reference to them after clearing.
     */
    override fun onCleared() {
        super.onCleared()
        this.onRequestReadContactsPermission = null
        this.onOpenSettings = null
    }

    fun onBackClicked() {
        analyticsServiceContainer.track(AnalyticsEvent.Continue(step = Steps.IMPORT_CONTACTS))
        guardiansFlow.back()
    }

    @Keep
    enum class ReadContactsPermissionState {
        NOT_REQUESTED,
        GRANTED,
        DENIED,
        NEVER_ASK_AGAIN
    }
}
