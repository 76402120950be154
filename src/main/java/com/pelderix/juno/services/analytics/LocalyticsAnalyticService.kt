/*
 * Turns the app's analytics events and user properties into Localytics calls, and logs most of
 * them to Timber as well. sendEvent picks a branch by event subtype and builds the event name from
 * a formattedName, sometimes adding a one-entry property map. setProperty writes profile
 * attributes, sending booleans as "yes"/"no" and missing values as "n/a". setCustomerID reads the
 * current Localytics customer id off the main thread and only sets it when it differs. The class
 * keeps no state of its own apart from the TAG constant, so the calls can come in any order.
 */
package com.pelderix.juno.services.analytics

import com.pelderix.juno.services.navigation.Steps
import com.localytics.androidx.Localytics
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Profile flags are stored as words rather than booleans, so true becomes "yes" and false becomes
 * "no".
 */
fun mapToColloquial(state: Boolean) = if (state) "yes" else "no"

class LocalyticsAnalyticService : AnalyticService {

    override fun sendEvent(event: AnalyticsEvent) {
        when (event) {
            is AnalyticsEvent.SosFeedback -> {
                Localytics.tagEvent(event.message)
                Timber.tag(TAG).i(event.message)
            }

            is AnalyticsEvent.SosServiceAvailability -> {
                // When statusReason is null, the safe call gives null and toString() turns it into
                // the text "null", so the Reason property is always present.
                val localyticsEventProperties = mapOf("Reason" to event.serviceAvailabilityResponse.statusReason?.formattedName.toString())
                Localytics.tagEvent(event.eventName.formattedName, localyticsEventProperties)
                Timber.tag(TAG).i(event.eventName.formattedName)
            }

            is AnalyticsEvent.Skip -> {
                // The event name is the step's formattedName with "_Skip" appended, so a step
                // formatted as "Tutorial" tags "Tutorial_Skip".
                Localytics.tagEvent(event.steps.formattedName + "_Skip")
                Timber.tag(TAG).i (event.steps.formattedName + "_Skip")
            }

            is AnalyticsEvent.Continue -> {
                // This works the same way as Skip but appends "_Continue", so there is one event
                // name per step and action.
                Localytics.tagEvent(event.step.formattedName + "_Continue")
                Timber.tag(TAG).i (event.step.formattedName + "_Continue")
            }

            is AnalyticsEvent.OpenLink -> {
                val localyticsEventProperties = mapOf("Url" to event.url)
                Localytics.tagEvent(event.eventName.formattedName, localyticsEventProperties)
                Timber.tag(TAG).i(event.eventName.formattedName)
            }

            is AnalyticsEvent.Regular -> {
                Localytics.tagEvent(event.kochavaAnalyticsEvents.formattedName)
                Timber.tag(TAG).i(event.kochavaAnalyticsEvents.formattedName)
            }

            is AnalyticsEvent.StopTrackMe -> {
                // The elapsed seconds are sent as text under "Time Frame", so 42 seconds is sent
                // as "42".
                val localyticsEventProperties = mapOf("Time Frame" to event.timeElapseSecs.toString())
                // A stop is tagged under the shared STOP_BUTTON name, and the elapsed time goes
                // only in the properties.
                Localytics.tagEvent(KochavaAnalyticsEvents.STOP_BUTTON.formattedName, localyticsEventProperties)
                Timber.tag (TAG).i(KochavaAnalyticsEvents.STOP_BUTTON.formattedName)
            }

            is AnalyticsEvent.ScreenViewed -> {
                // Only these eight steps map to a view event. Any other step is dropped without a
                // trace, and none of these branches log to Timber.
                when (event.step) {
                    Steps.MANAGE_GUARDIAN -> Localytics.tagEvent(ReformEvents.GUARDIANS_VIEWED.formattedName, null)

                    Steps.HOME -> Localytics.tagEvent(ReformEvents.SOS_VIEWED.formattedName, null)

                    Steps.SOS_CHAT -> Localytics.tagEvent(ReformEvents.CHAT_VIEWED.formattedName, null)

                    Steps.SETTINGS -> Localytics.tagEvent(ReformEvents.SETTINGS_VIEWED.formattedName, null)

                    Steps.PERSONAL_PROFILE -> Localytics.tagEvent(ReformEvents.PROFILE_VIEWED.formattedName, null)

                    Steps.TUTORIAL -> Localytics.tagEvent(ReformEvents.TUTORIAL_VIEWED.formattedName, null)

                    Steps.TERMS_AND_CONDITIONS -> Localytics.tagEvent(ReformEvents.LEGAL_VIEWED.formattedName, null)

                    Steps.CONTACT_ADT -> Localytics.tagEvent(ReformEvents.CONTACT_ADT_VIEWED.formattedName, null)

                    else -> {}
                }
            }

            is AnalyticsEvent.AcceptedLegalAgreements -> {
                Timber.tag(TAG).i(KochavaAnalyticsEvents.ACCEPTED_LEGAL_AGREEMENTS.formattedName)
                Localytics.tagEvent(KochavaAnalyticsEvents.ACCEPTED_LEGAL_AGREEMENTS.formattedName)
            }
            else -> {}
        }
    }

    /**
     * The key is ignored, so callers may call this or skip it before the other methods.
     */
    override fun initAnalytics(key: String) {
        // not required for Localytics
    }

    @OptIn(DelicateCoroutinesApi::class)
    override fun setCustomerID(id: String) {
        // This is fire-and-forget on GlobalScope, so it is not tied to any lifecycle and the id
        // may be set after the call returns.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val localyticsID = Localytics.getCustomerId()
                // If the id already matches, it is only logged, which avoids setting the same
                // customer id again.
                if (localyticsID == id) {
                    Timber.tag(TAG).i("customerLocalytics-ID = $localyticsID")
                } else {
                    Timber.tag(TAG).i("Localytics ID set.")
                    Localytics.setCustomerId(id)
                }
            }
        }
    }

    /**
     * Each property is written under its own name. Gender, skin tone and hair colour use
     * ORGANIZATION scope, and the rest use APPLICATION scope.
     */
    override fun setProperty(property: AnalyticsUserProperties) {
        when (property) {
            is AnalyticsUserProperties.TrialStartDate -> {
                Localytics.setProfileAttribute(
                    property.name,
                    property.date.time,
                    Localytics.ProfileScope.APPLICATION
                )
            }

            is AnalyticsUserProperties.NumberOfGuardians -> {
                Localytics.setProfileAttribute(
                    property.name,
                    property.number,
                    Localytics.ProfileScope.APPLICATION
                )
            }

            is AnalyticsUserProperties.EnableContactsAccess -> {
                Localytics.setProfileAttribute(
                    property.name,
                    mapToColloquial(property.isEnabled),
                    Localytics.ProfileScope.APPLICATION
                )
            }

            is AnalyticsUserProperties.EmailVerified -> {
                Localytics.setProfileAttribute(
                    property.name,
                    mapToColloquial(property.isVerified),
                    Localytics.ProfileScope.APPLICATION
                )
            }

            is AnalyticsUserProperties.Gender -> {
                Localytics.setProfileAttribute(
                    property.name,
                    property.gender?.getFormattedName() ?: "n/a",
                    Localytics.ProfileScope.ORGANIZATION
                )
            }

            is AnalyticsUserProperties.SkinTone -> {
                Localytics.setProfileAttribute(
                    property.name,
                    property.skinTone ?: "n/a",
                    Localytics.ProfileScope.ORGANIZATION
                )
            }

            is AnalyticsUserProperties.HairColor -> {
                Localytics.setProfileAttribute(
                    property.name,
                    property.hairColor ?: "n/a",
                    Localytics.ProfileScope.ORGANIZATION
                )
            }

            is AnalyticsUserProperties.ProfilePicAdded -> {
                Localytics.setProfileAttribute(
                    property.name,
                    mapToColloquial(property.wasAdded),
                    Localytics.ProfileScope.APPLICATION
                )
            }
        }
    }

    /**
     * TAG labels every Timber line from this class.
     */
    companion object {
        private const val TAG = "LocalyticsAnalytics"
    }
}
