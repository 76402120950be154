/*
 * Supplies the content of the what's-new tutorial and a close action that steps back in the
 * settings flow. The content is four pages, each built from a title string, an icon, a description
 * string and an animated image resource.
 */
package com.pelderix.juno.features.settings.viewModel

import androidx.lifecycle.ViewModel
import com.pelderix.juno.R
import com.pelderix.juno.model.TutorialItemModel
import com.pelderix.juno.services.navigation.SettingsFlow

class WhatsNewViewModel(private val settingsFlow: SettingsFlow) : ViewModel() {

    /**
     * Built once on first access and then reused for the life of the ViewModel; the order of the
     * add calls is the page order shown.
     */
    val items : MutableList<TutorialItemModel> by lazy {
        val list = mutableListOf<TutorialItemModel>()

        list.add(
            TutorialItemModel(
                R.string.whats_new_title_1,
                R.drawable.ic_whats_new_icon_1,
                R.string.whats_new_description_1,
                R.drawable.gif_pause_location_sharing)
        )

        list.add(
            TutorialItemModel(
                R.string.whats_new_title_2,
                R.drawable.ic_whats_new_icon_2,
                R.string.whats_new_description_2,
                R.drawable.gif_transfer_ownership)
        )

        list.add(
            TutorialItemModel(
                R.string.whats_new_title_3,
                R.drawable.ic_whats_new_icon_3,
                R.string.whats_new_description_3,
                R.drawable.gif_snooze_group_alerts)
        )

        list.add(
            TutorialItemModel(
                R.string.whats_new_title_4,
                R.drawable.ic_whats_new_icon_4,
                R.string.whats_new_description_4,
                R.drawable.gif_groups_improvements)
        )


        list
    }

    /**
     * Closing goes back one step rather than ending the settings flow.
     */
    fun onCloseClicked() {
        settingsFlow.back()
    }




}
