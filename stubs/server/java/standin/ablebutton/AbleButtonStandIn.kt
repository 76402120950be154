// Stand-in for the ABLE remote button, a BLE device that can't be had on the host. It lives on
// Robolectric's Bluetooth shadows (so it belongs on the test class path): switched on, it advertises
// (running scans see it every 200 ms, after they start, as on a phone), takes GATT connections,
// answers the reads (device information, battery, name, button feedback and state) from its
// characteristics' values, acts on the name and DFU writes, and notifies button clicks and
// battery changes. After the DFU command it advertises as a DFU target that takes connections but
// speaks no Nordic DFU. The phone's Bluetooth adapter must be on. With [BusyLink] among a test's
// shadows, the phone's stack can refuse reads on the button's link, as while its radio is busy.
package standin.ablebutton

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.fenravan.able.devices.ableRemote.AbleUUID
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowBluetoothLeScanner
import java.util.UUID

/**
 * Android's BluetoothGatt, which refuses a read while the link is busy: readCharacteristic and
 * readRemoteRssi return false, and no callback follows. It refuses the reads that the button's
 * [AbleButtonStandIn.refusedReads] names. A Robolectric shadow, applied with @Config(shadows).
 */
@Implements(BluetoothGatt::class)
class BusyLink : ShadowBluetoothGatt() {
    internal var refused = mutableListOf<AbleUUID?>()

    private fun refuses(uuid: UUID?): Boolean {
        val i = refused.indexOfFirst { it?.uuid == uuid }
        if (i >= 0) refused.removeAt(i)
        return i >= 0
    }

    @Implementation
    override fun readCharacteristic(characteristic: BluetoothGattCharacteristic) =
        !refuses(characteristic.uuid) && super.readCharacteristic(characteristic)

    @Implementation
    override fun readRemoteRssi() = !refuses(null) && super.readRemoteRssi()
}

@Suppress("DEPRECATION")
class AbleButtonStandIn(
    val address: String = "C0:FF:EE:AB:1E:01",
    name: String = "ABLE Button",
    softwareVersion: String = "1.3.0 (6)",
    hardware: String = "ZEBU832",
    batteryLevel: Int = 90,
    /** API version the button advertises, major and minor. */
    private val apiVersion: ByteArray = byteArrayOf(1, 13),
    private val rssi: Int = -40
) {
    private val main = Handler(Looper.getMainLooper())
    private val services = mutableListOf<BluetoothGattService>()
    private val chars = mutableMapOf<AbleUUID, BluetoothGattCharacteristic>()
    private var link: Link? = null

    /** True once the DFU command was written: the button then advertises as a DFU target. */
    var inDfuMode = false
        private set

    init {
        service(AbleUUID.GENERIC_ATTRIBUTE_SERVICE,
            AbleUUID.GAP_DEVICE_NAME_CHARACTERISTIC to name.toByteArray(),
            AbleUUID.APPEARANCE_CHARACTERISTIC to byteArrayOf(0, 0))
        service(AbleUUID.DEVICE_INFORMATION_SERVICE,
            AbleUUID.MANUFACTURER_NAME_CHARACTERISTIC to "Stand-in".toByteArray(),
            AbleUUID.MODEL_NUM_CHARACTERISTIC to "ABLE-1".toByteArray(),
            AbleUUID.FIRMWARE_REVISION_CHARACTERISTIC to softwareVersion.toByteArray(),
            AbleUUID.HARDWARE_REVISION_CHARACTERISTIC to hardware.toByteArray(),
            AbleUUID.SOFTWARE_REVISION_CHARACTERISTIC to softwareVersion.toByteArray())
        service(AbleUUID.BATTERY_SERVICE, AbleUUID.BATTERY_LEVEL_CHARACTERISTIC to byteArrayOf(batteryLevel.toByte()))
        service(AbleUUID.ABLE_SERVICE,
            AbleUUID.BUTTON_CHARACTERISTIC to byteArrayOf(0),
            AbleUUID.LED_CHARACTERISTIC to null,
            AbleUUID.BUTTON_ACTION_CHARACTERISTIC to null,
            AbleUUID.BUTTON_FEEDBACK_CHARACTERISTIC to ByteArray(12),
            AbleUUID.ABLE_DEVICE_NAME_CHARACTERISTIC to null)
    }

    /** Readable characteristics get a value; the ones without are write-only. */
    private fun service(id: AbleUUID, vararg characteristics: Pair<AbleUUID, ByteArray?>) {
        val service = BluetoothGattService(id.uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        for ((charId, value) in characteristics) {
            val notifies = charId == AbleUUID.BUTTON_CHARACTERISTIC || charId == AbleUUID.BATTERY_LEVEL_CHARACTERISTIC
            val properties = if (value == null) PROPERTY_WRITE else PROPERTY_READ or
                (if (notifies) PROPERTY_NOTIFY else 0) or
                (if (charId == AbleUUID.BUTTON_FEEDBACK_CHARACTERISTIC || charId == AbleUUID.GAP_DEVICE_NAME_CHARACTERISTIC) PROPERTY_WRITE else 0)
            val characteristic = BluetoothGattCharacteristic(charId.uuid, properties, PERMISSION_READ or PERMISSION_WRITE)
            value?.let { characteristic.value = it }
            if (notifies) {
                characteristic.addDescriptor(BluetoothGattDescriptor(AbleUUID.CCC_DESCRIPTOR.uuid,
                    BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
            }
            service.addCharacteristic(characteristic)
            chars[charId] = characteristic
        }
        services += service
    }

    val name: String
        get() = String(chars.getValue(AbleUUID.GAP_DEVICE_NAME_CHARACTERISTIC).value)

    val isConnected: Boolean
        get() = link != null

    /**
     * The reads that the phone's stack refuses on this button's link (with [BusyLink]), each once:
     * a characteristic's, or null for the RSSI read.
     */
    val refusedReads = mutableListOf<AbleUUID?>()

    /** Starts advertising: from now on the button shows in scans and accepts connections. */
    fun switchOn(): AbleButtonStandIn = apply {
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
        Shadow.extract<ShadowBluetoothDevice>(device).apply {
            setName(name)
            setGattConnectionInterceptor { gatt -> accept(gatt) }
        }
        val manufacturer = byteArrayOf(0xFF.toByte(), 0xFF.toByte()) + apiVersion
        advertise(device, ad(0x07, uuidBytes(AbleUUID.ABLE_SERVICE.uuid)) + ad(0xFF, manufacturer) + ad(0x09, name.toByteArray()))
    }

    /** A click: 1 single, 2 double, 4 hold, as the button's firmware reports them. */
    fun click(code: Int) = notify(AbleUUID.BUTTON_CHARACTERISTIC, byteArrayOf(code.toByte()))

    fun setBatteryLevel(level: Int) = notify(AbleUUID.BATTERY_LEVEL_CHARACTERISTIC, byteArrayOf(level.toByte()))

    private fun notify(id: AbleUUID, value: ByteArray) {
        val characteristic = chars.getValue(id)
        characteristic.value = value
        val link = link ?: return
        if (characteristic in link.notifying) main.post {
            characteristic.value = value
            link.app.onCharacteristicChanged(link.gatt, characteristic)
        }
    }

    private fun accept(gatt: BluetoothGatt) {
        val shadow = Shadow.extract<ShadowBluetoothGatt>(gatt)
        services.forEach { shadow.addDiscoverableService(it) }
        chars.values.filter { it.properties and PROPERTY_NOTIFY != 0 }.forEach { shadow.allowCharacteristicNotification(it) }
        shadow.setRssi(rssi)
        (shadow as? BusyLink)?.refused = refusedReads
        val link = Link(gatt, shadow.gattCallback)
        shadow.setGattCallback(link)
        // The app stores its BluetoothGatt when connectGatt returns, so the connection follows.
        main.post { if (!inDfuMode) shadow.notifyConnection(address) }
    }

    /** Acts on what the app writes, then lets the app's callback see it. */
    private fun written(characteristic: BluetoothGattCharacteristic) {
        when (characteristic.uuid) {
            AbleUUID.ABLE_DEVICE_NAME_CHARACTERISTIC.uuid ->
                chars.getValue(AbleUUID.GAP_DEVICE_NAME_CHARACTERISTIC).value = characteristic.value
            AbleUUID.BUTTON_ACTION_CHARACTERISTIC.uuid ->
                if (characteristic.value.contentEquals(DFU_COMMAND)) enterDfuMode()
        }
    }

    /** The bootloader advertises the DFU service from the next address, as Nordic's does. */
    private fun enterDfuMode() {
        inDfuMode = true
        val last = address.takeLast(2).toInt(16) + 1
        val dfuAddress = address.dropLast(2) + String.format("%02X", last and 0xFF)
        val dfuDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(dfuAddress)
        Shadow.extract<ShadowBluetoothDevice>(dfuDevice).apply {
            setName("DfuTarg")
            // It takes connections but serves no DFU service: this stand-in speaks no Nordic DFU.
            setGattConnectionInterceptor { gatt -> main.post { Shadow.extract<ShadowBluetoothGatt>(gatt).notifyConnection(dfuAddress) } }
        }
        advertise(dfuDevice, ad(0x03, byteArrayOf(0x59, 0xFE.toByte())) + ad(0x09, "DfuTarg".toByteArray()))
    }

    /** Advertises [record] from [device]: every interval, the phone's running scans that match see it. */
    private fun advertise(device: BluetoothDevice, record: ByteArray) {
        val scanner = BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner
            ?: throw IllegalStateException("Bluetooth is off")
        val shadow = Shadow.extract<ShadowBluetoothLeScanner>(scanner)
        val parsed = ScanRecord.parseFromBytes(ad(0x01, byteArrayOf(0x06)) + record)
        main.post(object : Runnable {
            override fun run() {
                val result = ScanResult(device, parsed, rssi, SystemClock.elapsedRealtimeNanos())
                for (scan in shadow.activeScans) {
                    val callback = scan.scanCallback() ?: continue
                    val matches = scan.scanFilters().isEmpty() || scan.scanFilters().any { it.matches(result) }
                    if (matches && callback in shadow.scanCallbacks) callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
                }
                main.postDelayed(this, ADVERTISING_INTERVAL_MS)
            }
        })
    }

    private inner class Link(val gatt: BluetoothGatt, val app: BluetoothGattCallback) : BluetoothGattCallback() {
        val notifying = mutableSetOf<BluetoothGattCharacteristic>()

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            link = if (newState == BluetoothGatt.STATE_CONNECTED) this else null
            app.onConnectionStateChange(gatt, status, newState)
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) =
            app.onCharacteristicRead(gatt, characteristic, status)

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            written(characteristic)
            app.onCharacteristicWrite(gatt, characteristic, status)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            if (descriptor.value?.firstOrNull()?.toInt() != 0) notifying += descriptor.characteristic
            else notifying -= descriptor.characteristic
            app.onDescriptorWrite(gatt, descriptor, status)
        }

        override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) = app.onReadRemoteRssi(gatt, rssi, status)
    }

    private companion object {
        const val ADVERTISING_INTERVAL_MS = 200L
        val DFU_COMMAND = byteArrayOf(0xBA.toByte(), 0x5E, 0xBA.toByte(), 0x11)

        /** One advertising structure: length, type, data. */
        fun ad(type: Int, data: ByteArray) = byteArrayOf((data.size + 1).toByte(), type.toByte()) + data

        /** A 128-bit UUID as advertised: least significant byte first. */
        fun uuidBytes(uuid: UUID) = (0 until 16).map { i ->
            val half = if (i < 8) uuid.leastSignificantBits else uuid.mostSignificantBits
            (half shr (8 * (i % 8))).toByte()
        }.toByteArray()
    }
}
