/*
 * Koin factory that builds a DefaultAppContext from the scope's SharedPreferences and Gson.
 */
package com.pelderix.juno.di

import android.content.SharedPreferences
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.repository.DefaultAppContext
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppContextDefinition : (Scope, ParametersHolder) -> AppContext {
    /**
     * Both lookups resolve by type, so a missing SharedPreferences or Gson definition makes this
     * call fail.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppContext = DefaultAppContext(
        scope.get<SharedPreferences>(), scope.get<Gson>()
    )
}
