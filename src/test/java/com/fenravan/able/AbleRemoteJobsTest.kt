/*
 * Drives the TKAble SDK against a simulated remote button under Robolectric, checking pairing,
 * button events, refused reads, version checks, firmware upgrade and scan filtering. setUp
 * configures TKAble's context and listeners before starting it, and tearDown removes every managed
 * remote and stops it. The listeners record each event and status into per-test lists that the
 * assertions read. pair() is the shared path: it switches the button on, discovers it, expects a
 * scan-complete status and enrols the single scanned remote. The idle helpers advance the main
 * looper so the SDK's posted and delayed work runs.
 */
package com.fenravan.able

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.fenravan.able.devices.EventType
import com.fenravan.able.devices.Remote
import com.fenravan.able.devices.ableRemote.AbleUUID
import com.fenravan.able.scanning.StatusListener
import com.fenravan.able.scanning.StatusType
import com.fenravan.able.services.upgrade.ButtonUpgradeService
import com.fenravan.able.tkAble.TKAble
import com.fenravan.able.tkAble.TKAbleConfiguration
import com.fenravan.able.utils.UpdateInfo
import com.fenravan.able.utils.VersionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ablebutton.AbleButtonStandIn
import standin.ablebutton.BusyLink
import java.time.Duration
import no.nordicsemi.android.dfu.DfuBaseService

/** Pairing, button events and the firmware update of the remote button, through TKAble. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AbleRemoteJobsTest {
    /**
     * Filled by the event listener set in setUp; tests check membership and, for clicks, the order
     * of delivery.
     */
    private val events = mutableListOf<EventType>()
    /**
     * pair() requires SCAN_COMPLETE to be recorded here before it reads the scanned remotes.
     */
    private val statuses = mutableListOf<StatusType>()
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // Context and listeners must be set before TKAble.start() at the end of setUp.
        TKAbleConfiguration.context = app
        TKAbleConfiguration.eventListener = com.fenravan.able.devices.EventListener { et, _ -> events += et }
        TKAbleConfiguration.statusListener = object : StatusListener {
            // As the app does: the first remote found ends the discovery.
            override fun onRemoteScanned(remote: Remote) { TKAble.stopDiscovery() }
            override fun onStatus(st: StatusType) { statuses += st }
        }
        TKAble.start()
    }

    @After
    fun tearDown() {
        // The SDK's objects outlive a test: drop the remotes this test enrolled.
        TKAble.managedRemotes.forEach { TKAble.removeManagedRemote(it.record.uid) }
        TKAble.stop()
    }

    /**
     * With the default of 0 it runs only tasks already due; a larger value advances the looper
     * clock so delayed tasks fire, as idle(6) and idle(11) do.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The SDK's timers run on threads of their own: idles until [done], for up to 2 s. */
    private fun idleUntil(done: () -> Boolean): Boolean {
        // 100 rounds with 20 ms sleeps give about 2 s; each round drains the main looper before
        // checking, so callbacks posted from other threads run first.
        repeat(100) { idle(); if (done()) return true; Thread.sleep(20) }
        return false
    }

    /**
     * Only one button may be switched on, since single() throws when the scan found zero or
     * several remotes.
     */
    private fun pair(button: AbleButtonStandIn): Remote {
        button.switchOn()
        assertNull(TKAble.discoverRemotes())
        idle()
        // The status listener stops discovery at the first scanned remote, which ends the scan
        // early.
        assertTrue(StatusType.SCAN_COMPLETE in statuses)
        val remote = TKAble.scannedRemotes.get().single()
        assertNull(TKAble.addManagedRemote(remote))
        idle()
        return remote
    }

    @Test
    fun pairedButtonConnectsAndDoubleClickIsDelivered() {
        val button = AbleButtonStandIn()
        val remote = pair(button)
        assertTrue(events.contains(EventType.CONNECTED))
        assertEquals(90, remote.batteryLevel)
        button.click(2)
        button.click(1) // single clicks are off in the default config
        idle()
        assertEquals(listOf(EventType.CLICK_DOUBLE), events.filter { it.name.startsWith("CLICK") })
    }

    @Test
    @Config(shadows = [BusyLink::class])
    fun refusedReadDoesNotHoldUpTheConnection() {
        // The read is refused once and removed from the set, so an empty set afterwards shows it
        // was attempted.
        val button = AbleButtonStandIn().apply { refusedReads += AbleUUID.MANUFACTURER_NAME_CHARACTERISTIC }
        val remote = pair(button)
        assertTrue(button.refusedReads.isEmpty() && EventType.CONNECTED in events)
        assertEquals(90, remote.batteryLevel)
    }

    @Test
    @Config(shadows = [BusyLink::class])
    fun refusedRssiReadDoesNotHoldUpARename() {
        val button = AbleButtonStandIn().apply { refusedReads += null } // the RSSI read due as it connects
        val remote = pair(button)
        // The refused read is handled on the SDK's own threads, so plain idle() is not enough to
        // wait for it.
        assertTrue(idleUntil { button.refusedReads.isEmpty() })
        assertNull(remote.setName("Red Button"))
        assertTrue(idleUntil { button.name == "Red Button" })
    }

    @Test
    fun olderMinorVersionNeedsUpdateAndIsNotConnected() {
        val remote = pair(AbleButtonStandIn(softwareVersion = "1.2.9 (9)"))
        assertEquals(UpdateInfo.UPDATE_REQUIRED, remote.updateStatus.get())
        assertTrue(EventType.VERSION_INCOMPATIBLE in events && EventType.CONNECTED !in events)
        // Removed without a reset, it stays linked until the button goes out of range.
        assertNull(TKAble.removeManagedRemote(TKAble.managedRemotes.single().record.uid))
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:FF:EE:AB:1E:01"))
            .simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED)
        idle()
        assertTrue(EventType.DISCONNECTED in events)
    }

    @Test
    fun firmwareUpdateFindsButtonInDfuModeAndStartsDfu() {
        val button = AbleButtonStandIn()
        val remote = pair(button)
        assertEquals(UpdateInfo.UPDATE_OPTIONAL, remote.updateStatus.get())
        assertEquals("1.3.0 (7)", remote.updateVersion.get())
        assertNull(TKAble.upgradeRemote(TKAble.managedRemotes.single()))
        // Advances six seconds of looper time so the delayed steps of the upgrade can run.
        idle(6)
        assertTrue(button.inDfuMode)
        // generateSequence stops at the first null, draining all started services, and single()
        // fails unless the upgrade service was started exactly once.
        val dfu = generateSequence { shadowOf(app).nextStartedService }
            .single { it.component?.className == ButtonUpgradeService::class.java.name }
        // The bootloader advertises from the next address.
        assertEquals("C0:FF:EE:AB:1E:02", dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))
    }

    @Test
    fun weakAdvertisementsAreNotTracked() {
        AbleButtonStandIn(rssi = -80).switchOn()
        TKAble.discoverRemotes()
        // Eleven seconds lets the scan run to its end, yet the -80 advertisement never becomes a
        // scanned remote.
        idle(11)
        assertTrue(TKAble.scannedRemotes.get().isEmpty())
    }

    @Test
    fun versionStringsCompareByAllFourParts() {
        // Shows the third part outranks the build number: 1.1.3 with build 1 beats 1.1.2 with
        // build 9; the next line shows the space before the parenthesis is ignored.
        assertTrue(VersionManager.reformatVersionString("1.1.3 (1)") > VersionManager.reformatVersionString("1.1.2 (9)"))
        assertEquals(VersionManager.reformatVersionString("1.3.0(7)"), VersionManager.reformatVersionString("1.3.0 (7)"))
    }
}
