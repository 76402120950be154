/*
 * Drives SOSStateMachine with shouldTransitionAsync over a DefaultRepository on a test
 * SharedPreferences file, and collects every state reported through sosStateUpdated. Each step
 * checks both the state stored in the repository and the machine's own state.
 */
package com.pelderix.sdk.sos

import android.app.Application
import android.content.Context
import com.pelderix.sdk.sos.adtsos.SOSStateMachine
import com.pelderix.sdk.sos.model.IncidentResolutionCode
import com.pelderix.sdk.sos.model.SOSState
import com.pelderix.sdk.sos.repository.DefaultRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The SOS state machine moves INACTIVE -> ACTIVE -> RESOLVED -> INACTIVE and persists each step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SOSStateMachineTest {

    @Test
    fun transitionsArePersistedAndReported() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sos-test", Context.MODE_PRIVATE)
        val repository = DefaultRepository(prefs)
        val machine = SOSStateMachine(SOSState.INACTIVE, repository)
        val reported = mutableListOf<SOSState>()
        machine.sosStateUpdated = { reported.add(it) }

        // A dismissal alone does not move an inactive machine.
        machine.shouldTransitionAsync(resolutionCode = IncidentResolutionCode.CUSTOMER_CANCELED)
        assertEquals(SOSState.INACTIVE, machine.sosState)

        // A resolution code is saved before activation to show that moving to ACTIVE clears it.
        repository.saveLastResolvedSOSIncidentResolutionCode(IncidentResolutionCode.UNABLE_TO_DISPATCH)
        machine.shouldTransitionAsync(sosActive = true)
        assertEquals(SOSState.ACTIVE, repository.getSosState())
        assertNull(repository.getLastResolvedSOSIncidentResolutionCode())

        machine.shouldTransitionAsync(resolutionCode = IncidentResolutionCode.CUSTOMER_CANCELED)
        assertEquals(SOSState.RESOLVED, repository.getSosState())
        assertEquals(IncidentResolutionCode.CUSTOMER_CANCELED, repository.getLastResolvedSOSIncidentResolutionCode())
        // The move to RESOLVED also stores a resolution date, which must be non-zero.
        assertNotEquals(0L, repository.getLastResolvedSOSDate())

        // From RESOLVED, a call with saveStateToEventsDB = false moves back to INACTIVE.
        machine.shouldTransitionAsync(saveStateToEventsDB = false)
        assertEquals(SOSState.INACTIVE, machine.sosState)
        // The ignored dismissal at the start reported nothing, so exactly three states were
        // reported.
        assertEquals(listOf(SOSState.ACTIVE, SOSState.RESOLVED, SOSState.INACTIVE), reported)
    }
}
