/*
 * Supplies the AlerterNotificationsManager from Koin as a no-argument function value; the
 * component, qualifier and parameter supplier are stored, and nothing is resolved until invoke is
 * called.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.dashBoard.ui.view

import android.content.ComponentCallbacks
import com.pelderix.juno.services.inAppNotificationsService.alerter.AlerterNotificationsManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
class `NewDashboardFragment$special$$inlined$inject$default$10`(
    private val `$this_inject`: ComponentCallbacks, private val `$qualifier`: Qualifier?, private val `$parameters`: (() -> ParametersHolder)?
) : Function0<AlerterNotificationsManager> {
    override fun invoke(): AlerterNotificationsManager {
        val `$this$getKoinScope` = `$this_inject` as ComponentCallbacks
        // The parameter supplier, when given, is called by Koin during this lookup, so its values
        // are built per resolution, not at construction.
        return `$this$getKoinScope`.getKoinScope().get(AlerterNotificationsManager::class, `$qualifier`, `$parameters`)
    }
}
