/*
 * Looks up an enum constant by its exact, case-sensitive name and returns null instead of
 * throwing; for IntentActions, START_SOS gives START_SOS while start_sos gives null.
 */
@file:JvmName("IntentActionHandlerKt")

package com.pelderix.juno.services

inline fun <reified T : Enum<T>> enumValueOfOrNull(name: String): T? {
    return try {
        enumValueOf<T>(name)
    } catch (e: IllegalArgumentException) {
        null
    }
}
