/*
 * Lets the fragment's record-audio permission request be passed as a () -> Unit callback that
 * keeps the fragment referenced.
 */
package com.pelderix.juno.features.dashBoard.ui.view

// Delegates to NewDashboardFragment.onRequestRecordAudioPermission
internal class OnRequestRecordAudioPermissionRef(private val fragment: NewDashboardFragment) : () -> Unit {
    override fun invoke() = fragment.onRequestRecordAudioPermission()
}
