/*
 * Resolves a PermissionsService from the component's Koin scope whenever invoke is called,
 * applying the stored qualifier and any parameters the factory supplies. The lookup uses
 * getKoinScope, which needs the internal-API opt-in on this file.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.dashBoard.ui.view

import android.content.ComponentCallbacks

import com.pelderix.sdk.sos.utils.PermissionsService

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the PermissionsService type from com.pelderix.sdk.sos.utils; its definition must be
 * registered in Koin.
 */
class NewDashboardFragmentPermissionsServiceProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?) : Function0<PermissionsService>  {
    /**
     * No instance is cached here, so each call goes back to Koin and gets whatever the
     * definition's lifetime dictates.
     */
    override fun invoke(): PermissionsService {
        return callbacks.getKoinScope().get(PermissionsService::class, qualifier, function)
    }

}
