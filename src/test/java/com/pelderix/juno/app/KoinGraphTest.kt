/*
 * Robolectric creates JunoApp, which starts Koin, so the graph is ready before the test runs. The
 * test resolves a few types by name, then every primary type registered in appModule, collecting
 * each failure with its cause chain so that one run reports all of them.
 */
package com.pelderix.juno.app

import com.pelderix.juno.JunoApp
import com.pelderix.juno.di.appModule
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.bleService.BLEService
import com.pelderix.juno.services.eventHandler.EventHandler
import com.pelderix.juno.services.inAppNotificationsService.NotificationChannelsFactory
import com.fenravan.able.logging.LogListener
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * JunoApp starts Koin with appModule; every definition there, and each type JunoApp injects,
 * must resolve.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = JunoApp::class)
class KoinGraphTest {

    @After
    fun tearDown() {
        // Without this, Koin's global context would still be running when the next test's app
        // starts it.
        stopKoin()
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionOfTheAppModuleResolves() {
        val koin = GlobalContext.get()
        listOf(NotificationChannelsFactory::class, BLEService::class, EventHandler::class, AppContext::class, LogListener::class)
            .forEach { koin.get<Any>(it) }

        // Several mappings can share one definition, so distinct resolves each type only once.
        val types = appModule.mappings.values.map { it.beanDefinition.primaryType }.distinct()
        // Guards against an empty walk: if no mappings were read, the failures check below would
        // pass with nothing tested.
        assertTrue("appModule registers ${types.size} types", types.size > 200)
        val failures = types.mapNotNull { type ->
            runCatching { koin.get<Any>(type) }.exceptionOrNull()?.let { e ->
                "${type.simpleName}: " + generateSequence(e) { it.cause }.joinToString(" <- ")
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
