/*
 * Builds the default safety kit helper from the ADT store, speech recognition, the SOS SDK object,
 * navigation and Ordering, all resolved from the Koin scope in constructor order.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.dashBoard.ui.util.SafetyKitHelper
import com.pelderix.juno.features.dashBoard.ui.util.SafetyKitHelperDefault
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.juno.util.Ordering
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.model.ADTStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SafetyKitHelperFactory: (Scope, ParametersHolder) -> SafetyKitHelper {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SafetyKitHelper {
        // The parameters holder is ignored, so values passed at injection time have no effect on
        // the helper.
        return SafetyKitHelperDefault(
            scope.get<ADTStore>(),
            scope.get<SpeechRecognitionService>(),
            scope.get<SOS>(),
            scope.get<NavCoordinator>(),
            scope.get<Ordering>()
        )
    }
}
