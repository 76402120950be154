/*
 * Koin definition function that creates a ResolutionCodesViewModel around the SOS instance the
 * scope provides.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.sos.viewModel.ResolutionCodesViewModel
import com.pelderix.sdk.sos.adtsos.SOS
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleLambda81 : Function2<Scope, ParametersHolder, ResolutionCodesViewModel> {
  /**
   * The only dependency, SOS, is resolved by type with no qualifier or parameters.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ResolutionCodesViewModel =
      ResolutionCodesViewModel(scope.get<SOS>(null, null))
}
