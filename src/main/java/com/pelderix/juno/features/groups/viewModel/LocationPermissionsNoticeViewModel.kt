/*
 * Backs a notice about a group member's location permission. findData loads the member and group
 * from GroupService into the LiveData fields and groupName. The action button then either opens
 * app settings, when the member is the current user, or tracks an analytics event and asks
 * GroupFlow to send an SMS reminder. Call findData before onActionClicked, because isCurrentUser
 * starts false and groupName starts empty.
 */
package com.pelderix.juno.features.groups.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderix.juno.R
import com.pelderix.juno.flavor
import com.pelderix.juno.model.AppFlavors
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.util.firstWord
import com.pelderix.sdk.sos.model.LocationPermissionStatus

class LocationPermissionsNoticeViewModel(
    private val groupService: GroupService,
    private val groupFlow: GroupFlow,
    private val analyticsService: AnalyticsServiceContainer,
    private val navCoordinator: NavCoordinator
) : ViewModel() {

    /**
     * Set by the host; dismissal does nothing while it is null.
     */
    var onDismiss: (() -> Unit)? = null

    val memberName = MutableLiveData("")
    var groupName = ""

    val title = MutableLiveData("")
    val subtitle = MutableLiveData("")

    val permissionPartiallyGranted = MutableLiveData(false)
    var isCurrentUser = MutableLiveData(false)

    fun onDismissClicked() {
        onDismiss?.invoke()
    }

    fun onOpenSettings() {
        navCoordinator.openAppSettings()
    }

    fun onActionClicked() {
        // A null value counts as not the current user, so the SMS path runs.
        if (isCurrentUser.value == true) {
            onOpenSettings()
        } else {
            onSendSMSClicked()
        }
    }

    fun onSendSMSClicked() {
        analyticsService.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_SMS_LOCATION_REMINDER_OFF
            )
        )
        // The SMS text resource depends on the build flavor, and groupName is passed alongside it.
        val smsMessage = if (flavor == AppFlavors.junoProductionFlavor) {
            R.string.location_permissions_partially_granted_sms_text to groupName

        } else {
            R.string.location_permissions_partially_granted_sms_text_dev to groupName
        }
        groupFlow.sendSMSToTurnOnLocation(smsMessage.first, smsMessage.second)
    }

    fun findData(groupId: String, memberId: String) {
        // An unknown member sets permissionPartiallyGranted and isCurrentUser to false and
        // memberName to null. An unknown group sets groupName to empty.
        val member = groupService.findMember(groupId, memberId)
        permissionPartiallyGranted.value =
            member?.locationPermissionState == LocationPermissionStatus.PARTIALLY_GRANTED
        memberName.value = member?.name?.firstWord()
        groupName = groupService.findGroup(groupId)?.name ?: ""
        isCurrentUser.value = member?.isCurrentUser ?: false
    }
}
