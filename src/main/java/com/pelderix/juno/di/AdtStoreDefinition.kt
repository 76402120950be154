/*
 * Supplies the ADTStore to the Koin scope by returning the store that the ADT SDK entry point
 * hands out.
 */
package com.pelderix.juno.di

import com.pelderix.sdk.sos.adtsos.ADT
import com.pelderix.sdk.sos.model.ADTStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdtStoreDefinition : Function2<Scope, ParametersHolder, ADTStore> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ADTStore {
        return ADT.getAdtStore()
    }
}
