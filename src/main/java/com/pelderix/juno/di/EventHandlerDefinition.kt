/*
 * Builds the EventHandler by handing DefaultEventHandler fifteen collaborators, each resolved from
 * the Koin container.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.eventHandler.DefaultEventHandler
import com.pelderix.juno.services.eventHandler.EventHandler

import org.koin.core.definition.Definition

/**
 * Every get() infers its type from the matching constructor parameter, so all fifteen must be
 * resolvable when Koin runs this lambda, or resolution fails.
 */
internal val EventHandlerDefinition: Definition<EventHandler> = {

    DefaultEventHandler(
        crashImpactBroadCastReceiver = get(),
        speechRecognitionService = get(),
        coordinator = get(),
        crashDetectionFlow = get(),
        context = get(),
        sos = get(),
        crashDetectionService = get(),
        adtStore = get(),
        analyticsServiceContainer = get(),
        appRepo = get(),
        localNotifications = get(),
        bleService = get(),
        localNotificationsScheduler = get(),
        purchaseService = get(),
        sessionManager = get(),
    )
}
