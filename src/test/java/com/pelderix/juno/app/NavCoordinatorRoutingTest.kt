/*
 * Rebuilds the Koin graph with a recording Navigator, then starts NavCoordinator with or without a
 * saved FlowStep and compares the screens it asks for. setUp replaces the Koin context that
 * JunoApp started, and startWithSavedStep saves the step, clears earlier records and returns only
 * the show calls.
 */
package com.pelderix.juno.app

import com.pelderix.juno.JunoApp
import com.pelderix.juno.di.appModule
import com.pelderix.juno.services.navigation.FlowRepository
import com.pelderix.juno.services.navigation.FlowStep
import com.pelderix.juno.services.navigation.Flows
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.Navigator
import com.pelderix.juno.services.navigation.Steps
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * NavCoordinator.start resumes the flow saved last; the screens it opens are recorded by a
 * Navigator that only notes the calls.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = JunoApp::class)
class NavCoordinatorRoutingTest {

    private val shown = mutableListOf<String>()

    @Before
    fun setUp() {
        // A dynamic proxy implements every Navigator method with one handler that appends the
        // method name.
        val navigator = Proxy.newProxyInstance(Navigator::class.java.classLoader, arrayOf(Navigator::class.java)) { _, method, _ ->
            shown += method.name
            // Methods that return a boolean get false, and every other method gets null.
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as Navigator
        // JunoApp has already started Koin, and startKoin fails while a context is running.
        stopKoin()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // The extra module is listed after appModule, so its Navigator is the one
            // NavCoordinator receives.
            modules(appModule, module { single { navigator } })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun startWithSavedStep(step: FlowStep?): List<String> {
        val koin = GlobalContext.get()
        step?.let { koin.get<FlowRepository>().updateNavigationFlow(it) }
        // Calls made while the step was being saved are dropped, leaving only those from start.
        shown.clear()
        koin.get<NavCoordinator>().start()
        // Only names that start with "show" count, so other Navigator calls do not affect the
        // comparison.
        return shown.filter { it.startsWith("show") }
    }

    @Test
    fun aSavedRegistrationStepReopensThatScreen() {
        assertEquals(listOf("showEmailRegistration"), startWithSavedStep(FlowStep(Flows.REGISTRATION_FLOW, Steps.EMAIL_REGISTRATION)))
    }

    @Test
    fun withoutASavedStepTheWelcomeScreenOpens() {
        assertEquals(listOf("showWelcome"), startWithSavedStep(null))
    }
}
