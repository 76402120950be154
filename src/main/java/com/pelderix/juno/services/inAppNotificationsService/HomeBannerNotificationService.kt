/*
 * Keeps the home screen's banner notifications in a priority manager and rebuilds them one group
 * at a time. Each group update first removes every notification type in that group by priority. It
 * then reads current permissions, the user's abilities and the stored dismiss times, asks the
 * generator which types to show, and adds a generated banner for each. Dismissing a banner removes
 * it and stores the current time under its type, and later updates pass that map back to the
 * generator. Several updates also clear a stored never-ask-again flag once they find the matching
 * permission granted.
 */
package com.pelderix.juno.services.inAppNotificationsService

import android.annotation.SuppressLint

import com.pelderix.juno.features.dashBoard.ui.util.BannerNotification
import com.pelderix.juno.features.dashBoard.ui.util.BannerNotificationGenerator
import com.pelderix.juno.features.dashBoard.ui.util.NotificationGroup
import com.pelderix.juno.features.dashBoard.ui.util.NotificationType
import com.pelderix.juno.repository.AppContext
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.StatusReason
import com.pelderix.sdk.sos.utils.PermissionsService

@SuppressLint("LogNotTimber")
class HomeBannerNotificationService(
    private val notificationManager: NotificationPriorityManager<BannerNotification>,
    private val appRepo: AppContext,
    private val bannerNotificationGenerator: BannerNotificationGenerator,
    private val adtStore: ADTStore,
    private val permissionsService: PermissionsService
) {
    /**
     * Any group other than these four leaves the manager unchanged; paymentUrl is used only by the
     * PROMO branch.
     */
    suspend fun update(group: NotificationGroup, paymentUrl: String = ""){
        when(group){
            NotificationGroup.BLE -> updateBLE()
            NotificationGroup.GENERAL -> updateGeneral()
            NotificationGroup.ROADSIDE_AND_CRASH -> updateRoadsideAndCrash()
            NotificationGroup.PROMO -> {
                updatePromo(paymentUrl)
            }
            else -> {}
        }
    }

    fun add(notificationType: NotificationType, placeholder: String = "") {
        // The banner is built by the generator from the type and placeholder, then ordered by the
        // manager.
        notificationManager.add(bannerNotificationGenerator.generate(notificationType,placeholder))
    }

    fun remove(notificationType: NotificationType) {
        // Removal goes by the type's priority value rather than by a banner object, so callers
        // need only the type.
        notificationManager.remove(notificationType.priority)
    }

    fun removeAll(group: NotificationGroup) {
        // Walks every NotificationType and removes each one in the group, including types that
        // currently have no banner.
        NotificationType.values()
            .filter { it.group == group }
            .forEach {
                notificationManager.remove(it.priority)
            }
    }

    fun dismiss(notification: BannerNotification) {
        notificationManager.remove(notification)

        // Storing the dismiss time after removal lets the next update of this banner's group see
        // it through dismissedBannerNotifications.
        setNotificationAsDismissed(notification)
    }

    /**
     * Null when the manager holds no banner.
     */
    fun first(): BannerNotification? = notificationManager.first


    /**
     * A null reason and any reason not listed below both map to the general service availability
     * type.
     */
    fun getNotificationType(statusReason: StatusReason?): NotificationType =
        when(statusReason){
            StatusReason.NO_SERVICE_IN_LOCATION -> NotificationType.SERVICE_AVAILABILITY_RESTRICTED_AREA
            StatusReason.NO_DATA -> NotificationType.SERVICE_AVAILABILITY_NO_DATA
            StatusReason.AIR_PLANE_MODE_ON -> NotificationType.SERVICE_AVAILABILITY_AIRPLANE_MODE_ON
            StatusReason.LOCATION_SERVICES_OFF -> NotificationType.SERVICE_AVAILABILITY_GPS_OFF
            StatusReason.LOCATION_PERMISSIONS_OFF -> NotificationType.SERVICE_AVAILABILITY_NO_LOCATION_PERMISSION
            StatusReason.NOTIFICATION_DISABLE -> NotificationType.SERVICE_AVAILABILITY_NOTIFICATION_DISABLED
            StatusReason.PUSH_NOTIFICATION_NOT_REGISTER -> NotificationType.SERVICE_AVAILABILITY_UNABLE_TO_CONNECT_TO_ADT
            else -> NotificationType.SERVICE_AVAILABILITY_GENERAL
        }

    private suspend fun updateBLE() {
        // Clearing happens before the ability check, so a user without the BLE ability ends up
        // with no BLE banners.
        removeAll(NotificationGroup.BLE)

        // Nothing to show when the user can't use the BLE button
        if(adtStore.user?.canDoBLEButton != true) return

        val locationAllTheTimegranted = permissionsService.isLocationAllTheTimeGranted()
        // A granted permission resets the stored never-ask-again flag; a denied one leaves the
        // flag as it was.
        if(locationAllTheTimegranted) appRepo.saveNeverAskAgainLocationPermission(false)
        val dismissedBannerNotifications = appRepo.dismissedBannerNotifications

        val notifications = bannerNotificationGenerator.generateBLE(locationAllTheTimegranted,dismissedBannerNotifications)

        notifications.forEach {
            add(it)
        }
    }

    private suspend fun updatePromo(paymentUrl: String) {
        removeAll(NotificationGroup.PROMO)
        val dismissedBannerNotifications = appRepo.dismissedBannerNotifications
        val promoNotifications = bannerNotificationGenerator.generatePromo(dismissedBannerNotifications)
        promoNotifications.forEach {
            // Every promo banner gets the same paymentUrl as its placeholder.
            add(it,paymentUrl)
        }
    }

    private suspend fun updateRoadsideAndCrash() {
        // Cleared before the ability check, so a user who can use neither feature keeps no banners
        // from this group.
        removeAll(NotificationGroup.ROADSIDE_AND_CRASH)

        // Nothing to show when the user can use neither crash detection nor roadside
        if (adtStore.user?.canDoCrashDetection != true && adtStore.user?.canDoRoadSide != true) return

        val locationAllTheTimeGranted = permissionsService.isLocationAllTheTimeGranted()
        if(locationAllTheTimeGranted) appRepo.saveNeverAskAgainLocationPermission(false)
        val activityRecognition = permissionsService.isActivityRecognitionPermissionGranted()
        if(activityRecognition) appRepo.saveNeverAskAgainActivityRecognitionPermission(false)
        // Only the user's first vehicle is passed; it is null when the user is absent or the
        // vehicle list is missing or empty.
        val vehicle = adtStore.user?.vehicles?.firstOrNull()
        // This holds whether adding a roadside contact was skipped, and it is passed on as
        // wasAddContactSkipped.
        val roadsideContactsImported = appRepo.wasRoadsideAddContactSkipped
        val dismissedBannerNotifications = appRepo.dismissedBannerNotifications

        val notifications = bannerNotificationGenerator.generateRoadsideAndCrash(
            isLocationGranted = locationAllTheTimeGranted,
            isActivityRecognitionGranted = activityRecognition,
            vehicleModel = vehicle,
            wasAddContactSkipped = roadsideContactsImported,
            dismissInfo = dismissedBannerNotifications
        )

        notifications.forEach {
            add(it)
        }
    }

    /**
     * Unlike the other updates, this one has no ability check and does not suspend, so general
     * banners are rebuilt for every user.
     */
    private fun updateGeneral() {
        removeAll(NotificationGroup.GENERAL)

        val activityRecognitionPermissionIsGranted = permissionsService.isActivityRecognitionPermissionGranted()
        if(activityRecognitionPermissionIsGranted) appRepo.saveNeverAskAgainActivityRecognitionPermission(false)

        val physicalActivityRequestDisplayed = appRepo.wasPhysicalActivityRequestDisplayed
        val dismissedBannerNotifications = appRepo.dismissedBannerNotifications

        val notifications = bannerNotificationGenerator.generateGeneral(
            activityRecognitionPermissionIsGranted,
            physicalActivityRequestDisplayed,
            dismissedBannerNotifications
        )

        notifications.forEach {
            add(it)
        }
    }

    private fun setNotificationAsDismissed(notification: BannerNotification) {
        // The stored map is copied into a mutable one and saved back whole; an earlier entry for
        // the same type is overwritten with the new time.
        val dismissedNotifications = appRepo.dismissedBannerNotifications.toMutableMap()
        val updatedInfo = BannerNotificationGenerator.DismissInformation(System.currentTimeMillis())
        dismissedNotifications[notification.type] = updatedInfo

        appRepo.saveDismissedBannerNotifications(dismissedNotifications)
    }

    companion object{
        private const val TAG = "HomeBannerService"
    }
}
