/*
 * Subclasses override only the tab callbacks they need and the rest ignore events; tab arguments
 * are nullable, so overrides must null-check.
 */
package com.pelderix.juno.util

import androidx.annotation.Keep
import com.google.android.material.tabs.TabLayout

/** A simple do-nothing implementation of [TabLayout.OnTabSelectedListener] */
@Keep
open class SimpleTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {}
}
