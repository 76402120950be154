/*
 * Declares what a scanner supplies: scan filters and settings, its collected remotes, and a way to
 * clear them.
 */
package com.fenravan.able.scanning

import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings

import com.fenravan.able.devices.Remote

interface RemoteScanner {
    val remotes: List<Remote>
    val scanFilter: List<ScanFilter>
    val scanSettings: ScanSettings
    fun clearRemotes()
}
