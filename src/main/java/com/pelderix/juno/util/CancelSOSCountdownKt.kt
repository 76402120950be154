/*
 * Sets the JVM class name for this file and holds a private log tag.
 */
@file:JvmName("CancelSOSCountdownKt")

package com.pelderix.juno.util

private const val TAG = "CancelSOSCountdown"
