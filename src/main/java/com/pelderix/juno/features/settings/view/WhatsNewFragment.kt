/*
 * Shows the "what's new" pager screen. onCreateView inflates a data-bound layout and attaches the
 * fragment's view model. onViewCreated then gives the view model's items and the analytics
 * container to WhatsNewViewPagerAdapter and links the dot indicator to the pager. onResume sets a
 * grey status bar.
 */
package com.pelderix.juno.features.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.WhatsNewFragmentBinding
import com.pelderix.juno.features.settings.adapter.WhatsNewViewPagerAdapter
import com.pelderix.juno.features.settings.viewModel.WhatsNewViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.util.StatusBarColorUtil
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class WhatsNewFragment : Fragment() {

    /**
     * Assigned in onCreateView. The safe calls in onViewCreated skip setup if it is null.
     */
    private var binding: WhatsNewFragmentBinding? = null
    private val viewModel: WhatsNewViewModel by viewModel()
    private val analyticsServiceContainer: AnalyticsServiceContainer by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.whats_new_fragment,
            container,
            false
        )
        // The lifecycle owner lets LiveData bound in the layout update the views.
        binding?.apply {
            lifecycleOwner = this@WhatsNewFragment
            viewModel = this@WhatsNewFragment.viewModel
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The analytics container is passed into the adapter, so any page-level tracking happens
        // there rather than in this fragment.
        binding?.viewPagerHowItWorks?.adapter = WhatsNewViewPagerAdapter(viewModel.items, analyticsServiceContainer)
        // The adapter is attached first, so the dots are built from the pager's pages right away.
        binding?.tabDots?.setupWithViewPager(binding?.viewPagerHowItWorks)

    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so returning to this screen restores its status bar colour.
        StatusBarColorUtil.setStatusBarColor(this, R.color.adtGrey_300)
    }

}
