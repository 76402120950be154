/*
 * Callbacks for an upgrade's start, percentage progress, finish, abort or AbleError, each given
 * the affected RemoteConfig.
 */
package com.fenravan.able.utils

import com.fenravan.able.repository.RemoteConfig

interface UpgradeListener {

    fun upgradeStarted(remote: RemoteConfig)
    fun upgradeProgress(remote: RemoteConfig, percentComplete: Int)
    fun upgradeFinished(remote: RemoteConfig)
    fun upgradeAbort(remote: RemoteConfig)
    fun upgradeError(remote: RemoteConfig, error: AbleError)
}
