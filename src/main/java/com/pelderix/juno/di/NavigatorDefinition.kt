/*
 * Provides the Navigator as a DefaultNavigator, which needs nothing from the scope, so each
 * invocation simply constructs a new instance.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.navigation.DefaultNavigator
import com.pelderix.juno.services.navigation.Navigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigatorDefinition :
    Function2<Scope, ParametersHolder, Navigator> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Navigator {
        return DefaultNavigator()
    }
}
