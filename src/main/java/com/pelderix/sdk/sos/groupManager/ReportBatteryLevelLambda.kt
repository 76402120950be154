/*
 * On a member account summary, stores the battery level captured at construction, then hands the
 * monitoring end to the group manager.
 */
package com.pelderix.sdk.sos.groupManager

import com.pelderix.sdk.sos.model.GroupMemberAccountSummary
import com.pelderix.sdk.sos.utils.formatDate

internal class ReportBatteryLevelLambda(
    private val groupManager: DefaultGroupManager,
    private val batteryLevel: Int,
) {
    operator fun invoke(it: GroupMemberAccountSummary) {
        groupManager.repository.saveBatteryLevel(batteryLevel)
        // A null monitoring end stays null.
        groupManager.handleActiveObservationUntil(
            it.activeMonitoringUntil?.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"),
        )
    }
}
