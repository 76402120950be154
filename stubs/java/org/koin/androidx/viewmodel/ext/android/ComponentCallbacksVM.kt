// Stand-in for koin-android's ComponentCallbacks.getViewModel forms, which no served Koin version
// holds: they hand on to koin-android 3.5.6's resolveViewModel, with the callbacks (an activity or
// a fragment) as the view model store owner.
@file:JvmName("ComponentCallbacksVMKt")

package org.koin.androidx.viewmodel.ext.android

import android.content.ComponentCallbacks
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
fun <T : ViewModel> ComponentCallbacks.getViewModel(
    qualifier: Qualifier? = null,
    clazz: KClass<T>,
    parameters: ParametersDefinition? = null
): T {
    val owner = this as ViewModelStoreOwner
    val extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    return resolveViewModel(clazz, owner.viewModelStore, null, extras, qualifier, getKoinScope(), parameters)
}

inline fun <reified T : ViewModel> ComponentCallbacks.getViewModel(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): T = getViewModel(qualifier, T::class, parameters)
