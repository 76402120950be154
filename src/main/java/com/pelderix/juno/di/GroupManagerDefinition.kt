/*
 * Gives Koin the GroupManager obtained from the ADT SDK entry point, so consumers can receive it
 * by injection.
 */
package com.pelderix.juno.di

import com.pelderix.sdk.sos.adtsos.ADT
import com.pelderix.sdk.sos.groupManager.GroupManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GroupManagerDefinition : Function2<Scope, ParametersHolder, GroupManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GroupManager {
        return ADT.getGroupManager()
    }
}
