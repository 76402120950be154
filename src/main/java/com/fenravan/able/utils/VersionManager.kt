package com.fenravan.able.utils

import com.fenravan.able.R
import com.fenravan.able.devices.BaseRemote
import com.fenravan.able.devices.Remote
import com.fenravan.able.logging.LogListener
import com.fenravan.able.tkAble.TKAbleConfiguration
import org.json.JSONObject
import java.util.zip.ZipInputStream

/**
 * Singleton class for managing versions
 */
object VersionManager {
    private const val TAG = "VersionManager"

    private val logger: LogListener by lazy {
        TKAbleConfiguration.appLogListener
    }

    // API version supported by this SDK
    const val API_VERSION = "1.13"

    // Update data read from the Zebu 832 DFU package.
    private val zebu832Update = createVersion(R.raw.release_dfu_zebu832)

    // Update data read from the Zebu 810 DFU package.
    private val zebu810Update = createVersion(R.raw.release_dfu_zebu810)
    private val uDevBoard = createVersion(R.raw.release_dfu_pca10040)

    /**
     * Calling any member triggers this object's initialization, which opens and parses all three
     * bundled packages. TKAbleConfiguration.context must already be set.
     */
    fun wakeUp() {
        logger.v(TAG, "Waking up")
    }

    /**
     * Checks hardware against valid hardware strings
     */
    fun validateHardware(remote: Remote): AbleError? {
        val hardware = remote.hardware
        logger.d(TAG, "Validating hardware: <$hardware>")

        var update: UpdateVersion? = null
        if (hardware.equals(zebu832Update.hw, ignoreCase = true)) {
            update = zebu832Update
        } else if (hardware.equals(zebu810Update.hw, ignoreCase = true)) {
            update = zebu810Update
        } else if (hardware.equals(uDevBoard.hw, ignoreCase = true)) {
            update = uDevBoard
        }

        if (null == update) {
            logger.e(TAG, "Invalid Hardware: <$hardware>")
            // A null return means the hardware matched one of the bundled packages.
            return AbleError.InvalidHardware(hardware)
        }

        return null
    }

    /**
     * Gets UpdateVersion data if remote is not on the bundled version.
     * Factory remotes always get the update data.
     *
     * This does not mean that the remote NEEDS to be updated.
     */
    fun getUpdateData(remote: Remote): UpdateVersion? {
        val softwareVersion = remote.softwareVersion ?: return null

        // Throws if hardware is still null here.
        val hardware = remote.hardware!!
        val update: UpdateVersion? = if (hardware.equals(zebu832Update.hw, ignoreCase = true)) {
            zebu832Update
        } else if (hardware.equals(zebu810Update.hw, ignoreCase = true)) {
            zebu810Update
        } else if (hardware.equals(uDevBoard.hw, ignoreCase = true)) {
            uDevBoard
        } else {
            null
        }

        if (null == update) {
            logger.e(
                TAG,
                "Received invalid hardware when retrieving update data: <$hardware>"
            )
            return null
        }

        // The cast throws if the remote is not a BaseRemote.
        if ((remote as BaseRemote).isFactory) {
            return update
        }

        val updateVersion = reformatVersionString(softwareVersion)
        // Any difference, older or newer, returns the update. Spacing and parenthesis style are
        // ignored because both sides are normalized first.
        return if (updateVersion != reformatVersionString(update.versionNum)) {
            update
        } else null
    }

    /**
     * Determines if the remote's firmware is older than the update
     * version.
     *
     * Returns true if the remote should be updated.
     */
    fun doesRemoteNeedUpdate(remote: Remote): Boolean {
        // This function turns a version string into an integer so
        // that versions can easily be compared against each other
        val versionToInt = { vList: List<String> ->
            val versionNums = vList.map { it.toInt() }
            (versionNums[0] shl 8) or versionNums[1]
        }

        // Need Current Firmware Version
        val softwareVersion = remote.softwareVersion
        if (null == softwareVersion) {
            logger.v(TAG, "Firmware version not read yet")
            return false
        }

        // Get Update Data
        val updateData = getUpdateData(remote)
        if (null == updateData) {
            logger.v(TAG, "Remote is up to date")
            return false
        }

        // Drop 3rd and 4th firmware value
        val current = remote.softwareVersion!!.split(".").subList(0, 2)
        val update = updateData.versionNum.split(".").subList(0, 2)

        // Only major and minor are compared, so a patch or build difference alone never requires
        // an update. Example: "2.5" gives (2 shl 8) or 5 = 517.
        val updateVersion = versionToInt.invoke(update)
        val currentVersion = versionToInt.invoke(current)

        logger.d(
            TAG, "Will check Current Version: <$currentVersion> against Update Version: <$updateVersion>"
        )

        if (currentVersion < updateVersion) {
            logger.d(TAG, "Remote requires update")
            return true
        } else {
            logger.d(TAG, "Remote firmware version okay")
        }

        return false
    }

    private fun createVersion(rawResourceID: Int): UpdateVersion {
        val ostream = TKAbleConfiguration.context.resources.openRawResource(rawResourceID)

        var hw: String? = null
        var version: String? = null
        var api: String? = null
        var limit = 0
        val zis = ZipInputStream(ostream)
        // Reads at most eleven entries and stops at the first whose name contains ".json".
        while (limit <= 10) {
            val entry = zis.nextEntry
            if (entry.name.contains(".json")) {
                val string = String(zis.readBytes())
                val json = JSONObject(string)
                val versionObject = json.getJSONObject("version")
                api = versionObject.getString("api")
                hw = versionObject.getString("hardware")
                version = versionObject.getString("version")
                break
            }

            if (zis.available() != 0) {
                zis.closeEntry()
            } else {
                logger.w(TAG, "End of zip stream")
                break
            }
            limit += 1
        }

        if (limit > 10) {
            logger.e(TAG, "Manifest file was not found.")
        }

        zis.close()

        // If no manifest was read, these assertions throw, and object initialization fails.
        return UpdateVersion(hw!!, version!!, api!!, rawResourceID)
    }

    fun reformatVersionString(vString: String): Int {
        val clean = vString.replace(Regex("\\s+"), "")
            .replace("(", ".")
            .replace(")", "")
        // Needs at least four dot-separated integers. Fewer parts throw IndexOutOfBoundsException,
        // and non-numeric parts throw NumberFormatException.
        val versionParts = clean.split(".").map { it.toInt() }
        val major = versionParts[0]
        val minor = versionParts[1]
        val patch = versionParts[2]
        val build = versionParts[3]
        return (major shl 12) or (minor shl 8) or (patch shl 4) or build
    }
}
