/*
 * Binds the Encryption interface to a newly constructed DefaultEncryption, which takes no
 * dependencies, so injecting Encryption needs no other definitions.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.DefaultEncryption
import com.pelderix.juno.services.Encryption
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EncryptionDefinition : (Scope, ParametersHolder) -> Encryption {
    override fun invoke(scope: Scope, params: ParametersHolder): Encryption {
        return DefaultEncryption()
    }
}
