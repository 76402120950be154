/*
 * Asks for microphone permission on behalf of a fragment and keeps a never-ask-again flag in the
 * repository. If the permission is already granted, the flag is cleared and action is not called
 * at all. If the flag is set, action receives false and true without any prompt. Otherwise the
 * service requests the permission and the observed result is passed to action, with the flag
 * stored only when the result is a denial.
 */
package com.pelderix.juno.util.permissions

import androidx.fragment.app.Fragment
import com.pelderix.juno.repository.AppContext
import com.pelderix.sdk.sos.adtsos.ADT
import com.pelderix.sdk.sos.utils.EventObserver
import com.pelderix.sdk.sos.utils.PermissionResult
import com.pelderix.sdk.sos.utils.PermissionsService

class RecordAudioPermissionsUtils(
    private val appRepo: AppContext,
    private val permissionsService: PermissionsService
) {

    fun requestRecordAudioPermission(fragment: Fragment, action: (granted: Boolean, neverAskAgain: Boolean) -> Unit) {
        if (permissionsService.isRecordAudioPermissionGranted()) {
            appRepo.saveNeverAskAgainRecordAudioPermission(false)
            return
        }

        if (appRepo.isNeverAskAgainRecordAudioPermission) {
            action.invoke(false, true)
        } else {
            permissionsService.requestRecordAudioPermission(fragment)
            ADT.getPermissionsService().recordAudioPermission.observe(
                fragment.viewLifecycleOwner,
                EventObserver { permissionResult: PermissionResult ->
                    if (!permissionResult.granted) {
                        appRepo.saveNeverAskAgainRecordAudioPermission(permissionResult.neverAskAgain)
                    }
                    action.invoke(permissionResult.granted, permissionResult.neverAskAgain)
                }
            )
        }
    }
}
