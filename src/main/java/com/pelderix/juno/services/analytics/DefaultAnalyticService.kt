/*
 * Turns each AnalyticsEvent into a Firebase Analytics log call and mirrors most of them to Timber
 * under the FirebaseAnalytics tag. sendEvent picks a branch by the event's subtype and chooses the
 * Firebase event name. That name is usually the event's eventName.formattedName, but some branches
 * build it from a step or take a fixed constant. Any extra detail goes into a parameter Bundle
 * whose keys and name suffixes come from the companion constants.
 */
package com.pelderix.juno.services.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle

import androidx.annotation.Keep
import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics

import timber.log.Timber

@Keep
@SuppressLint("LogNotTimber")
class DefaultAnalyticService(context: Context) : AnalyticService {
    /**
     * One Firebase instance is obtained at construction and reused by every sendEvent call.
     */
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun sendEvent(event: AnalyticsEvent) {
        // Subtypes with no branch fall into the empty else and reach neither Firebase nor Timber.
        // SosFeedback is logged to Firebase only, using its message as the event name with no
        // parameters.
        when (event) {
            is AnalyticsEvent.SosFeedback -> {
                firebaseAnalytics.logEvent(event.message, null)
            }

            is AnalyticsEvent.SosServiceAvailability -> {
                firebaseAnalytics.logEvent(
                    event.eventName.formattedName,
                    bundleOf(
                        static_reason to event.serviceAvailabilityResponse.statusReason?.formattedName.toString()
                    )
                )
               Timber.tag(TAG).i(event.eventName.formattedName)
            }

            is AnalyticsEvent.Skip -> {
                // The event name is the step name plus the _Skip suffix: a step formatted as Intro
                // yields Intro_Skip. The Continue branch below does the same with _Continue.
                firebaseAnalytics.logEvent("${event.steps.formattedName}${static_Skip}", null)
                Timber.tag(TAG).i("${event.steps.formattedName}${static_Skip}")
            }
            is AnalyticsEvent.Continue -> {
                firebaseAnalytics.logEvent("${event.step.formattedName}${static_Continue}", null)
                Timber.tag(TAG).i("${event.step.formattedName}${static_Continue}")
            }

            is AnalyticsEvent.Guardians -> {
                firebaseAnalytics.logEvent(
                    event.eventName.formattedName,
                    bundleOf(static_Count to event.guardians.toString())
                )
                Timber.tag(TAG).i(event.eventName.formattedName)
            }
            is AnalyticsEvent.Profile -> {
                firebaseAnalytics.logEvent(
                    event.eventName.formattedName,
                    bundleOf(static_profile to event.profileStep.formattedName)
                )
                Timber.tag(TAG).i(event.eventName.formattedName)
            }

            is AnalyticsEvent.ProfileIdentity -> {

                // Only non-null identity fields are added, so a null identity, or one whose fields
                // are all null, still logs the event with an empty bundle.
                val bundleOf = Bundle().also { min ->
                    event.identity?.apply {
                        gender?.let {
                            min.putString("Gender", it.name)
                        }
                        hairColor?.let {
                            min.putString("HairColor", it)
                        }
                        skinColor?.let {
                            min.putString("SkinTone", it)
                        }
                    }
                }

                firebaseAnalytics.logEvent(
                    event.eventName.formattedName, bundleOf
                )
                Timber.tag(TAG).i(event.eventName.formattedName)
            }
            is AnalyticsEvent.OpenLink -> {
                firebaseAnalytics.logEvent(
                    event.eventName.formattedName, bundleOf("Url" to event.url)
                )
                Timber.tag(TAG).i(event.eventName.formattedName)
            }
            is AnalyticsEvent.StopTrackMe ->{
                firebaseAnalytics.logEvent(
                    KochavaAnalyticsEvents.STOP_BUTTON.formattedName, bundleOf("Time Frame" to event.timeElapseSecs)
                )
                Timber.tag(TAG).i(KochavaAnalyticsEvents.STOP_BUTTON.formattedName)
            }
            is AnalyticsEvent.ScreenViewed ->{
                firebaseAnalytics.logEvent(
                    event.eventName.formattedName, bundleOf("ScreenPresented" to event.step.formattedName)
                )
                Timber.tag(TAG).i(event.eventName.formattedName)
            }

            is AnalyticsEvent.AcceptedLegalAgreements ->{
                firebaseAnalytics.logEvent(
                    event.eventName.formattedName, bundleOf("Accepted" to event.accepted)
                )
                Timber.tag(TAG).i(event.eventName.formattedName)
            }

            is AnalyticsEvent.Regular -> {
                // Regular events carry no parameters, and the name is taken from the event's
                // kochavaAnalyticsEvents value.
                firebaseAnalytics.logEvent(event.kochavaAnalyticsEvents.formattedName, null)
                Timber.tag(TAG).i(event.kochavaAnalyticsEvents.formattedName)
            }
            else -> {}
        }
    }


    override fun setCustomerID(id: String) {
        "customer-id = $id"
    }

    override fun setProperty(property: AnalyticsUserProperties) {
        "property name = ${property.name}"
    }

    override fun initAnalytics(
        key: String
    ) {
    }

    /**
     * Parameter keys and name suffixes shared by the sendEvent branches. TAG is the Timber tag for
     * every mirrored log line.
     */
    companion object {
        private const val static_reason = "Reason"
        private const val static_profile = "Profile"
        private const val static_Skip = "_Skip"
        private const val static_Continue = "_Continue"
        private const val static_Count = "Count"
        private const val TAG = "FirebaseAnalytics"

    }
}
