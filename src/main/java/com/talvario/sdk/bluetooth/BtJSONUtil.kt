/*
 * Converts between Gson JsonObjects and Android Bluetooth objects, and builds outgoing JSON
 * message strings. Most outgoing builders start from buildMessageBase, which fills in the central
 * and peripheral macs and both ports, then add a "type" taken from BtMessageType and, where
 * needed, a "handle" and hex "data". The incoming parsers read fixed keys, and each one throws if
 * its key is missing or has the wrong JSON type. Service parsing nests: getServicesListFromJson
 * calls getServiceFromJson for each service, which calls getCharFromJson for each characteristic.
 * No state is kept, and every entry point is a @JvmStatic companion function.
 */
package com.talvario.sdk.bluetooth

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import com.google.gson.JsonObject
import java.util.HashMap
import java.util.Locale
import java.util.UUID

class BtJSONUtil {

    companion object {

        /**
         * The parameter order here is pmac, cmac, cport, pport, while the public builders take
         * pport before cport, so every caller swaps the two ports when calling this.
         */
        private fun buildMessageBase(pmac: String, cmac: String, cport: Int, pport: Int): JsonObject {
            val jsonObject = JsonObject()
            jsonObject.addProperty("central", cmac)
            jsonObject.addProperty("peripheral", pmac)
            jsonObject.addProperty("cport", cport)
            jsonObject.addProperty("pport", pport)
            return jsonObject
        }

        @JvmStatic
        fun getBluetoothDeviceFromJson(jsonObject: JsonObject): CmtBluetoothDevice {
            // The device is built from the "mac" field alone.
            return CmtBluetoothDeviceMock(getMacFromJson(jsonObject))
        }

        @JvmStatic
        fun getCharFromJson(jsonObject: JsonObject): BluetoothGattCharacteristic {

            // protoFlag collects PROPERTY_* bits and permFlag collects PERMISSION_* bits. Both
            // start at zero, so an empty list or a list of only unknown names gives a
            // characteristic with no properties and no permissions.
            var protoFlag = 0
            var permFlag = 0

            //char name
            val charName = jsonObject.get("characteristic_uuid").asString

            //attributes
            val props = jsonObject.get("properties").asJsonArray
            val size = props.size()
            if (size > 0) {
                for (i in 0 until size) {
                    val type = props.get(i).asString
                    // Names are matched after lowercasing in the default locale, and unknown names
                    // are skipped. For example, ["Read","Notify"] gives PROPERTY_READ or
                    // PROPERTY_NOTIFY, with only PERMISSION_READ, because indicate and notify add
                    // no permission bit.
                    when (type.toLowerCase(Locale.getDefault())) {
                        "read" -> {
                                protoFlag = protoFlag or BluetoothGattCharacteristic.PROPERTY_READ
                                permFlag = permFlag or BluetoothGattCharacteristic.PERMISSION_READ
                            }
                        "write" -> {
                                protoFlag = protoFlag or BluetoothGattCharacteristic.PROPERTY_WRITE
                                permFlag = permFlag or BluetoothGattCharacteristic.PERMISSION_WRITE
                            }
                        "indicate" -> protoFlag = protoFlag or BluetoothGattCharacteristic.PROPERTY_INDICATE
                        "notify" -> protoFlag = protoFlag or BluetoothGattCharacteristic.PROPERTY_NOTIFY
                        "writewithoutresponse" -> {
                                // Write-without-response grants the same PERMISSION_WRITE bit as a
                                // plain write.
                                protoFlag = protoFlag or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                                permFlag = permFlag or BluetoothGattCharacteristic.PERMISSION_WRITE
                            }
                    }
                }
            }

            //TODO: deal with properties that exists but do not have display names, for example: broadcast,extendedprops,signedwrite

            //create the characteristic
            val returnChar = BluetoothGattCharacteristic( UUID.fromString(charName), protoFlag, permFlag)

            // If "writeWithoutResponse" is listed, the no-response write type wins, even when
            // "write" is listed as well.
            if ((protoFlag and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0) {
                returnChar.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            } else {
                returnChar.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            }

            return returnChar
        }

        @JvmStatic
        fun getConnectRequestJsonString(pmac: String, cmac: String, cport: Int): String {
            val jsonObj = JsonObject()
            jsonObj.addProperty("type", BtMessageType.CONNECT.value)
            jsonObj.addProperty("central", cmac)
            jsonObj.addProperty("peripheral", pmac)
            jsonObj.addProperty("cport", cport)
            return jsonObj.toString()
        }

        @JvmStatic
        fun getDisconnectJsonString(pmac: String, cmac: String, pport: Int, cport: Int): String {
            val jsonObj = buildMessageBase(pmac, cmac, cport, pport)
            jsonObj.addProperty("type", BtMessageType.DISCONNECT.value)
            return jsonObj.toString()
        }

        @JvmStatic
        fun getDataFromJson(jsonObject: JsonObject): ByteArray {
            // The "data" field holds a hex string. The !! throws a NullPointerException if
            // hexToBytes returns null.
            return StringUtil.hexToBytes(jsonObject.get("data").asString)!!
        }

        @JvmStatic
        fun getDiscoverServicesRequestJsonString(pmac: String, cmac: String, pport: Int, cport: Int): String {
            val jsonObj = buildMessageBase(pmac, cmac, cport, pport)
            jsonObj.addProperty("type", BtMessageType.DISCOVER.value)

            return jsonObj.toString()
        }

        @JvmStatic
        fun getHandleFromJson(jsonObject: JsonObject): Int {
            // The value is read with asInt, so a missing "handle" key fails here, before any
            // conversion.
            return jsonObject.get("handle").asInt
        }

        @JvmStatic
        fun getHandleMapFromJson(jsonObject: JsonObject): Map<String, Int> {
            val map = HashMap<String, Int>()

            //array of services
            val services = jsonObject.getAsJsonArray("services")
            // An empty "services" array returns an empty map. A missing "services" key makes
            // getAsJsonArray return null, which fails on the size() call.
            val numOfE = services.size()
            if (numOfE > 0) {
                for (i in 0 until numOfE) {
                    //each service has an array of characterisitics
                    val svcPair = services.get(i).asJsonObject
                    val chars = svcPair.getAsJsonArray("characteristics")
                    if (chars.size() > 0) {
                        for (j in 0 until chars.size()) {
                            val charPair = chars.get(j).asJsonObject

                            val charUuid = charPair.get("characteristic_uuid")
                            val handle = charPair.get("handle")
                            // The UUID is passed through UUID.fromString and back to a string, so
                            // keys take the lowercase canonical form no matter how the input is
                            // cased. A malformed UUID throws IllegalArgumentException.
                            val uuid = UUID.fromString(charUuid.asString).toString()
                            val value = handle.asInt
                            map[uuid] = value
                        }
                    }
                }
            }
            return map
        }

        @JvmStatic
        fun getIndicateDoneJsonString(pmac: String, cmac: String, pport: Int, cport: Int, handle: Int): String {
            // The message has the same shape as a read request, plus the handle of the indication
            // being acknowledged.
            val jsonObj = buildMessageBase(pmac, cmac, cport, pport)
            jsonObj.addProperty("handle", handle)
            jsonObj.addProperty("type", BtMessageType.INDICATE_DONE.value)
            return jsonObj.toString()
        }

        @JvmStatic
        fun getKeepAliveJsonString(pmac: String, cmac: String, pport: Int, cport: Int): String {

            val jsonObj = buildMessageBase(pmac, cmac, cport, pport)

            jsonObj.addProperty("type", BtMessageType.KEEPALIVE.value)
            return jsonObj.toString()
        }

        @JvmStatic
        fun getMacFromJson(jsonObject: JsonObject): String {
            return jsonObject.get("mac").asString
        }

        @JvmStatic
        fun getPPortFromJson(jsonObject: JsonObject): Int {
            return jsonObject.get("pport").asInt
        }

        @JvmStatic
        fun getReadRequestJson(pmac: String, cmac: String, pport: Int, cport: Int, handle: Int): String {
            val jsonObj = buildMessageBase(pmac, cmac, cport, pport)
            jsonObj.addProperty("type", BtMessageType.READ.value)
            jsonObj.addProperty("handle", handle)
            return jsonObj.toString()
        }

        @JvmStatic
        fun getRssiFromJson(jsonObject: JsonObject): Int {
            return jsonObject.get("rssi").asInt
        }

        @JvmStatic
        fun getScanRecordFromJson(jsonObject: JsonObject): CmtScanRecord {
            // The scan record reuses the same "data" hex field that getDataFromJson decodes.
            return CmtScanRecordMock(getDataFromJson(jsonObject))
        }

        @JvmStatic
        fun getScanResultFromJson(jsonObject: JsonObject): CmtScanResult {
            // The record, device and rssi all come from the same object, from the "data", "mac"
            // and "rssi" keys.
            val rec = getScanRecordFromJson(jsonObject)
            val dev = getBluetoothDeviceFromJson(jsonObject)
            val rssi = getRssiFromJson(jsonObject)
            return CmtScanResultMock(rec, rssi, dev)
        }

        @JvmStatic
        fun getServiceFromJson(jsonObject: JsonObject): BluetoothGattService {

            //get service uuid
            val svcName = jsonObject.get("service_uuid").asString
            // The service type 0 is BluetoothGattService.SERVICE_TYPE_PRIMARY, so every parsed
            // service is created as primary.
            val service = BluetoothGattService(UUID.fromString(svcName), 0)

            //charaterisitics
            val chars = jsonObject.get("characteristics").asJsonArray
            val size = chars.size()
            if (size > 0) {
                for (i in 0 until size) {
                    // Each characteristic goes through getCharFromJson, so the same name-to-flag
                    // rules apply here.
                    service.addCharacteristic(getCharFromJson(chars.get(i).asJsonObject))
                }
            }
            return service
        }

        @JvmStatic
        fun getServicesListFromJson(jsonObject: JsonObject): List<BluetoothGattService> {
            val services = jsonObject.get("services").asJsonArray
            val returnList = ArrayList<BluetoothGattService>()
            val size = services.size()
            if (size > 0) {
                for (i in 0 until size) {
                    val service = services.get(i).asJsonObject
                    // Services are added in array order, so the list keeps the order the JSON
                    // gave.
                    returnList.add(getServiceFromJson(service))
                }
            }
            return returnList
        }

        @JvmStatic
        fun getStatusFromJson(jsonObject: JsonObject): Int {
            return jsonObject.get("status").asInt
        }

        @JvmStatic
        fun getTypeFromJson(jsonObject: JsonObject): BtMessageType {
            val typeString = jsonObject.get("type").asString
            // Turning the string into an enum value is left to BtMessageType.getTypeFromString.
            return BtMessageType.getTypeFromString(typeString)
        }

        @JvmStatic
        fun getWriteRequestJson(pmac: String, cmac: String, pport: Int, cport: Int, handle: Int, isWrite: Boolean, data: ByteArray): String {
            val jsonObj = buildMessageBase(pmac, cmac, cport, pport)
            // isWrite only selects the "type", WRITE or COMMAND. The handle and data are added the
            // same way in both cases.
            if (isWrite) {
                jsonObj.addProperty("type", BtMessageType.WRITE.value)
            } else {
                jsonObj.addProperty("type", BtMessageType.COMMAND.value)
            }
            jsonObj.addProperty("handle", handle)
            // The payload is sent as a hex string built by StringUtil.getHex, the counterpart of
            // the hexToBytes decoding used in getDataFromJson.
            jsonObj.addProperty("data", StringUtil.getHex(data, null))

            return jsonObj.toString()
        }

    }
}
