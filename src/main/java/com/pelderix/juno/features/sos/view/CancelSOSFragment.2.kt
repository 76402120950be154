package com.pelderix.juno.features.sos.view

/**
 * File-private log tag, so it doesn't clash with other TAG constants in this package.
 */
private const val TAG = "CancelSOSFragment"
