/*
 * Pairs a fragment id with the id of the nav host that shows it.
 */
package com.pelderix.juno.services.navigation

data class ScreenData(
    val fragmentId: Int,
    val navHostId: Int,
)
