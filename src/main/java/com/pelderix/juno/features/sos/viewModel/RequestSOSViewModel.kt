/*
 * Backs the SOS request screen. Each button handler first logs an analytics event and then
 * navigates or starts a request. Close and chat are plain navigation calls on the two flow
 * objects. Video and SOS launch a coroutine that hands the host's dialog hooks to RequestsUtil.
 */
package com.pelderix.juno.features.sos.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.navigation.DashboardFlow
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.util.RequestsUtil

import kotlinx.coroutines.launch

class RequestSOSViewModel(
    private val groupFlow: GroupFlow,
    private val dashboardFlow: DashboardFlow,
    private val requestUtil: RequestsUtil,
    private var analyticsServiceContainer: AnalyticsServiceContainer
) : ViewModel() {

    /**
     * These dialog hooks are set by the UI. They are read when the coroutine runs, and any hook
     * still unset is passed as null.
     */
    var onShowProgressDialog: (() -> Unit)? = null
    var onDismissProgressDialog: (() -> Unit)? = null
    var onShowErrorDialog: ((message: String, code: Int, action: () -> Unit) -> Unit)? = null

    fun onCloseClicked() {
        groupFlow.back()
    }

    fun onVideoClicked() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_GROUP_VIEW_SOS_FAB_VIDEO_REQUEST
            )
        )

        // viewModelScope cancels this request if the ViewModel is cleared before it finishes.
        viewModelScope.launch {
            requestUtil.video(
                onShowProgressDialog,
                onDismissProgressDialog
            )
        }
    }

    fun onChatClicked() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_GROUP_VIEW_SOS_FAB_CHAT_REQUEST
            )
        )

        // Chat needs no coroutine because it only navigates.
        dashboardFlow.chat()
    }

    fun requestSOS() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_GROUP_VIEW_SOS_FAB_SLIDER_REQUEST
            )
        )

        // Of the two requests, only the SOS request is given onShowErrorDialog.
        viewModelScope.launch {
            requestUtil.mobileSOS(
                onShowProgressDialog,
                onDismissProgressDialog,
                onShowErrorDialog
            )
        }
    }
}
