/*
 * Koin factory that builds ProfilePicturePermissionsUtils from the scope's AppContext and
 * PermissionsService.
 */
package com.pelderix.juno.di

import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.util.permissions.ProfilePicturePermissionsUtils
import com.pelderix.sdk.sos.utils.PermissionsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfilePicturePermissionsUtilsDefinition : (Scope, ParametersHolder) -> ProfilePicturePermissionsUtils {
    /**
     * The arguments are positional, so they must keep this AppContext-then-PermissionsService
     * order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfilePicturePermissionsUtils =
        ProfilePicturePermissionsUtils(
            scope.get<AppContext>(),
            scope.get<PermissionsService>()
        )
}
