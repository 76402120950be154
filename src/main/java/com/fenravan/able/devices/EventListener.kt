/*
 * Single-method callback that BaseRemote.triggerEvent invokes with the event and its remote.
 */
package com.fenravan.able.devices

fun interface EventListener{
    fun onEvent(et: EventType, iRemote: Remote)
}
