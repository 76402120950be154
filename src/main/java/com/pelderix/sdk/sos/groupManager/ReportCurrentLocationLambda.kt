/*
 * Sends a member status with the given battery level, permission marked not granted and no
 * geolocation, and logs any returned error rather than throwing it.
 */
package com.pelderix.sdk.sos.groupManager

import com.pelderix.sdk.sos.model.DeviceHealthCreationModel
import com.pelderix.sdk.sos.model.DeviceSettingsCreationModel
import com.pelderix.sdk.sos.model.LocationPermissionStatus
import com.pelderix.sdk.sos.model.StatusCreationModel
import com.pelderix.sdk.sos.utils.getCurrentTimeUTC
import timber.log.Timber

internal class ReportCurrentLocationLambda(
    private val groupManager: DefaultGroupManager,
    private val batLevel: Int
) {
    suspend operator fun invoke() {
        // Each sub-model calls getCurrentTimeUTC separately, so the two timestamps may differ
        // slightly.
        val statusModel = StatusCreationModel(
            deviceHealth = DeviceHealthCreationModel(
                batLevel,
                getCurrentTimeUTC()
            ),
            deviceSettings = DeviceSettingsCreationModel(
                LocationPermissionStatus.NOT_GRANTED,
                getCurrentTimeUTC()
            ),
            geolocation = null
        )
        // A null result means nothing to log; errors go out at info level.
        val error = groupManager.sendMemberStatus(statusModel)
        error?.let {
            Timber.tag(GroupManager::class.java.simpleName).i(it.message)
        }
    }
}
