/*
 * Defines the failures crash detection can report as a closed set of types, each with a readable
 * description. Every case except Internal has default text, and the companion object offers shared
 * ready-made instances plus a factory for free-text internal errors.
 */
package com.pelderix.juno.services.crashDetectionService

import androidx.annotation.Keep

@Keep
sealed class CrashDetectionError {

    abstract val errorDescription: String

    @Keep
    data class AlreadyInitialized(override val errorDescription: String = "already Initialized") : CrashDetectionError()

    @Keep
    data class UserHasTagFeatureOn(override val errorDescription: String = "A user was created with the tag feature on") : CrashDetectionError()

    @Keep
    data class LocationNotAlways(override val errorDescription: String = "Location is not set to always") : CrashDetectionError()

    @Keep
    data class PhysicalActivity(override val errorDescription: String = "Activity recognition permission not granted") : CrashDetectionError()

    @Keep
    data class InternalUnknown(override val errorDescription: String = "We got an internal unknown error") : CrashDetectionError()

    /**
     * This is the only case without default text, and its description is a var, so it can be
     * changed after creation.
     */
    @Keep
    data class Internal(override var errorDescription: String) : CrashDetectionError()

    @Keep
    data class NoUser(override val errorDescription: String = "Failed to signIn with the crash detection service") : CrashDetectionError()

    @Keep
    data class InvalidKey(override val errorDescription: String = "invalid api key") : CrashDetectionError()

    /**
     * These are data classes, so equality is by value: a freshly built NoUser() equals noUser, and
     * checks for these cases can compare with these shared instances.
     */
    companion object {
        val alreadyInitialized: AlreadyInitialized = AlreadyInitialized()

        val userHasTagFeatureOn: UserHasTagFeatureOn = UserHasTagFeatureOn()

        val locationNotAlways: LocationNotAlways = LocationNotAlways()

        val internalUnknown: InternalUnknown = InternalUnknown()

        val physicalActivity: PhysicalActivity = PhysicalActivity()

        val noUser: NoUser = NoUser()

        val invalidKey: InvalidKey = InvalidKey()

        /**
         * Builds a new Internal on each call but returns it as the base type, so callers get the
         * same type as for every other case.
         */
        fun internal(message: String): CrashDetectionError = Internal(message)

    }
}
