package com.pelderix.juno.services.navigation

import android.view.View
import android.widget.ImageView
import com.pelderix.juno.features.onBoarding.ui.viewModel.WelcomeViewModel

/**
 * lookupPerson defaults to null, while overview always requires a non-null ImageView.
 */
interface WelcomeFlow : Flow {
    // Method to navigate to the Welcome Fragment page
    fun welcomeUser(state: WelcomeViewModel.States, lookupPerson: View? = null)
    // Method to navigate to Overview fragment
    fun overview(lookupOverview: ImageView)
}
