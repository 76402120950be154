/*
 * Forwards the app's analytics events to the Kochava tracker SDK and logs each reported event name
 * through Timber. The class implements AnalyticService. initAnalytics configures and starts the
 * shared Tracker singleton. sendEvent then reports through the static Events and Event builders.
 * Each AnalyticsEvent subtype is matched in one when expression. The subtype either becomes a
 * plain named event, becomes an event carrying custom key–value attributes, or is dropped.
 */
package com.pelderix.juno.services.analytics

import android.annotation.SuppressLint
import android.content.Context

import com.pelderix.juno.model.SecretKeys
import com.pelderix.juno.services.navigation.Steps
import com.kochava.tracker.Tracker
import com.kochava.tracker.events.Event
import com.kochava.tracker.events.Events
import com.kochava.tracker.log.LogLevel

import timber.log.Timber

@SuppressLint("LogNotTimber")
class KochavaAnalyticService(var context: Context) : AnalyticService {

    /**
     * Sets the tracker's log level to INFO before starting it with the context and the app GUID
     * held in SecretKeys.kochavaKey. Both calls go to the same Tracker.getInstance() singleton
     * that sendEvent's Events and Event calls belong to.
     */
    override fun initAnalytics(key: String) {
        Tracker.getInstance().setLogLevel(LogLevel.INFO)
        Tracker.getInstance().startWithAppGuid(context, SecretKeys.kochavaKey)
    }

    /**
     * Dispatches on the event's subtype. Each branch either sends a bare event name with
     * Events.getInstance().send or builds an Event with custom string or number attributes. Where
     * a branch sends, it also logs an event name at info level under TAG. Subtypes that match no
     * branch, and mapped cases that resolve to nothing, send and log nothing.
     */
    override fun sendEvent(event: AnalyticsEvent) {
        // Shared by the Skip and Continue branches to hold the mapped event name, or null when the
        // step has no mapping.
        var message: String?

        when (event) {
            is AnalyticsEvent.SosFeedback -> Events.getInstance().send(event.message)
            is AnalyticsEvent.SosServiceAvailability -> event.serviceAvailabilityResponse.statusReason?.let {
                Event.buildWithEventName(event.eventName.formattedName)
                    .setCustomStringValue("Reason", it.formattedName)
                    .send()

                Timber.tag(TAG).i(KochavaAnalyticsEvents.SOS_SERVICE_AVAILABILITY.formattedName)
            }
            is AnalyticsEvent.Skip -> {
                // Only six steps have a skip event. For example, Steps.IDENTITY yields
                // IDENTITY_PROFILE_SKIP's formattedName. Any other step yields null.
                message =
                    when (event.steps) {
                        Steps.TUTORIAL_PHONE -> KochavaAnalyticsEvents.TUTORIAL_SKIP_PHONE.formattedName
                        Steps.TUTORIAL_EMERGENCY -> KochavaAnalyticsEvents.TUTORIAL_SKIP_EMERGENCY.formattedName
                        Steps.TUTORIAL_CHAT -> KochavaAnalyticsEvents.TUTORIAL_SKIP_CHAT.formattedName
                        Steps.TUTORIAL_TRACK_ME -> KochavaAnalyticsEvents.TUTORIAL_SKIP_TRACK_ME.formattedName
                        Steps.PROFILE_PHOTO -> KochavaAnalyticsEvents.PROFILE_PHOTO_SKIP.formattedName
                        Steps.IDENTITY -> KochavaAnalyticsEvents.IDENTITY_PROFILE_SKIP.formattedName
                        else -> null
                    }

                // A null message, meaning an unmapped step, skips both the log and the send.
                message?.let {
                    Timber.tag(TAG).i(it)
                    Events.getInstance().send(it)
                }
            }

            is AnalyticsEvent.Continue -> {
                // IDENTITY and PROFILE_PHOTO appear in both this map and the Skip map. The event
                // subtype decides whether the continue or the skip name is used.
                message =
                    when (event.step) {
                        Steps.WELCOME -> KochavaAnalyticsEvents.WELCOME_CONTINUE.formattedName
                        Steps.REGISTRATION -> KochavaAnalyticsEvents.GET_STARTED.formattedName
                        Steps.VERIFICATION -> KochavaAnalyticsEvents.VERIFICATION_CONTINUE.formattedName
                        Steps.RESET_PIN -> KochavaAnalyticsEvents.SECURITY_PIN_RESET.formattedName
                        Steps.IDENTITY -> KochavaAnalyticsEvents.IDENTITY_PROFILE_CONTINUE.formattedName
                        Steps.PROFILE_PHOTO -> KochavaAnalyticsEvents.PROFILE_PHOTO_CONTINUE.formattedName
                        Steps.TUTORIAL_GUARDIAN -> KochavaAnalyticsEvents.TUTORIAL_CONTINUE_GUARDIAN.formattedName
                        else -> null
                    }

                // As with Skip, an unmapped step leaves message null, and nothing is logged or
                // sent.
                message?.let {
                    Timber.tag(TAG).i(it)
                    Events.getInstance().send(it)
                }
            }

            is AnalyticsEvent.ProfileIdentity -> {
                // Each attribute goes through toString() on a nullable chain. A missing identity
                // or field is therefore sent as the literal text "null", not omitted.
                Event.buildWithEventName(KochavaAnalyticsEvents.PROFILE_SELECTION.formattedName)
                    .setCustomStringValue("Gender", event.identity?.gender?.getFormattedName().toString())
                    .setCustomStringValue("Hair_Color", event.identity?.hairColor.toString())
                    .setCustomStringValue("Skin_Color", event.identity?.skinColor.toString())
                    .send()

                Timber.tag(TAG).i(KochavaAnalyticsEvents.PROFILE_SELECTION.formattedName)
            }
            is AnalyticsEvent.AcceptedLegalAgreements -> {
                Events.getInstance().send(KochavaAnalyticsEvents.ACCEPTED_LEGAL_AGREEMENTS.formattedName)
                Timber.tag(TAG).i(KochavaAnalyticsEvents.ACCEPTED_LEGAL_AGREEMENTS.formattedName)
            }
            is AnalyticsEvent.Guardians -> {
                // The flag picks the event name, GUARDIAN_REMOVED or GUARDIANS_ADDED. In both
                // cases the string form of event.guardians is attached under "Count".
                if (event.wasGuardianRemoved) {
                    Event.buildWithEventName(KochavaAnalyticsEvents.GUARDIAN_REMOVED.formattedName)
                        .setCustomStringValue("Count", event.guardians.toString())
                        .send()

                    Timber.tag(TAG).i(KochavaAnalyticsEvents.GUARDIAN_REMOVED.formattedName)
                } else {
                    Event.buildWithEventName(KochavaAnalyticsEvents.GUARDIANS_ADDED.formattedName)
                        .setCustomStringValue("Count", event.guardians.toString())
                        .send()

                    Timber.tag(TAG).i(KochavaAnalyticsEvents.GUARDIANS_ADDED.formattedName)
                }
            }
            is AnalyticsEvent.Regular -> {
                // Regular events are sent under their own formattedName. The exception is the five
                // listed names, which fall into an empty branch and are neither sent nor logged.
                when(event.kochavaAnalyticsEvents) {
                    // These events are not reported to Kochava
                    KochavaAnalyticsEvents.LOGIN,
                    KochavaAnalyticsEvents.CREATE_ACCOUNT,
                    KochavaAnalyticsEvents.USER_VERIFICATION_NEW_ACCOUNT,
                    KochavaAnalyticsEvents.EMAIL_VERIFICATION_NEW_ACCOUNT,
                    KochavaAnalyticsEvents.LOGIN_FROM_GET_STARTED -> {}
                    else -> {
                        Events.getInstance().send(event.kochavaAnalyticsEvents.formattedName)
                        Timber.tag(TAG).i(event.kochavaAnalyticsEvents.formattedName)
                    }
                }
            }
            is AnalyticsEvent.StopTrackMe -> {
                // The elapsed seconds go in as a numeric attribute, not a string, under the "Time
                // Frame" key.
                Event.buildWithEventName(KochavaAnalyticsEvents.STOP_BUTTON.formattedName)
                    .setCustomNumberValue("Time Frame", event.timeElapseSecs)
                    .send()

                Timber.tag(TAG).i(KochavaAnalyticsEvents.STOP_BUTTON.formattedName)
            }

            is AnalyticsEvent.ScreenViewed -> {
                // Eight steps map to fixed ReformEvents names, which are sent as bare events with
                // no attributes. Every other step falls through to the generic SCREEN_VIEWED
                // event.
                when (event.step) {
                    Steps.HOME -> {
                        Events.getInstance().send(ReformEvents.SOS_VIEWED.formattedName)
                        Timber.tag(TAG).i(ReformEvents.SOS_VIEWED.formattedName)
                    }
                    Steps.TUTORIAL -> {
                        Events.getInstance().send(ReformEvents.TUTORIAL_VIEWED.formattedName)
                        Timber.tag(TAG).i(ReformEvents.TUTORIAL_VIEWED.formattedName)
                    }
                    Steps.SETTINGS -> {
                        Events.getInstance().send(ReformEvents.SETTINGS_VIEWED.formattedName)
                        Timber.tag(TAG).i(ReformEvents.SETTINGS_VIEWED.formattedName)
                    }
                    Steps.PERSONAL_PROFILE -> {
                        Events.getInstance().send(ReformEvents.PROFILE_VIEWED.formattedName)
                        Timber.tag(TAG).i(ReformEvents.PROFILE_VIEWED.formattedName)
                    }
                    Steps.TERMS_AND_CONDITIONS -> {
                        Events.getInstance().send(ReformEvents.LEGAL_VIEWED.formattedName)
                        Timber.tag(TAG).i(ReformEvents.LEGAL_VIEWED.formattedName)
                    }
                    Steps.CONTACT_ADT -> {
                        Events.getInstance().send(ReformEvents.CONTACT_ADT_VIEWED.formattedName)
                        Timber.tag(TAG).i(ReformEvents.CONTACT_ADT_VIEWED.formattedName)
                    }
                    Steps.MANAGE_GUARDIAN -> {
                        Events.getInstance().send(ReformEvents.GUARDIANS_VIEWED.formattedName)

                        Timber.tag(TAG).i(ReformEvents.GUARDIANS_VIEWED.formattedName)
                    }
                    Steps.SOS_CHAT -> {
                        Events.getInstance().send(ReformEvents.CHAT_VIEWED.formattedName)
                        Timber.tag(TAG).i(ReformEvents.CHAT_VIEWED.formattedName)
                    }
                    else -> {
                        // The generic case records which screen was shown through the
                        // "Screen_Displayed" attribute. For example, a ScreenViewed for
                        // Steps.WELCOME sends SCREEN_VIEWED with Screen_Displayed set to WELCOME's
                        // formattedName.
                        Event.buildWithEventName(KochavaAnalyticsEvents.SCREEN_VIEWED.formattedName)
                            .setCustomStringValue("Screen_Displayed", event.step.formattedName)
                            .send()
                        Timber.tag(TAG).i(KochavaAnalyticsEvents.SCREEN_VIEWED.formattedName)
                    }
                }
            }
            is AnalyticsEvent.SubAccountCreate -> {
                // The Sub* branches below all use the event's own eventName and attach a "user"
                // attribute. The account-create branch also attaches hashPhoneNumber under
                // "hash_phone". The two guardian branches attach guardianHashNumber under
                // "guardian_hash_phone". The log line carries only the event name, not the
                // attribute values.
                Event.buildWithEventName(event.eventName.formattedName)
                    .setCustomStringValue("user", event.user)
                    .setCustomStringValue("hash_phone", event.hashPhoneNumber)
                    .send()

                Timber.tag(TAG).i(event.eventName.formattedName)
            }
            is AnalyticsEvent.SubLogin -> {
                Event.buildWithEventName(event.eventName.formattedName)
                    .setCustomStringValue("user", event.user)
                    .send()

                Timber.tag(TAG).i(event.eventName.formattedName)
            }
            is AnalyticsEvent.SubChat -> {
                Event.buildWithEventName(event.eventName.formattedName)
                    .setCustomStringValue("user", event.user)
                    .send()

                Timber.tag(TAG).i(event.eventName.formattedName)
            }
            is AnalyticsEvent.SubGuardianAdd -> {
                // Identical to the SubGuardianRemove branch apart from the event subtype. The
                // event name itself comes from event.eventName.
                Event.buildWithEventName(event.eventName.formattedName)
                    .setCustomStringValue("user", event.user)
                    .setCustomStringValue("guardian_hash_phone", event.guardianHashNumber)
                    .send()

                Timber.tag(TAG).i(event.eventName.formattedName)
            }
            is AnalyticsEvent.SubGuardianRemove -> {
                Event.buildWithEventName(event.eventName.formattedName)
                    .setCustomStringValue("user", event.user)
                    .setCustomStringValue("guardian_hash_phone", event.guardianHashNumber)
                    .send()

                Timber.tag(TAG).i(event.eventName.formattedName)
            }
            is AnalyticsEvent.SubRoadside -> {
                Event.buildWithEventName(event.eventName.formattedName)
                    .setCustomStringValue("user", event.user)
                    .send()

                Timber.tag(TAG).i(event.eventName.formattedName)
            }
            is AnalyticsEvent.SubSOS -> {
                Event.buildWithEventName(event.eventName.formattedName)
                    .setCustomStringValue("user", event.user)
                    .send()

                Timber.tag(TAG).i(event.eventName.formattedName)
            }
            is AnalyticsEvent.SubTrackMe -> {
                Event.buildWithEventName(event.eventName.formattedName)
                    .setCustomStringValue("user", event.user)
                    .send()

                Timber.tag(TAG).i(event.eventName.formattedName)
            }
            is AnalyticsEvent.SubVideoMonitor -> {
                Event.buildWithEventName(event.eventName.formattedName)
                    .setCustomStringValue("user", event.user)
                    .send()

                Timber.tag(TAG).i(event.eventName.formattedName)
            }
            else -> {}
        }
    }

    override fun setProperty(property: AnalyticsUserProperties) {
        val propertyName = property.name
        val logMessage = "property name = $propertyName"
    }

    override fun setCustomerID(id: String) {
        val logMessage = "customer-id = $id"
    }

    companion object {
        /**
         * Tag applied to every Timber line written by sendEvent.
         */
        private const val TAG = "KochavaAnalytics"
    }
}
