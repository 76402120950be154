/*
 * Koin factory that builds DefaultSpeechRecognitionService from the Android Context, permissions,
 * the app context and analytics.
 */
package com.pelderix.juno.di

import android.content.Context
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.speechRecognitionService.DefaultSpeechRecognitionService
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.sdk.sos.utils.PermissionsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SpeechRecognitionServiceDefinition : (Scope, ParametersHolder) -> SpeechRecognitionService {
    /**
     * All four dependencies are resolved by type at call time, and any missing one aborts
     * creation. They are passed positionally in the order the constructor expects.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SpeechRecognitionService =
        DefaultSpeechRecognitionService(
            scope.get<Context>(), scope.get<PermissionsService>(), scope.get<AppContext>(), scope.get<AnalyticsServiceContainer>()
        )

}
