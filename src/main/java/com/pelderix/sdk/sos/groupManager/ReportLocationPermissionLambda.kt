/*
 * On a member account summary, stores the permission state captured at construction, then hands
 * the monitoring end to the group manager.
 */
package com.pelderix.sdk.sos.groupManager

import com.pelderix.sdk.sos.model.GroupMemberAccountSummary
import com.pelderix.sdk.sos.utils.formatDate

internal class ReportLocationPermissionLambda(
    private val groupManager: DefaultGroupManager,
    private val isLocationPermissionGranted: Boolean
) {
    operator fun invoke(it: GroupMemberAccountSummary) {
        groupManager.repository.saveLastLocationPermissionState(
            isLocationPermissionGranted,
        )
        // A null monitoring end stays null.
        groupManager.handleActiveObservationUntil(
            it.activeMonitoringUntil?.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"),
        )
    }
}
