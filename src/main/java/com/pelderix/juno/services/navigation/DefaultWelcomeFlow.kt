/*
 * Shows the onboarding welcome screen in one of two states chosen from the saved step, and opens
 * the overview screen with a given image view. Back state is kept on the navigator rather than in
 * this class.
 */
package com.pelderix.juno.services.navigation

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.pelderix.juno.features.onBoarding.ui.viewModel.WelcomeViewModel.States

@SuppressLint("LogNotTimber")
class DefaultWelcomeFlow(private val navigator: Navigator, private val flowRepository : FlowRepository) : WelcomeFlow {

    companion object {
        private const val TAG = "DefaultWelcomeFlow"
    }

    override fun start() {

        val step = flowRepository.navigationFlow?.steps
        // Only a saved WELCOME step restores the WELCOME state. A null position, a null step or
        // any other step shows INITIAL.
        if (step == Steps.WELCOME) {
            welcomeUser(States.WELCOME)
        } else {
            welcomeUser(States.INITIAL)
        }
    }

    override fun end() {
    }

    override fun back() {
        navigator.navBack(true)
    }

    override fun isBackEnabled(): Boolean {
        return navigator.isBackEnabled
    }

    override fun setBackEnabled(isBackEnabled: Boolean) {
        navigator.isBackEnabled = isBackEnabled
    }

    override fun welcomeUser(state: States, sharedImage: View?) {
        // Only the WELCOME state is persisted, so showing INITIAL leaves the saved step unchanged.
        if (state == States.WELCOME) {
            // update flow
            flowRepository.updateNavigationFlow(FlowStep(Flows.WELCOME_FLOW, Steps.WELCOME))
        }
        navigator.showWelcome(state, sharedImage)
    }

    override fun overview(sharedView: ImageView) {
        navigator.showOverview(sharedView)
    }
}
