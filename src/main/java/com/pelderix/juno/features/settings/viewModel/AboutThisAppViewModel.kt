/*
 * Forwards the about screen's back and close taps to the injected SettingsFlow, and defines nested
 * data types describing sections, their descriptions and links as resource ids.
 */
package com.pelderix.juno.features.settings.viewModel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.pelderix.juno.services.navigation.SettingsFlow

class AboutThisAppViewModel(private var settingsFlow: SettingsFlow) : ViewModel() {
    /**
     * A section is an image and title resource id plus its SectionDetails.
     */
    data class Section(
            @DrawableRes val image:Int,
            @StringRes val name: Int,
            val sectionDetails: SectionDetails
    )
    data class SectionDetails(@StringRes val description:Int, val links:List<Link>)
    data class Link(@StringRes val name:Int, val link:String, @DrawableRes val icon:Int)

    fun onBackClicked(){
        settingsFlow.back()
    }
    fun onCloseClicked(){
        settingsFlow.end()
    }
    companion object{
        const val TAG = "AboutThisAppVM"

    }
}
