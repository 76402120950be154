/*
 * Backs the terms-and-conditions settings screen by exposing the legal entries to list and turning
 * taps on them into analytics events and SettingsFlow navigation. Each tap first records a
 * Continue event for the TERMS_AND_CONDITIONS step. Three of the entries then record a Regular
 * event naming the link opened, and the flow is asked to open that document. Back and close go
 * straight to the flow.
 */
package com.pelderix.juno.features.settings.viewModel

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import com.pelderix.juno.features.settings.adapter.SettingsElementsAdapter.SettingsElements
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.navigation.SettingsFlow
import com.pelderix.juno.services.navigation.Steps

@SuppressLint("LogNotTimber")
class TermsAndConditionsViewModel(
    private var settingsFlow: SettingsFlow,
    private var analyticsServiceContainer: AnalyticsServiceContainer
) : ViewModel() {


    /**
     * The list keeps the enum's declaration order, not the order written in this filter, so
     * reordering the enum reorders the rows on screen.
     */
    val settings: List<SettingsElements> = SettingsElements.values().filter {
        it == SettingsElements.SERVICE_AGREEMENT || it == SettingsElements.TERMS_OF_SERVICE || it == SettingsElements.PRIVACY_POLICY || it == SettingsElements.OPEN_SOURCE_SOFTWARE
    }

    fun onBackClicked() = settingsFlow.back()

    fun onCloseClicked() = settingsFlow.end()

    fun onSettingClicked(settingsElement: SettingsElements) {
        analyticsServiceContainer.track(AnalyticsEvent.Continue(step = Steps.TERMS_AND_CONDITIONS))
        // Any element other than the three matched below, open-source software included, opens the
        // open-source screen with no event beyond the Continue one.
        when (settingsElement) {
            SettingsElements.SERVICE_AGREEMENT -> {
                analyticsServiceContainer.track(AnalyticsEvent.Regular(
                    kochavaAnalyticsEvents = KochavaAnalyticsEvents.OPENS_SERVICE_AGREEMENT_LINK_SETTINGS))
                settingsFlow.serviceAgreement()
            }
            SettingsElements.TERMS_OF_SERVICE -> {
                analyticsServiceContainer.track(AnalyticsEvent.Regular(
                    kochavaAnalyticsEvents = KochavaAnalyticsEvents.OPENS_TERMS_OF_SERVICE_LINK_SETTINGS))
                settingsFlow.termsOfService()
            }
            SettingsElements.PRIVACY_POLICY -> {
                analyticsServiceContainer.track(AnalyticsEvent.Regular(
                    kochavaAnalyticsEvents = KochavaAnalyticsEvents.OPENS_PRIVACY_POLICY_LINK_SETTINGS))
                settingsFlow.privacyPolicy()
            }
            else -> settingsFlow.openSourceSoftware()
        }
    }

    companion object {
        const val TAG: String = "TermsAndConditionsVM"
    }
}
