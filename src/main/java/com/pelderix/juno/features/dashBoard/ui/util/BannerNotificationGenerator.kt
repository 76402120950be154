/*
 * Decides which dashboard banners to show and builds the display model for each one. The four list
 * methods take permission flags, setup state and a map of dismissal records, and each returns the
 * NotificationType values whose conditions hold and which shouldBePresented finds undismissed, in
 * the order they are checked. The caller then turns each type into a BannerNotification through
 * generate, which sets the title, description, button text, dismissibility and colors for that
 * type. The dismissal map is the only input the list methods share, and the object itself holds no
 * state between calls.
 */
package com.pelderix.juno.features.dashBoard.ui.util

import android.os.Build
import androidx.annotation.Keep
import com.pelderix.juno.R
import com.pelderix.sdk.sos.model.VehicleModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keep stops code shrinking from removing or renaming this object and the nested
 * DismissInformation.
 */
@Keep
object BannerNotificationGenerator {

    /**
     * A null dismissedTimeStamp, which is the default, counts as not dismissed. Any non-null value
     * hides the type from every list method, because shouldBePresented only checks for null and
     * never compares the time.
     */
    @Keep
    data class DismissInformation(
        val dismissedTimeStamp: Long? = null
    )

    /**
     * Unlike the other list methods, this one is not a suspend function and runs on the caller's
     * thread. Example: location denied, activity recognition granted and an empty dismiss map give
     * [GET_STARTED, NO_PHYSICAL_ACTIVITY_FOR_GROUPS].
     */
    fun generateGeneral(
        isLocationGranted: Boolean,
        isActivityRecognitionGranted: Boolean,
        dismissInfo: Map<NotificationType, DismissInformation>,
    ): List<NotificationType> = mutableListOf<NotificationType>().apply {
        /**
         * GET_STARTED depends only on dismissal, so it is added on every call until a timestamp is
         * recorded for it.
         */
        if (shouldBePresented(NotificationType.GET_STARTED, dismissInfo)) {
            add(NotificationType.GET_STARTED)
        }

        /**
         * The groups banner needs one exact flag combination: location denied and activity
         * recognition granted. If both are denied, or if location is granted, it is left out.
         */
        if (!isLocationGranted && isActivityRecognitionGranted && shouldBePresented(
                NotificationType.NO_PHYSICAL_ACTIVITY_FOR_GROUPS,
                dismissInfo
            )
        ) {
            add(NotificationType.NO_PHYSICAL_ACTIVITY_FOR_GROUPS)
        }
    }

    /**
     * Switches to Dispatchers.IO and suspends the caller until the list is built. The four checks
     * are independent, so any subset may appear, in the order below. Example: location denied,
     * vehicleModel null, activity granted, contact not skipped and no dismissals give
     * [NO_LOCATION_ROADSIDE_AND_CRASH, NO_VEHICLE_INFO].
     */
    suspend fun generateRoadsideAndCrash(
        isLocationGranted: Boolean,
        isActivityRecognitionGranted: Boolean,
        vehicleModel: VehicleModel?,
        wasAddContactSkipped: Boolean,
        dismissInfo: Map<NotificationType, DismissInformation>,
    ): List<NotificationType> = withContext(Dispatchers.IO) {
        mutableListOf<NotificationType>().apply {
            if (!isLocationGranted && shouldBePresented(NotificationType.NO_LOCATION_ROADSIDE_AND_CRASH, dismissInfo)) {
                add(NotificationType.NO_LOCATION_ROADSIDE_AND_CRASH)
            }

            // This check is driven by a missing vehicle model rather than a permission.
            if (vehicleModel == null && shouldBePresented(NotificationType.NO_VEHICLE_INFO, dismissInfo)) {
                add(NotificationType.NO_VEHICLE_INFO)
            }

            // Unlike the groups check in generateGeneral, this one ignores the location flag.
            if (!isActivityRecognitionGranted && shouldBePresented(NotificationType.NO_PHYSICAL_ACTIVITY, dismissInfo)) {
                add(NotificationType.NO_PHYSICAL_ACTIVITY)
            }

            // Added only when the contact step was skipped. A false flag leaves it out whatever
            // the dismissal state.
            if (wasAddContactSkipped && shouldBePresented(NotificationType.NO_ROADSIDE_CONTACT, dismissInfo)) {
                add(NotificationType.NO_ROADSIDE_CONTACT)
            }
        }
    }

    /**
     * Returns either an empty list or a list holding only NO_LOCATION_BLE, built on
     * Dispatchers.IO.
     */
    suspend fun generateBLE(
        isLocationPermissionGranted: Boolean,
        dismissInfo: Map<NotificationType, DismissInformation>,
    ): List<NotificationType> = withContext(Dispatchers.IO) {
        mutableListOf<NotificationType>().apply {
            if (!isLocationPermissionGranted && shouldBePresented(NotificationType.NO_LOCATION_BLE, dismissInfo)) {
                add(NotificationType.NO_LOCATION_BLE)
            }
        }
    }

    /**
     * No permission or setup flags are passed in, so PREMIUM_PROMO depends on dismissal alone.
     */
    suspend fun generatePromo(
        dismissInfo: Map<NotificationType, DismissInformation>,
    ): List<NotificationType> = withContext(Dispatchers.IO) {
        mutableListOf<NotificationType>().apply {
            if (shouldBePresented(NotificationType.PREMIUM_PROMO, dismissInfo)) {
                add(NotificationType.PREMIUM_PROMO)
            }
        }
    }

    /**
     * The when has no else branch and is used as the return value, so it must cover every
     * NotificationType case. A new case will not compile until a branch is added here. The
     * placeholder defaults to "" and is ignored unless the type is PREMIUM_PROMO.
     */
    fun generate(type: NotificationType, placeholder: String = ""): BannerNotification {
        return when (type) {
            // Every SERVICE_AVAILABILITY_* banner has isDismissible set to false, so the user
            // cannot close these.
            NotificationType.SERVICE_AVAILABILITY_AIRPLANE_MODE_ON -> BannerNotification(
                isDismissible = false,
                type = type,
                title = R.string.airplane_mode,
                description = R.string.airplane_mode_warning_description,
                buttonText = R.string.button_open_settings,
                style = redNotificationStyle(),
            )
            NotificationType.SERVICE_AVAILABILITY_NO_DATA -> BannerNotification(
                isDismissible = false,
                type = type,
                title = R.string.no_connection_available,
                description = R.string.no_data_description,
                buttonText = R.string.button_learn_more,
                style = redNotificationStyle(),
            )
            // The description depends on the SDK level: API Q or higher gets the first string, and
            // lower levels get the second. The title, button and style stay the same on every
            // version.
            NotificationType.SERVICE_AVAILABILITY_NO_LOCATION_PERMISSION -> BannerNotification(
                isDismissible = false,
                type = type,
                title = R.string.location_permission_title,
                description = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    R.string.location_permissions_description_after_oreo
                } else {
                    R.string.location_permissions_description_before_oreo
                },
                buttonText = R.string.button_open_settings,
                style = redNotificationStyle(),
            )
            NotificationType.SERVICE_AVAILABILITY_GPS_OFF -> BannerNotification(
                isDismissible = false,
                type = type,
                title = R.string.no_connection_available,
                description = R.string.no_location_data_warning_description,
                buttonText = R.string.button_open_settings,
                style = redNotificationStyle(),
            )
            NotificationType.SERVICE_AVAILABILITY_GENERAL -> BannerNotification(
                isDismissible = false,
                type = type,
                title = R.string.no_connection_available,
                description = R.string.no_location_warning_description,
                buttonText = R.string.button_learn_more,
                style = redNotificationStyle()
            )
            // This banner has no button. It also builds its style directly with only a background
            // color instead of calling redNotificationStyle, so no white button-text color is set.
            NotificationType.SERVICE_AVAILABILITY_RESTRICTED_AREA -> BannerNotification(
                isDismissible = false,
                type = type,
                title = R.string.location_restrictions,
                description = R.string.location_restrictions_description,
                buttonText = null,
                style = NotificationStyle(
                    backgroundColor = R.color.adtDanger_500,
                ),
            )
            NotificationType.SERVICE_AVAILABILITY_NOTIFICATION_DISABLED -> BannerNotification(
                isDismissible = false,
                type = type,
                title = R.string.check_permission_settings,
                description = R.string.notification_disable_description,
                buttonText = R.string.button_enable_notifications,
                style = redNotificationStyle(),
            )
            // CMT_SDK_FAILED is not a SERVICE_AVAILABILITY type, yet it is also non-dismissible.
            // Like the restricted-area banner, it has no button and uses a style with only a
            // background color.
            NotificationType.CMT_SDK_FAILED -> BannerNotification(
                isDismissible = false,
                type = type,
                title = R.string.cmt_sdk_failed_title,
                description = R.string.cmt_sdk_failed,
                buttonText = null,
                style = NotificationStyle(
                    backgroundColor = R.color.adtDanger_500,
                ),
            )
            NotificationType.SERVICE_AVAILABILITY_UNABLE_TO_CONNECT_TO_ADT -> BannerNotification(
                isDismissible = false,
                type = type,
                title = R.string.connection_error,
                description = R.string.connection_error_description,
                buttonText = R.string.button_attempting,
                style = redNotificationStyle(),
            )
            // Of the four types generateRoadsideAndCrash can return, only this one and
            // NO_ROADSIDE_CONTACT have isDismissible set to true.
            NotificationType.NO_VEHICLE_INFO -> BannerNotification(
                isDismissible = true,
                type = type,
                title = R.string.empty,
                description = R.string.vehicle_info_needed,
                buttonText = R.string.button_enter_vehicle_info,
                style = redNotificationStyle(),
            )
            // This banner is not dismissible, while its groups variant below is.
            NotificationType.NO_PHYSICAL_ACTIVITY -> BannerNotification(
                isDismissible = false,
                type = type,
                title = R.string.empty,
                description = R.string.activity_recognition_permissions_needed,
                buttonText = R.string.button_set_permissions,
                style = redNotificationStyle()
            )
            // This style matches GET_STARTED field for field: an adtPrimary_800 background, a null
            // second argument, white button text and white info text.
            NotificationType.NO_PHYSICAL_ACTIVITY_FOR_GROUPS -> BannerNotification(
                isDismissible = true,
                type = type,
                title = R.string.no_physical_activity_for_groups_notification_title,
                description = R.string.no_physical_activity_for_groups_notification_description,
                buttonText = R.string.button_got_to_settings,
                style = NotificationStyle(
                    R.color.adtPrimary_800,
                    null,
                    buttonStyle = ButtonStyle(
                        null,
                        null,
                        buttonTextColor = R.color.white,
                    ),
                    infoTextColor = R.color.white,
                ),
            )
            // None of the list methods here add HIBERNATION_IS_ENABLED, so it appears only when a
            // caller passes it straight to generate.
            NotificationType.HIBERNATION_IS_ENABLED -> BannerNotification(
                isDismissible = true,
                type = type,
                title = R.string.hibernation_notification_title,
                description = R.string.hibernation_notification_description,
                buttonText = R.string.button_learn_more,
                style = redNotificationStyle(),
            )
            // This is the only branch that passes placeholder on, as titlePlaceHolder.
            NotificationType.PREMIUM_PROMO -> BannerNotification(
                isDismissible = true,
                type = type,
                title = R.string.premium_promo_notification_title,
                description = R.string.premium_promo_notification_description,
                buttonText = R.string.button_learn_more,
                style = NotificationStyle(
                    backgroundColor = R.color.adtPrimary_500,
                    infoTextColor = R.color.white,
                    buttonStyle = ButtonStyle(
                        buttonTextColor = R.color.white,
                    ),
                ),
                titlePlaceHolder = placeholder,
            )
            // Unlike the other primary-colored styles, this one sets no infoTextColor. The white
            // color goes to ButtonStyle's third positional parameter, with the other three left
            // null.
            NotificationType.NO_ROADSIDE_CONTACT -> BannerNotification(
                isDismissible = true,
                type = type,
                title = R.string.empty,
                description = R.string.add_roadside_assistance_contact,
                buttonText = R.string.button_add_to_contacts,
                style = NotificationStyle(
                    R.color.adtPrimary_500,
                    null,
                    buttonStyle = ButtonStyle(
                        null,
                        null,
                        R.color.white,
                        null,
                    ),
                ),
            )
            // NO_LOCATION_ROADSIDE_AND_CRASH and NO_LOCATION_BLE build the same banner apart from
            // type. A change to one's text or style is not shared with the other.
            NotificationType.NO_LOCATION_ROADSIDE_AND_CRASH -> BannerNotification(
                isDismissible = false,
                type = type,
                title = R.string.empty,
                description = R.string.location_permissions_needed,
                buttonText = R.string.button_set_permissions,
                style = redNotificationStyle(),
            )
            NotificationType.NO_LOCATION_BLE -> BannerNotification(
                isDismissible = false,
                type = type,
                title = R.string.empty,
                description = R.string.location_permissions_needed,
                buttonText = R.string.button_set_permissions,
                style = redNotificationStyle(),
            )
            // GET_STARTED is dismissible and is the first entry generateGeneral can return.
            NotificationType.GET_STARTED -> BannerNotification(
                isDismissible = true,
                type = type,
                title = R.string.get_started_title,
                description = R.string.get_started_description,
                buttonText = R.string.button_learn_more,
                style = NotificationStyle(
                    R.color.adtPrimary_800,
                    null,
                    buttonStyle = ButtonStyle(
                        null,
                        null,
                        buttonTextColor = R.color.white,
                    ),
                    infoTextColor = R.color.white,
                ),
            )
        }
    }

    // A notification stays visible until it has been dismissed.
    private fun shouldBePresented(
        type: NotificationType,
        dismissInfo: Map<NotificationType, DismissInformation>,
    ): Boolean {
        // Returns true both when the map has no entry for the type and when the entry has a null
        // timestamp. A timestamp of 0 still counts as dismissed. Example: {GET_STARTED:
        // DismissInformation(0)} hides GET_STARTED, while {GET_STARTED: DismissInformation()}
        // shows it.
        return dismissInfo[type]?.dismissedTimeStamp == null
    }

    /**
     * Builds a new NotificationStyle on each call, with an adtDanger_500 background, a null second
     * argument and white button text. Every adtDanger_500 banner uses it except RESTRICTED_AREA
     * and CMT_SDK_FAILED.
     */
    private fun redNotificationStyle(): NotificationStyle {
        return NotificationStyle(
            R.color.adtDanger_500,
            null,
            buttonStyle = ButtonStyle(
                null,
                null,
                buttonTextColor = R.color.white,
            ),
        )
    }
}
