package com.fenravan.able.repository

import com.fenravan.able.devices.Remote

class RemoteConfig(val record: RemoteRecord, val remote: Remote?) {

    /**
     * This is set once from whether a remote was given; it is not recomputed afterwards.
     */
    var isConnected = remote != null

    internal var isActive = true
}
