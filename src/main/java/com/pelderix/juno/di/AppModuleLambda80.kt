/*
 * Koin definition function that builds a VideoServiceUnavailableViewModel from five dependencies
 * looked up in the given scope, among them a timer provider and a speech recognition service.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.video.viewModel.VideoServiceUnavailableViewModel
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.juno.services.timerProvider.ITimerProvider
import com.pelderix.sdk.sos.model.ADTStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleLambda80 : Function2<Scope, ParametersHolder, VideoServiceUnavailableViewModel> {
  /**
   * ITimerProvider is requested by its interface type, so whichever implementation the module
   * binds to that interface is the one injected.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): VideoServiceUnavailableViewModel =
      VideoServiceUnavailableViewModel(scope.get<NavCoordinator>(null, null),
      scope.get<ITimerProvider>(null, null),
      scope.get<SpeechRecognitionService>(null, null),
      scope.get<AppContext>(null, null),
      scope.get<ADTStore>(null, null))
}
