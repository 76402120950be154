/*
 * Orders version names through compareVersionNames, so Versions can be sorted or compared with <
 * and >.
 */
package com.pelderix.juno.features.subscriptions.utils

import com.pelderix.juno.services.navigation.compareVersionNames

/**
 * A dot-separated numeric version name, ordered part by part ("4.3.0" < "4.4.2.3490").
 */
class Version(private val name: String) : Comparable<Version> {
    override fun compareTo(other: Version): Int = compareVersionNames(name, other.name)
}
