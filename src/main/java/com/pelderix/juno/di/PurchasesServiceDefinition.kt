/*
 * Provides PurchasesService through the APP_STORE type's getService extension, handing it the
 * Context and ADTStore resolved from the scope.
 */
package com.pelderix.juno.di

import android.content.Context

import com.pelderix.juno.services.purchaseService.PurchaseServiceType
import com.pelderix.juno.services.purchaseService.PurchasesService
import com.pelderix.juno.services.purchaseService.getService
import com.pelderix.sdk.sos.model.ADTStore

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Enum valueOf throws IllegalArgumentException when the name matches no constant, so the service
 * cannot be created unless this exact constant exists.
 */
internal val PurchasesServiceDefinition: Scope.(ParametersHolder) -> PurchasesService = {
    PurchaseServiceType.valueOf("APP_STORE").getService(
        get<Context>(),
        get<ADTStore>()
    )
}
