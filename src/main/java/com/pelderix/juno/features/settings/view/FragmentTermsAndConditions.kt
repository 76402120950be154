/*
 * Shows the legal screen. It inflates a data-bound layout wired to the fragment's view model,
 * records a screen-view analytics event once the view exists, and fills a list from the view
 * model's settings, sending taps back to the view model. On each resume it sets the status bar
 * colour and announces the screen for accessibility. The binding is stored in onCreateView and
 * only read in onViewCreated, so the setup depends on that callback order.
 */
package com.pelderix.juno.features.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentTermsAndConditionBinding
import com.pelderix.juno.features.settings.adapter.SettingsElementsAdapter
import com.pelderix.juno.features.settings.viewModel.TermsAndConditionsViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent.ScreenViewed
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.StatusBarColorUtil
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentTermsAndConditions : Fragment() {

    /**
     * Nullable and read only through safe calls, so if the binding is absent the view setup is
     * skipped rather than throwing.
     */
    private var binding: FragmentTermsAndConditionBinding? = null
    private val viewModel: TermsAndConditionsViewModel by viewModel()
    private val analyticsServiceContainer: AnalyticsServiceContainer by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_terms_and_condition, container,
            false
        )
        binding?.apply {
            // Without a lifecycle owner, LiveData expressions in the layout would not refresh when
            // their values change.
            lifecycleOwner = this@FragmentTermsAndConditions
            viewModel = this@FragmentTermsAndConditions.viewModel
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sent from onViewCreated, so it fires each time the view is created, including when the
        // fragment comes back from the back stack.
        analyticsServiceContainer.track(
            ScreenViewed(step = Steps.TERMS_AND_CONDITIONS)
        )

        binding?.recyclerViewTermsAndConditions?.adapter =
            SettingsElementsAdapter(viewModel.settings) {
                viewModel.onSettingClicked(it)
            }

        binding?.header?.headerContainer?.headingForAccessibility()
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume rather than once, so the colour is applied again whenever the screen
        // returns to the foreground.
        StatusBarColorUtil.setStatusBarColor(this, R.color.colorPrimaryDark)

        context.announceCurrentScreen(R.string.legal_announcement)
    }

}
