/*
 * Lists the resolution codes a calling center can report for an incident and folds each one into
 * one of three IncidentResolutionCodeCategory values through a single when, so callers can branch
 * on a coarse outcome rather than on every code.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

/**
 * Your response to this incident from the relevant calling center.
 *
 * @constructor Create empty Incident resolution code
 */
@Keep
enum class IncidentResolutionCode {
    POLICE_ADVISED_CUSTOMER_REQUESTED_ASSISTANCE,
    MEDICAL_ADVISED_CUSTOMER_REQUESTED_ASSISTANCE,
    FIRE_DEPT_ADVISED_CUSTOMER_REQUESTED_ASSISTANCE,
    ALL_CLEAR_NO_EMERGENCY_ASSISTANCE_REQUIRED,
    UNABLE_TO_CONTACT_CUSTOMER_POLICE_ADVISED,
    UNABLE_TO_DISPATCH,
    CUSTOMER_CANCELED,
    SILENT_ALERT_NO_CUSTOMER_CONTACT_POLICE_ADVISED,
    CUSTOMER_CLOSED_NO_AGENT_INTERACTION,
    USER_ADVISED_TESTING,
    USER_ADVISED_CANCEL;

    /**
     * The when has no else branch, so adding a constant above stops compilation until it is given
     * a category here.
     */
    @Keep
    fun mapToIncidentResolutionCodeCategory() : IncidentResolutionCodeCategory = when(this){
                POLICE_ADVISED_CUSTOMER_REQUESTED_ASSISTANCE,
                UNABLE_TO_CONTACT_CUSTOMER_POLICE_ADVISED,
                MEDICAL_ADVISED_CUSTOMER_REQUESTED_ASSISTANCE,
                FIRE_DEPT_ADVISED_CUSTOMER_REQUESTED_ASSISTANCE,
                SILENT_ALERT_NO_CUSTOMER_CONTACT_POLICE_ADVISED -> IncidentResolutionCodeCategory.EmergencyContacted

                ALL_CLEAR_NO_EMERGENCY_ASSISTANCE_REQUIRED,
                CUSTOMER_CANCELED,
                CUSTOMER_CLOSED_NO_AGENT_INTERACTION,
                USER_ADVISED_TESTING,
                USER_ADVISED_CANCEL -> IncidentResolutionCodeCategory.UserIsOk

                // UNABLE_TO_DISPATCH is the only code that maps to Error.
                UNABLE_TO_DISPATCH -> IncidentResolutionCodeCategory.Error
    }
}
