/*
 * Declares the navigation actions reachable from the dashboard: chat, guardians, identity and
 * profile edits, SOS cancellation and menus, and safety-kit screens and sheets. It adds a back
 * that lets the caller choose whether to animate.
 */
package com.pelderix.juno.services.navigation

import androidx.annotation.Keep
import com.pelderix.juno.model.OriginModel
import com.pelderix.sdk.sos.model.FeaturesType

@Keep
interface DashboardFlow: Flow {

    fun showDashboard()
    fun chat()
    fun chatConfirmation()
    fun manageGuardian()
    fun completeIdentity()
    fun editEmail()
    fun editName()
    fun alertConnectionError(feature: FeaturesType)
    fun cancelSOS(origin: OriginModel)
    fun sosFabMenu()
    fun learnMoreServiceAvailability()
    fun allSafetyKit()
    fun reorderSafetyKit()
    fun whatsNewBottomSheet()
    fun back(animated: Boolean)
}
