/*
 * Keeps an in-memory list of remote configurations and a separate in-memory list of records under
 * upgrade. The configurations are seeded on first use from the records saved in RemoteRepo, with
 * no live remote attached. set, remove and disconnectAll each build a fresh list and pass it to
 * save. save swaps that list in and writes the plain records back only when they differ from what
 * is stored. A one-permit semaphore makes save and clear run one at a time.
 */
package com.fenravan.able.utils

import com.fenravan.able.devices.ableRemote.AbleRemote
import com.fenravan.able.logging.LogListener
import com.fenravan.able.repository.RemoteConfig
import com.fenravan.able.repository.RemoteRecord
import com.fenravan.able.repository.RemoteRepo
import com.fenravan.able.tkAble.TKAbleConfiguration
import java.util.concurrent.Semaphore

object RemoteManager {
    private const val TAG = "TKASDK.RemoteManager"

    /**
     * Repository used both to read the saved records and to write them back.
     */
    private val filesystem = RemoteRepo
    /**
     * Has a single permit, so a second save or clear blocks until the first releases it.
     */
    private val semaphore = Semaphore(1)
    private val logger: LogListener by lazy { TKAbleConfiguration.appLogListener }

    /**
     * Kept only in memory; save never writes it to storage.
     */
    lateinit var upgrading: MutableList<RemoteRecord>
        private set
    /**
     * Replaced as a whole by save and only ever reassigned, never edited in place.
     */
    lateinit var devices: List<RemoteConfig>
        private set

    /**
     * Runs on first access to the object, so devices and upgrading are set before any method reads
     * them.
     */
    init {
        createInitialDevicesList()
    }

    private fun save(newList: List<RemoteConfig>) {
        logger.i(TAG, "Saving Remotes List")
        // The new list is assigned and compared while the permit is held, so two saves cannot
        // interleave their writes to storage.
        acquireSemaphore()

        devices = newList

        //For Saving in SharedPreferences
        val newRemoteRecordList: MutableList<RemoteRecord> = mutableListOf()
        // Only records are persisted; live remote handles are not stored.
        devices.forEach { newRemoteRecordList.add(it.record) }
        val isUpdatedList = wasRemoteRecordUpdated(newRemoteRecordList)

        when (isUpdatedList) {
            true -> {
                logger.v(TAG, "Saving new list to SharedPreferences")
                filesystem.save(newRemoteRecordList)
            }
            false -> {
                logger.v(TAG, "New RemoteRecord list matches the one already saved")
            }
        }

        releaseSemaphore()
    }

    /**
     * Empties only the stored records; devices and upgrading in memory are left as they are.
     */
    fun clear() {
        logger.i(TAG,"Clearing Remotes List")
        acquireSemaphore()

        filesystem.save(emptyList())

        releaseSemaphore()
    }

    /**
     * Example: three configs, one connected, gives didWork 1, so the list with all handles set to
     * null is saved. With none connected, nothing is saved and devices keeps its old list.
     */
    fun disconnectAll() {
        var didWork = 0
        devices.takeUnless { it.isEmpty() }?.apply {
            val newList: MutableList<RemoteConfig> = mutableListOf()
            devices.forEach { remoteConfig ->
                remoteConfig.remote?.apply {
                    (remoteConfig.remote as AbleRemote).softReset()
                    didWork += 1
                }
                val newRemoteConfig = RemoteConfig(record = remoteConfig.record, remote = null)
                newList.add(newRemoteConfig)
            }
            (didWork > 0).takeIf { it }?.apply {
                logger.d(TAG, "Disconnecting all remotes")
                save(newList)
            }
        }
    }

    /**
     * Only configs with a live remote are touched, and interval is passed through unchanged.
     */
    fun startRSSIReads(interval: Int) {
        devices.forEach {
            it.remote?.apply {
                (this as AbleRemote).resumeRSSIReads(interval)
            }
        }
    }

    fun stopRSSIReads() {
        devices.forEach {
            it.remote?.apply {
                (this as AbleRemote).killRSSIReads()
            }
        }
    }

    /**
     * Any config with the same uid is dropped and the new one is appended, so uids stay unique and
     * a replaced remote moves to the end.
     */
    fun set(remote: RemoteConfig) {
        logger.i(TAG, "Setting new Remote ${remote.record.uid}")

        val newList = mutableListOf<RemoteConfig>()

        devices.forEach {
            if (it.record.uid != remote.record.uid) {
                newList.add(it)
            } else {
                logger.v(TAG, "Found old instance of RemoteConfig; Will replace with new one")
            }
        }

        newList.add(remote)
        save(newList)
    }

    /**
     * An unknown uid leaves the content unchanged, but save is still called and compares the list
     * with storage.
     */
    fun remove(uid: String) {
        logger.i(TAG, "Attempting to remove Remote $uid")
        val newList = mutableListOf<RemoteConfig>()

        devices.forEach {
            if (it.record.uid != uid) {
                newList.add(it)
            } else {
                logger.v(TAG, "Found old instance of RemoteConfig; Will not add it to new list")
            }
        }

        save(newList)
    }

    /**
     * No duplicate check, so calling twice adds the record twice.
     */
    fun upgradingRemote(record: RemoteRecord) {
        upgrading.add(record)
    }

    /**
     * Finds configs by uid in devices and removes the first equal record from upgrading. A uid
     * absent from devices does nothing and logs nothing.
     */
    fun upgradeFinished(uid: String) {
        devices.forEach {
            if (it.record.uid == uid) {
                if (upgrading.contains(it.record)) {
                    upgrading.remove(it.record)
                } else {
                    logger.e(TAG, "$uid: Unable to remove remoteConfig from UpgradeList")
                }
            }
        }
    }

    /**
     * Example: stored [A] and new [A with a new name] have equal sizes, so case 4 finds no match
     * on uid, name and config and returns true. Order is ignored, so the same records reordered
     * give false.
     */
    private fun wasRemoteRecordUpdated(newList: List<RemoteRecord>) : Boolean {
        var result = false

        when {
            //case 1: both lists are null or empty -> not updated
            (filesystem.devices.isNullOrEmpty() && newList.isEmpty()) -> { result = false }
            //case 2: oldList is null or empty and newList is not -> updated
            (filesystem.devices.isNullOrEmpty() && !newList.isEmpty()) -> { result = true }
            //case 3: both lists are not empty and their sizes differ -> updated
            (filesystem.devices!!.size != newList.size) -> { result = true }
            //case 4: updated if any new record has no saved record with the same uid, name and config
            else -> {
                newList.forEach { record ->
                    val found = filesystem.devices!!.any {
                        (record.uid == it.uid) and (record.name == it.name) and (record.config == it.config)
                    }
                    if (!found) {
                        result = true
                    }
                }
            }
        }

        return result
    }

    /**
     * Each stored record becomes a config with no remote, so nothing counts as connected at start.
     */
    private fun createInitialDevicesList() {
        val list: List<RemoteConfig> = when (filesystem.devices.isNullOrEmpty()) {
            true -> emptyList()
            false -> {
                val configs: MutableList<RemoteConfig> = mutableListOf()
                filesystem.devices!!.forEach {
                    configs.add(RemoteConfig(record = it, remote = null))
                }
                configs
            }
        }

        devices = list
        upgrading = mutableListOf()
    }

    private fun acquireSemaphore() {
        logger.v(TAG, "Semaphore Acquired")
        semaphore.acquireUninterruptibly(1)
        logger.v(TAG, "Number of Available Permits after Acquire: ${semaphore.availablePermits()}")
    }

    /**
     * Releases only when no permits remain, which is the state after a matching acquire, so the
     * count never rises above one.
     */
    private fun releaseSemaphore() {
        if (semaphore.availablePermits() != 0) {
            logger.e(TAG, "Semaphore will not be released")
            logger.e(TAG, "Num of Available Permits: ${semaphore.availablePermits()}")
        } else {
            logger.v(TAG, "Semaphore will be released")
            semaphore.release()
            logger.v(TAG, "Num of Available Permits after Release: ${semaphore.availablePermits()}")
        }
    }
}
