/*
 * Koin factory that builds DefaultVideoService from the Android Context, the permissions service
 * and Gson.
 */
package com.pelderix.juno.di

import android.content.Context
import com.pelderix.juno.services.videoService.DefaultVideoService
import com.pelderix.juno.services.videoService.VideoService
import com.pelderix.sdk.sos.utils.PermissionsService
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VideoServiceDefinition : (Scope, ParametersHolder) -> VideoService {
    /**
     * All three are resolved by type per call and passed positionally, and the parameters go
     * unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoService =
        DefaultVideoService(scope.get<Context>(), scope.get<PermissionsService>(), scope.get<Gson>())
}
