/*
 * Builds the SOS navigation flow from the scope's navigator, flow repository and SDK SOS object.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.navigation.DefaultSOSFlow
import com.pelderix.juno.services.navigation.FlowRepository
import com.pelderix.juno.services.navigation.Navigator
import com.pelderix.juno.services.navigation.SOSFlow
import com.pelderix.sdk.sos.adtsos.SOS
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SOSFlowFactory : (Scope, ParametersHolder) -> SOSFlow {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SOSFlow {
        // The SOS object is looked up by its SDK type, so this flow receives whatever the module
        // registers for that type; the coordinator requests the same type.
        return DefaultSOSFlow(
            navigator = scope.get<Navigator>(),
            flowRepository = scope.get<FlowRepository>(),
            sos = scope.get<SOS>()
        )
    }
}
