/*
 * Adds optionPeriod, which gives UNKNOWN for a null receiver, a null period or an unmatched name.
 */
@file:JvmName("SpecialOfferOptionsKt")

package com.pelderix.sdk.sos.model

val SpecialOfferOptions?.optionPeriod: SubscriptionPeriod
    get() = this?.period?.let {
        try {
            // valueOf needs an exact, case-sensitive constant name; a mismatch throws and is
            // caught below.
            SubscriptionPeriod.valueOf(it)
        } catch (e: Exception) {
            SubscriptionPeriod.UNKNOWN
        }
    } ?: SubscriptionPeriod.UNKNOWN
