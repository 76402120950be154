package com.pelderix.juno.di

import com.pelderix.juno.services.DefaultIntentActionHandler
import com.pelderix.juno.services.IntentActionHandler
import com.pelderix.juno.services.PendingPushActionHandler
import com.google.gson.Gson

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Registers IntentActionHandler with DefaultIntentActionHandler
 */
val AppModuleIntentActionHandler = { scope: Scope, _: ParametersHolder ->
    DefaultIntentActionHandler(
        scope.get<Gson>(),
        scope.get<PendingPushActionHandler>()
    ) as IntentActionHandler
}
