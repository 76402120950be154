/*
 * Wires the default Google event handler with eight dependencies resolved from the Koin scope. It
 * consumes RequestsUtil and HandleErrorUtil, which have their own factories, and RequestsUtil
 * itself depends on HandleErrorUtil. Resolving this handler therefore pulls in that whole chain.
 * The parameters holder is unused.
 */
package com.pelderix.juno.di

import android.content.Context
import com.pelderix.juno.features.dashBoard.ui.util.GoogleEventHandler
import com.pelderix.juno.features.dashBoard.ui.util.GoogleEventHandlerDefault
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.juno.util.RequestsUtil
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.utils.PermissionsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GoogleEventHandlerFactory: (Scope, ParametersHolder) -> GoogleEventHandler {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GoogleEventHandler {
            // HandleErrorUtil is resolved before RequestsUtil here. Neither of their factories
            // asks for this handler, so the chain has no cycle through them.
            return GoogleEventHandlerDefault(
                scope.get<LoadingService>(),
                scope.get<HandleErrorUtil>(),
                scope.get<ADTStore>(),
                scope.get<RequestsUtil>(),
                scope.get<SpeechRecognitionService>(),
                scope.get<Context>(),
                scope.get<NavCoordinator>(),
                scope.get<PermissionsService>()
            )
        }
}
