/*
 * Supplies a "what's new" bottom sheet with four fixed tutorial entries and handles its two
 * buttons. Both button handlers finish by calling the onDismiss callback that the hosting view
 * installs. Only the dismiss path saves the "what's new displayed" flag to the repository.
 */
package com.pelderix.juno.features.dashBoard.ui.viewModel

import androidx.lifecycle.ViewModel
import com.pelderix.juno.R
import com.pelderix.juno.model.TutorialItemModel
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.navigation.NavCoordinator

class WhatsNewBottomSheetViewModel(
    private val coordinator: NavCoordinator,
    private val appRepo: AppContext

) : ViewModel() {
    /**
     * The hosting view sets this before any click. While it is null, clicks still run their
     * coordinator or repository work but trigger no close.
     */
    var onDismiss: (() -> Unit)? = null

    /**
     * Built on first access and then cached. Each entry carries four resource ids: title string,
     * icon, summary string and animated drawable.
     */
    val items: List<TutorialItemModel> by lazy {
        mutableListOf(
            TutorialItemModel(
                R.string.whats_new_title_1,
                R.drawable.ic_whats_new_icon_1,
                R.string.whats_new_description_summary_1,
                R.drawable.gif_pause_location_sharing
            ),
            TutorialItemModel(
                R.string.whats_new_title_2,
                R.drawable.ic_whats_new_icon_2,
                R.string.whats_new_description_summary_2,
                R.drawable.gif_transfer_ownership
            ),
            TutorialItemModel(
                R.string.whats_new_title_3,
                R.drawable.ic_whats_new_icon_3,
                R.string.whats_new_description_summary_3,
                R.drawable.gif_snooze_group_alerts
            ),
            TutorialItemModel(
                R.string.whats_new_title_4,
                R.drawable.ic_whats_new_icon_4,
                R.string.whats_new_description_summary_4,
                R.drawable.gif_groups_improvements
            )
        )
    }

    /**
     * Navigates through the coordinator and then closes, without saving the displayed flag.
     */
    fun onShowMeAroundClicked() {
        coordinator.whatsNew()
        onDismiss?.invoke()
    }

    /**
     * Saves the displayed flag as true before closing.
     */
    fun onDismissClicked() {
        appRepo.saveWhatsNewDisplayed(true)
        onDismiss?.invoke()
    }
}
