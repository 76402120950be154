/*
 * Helpers over the crash-detection enums: one says whether a status is final, the other folds a
 * detailed resolution into a smaller set of outcome types.
 */
@file:JvmName("CrashDetectionStatusResponseKt")

package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

/**
 * True only for COMPLETED or ERRED; any other status counts as not ended.
 */
internal fun CrashDetectionStatus.ended() =
    this == CrashDetectionStatus.COMPLETED || this == CrashDetectionStatus.ERRED

@Keep
internal fun CrashDetectionResolution.mapToCrashDetectionResolutionType(): CrashDetectionResolutionType {
    // The when has no else branch, so a new CrashDetectionResolution value will not compile until
    // it is mapped here.
    return when (this) {
        CrashDetectionResolution.EMS_REQUESTED -> CrashDetectionResolutionType.EMERGENCY
        CrashDetectionResolution.POLICE_REQUESTED -> CrashDetectionResolutionType.EMERGENCY

        CrashDetectionResolution.FALSE_ALARM -> CrashDetectionResolutionType.USER_IS_OK
        CrashDetectionResolution.CUSTOMER_CANCELED -> CrashDetectionResolutionType.USER_IS_OK
        CrashDetectionResolution.ALL_CLEAR -> CrashDetectionResolutionType.USER_IS_OK

        CrashDetectionResolution.UNABLE_TO_CONTACT_CUSTOMER -> CrashDetectionResolutionType.ERROR
        CrashDetectionResolution.UNABLE_TO_DISPATCH -> CrashDetectionResolutionType.UNABLE_TO_SEND_HELP
        CrashDetectionResolution.ALREADY_DISPATCHED -> CrashDetectionResolutionType.HELP_ALREADY_SENT
        CrashDetectionResolution.MANAGED_BY_ADT -> CrashDetectionResolutionType.ALREADY_MANAGED_BY_ADT
    }
}
