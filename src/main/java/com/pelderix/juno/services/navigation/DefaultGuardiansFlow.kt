/*
 * Drives the guardians screens: start chooses between managing existing guardians and asking for
 * contacts permission, and currentStep remembers which step the permission screen was opened for.
 * ADTFeatureFlags.video changes how back, end and the optional pops behave. contactsToBeManaged
 * and didUploadFailed are public mutable state, and only didUploadFailed is set in this class, by
 * onUploadError.
 */
package com.pelderix.juno.services.navigation

import androidx.annotation.Keep
import com.pelderix.juno.R
import com.pelderix.juno.model.ContactsListModel
import com.pelderix.sdk.sos.emergencyContactsManager.EmergencyContactsManager
import com.pelderix.sdk.sos.model.ADTFeatureFlags
import com.pelderix.sdk.sos.utils.PermissionsService

@Keep
class DefaultGuardiansFlow(
    private val navigator: Navigator,
    private val permissionsService: PermissionsService,
    private val emergencyContactsManager: EmergencyContactsManager
) : GuardiansFlow {

    override var currentStep = Steps.MANAGE_GUARDIAN
    override fun start() {
        // A saved emergency contact or a granted read-contacts permission skips the permission
        // screen; a null contact list counts as empty.
        if (emergencyContactsManager.emergencyContacts.orEmpty().isNotEmpty() ||
            permissionsService.isReadContactsPermissionGranted()
        ) {
            manageGuardians(false)
        } else {
            guardiansPermission(Steps.MANAGE_GUARDIAN)
        }
    }
    override fun end() {
        // With the video flag off, end does nothing.
        if (ADTFeatureFlags.video) {
            navigator.popBackStack(
                ScreenData(R.id.fragmentEmergencyContactsScreen, R.id.nav_host_fragment), false)
        }
    }

    override fun isBackEnabled() = navigator.isBackEnabled
    override fun setBackEnabled(isBackEnabled: Boolean) { navigator.isBackEnabled = isBackEnabled }

    override var contactsToBeManaged: ContactsListModel? = null
    override var didUploadFailed = false

    override fun back() {
        if (ADTFeatureFlags.video) {
            navigator.navBack(true)
        } else {
            navigator.navBack(false)
        }
    }

    override fun onUploadError() {
        // Set before going back, and never reset in this class.
        didUploadFailed = true
        back()
    }

    override fun guardiansPermission(steps: Steps) {
        currentStep = steps
        navigator.showGuardianPermission()
    }

    override fun manageGuardians(popBack: Boolean) {
        if (popBack) navigator.popBackStack(ADTFeatureFlags.video)
        navigator.showManageGuardians()
    }

    override fun addContacts(popBack: Boolean) {
        // The pop runs before the permission check, so it happens whichever screen follows.
        if (popBack) navigator.popBackStack(ADTFeatureFlags.video)

        if (permissionsService.isReadContactsPermissionGranted()) {
            navigator.showAddGuardians()
        } else {
            guardiansPermission(steps = Steps.ADD_GUARDIAN)
        }
    }

    override fun uploadContacts() {
        navigator.showUploadGuardians()
    }
}
