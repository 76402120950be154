/*
 * Kinds of events a remote reports. @Keep preserves their names, which triggerEvent logs, through
 * code shrinking.
 */
package com.fenravan.able.devices

import androidx.annotation.Keep

@Keep
enum class EventType {
    CLICK_HOLD_RELEASE, CLICK_HOLD, CLICK_SINGLE, CLICK_DOUBLE, CONNECTED, DISCONNECTED, BATTERY, RSSI, VERSION_INCOMPATIBLE

}
