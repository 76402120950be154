/*
 * Records whether a crash happened and what assistance was asked for, ready for Gson to serialize.
 * The make factory builds it from two booleans.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CrashDetectionConfirmation(
    @field: SerializedName("accidentConfirmationType")
    var accidentConfirmationType: AccidentConfirmationType,

    @field: SerializedName("assistanceRequestedType")
    var assistanceRequestedType: AssistanceRequestType
) {
    companion object {
        /**
         * Each flag maps to its own enum. For example, make(true, false) gives IN_CRASH with NONE,
         * and make(false, true) gives NO_CRASH with GENERAL.
         */
        fun make(inCrash: Boolean, assistanceRequested: Boolean) : CrashDetectionConfirmation {
            val accidentConfirmType =
                if (inCrash) AccidentConfirmationType.IN_CRASH else AccidentConfirmationType.NO_CRASH
            val assistanceRequestedType =
                if (assistanceRequested) AssistanceRequestType.GENERAL else AssistanceRequestType.NONE

            return CrashDetectionConfirmation(accidentConfirmType, assistanceRequestedType)
        }
    }
}
