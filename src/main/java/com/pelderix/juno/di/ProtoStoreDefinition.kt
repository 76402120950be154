/*
 * Provides ProtoStore by building a DefaultProtoStore over the scope's Android Context; callers
 * receive it through the ProtoStore interface rather than the default class.
 */
package com.pelderix.juno.di

import android.content.Context
import com.pelderix.juno.protoStore.DefaultProtoStore
import com.pelderix.juno.protoStore.ProtoStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProtoStoreDefinition : (Scope, ParametersHolder) -> ProtoStore {
    override fun invoke(scope: Scope, params: ParametersHolder): ProtoStore {
        return  DefaultProtoStore(
            scope.get<Context>()
        )
    }
}
