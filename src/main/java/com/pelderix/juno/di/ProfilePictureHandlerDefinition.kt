/*
 * Creates the ProfilePictureHandler as a DefaultProfilePictureHandler whose context is resolved
 * from the requesting scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.util.DefaultProfilePictureHandler
import com.pelderix.juno.util.ProfilePictureHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfilePictureHandlerDefinition : Function2<Scope, ParametersHolder, ProfilePictureHandler> {
    /**
     * The request fails if the scope holds no definition matching the type of the context
     * parameter.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfilePictureHandler =
        DefaultProfilePictureHandler(
            context = scope.get()
        )
}
