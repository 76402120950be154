package com.pelderix.juno.di

import android.content.Context
import android.content.SharedPreferences

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Provides the app-wide "GenericPreference" SharedPreferences instance.
 */
internal val SharedPreferencesDefinition: Scope.(ParametersHolder) -> SharedPreferences = {
    androidContext().getSharedPreferences("GenericPreference", Context.MODE_PRIVATE)
}
