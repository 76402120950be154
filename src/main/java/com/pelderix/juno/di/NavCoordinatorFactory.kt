/*
 * Wires the navigation coordinator by resolving every flow, SDK service and app-level service it
 * needs from the Koin scope and passing them by name to DefaultNavCoordinator. The coordinator
 * depends on all fifteen feature flows: registration, login, dashboard, settings, SOS,
 * notifications, crash detection, video, welcome, voice activation, track-me, remote SOS device,
 * group, and both RecoverAccountFlow and AccountRecoveryFlow. Building it therefore resolves most
 * of the navigation graph at once. It also receives the SDK SOS object, store, session manager and
 * permissions service, together with the local notifications scheduler, speech recognition and
 * analytics. The parameters holder is not consulted.
 */
package com.pelderix.juno.di

import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.inAppNotificationsService.LocalNotificationsScheduler
import com.pelderix.juno.services.navigation.AccountRecoveryFlow
import com.pelderix.juno.services.navigation.CrashDetectionFlow
import com.pelderix.juno.services.navigation.DashboardFlow
import com.pelderix.juno.services.navigation.DefaultNavCoordinator
import com.pelderix.juno.services.navigation.FlowRepository
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.services.navigation.LoginFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.Navigator
import com.pelderix.juno.services.navigation.NotificationsFlow
import com.pelderix.juno.services.navigation.RecoverAccountFlow
import com.pelderix.juno.services.navigation.RegistrationFlow
import com.pelderix.juno.services.navigation.RemoteSOSDeviceFlow
import com.pelderix.juno.services.navigation.SOSFlow
import com.pelderix.juno.services.navigation.SettingsFlow
import com.pelderix.juno.services.navigation.TrackMeFlow
import com.pelderix.juno.services.navigation.VideoFlow
import com.pelderix.juno.services.navigation.VoiceActivationFlow
import com.pelderix.juno.services.navigation.WelcomeFlow
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.PermissionsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Every dependency is fetched with scope.get, so each type needs a definition that can be resolved
 * from this scope, and a single missing one makes construction of the coordinator throw.
 */
internal object NavCoordinatorFactory : (Scope, ParametersHolder) -> NavCoordinator {
    /**
     * Arguments are evaluated in the order written, so resolution runs from navigator through to
     * sessionManager. AppContext is passed under the name appRepo and AnalyticsServiceContainer as
     * analyticsService. DashboardFlow and SettingsFlow both request GuardiansFlow, and
     * SettingsFlow also requests RemoteSOSDeviceFlow, which is requested here as well. Whether
     * these share one instance depends on whether each type is registered as single or as factory.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): NavCoordinator =
        DefaultNavCoordinator(
            navigator = scope.get<Navigator>(),
            sos = scope.get<SOS>(),
            flowRepository = scope.get<FlowRepository>(),
            registrationFlow = scope.get<RegistrationFlow>(),
            loginFlow = scope.get<LoginFlow>(),
            dashboardFlow = scope.get<DashboardFlow>(),
            recoverAccountFlow = scope.get<RecoverAccountFlow>(),
            settingsFlow = scope.get<SettingsFlow>(),
            sosFlow = scope.get<SOSFlow>(),
            adtStore = scope.get<ADTStore>(),
            accountRecoveryFlow = scope.get<AccountRecoveryFlow>(),
            notificationsFlow = scope.get<NotificationsFlow>(),
            permissionsService = scope.get<PermissionsService>(),
            crashDetectionFlow = scope.get<CrashDetectionFlow>(),
            appRepo = scope.get<AppContext>(),
            videoFlow = scope.get<VideoFlow>(),
            welcomeFlow = scope.get<WelcomeFlow>(),
            localNotificationsScheduler = scope.get<LocalNotificationsScheduler>(),
            voiceActivationFlow = scope.get<VoiceActivationFlow>(),
            trackMeFlow = scope.get<TrackMeFlow>(),
            speechRecognitionService = scope.get<SpeechRecognitionService>(),
            remoteSOSDeviceFlow = scope.get<RemoteSOSDeviceFlow>(),
            analyticsService = scope.get<AnalyticsServiceContainer>(),
            groupFlow = scope.get<GroupFlow>(),
            sessionManager = scope.get<SessionManager>(),
        )
}
