/*
 * Turns the floating-action menu's clicks into back navigation, chat, SOS and video-call actions.
 * The hosting view sets the three dialog callbacks, and any that are left null are skipped
 * silently. The SOS and video paths run in viewModelScope, so clearing the view model cancels
 * them.
 */
package com.pelderix.juno.features.dashBoard.ui.viewModel

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.navigation.DashboardFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.util.RequestsUtil
import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
class FabMenuViewModel(
    private val coordinator: NavCoordinator,
    private val dashboardFlow: DashboardFlow,
    private val analyticsService: AnalyticsServiceContainer,
    private val loadingService: LoadingService,
    private val requestsUtil: RequestsUtil
): ViewModel() {

    var onShowProgressDialog: (() -> Unit)? = null
    var onDismissProgressDialog: (() -> Unit)? = null
    var onShowErrorDialog: ((message: String, positiveCaption: Int, onRetry: () -> Unit) -> Unit)? = null


    fun onCloseClicked() {
        coordinator.back()
    }

    fun onChatClicked() {
        dashboardFlow.chat()
    }

    fun onSendSOSClicked() {
        sosRequested()
    }

    fun onStartVideoCallClicked() {
        // The steps run in order inside one coroutine, and the progress dialog covers only the
        // subscription sync. If syncSubscriptions throws, the dismiss, the tracking call and
        // tryStartVideo are all skipped.
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            loadingService.syncSubscriptions()
            onDismissProgressDialog?.invoke()
            analyticsService.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.VIDEO_AGENT_VIEWED))
            coordinator.tryStartVideo()
        }
    }

    fun sosRequested() {
        viewModelScope.launch {
            // The callback references are read when the coroutine reaches this call, so a callback
            // reassigned after that is not seen by this request.
            requestsUtil.mobileSOS(onShowProgressDialog, onDismissProgressDialog, onShowErrorDialog)
        }
    }

}
