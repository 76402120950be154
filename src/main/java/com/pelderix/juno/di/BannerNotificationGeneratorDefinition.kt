/*
 * Koin definition that returns the BannerNotificationGenerator object itself rather than building
 * anything.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.dashBoard.ui.util.BannerNotificationGenerator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BannerNotificationGeneratorDefinition : (Scope, ParametersHolder) -> BannerNotificationGenerator {
    /**
     * The same object comes back on every resolution, and the parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BannerNotificationGenerator =
        BannerNotificationGenerator
}
