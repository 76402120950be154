/*
 * Registers TKAble itself as the TKAble binding.
 */
package com.pelderix.juno.di

import com.fenravan.able.tkAble.TKAble

import org.koin.core.definition.Definition

/**
 * Nothing is constructed, so every resolution yields that same value.
 */
internal val TKAbleDefinition: Definition<TKAble> = {
    TKAble
}
