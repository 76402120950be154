/*
 * Koin definition function that assembles an IsThisYouViewModel from four scope-resolved services:
 * navigation, the login flow, analytics and the session manager.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.signIn.ui.viewModel.IsThisYouViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.LoginFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * SessionManager is written with its full package path, so this is the class from
 * com.pelderix.sdk.sos.sessionManager.
 */
internal object AppModuleLambda8 : Function2<Scope, ParametersHolder, IsThisYouViewModel> {
  /**
   * The get calls run left to right, each resolving the unqualified binding of its type before the
   * constructor runs, and their order must match the constructor's parameters.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): IsThisYouViewModel =
      IsThisYouViewModel(scope.get<NavCoordinator>(null, null), scope.get<LoginFlow>(null, null),
      scope.get<AnalyticsServiceContainer>(null, null),
      scope.get<com.pelderix.sdk.sos.sessionManager.SessionManager>(null, null))
}
