/*
 * Koin factory that builds DefaultSubscriptionFeaturesHelper around the scope's ADTStore.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.subscriptions.utils.DefaultSubscriptionFeaturesHelper
import com.pelderix.juno.features.subscriptions.utils.SubscriptionFeaturesHelper
import com.pelderix.sdk.sos.model.ADTStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SubscriptionFeaturesHelperDefinition : (Scope, ParametersHolder) -> SubscriptionFeaturesHelper {
    /**
     * Only the store is needed, and a new helper is created per resolution.
     * SubscriptionRepoDefinition in turn resolves this helper.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriptionFeaturesHelper =
        DefaultSubscriptionFeaturesHelper(
            scope.get<ADTStore>()
        )
}
