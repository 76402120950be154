/*
 * Lists the nine outcomes a crash detection can end in, from all clear to dispatch failures.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
enum class CrashDetectionResolution {
    ALL_CLEAR,
    EMS_REQUESTED,
    POLICE_REQUESTED,
    FALSE_ALARM,
    CUSTOMER_CANCELED,
    MANAGED_BY_ADT,
    UNABLE_TO_CONTACT_CUSTOMER,
    UNABLE_TO_DISPATCH,
    ALREADY_DISPATCHED
}
