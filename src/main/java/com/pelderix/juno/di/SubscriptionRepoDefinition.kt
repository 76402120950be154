/*
 * Koin factory that assembles DefaultSubscriptionsRepo from the store, purchases, session, the
 * features helper and the loading service.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.subscriptions.utils.DefaultSubscriptionsRepo
import com.pelderix.juno.features.subscriptions.utils.SubscriptionFeaturesHelper
import com.pelderix.juno.features.subscriptions.utils.SubscriptionRepo
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.purchaseService.PurchasesService
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.sessionManager.SessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SubscriptionRepoDefinition : (Scope, ParametersHolder) -> SubscriptionRepo {
    /**
     * This resolution pulls the features helper from the scope, so
     * SubscriptionFeaturesHelperDefinition must be registered too. The store, purchase, session
     * and loading definitions are likewise required, and the five arguments are positional.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriptionRepo =
        DefaultSubscriptionsRepo(
            scope.get<ADTStore>(),
            scope.get<PurchasesService>(),
            scope.get<SessionManager>(),
            scope.get<SubscriptionFeaturesHelper>(),
            scope.get<LoadingService>()
        )
}
