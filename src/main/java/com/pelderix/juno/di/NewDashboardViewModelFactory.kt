/*
 * Creates a NewDashboardViewModel by pulling its collaborators out of a Koin scope one type at a
 * time and passing them as named arguments. The home banner notification service is the exception:
 * it is built here rather than resolved, with a new NotificationPriorityManager and four
 * dependencies taken from the same scope. The ParametersHolder is never read, so callers cannot
 * pass values in. The object keeps no state between calls.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.dashBoard.ui.util.GoogleEventHandler
import com.pelderix.juno.features.dashBoard.ui.util.SafetyKitHelper
import com.pelderix.juno.features.dashBoard.ui.viewModel.NewDashboardViewModel
import com.pelderix.juno.features.subscriptions.utils.SubscriptionRepo
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.AppLinkHandler
import com.pelderix.juno.services.IntentActionHandler
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.inAppNotificationsService.HomeBannerNotificationService
import com.pelderix.juno.services.inAppNotificationsService.InAppNotificationsService
import com.pelderix.juno.services.inAppNotificationsService.NotificationPriorityManager
import com.pelderix.juno.services.inAppNotificationsService.alerter.AlerterNotificationsManager
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.DashboardFlow
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.services.navigation.GuardiansFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.juno.util.RequestsUtil
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.locationService.LocationService
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.PermissionsService

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewDashboardViewModelFactory : Function2<Scope, ParametersHolder, NewDashboardViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): NewDashboardViewModel {
        // Lookups run in the order written. The first type without a Koin definition throws, and
        // nothing after it is resolved or constructed.
        val coordinator = scope.get<NavCoordinator>()
        val guardiansFlow = scope.get<GuardiansFlow>()
        val subscriptionRepo = scope.get<SubscriptionRepo>()
        val inAppNotificationsService = scope.get<InAppNotificationsService>()
        val loadingService = scope.get<LoadingService>()
        val safetyKitHelper = scope.get<SafetyKitHelper>()
        // analyticService, appContext and handleErrorUtil fill parameters with other names
        // (analyticsService, appRepo, handleError). The named arguments below decide which
        // parameter each value goes to, not the local names.
        val analyticService = scope.get<AnalyticsServiceContainer>()
        val dashboardFlow = scope.get<DashboardFlow>()
        val appContext = scope.get<AppContext>()
        val intentActionHandler = scope.get<IntentActionHandler>()
        val requestsUtil = scope.get<RequestsUtil>()
        val appLinkHandler = scope.get<AppLinkHandler>()
        val googleEventHandler = scope.get<GoogleEventHandler>()
        val speechRecognitionService = scope.get<SpeechRecognitionService>()
        val handleErrorUtil = scope.get<HandleErrorUtil>()
        // A new HomeBannerNotificationService, and with it a new NotificationPriorityManager, is
        // made on every call, so no two dashboard view models share one manager instance. The four
        // bare scope.get() calls take their type from the matching constructor parameter of
        // HomeBannerNotificationService.
        val homeBannerNotificationService = HomeBannerNotificationService(
            notificationManager = NotificationPriorityManager(),
            appRepo = scope.get(),
            bannerNotificationGenerator = scope.get(),
            adtStore = scope.get(),
            permissionsService = scope.get()
        )
        val sessionManager = scope.get<SessionManager>()
        val groupFlow = scope.get<GroupFlow>()
        val alertNotificationMgr = scope.get<AlerterNotificationsManager>()
        val groupService = scope.get<GroupService>()
        val sos = scope.get<SOS>()
        val permissionService = scope.get<PermissionsService>()
        // ADTStore is resolved twice: once for the banner service above and once inline as the
        // store argument. Whether both get one instance depends on how ADTStore is defined in the
        // Koin module.
        val locationService = scope.get<LocationService>()
        // Named arguments keep the similar GuardiansFlow and GroupFlow parameters from being
        // swapped.
        return NewDashboardViewModel(
            navCoordinator = coordinator,
            guardiansFlow = guardiansFlow,
            subscriptionRepo = subscriptionRepo,
            inAppNotificationsService = inAppNotificationsService,
            loadingService = loadingService,
            safetyKitHelper = safetyKitHelper,
            analyticsService = analyticService,
            dashboardFlow = dashboardFlow,
            appRepo = appContext,
            intentActionHandler = intentActionHandler,
            requestsUtil = requestsUtil,
            appLinkHandler = appLinkHandler,
            googleEventHandler =googleEventHandler,
            speechRecognitionService = speechRecognitionService,
            handleError = handleErrorUtil,
            bannerNotificationService = homeBannerNotificationService,
            sessionManager = sessionManager,
            groupFlow = groupFlow,
            alerterNotificationsManager = alertNotificationMgr,
            groupService = groupService,
            sos = sos,
            permissionsService = permissionService,
            locationService = locationService,
            store = scope.get<ADTStore>()
        )
    }
}
