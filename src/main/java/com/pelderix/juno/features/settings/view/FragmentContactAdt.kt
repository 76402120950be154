/*
 * Inflates the contact screen through data binding and gives the layout this fragment as lifecycle
 * owner along with the view model. It then fills a one-item list, and a click on that item passes
 * the item to viewModel.sendEmail. The binding lives from onCreateView to onDestroyView, and every
 * use goes through a safe call, so a call made after the view is gone does nothing. Each view
 * creation reports a screen-viewed analytics event, and each resume sets the status bar color.
 */
package com.pelderix.juno.features.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentContactAdtBinding
import com.pelderix.juno.features.settings.adapter.SettingsElementsAdapter
import com.pelderix.juno.features.settings.viewModel.ContactAdtViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent.ScreenViewed
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.headingForAccessibility
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Settings screen listing the ways to contact customer support.
 */
class FragmentContactAdt : Fragment() {

    /**
     * Nulled in onDestroyView so that the fragment, which can outlive its view, stops holding the
     * old view tree.
     */
    private var binding: FragmentContactAdtBinding? = null
    private val viewModel: ContactAdtViewModel by viewModel()
    private val analyticsServiceContainer: AnalyticsServiceContainer by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_contact_adt,
            container,
            false
        )
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so coming back to a recreated view counts as another screen
        // view.
        analyticsServiceContainer.track(ScreenViewed(step = Steps.CONTACT_ADT))

        binding?.recyclerViewContactAdt?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerViewContactAdt?.adapter =
            SettingsElementsAdapter(listOf(SettingsElementsAdapter.SettingsElements.CONTACT_ADT)) {
                viewModel.sendEmail(it)
            }
        binding?.header?.headerContainer?.headingForAccessibility()
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.colorPrimaryDark)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
