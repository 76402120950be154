/*
 * Hands Koin the Validator value itself instead of constructing anything, so every resolution
 * returns the same reference.
 */
package com.pelderix.juno.di

import com.pelderix.juno.util.Validator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValidatorDefinition : (Scope, ParametersHolder) -> Validator {
    override fun invoke(scope: Scope, params: ParametersHolder): Validator {
        return Validator
    }
}
