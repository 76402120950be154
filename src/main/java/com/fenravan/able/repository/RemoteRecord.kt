/*
 * Holds a remote's uid, name and per-event flag map. Only code inside the module can replace the
 * map.
 */
package com.fenravan.able.repository

import com.fenravan.able.devices.EventType

class RemoteRecord(
    var uid: String,
    var name: String,
    initConfig: Map<EventType, Boolean>
) {
    var config: Map<EventType, Boolean> = initConfig
        internal set
}
