/*
 * Resolves a PurchasesService from Koin when invoked, in the scope belonging to the given
 * component callbacks and under the stored qualifier.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.dashBoard.ui.view

import android.content.ComponentCallbacks

import com.pelderix.juno.services.purchaseService.PurchasesService

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NewDashboardFragmentPurchasesServiceProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?) : Function0<PurchasesService>  {
    override fun invoke(): PurchasesService {
        // If the parameter function is null, Koin resolves with no parameters; otherwise the
        // definition receives what the function returns on this call.
        return callbacks.getKoinScope().get(PurchasesService::class, qualifier, function)
    }

}
