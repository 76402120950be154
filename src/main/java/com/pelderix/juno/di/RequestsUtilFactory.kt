/*
 * Creates the default requests helper from eight scope-resolved dependencies, including the SOS
 * SDK object, analytics, speech recognition and the error handler. It asks for HandleErrorUtil,
 * whose factory needs only session, navigation and Context, so resolving RequestsUtil never loops
 * back into itself through that dependency.
 */
package com.pelderix.juno.di

import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.juno.util.RequestsUtil
import com.pelderix.juno.util.RequestsUtilDefault
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.model.ADTStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RequestsUtilFactory: (Scope, ParametersHolder) -> RequestsUtil {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RequestsUtil {
        // If any listed type cannot be found, scope.get throws before the constructor runs.
        return RequestsUtilDefault(
            scope.get<ADTStore>(),
            scope.get<AnalyticsServiceContainer>(),
            scope.get<SOS>(),
            scope.get<AppContext>(),
            scope.get<SpeechRecognitionService>(),
            scope.get<NavCoordinator>(),
            scope.get<HandleErrorUtil>(),
            scope.get<LoadingService>()
        )
    }
}
