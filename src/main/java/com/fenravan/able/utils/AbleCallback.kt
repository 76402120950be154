/*
 * Callback interface whose run method receives a Remote.
 */
package com.fenravan.able.utils

import com.fenravan.able.devices.Remote

interface AbleCallback {
    fun run(iRemote: Remote)
}
