/*
 * Creates a ChatViewModel from eight dependencies, each resolved from the Koin scope by the type
 * of its constructor parameter.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.chat.viewModel.ChatViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChatViewModelDefinition : Function2<Scope, ParametersHolder, ChatViewModel> {
    /**
     * If any of these types has no registration, get() throws here and no view model is built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = ChatViewModel(
        navCoordinator = scope.get(),
        sos = scope.get(),
        appRepo = scope.get(),
        analyticsServiceContainer = scope.get(),
        dashboardFlow = scope.get(),
        speechRecognitionService = scope.get(),
        adtStore = scope.get(),
        handleError = scope.get()
    )
}
