/*
 * Callbacks receiving scanned remotes and StatusType changes.
 */
package com.fenravan.able.scanning

import com.fenravan.able.devices.Remote

interface StatusListener {
    fun onRemoteScanned(remote: Remote)
    fun onStatus(st: StatusType)
}
