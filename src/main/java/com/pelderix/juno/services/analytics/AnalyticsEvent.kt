/*
 * Defines the closed set of analytics events the app can describe, each as a data class carrying
 * its own payload. Every subclass fills the shared eventName with a matching AnalyticsEventNames
 * default, so a receiver can branch on the subclass type with an exhaustive when, or read
 * eventName alone. Because each one is a data class, two events with equal fields compare and hash
 * as equal, and copy() can derive variants. Most payload fields are var, while the Sub-prefixed
 * events hold only val fields.
 */
package com.pelderix.juno.services.analytics

import androidx.annotation.Keep

import com.pelderix.juno.services.navigation.Steps
import com.pelderix.sdk.sos.model.FeatureAvailabilities
import com.pelderix.sdk.sos.model.PersonalAttributes

@Keep
sealed class AnalyticsEvent {

    /**
     * Each subclass defaults this name but takes it as a constructor parameter, so a caller can
     * pass a different name and the object then reports that one.
     */
    abstract val eventName: AnalyticsEventNames

    @Keep
    data class SosFeedback(override val eventName: AnalyticsEventNames = AnalyticsEventNames.SOS_FEEDBACK,
                        var message: String) : AnalyticsEvent()

    @Keep
    data class SosServiceAvailability(override val eventName: AnalyticsEventNames =
                                          AnalyticsEventNames.SOS_SERVICE_AVAILABILITY,
                                      var serviceAvailabilityResponse: FeatureAvailabilities) : AnalyticsEvent()

    @Keep
    data class Skip(override val eventName: AnalyticsEventNames = AnalyticsEventNames.SKIP,
                    var steps: Steps) : AnalyticsEvent()

    @Keep
    data class ScreenViewed(override val eventName: AnalyticsEventNames = AnalyticsEventNames.SCREEN_VIEWED,
                            var step: Steps) : AnalyticsEvent()

    @Keep
    data class Continue(override val eventName: AnalyticsEventNames = AnalyticsEventNames.CONTINUE,
                        var step: Steps) : AnalyticsEvent()

    /**
     * The event carries a count and a removal flag rather than the guardian itself, so only the
     * total and whether one was removed are recorded.
     */
    @Keep
    data class Guardians(override val eventName: AnalyticsEventNames = AnalyticsEventNames.GUARDIANS,
                         var guardians: Int,
                         var wasGuardianRemoved: Boolean) : AnalyticsEvent()

    /**
     * Only profileStep is required; identity, name and email default to null and didPhotoUpdated
     * to false, so a caller sets just the parts that apply to that step.
     */
    @Keep
    data class Profile(override val eventName: AnalyticsEventNames = AnalyticsEventNames.PROFILE,
                       var profileStep: Steps,
                       var identity: PersonalAttributes? = null,
                       var name: String? = null,
                       var email: String? = null,
                       var didPhotoUpdated: Boolean = false) : AnalyticsEvent()

    @Keep
    data class ProfileIdentity(override val eventName: AnalyticsEventNames = AnalyticsEventNames.PROFILE_IDENTITY,
                               var identity: PersonalAttributes? = null) : AnalyticsEvent()

    @Keep
    data class OpenLink(override val eventName: AnalyticsEventNames = AnalyticsEventNames.OPEN_LINK,
                        var url: String) : AnalyticsEvent()

    @Keep
    data class Regular(override val eventName: AnalyticsEventNames = AnalyticsEventNames.REGULAR,
                       var kochavaAnalyticsEvents: KochavaAnalyticsEvents) : AnalyticsEvent()

    @Keep
    data class AcceptedLegalAgreements(override val eventName: AnalyticsEventNames = AnalyticsEventNames.ACCEPTED_LEGAL_AGREEMENTS,
                                       var accepted: Boolean) : AnalyticsEvent()

    /**
     * The default name is STOP_BUTTON, not a name built from the class name, so a lookup by
     * eventName finds this event under STOP_BUTTON.
     */
    @Keep
    data class StopTrackMe(override val eventName: AnalyticsEventNames = AnalyticsEventNames.STOP_BUTTON,
                           var timeElapseSecs: Long) : AnalyticsEvent()

    /**
     * From here on every event takes a user string as val, so its fields cannot be reassigned
     * after construction; copy() yields a changed instance instead.
     */
    @Keep
    data class SubAccountCreate(override val eventName: AnalyticsEventNames = AnalyticsEventNames.SUB_ACCOUNT_CREATE,
                                val user: String,
                           val hashPhoneNumber: String) : AnalyticsEvent()

    @Keep
    data class SubLogin(override val eventName: AnalyticsEventNames = AnalyticsEventNames.SUB_LOGIN,
                                val user: String) : AnalyticsEvent()

    @Keep
    data class SubGuardianAdd(override val eventName: AnalyticsEventNames = AnalyticsEventNames.SUB_GUARDIAN_ADD,
                                val user: String,
                                val guardianHashNumber: String) : AnalyticsEvent()

    /**
     * The fields here are the same as in SubGuardianAdd, so only the subclass and its default
     * eventName tell an add from a removal.
     */
    @Keep
    data class SubGuardianRemove(override val eventName: AnalyticsEventNames = AnalyticsEventNames.SUB_GUARDIAN_REMOVE,
                              val user: String,
                              val guardianHashNumber: String) : AnalyticsEvent()

    @Keep
    data class SubTrackMe(override val eventName: AnalyticsEventNames = AnalyticsEventNames.SUB_TRACK_ME,
                                val user: String) : AnalyticsEvent()
    /**
     * Like the other Sub-prefixed events that carry just the user, this one differs only by its
     * default eventName.
     */
    @Keep
    data class SubVideoMonitor(override val eventName: AnalyticsEventNames = AnalyticsEventNames.SUB_VIDEO_MONITOR,
                                val user: String) : AnalyticsEvent()

    @Keep
    data class SubSOS(override val eventName: AnalyticsEventNames = AnalyticsEventNames.SUB_SOS,
                                val user: String) : AnalyticsEvent()

    @Keep
    data class SubChat(override val eventName: AnalyticsEventNames = AnalyticsEventNames.SUB_CHAT,
                                val user: String) : AnalyticsEvent()

    @Keep
    data class SubRoadside(override val eventName: AnalyticsEventNames = AnalyticsEventNames.SUB_ROADSIDE,
                                val user: String) : AnalyticsEvent()

}
