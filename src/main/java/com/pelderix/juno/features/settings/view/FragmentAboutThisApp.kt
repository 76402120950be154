/*
 * Shows the about screen through a data-bound layout backed by a view model. The binding is
 * created in onCreateView, used in onViewCreated and set back to null in onDestroyView, so the
 * fragment does not keep the old view. While it is null, the safe calls on it do nothing. A
 * screen-viewed event is tracked each time the view is created, and each resume sets the status
 * bar color and announces the screen.
 */
package com.pelderix.juno.features.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentAboutThisAppBinding
import com.pelderix.juno.features.settings.viewModel.AboutThisAppViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.StatusBarColorUtil

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentAboutThisApp: Fragment() {

    private var binding: FragmentAboutThisAppBinding? = null
    private val viewModel: AboutThisAppViewModel by viewModel()
    private val analyticsServiceContainer: AnalyticsServiceContainer by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_about_this_app,
            container,
            false
        )
        // With the lifecycle owner set, observable data in the view model can update the layout
        // while this fragment's lifecycle is active.
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsServiceContainer.track(AnalyticsEvent.ScreenViewed(step = Steps.ABOUT_THIS_APP))
        // Assigned after inflation, so this fixed text replaces whatever the layout declares for
        // the title view.
        binding?.textViewTitle?.text = "4.4.2.3490"
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.colorPrimaryDark)
        // Runs on every resume, so coming back to this screen repeats the announcement.
        context.announceCurrentScreen(R.string.about_this_app_announcement)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
