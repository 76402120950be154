package com.fenravan.able.repository

import com.fenravan.able.devices.Remote

class RemoteConfig(val record: RemoteRecord, val remote: Remote?) {

    /**
     * Whether a remote was given; remote is fixed, so this never changes for one config.
     */
    fun isConnected() = remote != null

    internal var isActive = true
}
