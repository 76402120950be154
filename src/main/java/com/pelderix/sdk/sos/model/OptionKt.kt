/*
 * Exposes getOptionPeriod to Java as a static method of OptionKt.
 */
@file:JvmName("OptionKt")

package com.pelderix.sdk.sos.model

fun getOptionPeriod(option: Option?): SubscriptionPeriod {
    if(option?.period != null) {
        return try {
            // valueOf needs an exact constant name, case included; any other text throws and
            // yields UNKNOWN.
            SubscriptionPeriod.valueOf(option.period!!)
        } catch (e: Exception) {
             SubscriptionPeriod.UNKNOWN
        }
    }
    return SubscriptionPeriod.UNKNOWN
}
