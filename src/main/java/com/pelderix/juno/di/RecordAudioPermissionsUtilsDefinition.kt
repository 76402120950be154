/*
 * Creates RecordAudioPermissionsUtils from the scope's AppContext and the sdk's
 * PermissionsService, the same two types GroupFlowDefinition resolves; this definition is typed to
 * the concrete utility class rather than an interface.
 */
package com.pelderix.juno.di

import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.util.permissions.RecordAudioPermissionsUtils
import com.pelderix.sdk.sos.utils.PermissionsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RecordAudioPermissionsUtilsDefinition : (Scope, ParametersHolder) -> RecordAudioPermissionsUtils {
    override fun invoke(scope: Scope, params: ParametersHolder): RecordAudioPermissionsUtils {
        return RecordAudioPermissionsUtils(
            scope.get<AppContext>(),
            scope.get<PermissionsService>()
        )
    }
}
