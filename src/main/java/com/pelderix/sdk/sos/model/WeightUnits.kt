/*
 * Gives the two weight units, pounds and kilograms, as enum constants.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
enum class WeightUnits {
    LBS,KG
}
