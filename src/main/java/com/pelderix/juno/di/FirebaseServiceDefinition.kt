/*
 * Binds FirebaseService to DefaultFirebaseService, which receives the Gson instance resolved from
 * the scope, so a Gson definition must be available wherever FirebaseService is requested.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.firebaseService.DefaultFirebaseService
import com.pelderix.juno.services.firebaseService.FirebaseService
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FirebaseServiceDefinition : (Scope, ParametersHolder) -> FirebaseService {
    override fun invoke(scope: Scope, params: ParametersHolder): FirebaseService {
        return  DefaultFirebaseService(
            scope.get<Gson>()
        )
    }
}
