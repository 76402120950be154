/*
 * Lists the app's tracked screens and steps, each paired with a formattedName string that is fixed
 * per constant and separate from the enum name. Constants are grouped by flow only through
 * comments. Declaration order sets each constant's ordinal, so inserting or reordering members
 * shifts the ordinals.
 */
package com.pelderix.juno.services.navigation

import androidx.annotation.Keep

@Keep
enum class Steps(val formattedName: String) {

    // Registration Flow
    REGISTRATION("Create_Account"),
    EMAIL_REGISTRATION("Email_Registration"),

    // Login Flow
    LOGIN("Sign_in"),
    /**
     * formattedName need not match the constant name: LOGIN maps to Sign_in and LOGIN_CODE to
     * Sign_In_Code, so neither value can be derived from the other.
     */
    LOGIN_CODE("Sign_In_Code"),

    // Verification Flow
    USER_VERIFICATION("User_Verification"),
    ENTER_PIN("Enter_Pin"),
    EMAIL_VERIFICATION("Email_Verification"),

    // Welcome flow values
    WELCOME("Welcome"),
    TUTORIAL("Tutorial"),
    TUTORIAL_EMERGENCY("Tutorial_Emergency"),
    TUTORIAL_PHONE("Tutorial_Phone"),
    TUTORIAL_CHAT("Tutorial_Chat"),
    TUTORIAL_GUARDIAN("Tutorial_Guardian"),
    TUTORIAL_TRACK_ME("Tutorial_Track_Me"),
    VERIFICATION("Verify_Code"),
    PIN_CREATION("Create_Pin"),
    LOCATION_ACCESS("Location_Permissions"),
    IDENTITY("Profile_Identity"),
    PROFILE_PHOTO("Profile_Photo"),
    CROP_IMAGE("Profile_Photo_Cropping"),

    // Recover email flow
    RECOVER_EMAIL("Recover_Email"),
    ADD_EMAIL_DIALOG("Add_Email_Dialog"),
    VERIFY_EMAIL_DIALOG("Verify_Email_Dialog"),

    // Various SOS flow
    SOS_CHAT("Chat"),
    SOS_STARTED("Adt_Will_Be_Calling"),
    /**
     * Shares its formattedName with SOS_STARTED, so a search by formattedName alone matches both
     * constants.
     */
    SILENT_ALERT_STARTED("Adt_Will_Be_Calling"),
    SOS_RESOLVED("Glad_You_Are_Ok"),
    SOS_ERROR("SOS_Error"),
    SOS_EMERGENCY("Emergency_Sent"),

    // Guardian flow
    ADD_GUARDIAN("Access_Guardians_Contacts"),
    /**
     * MANAGE_GUARDIAN and ADD_GUARDIAN differ in formattedName only by the Manage or Access
     * prefix.
     */
    MANAGE_GUARDIAN("Manage_Guardians_Contacts"),
    IMPORT_CONTACTS("Import_Contacts"),
    GUARDIANS_UPLOAD("Upload_Guardians_Contacts"),

    // Settings and their children
    SETTINGS("Settings"),
    ABOUT_THIS_APP("About_This_App_Settings"),
    CHANGE_NAME("Name_Edit"),
    EDIT_EMAIL("Edit_Email"),
    CONTACT_ADT("Contact_ADT"),

    // Manage pin flow (After Enter PIN verification)
    MANAGE_PIN("Manage_Pin"),
    RESET_PIN("Reset_Pin"),

    // Reset pin flow (After enter Email verification)
    SMS_VERIFICATION("Verify_Pin_Reset"),

    /**
     * Declared after the reset PIN group, though its formattedName ends in _Settings like the
     * settings screens above.
     */
    TERMS_AND_CONDITIONS("Terms_And_Conditions_Settings"),
    PERSONAL_PROFILE("Personal_Profile_Settings"),

    // Dash Board Icons
    HOME("Home"),
    TRACKER("Tracker"),

    // Others
    EMAIL_LINK_EXPIRED("Email_Link_Expired"),
    PROFILE_LOADING("Profile_Loading"),

    // Subscription related
    REGISTRATION_COLLECT_NAME("Registration_Collect_Name"),

    // Track Me
    TRACKER_EXPIRED("Tracker_Expired"),
    TRACKING_INCIDENT_RESOLVED("Tracking_Incident_Resolved"),
    TRACKING_INCIDENT_EMERGENCY("Tracking_Incident_Emergency"),
    TRACKING_INCIDENT_ERROR("Tracking_Incident_Error"),
    CANCEL_SOS("Cancel_SOS"),

    // Subscriptions
    SUBSCRIPTIONS("Subscriptions"),
    SUBSCRIPTIONS_PLANS("Subscriptions_Plans"),

    // Voice Activation
    VOICE_ACTIVATION("Voice_Activation"),
    SET_UP_VOICE_PHRASE("Set_Up_Voice_Activation_Phrase"),
    RESET_VOICE_PHRASE("Reset_Voice_Activation_Phrase"),

    // Invite
    INVITE("INVITE"),

    // Promotional Plan
    PROMOTIONAL_PLAN("Promotional_Plan"),

    // APP Settings
    APP_SETTINGS("APP_Settings"),

    //Inbox
    INBOX("INBOX")
}
