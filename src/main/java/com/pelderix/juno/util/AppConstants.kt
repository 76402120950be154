/*
 * Holds shared constant values: string keys for argument bundles, intent extras and stored values,
 * fixed web page addresses, PendingIntent request codes, and numeric limits for battery levels,
 * spot radius and map zoom. A key only works if writer and reader use the same constant. Its
 * string value is what goes into the bundle or storage, so changing a value breaks lookups of data
 * already saved under the old one. Keys used in the same bundle must also have different values.
 */
package com.pelderix.juno.util

const val USER_SET_DASHBOARD_FOR_TRACK = "USER_SET_DASHBOARD_FOR_TRACK"

const val SELECTED_FEATURE_ROW_ARGS_KEY = "SELECTED_FEATURE_ROW_ARGS_KEY"
/**
 * Unlike most keys here, the stored value is just "NAME", so no other key in the same bundle may
 * use that string.
 */
const val GROUP_NAME_ARGS_KEY = "NAME"
const val MEMBERS_LIMIT_ARGS_KEY = "MEMBER_LIMIT_ARGS_KEY"
const val CAMPAIGN_ARGS_KEY = "CAMPAIGN_ARGS_KEY"
//------------------------------------- Group member group id key
const val GROUP_ID_ARGS_KEY = "GROUP_ID"

//------------------------------------- Group member id key
const val GROUP_MEMBER_ID_ARGS_KEY = "GROUP_MEMBER_ID_ARGS_KEY"

//------------------------------------- Group member invite code key
const val INVITE_CODE_ARGS_KEY = "INVITE_CODE_ARGS_KEY"
const val SENDER_NAME = "SENDER_NAME"

//------------------------------------- Is editing args key
const val IS_EDITING_ARGS_KEY = "IS_EDITING_ARGS_KEY"

const val IS_CONNECTING_ARGS_KEY = "IS_CONNECTING_ARGS_KEY"

const val IS_CHAT_ARGS_KEY = "IS_CHAT_ARGS_KEY"

const val SUBSCRIPTION_PLANS_LIST_ARGS_KEY = "SUBSCRIPTION_PLANS_LIST_ARGS_KEY"

const val SUBSCRIPTION_PLAN_ARGS_KEY = "SUBSCRIPTION_PLAN_ARGS_KEY"

const val SELECTED_PLAN_POSITION_ARGS_KEY = "SELECTED_PLAN_POSITION_ARGS_KEY"

const val KEYBOARD_DELAY = 500L

/**
 * This value is camel case, unlike the surrounding keys, so code that reads it must use this
 * constant rather than a guessed literal.
 */
const val WEB_VIEW_ARGS_KEY = "WebViewArgsKey"
const val ORIGIN_ARGS_KEY = "ORIGIN_ARGS_KEY"
//========================================================================
const val URL_OPEN_SOURCE_SOFTWARE = "https://www.vendor.example/legal/open-source"
const val URL_TERMS_OF_SERVICE = "https://www.vendor.example/legal/terms-of-service"
const val URL_PRIVACY_POLICY = "https://www.vendor.example/legal/privacy-policy/"
const val URL_SERVICE_AGREEMENT = "https://www.vendor.example/legal/services-agreement"
const val URL_CONSENT_FORM =
    "https://www.vendor.example/legal/consent-form.pdf"
const val URL_FAQ = "https://www.vendor.example/help/app/"

const val URL_PLAN_TERMS =
    "https://registration.vendor.example/tos.html"

const val URL_PLAN_TERMS_WITH_PROMO =
    "https://registration.vendor.example/customer-tos.html"

const val VOICE_ACTIVATION_PHRASE = "VOICE_ACTIVATION_PHRASE"

/**
 * Set below LOW_BATTERY_LEVEL, which gives two battery tiers.
 */
const val EXTRA_LOW_BATTERY_LEVEL = 5

//=========================================Notification extras keys==========================================
const val TRACKER_NOTIFY_ADT_ARGS_KEY = "TRACKER_NOTIFY_ADT_ARGS_KEY"
const val TRACKER_PARAMETERS_ARGS_KEY = "TRACKER_PARAMETERS_ARGS_KEY"
const val IS_FROM_TRACKER_ARGS_KEY = "IS_FROM_TRACKER_ARGS_KEY"
/**
 * Names a stored value rather than a one-time argument, so this string must stay the same or
 * earlier saved data is no longer found.
 */
const val LAST_DISMISSED_EXPIRED_TRACK_ME_SESSION = "LAST_DISMISSED_EXPIRED_TRACK_ME_SESSION"

//Notification request codes
const val NOTIFICATION_TRACKING_EXPIRING_PENDING_INTENT_REQUEST_CODE = 3450

//intents
const val SHOW_MAIN_ACTIVITY_PENDING_INTENT_REQUEST_CODE = 5642


//bundle keys
const val IS_FROM_SETTINGS_ARGS_KEY = "IS_FROM_SETTINGS_ARGS_KEY"
const val IS_NAVIGATION_FLOW_ARGS_KEY = "IS_NAVIGATION_FLOW_ARGS_KEY"
const val SHOW_RESUME_ALERTS_MODAL_ARGS_KEY = "SHOW_RESUME_ALERTS_MODAL_ARGS_KEY"
const val SHOULD_REQUEST_PHYSICAL_ACTIVITY_ARGS_KEY =
    "SHOULD_REQUEST_PHYSICAL_ACTIVITY_ARGS_KEY"

const val SPOT_ID_ARGS_KEY = "SPOT_ID_ARGS_KEY"
const val SPOT_CREATION_ARGS_KEY = "SPOT_CREATION_ARGS_KEY"
const val SPOT_LOCATION_ARGS_KEY = "SPOT_LOCATION_ARGS_KEY"
const val SPOT_FULL_COPY_ARGS_KEY = "SPOT_FULL_COPY_ARGS_KEY"
const val FEATURE_TYPE_ARGS_KEY = "FEATURE_TYPE_ARGS_KEY"
const val CURRENT_ACTIVE_EVENT = "CURRENT_ACTIVE_EVENT"
const val REMOTE_DEVICE_SETUP_STEP_ARGS_KEY = "REMOTE_DEVICE_SETUP_STEP_ARGS_KEY"
const val SKIP_TEST_BUTTON_VISIBILITY_ARGS_KEY = "SKIP_TEST_BUTTON_VISIBILITY_ARGS_KEY"
const val WELCOME_SCREEN_STATE = "WELCOME_SCREEN_STATE"


/**
 * Together with MIN_SPOT_RADIUS, limits a spot's radius to the range 250 through 10000.
 */
const val MAX_SPOT_RADIUS = 10000
const val MIN_SPOT_RADIUS = 250
/**
 * A Float because map zoom levels can be fractional.
 */
const val MAP_MIN_ZOOM_LEVEL = 16.2f

const val LOW_BATTERY_LEVEL = 15
/**
 * Changing this value loses access to anything stored under the old name.
 */
const val GENERIC_PREFERENCES = "GenericPreference"

const val TIME_TO_SHOW_NOTIFICATION_BEFORE_TRACKING_SESSION_EXPIRES = 2

const val TUTORIAL_POSITION_KEY = "TUTORIAL_POSITION_KEY"

const val URL_REMOTE_DEVICES_TUTORIAL =
    "https://registration.vendor.example/button-faq.html"

const val URL_REMOTE_DEVICES_QUESTIONS_AND_FEEDBACK =
    "https://forms.office.com/Pages/ResponsePage.aspx?id=FORM_ID_PLACEHOLDER"

const val DID_USER_LOGOUT_ARGS_KEY = "DID_USER_LOGOUT_ARGS_KEY"
