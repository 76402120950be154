/*
 * Shows the emergency contact upload screen: it starts the upload as soon as the view exists and
 * drives a progress bar through callbacks handed to the view model. In onCreateView the fragment
 * gives the view model its startAnimation and onFinishAnimation functions. uploadContacts is then
 * called in onViewCreated. When the view model's uploadingState reaches 2, the observer has it
 * process the result and resets the state to 0. The binding exists only between onCreateView and
 * onDestroyView, so every UI access goes through null-safe calls.
 */
package com.pelderix.juno.features.emergencyContacts.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentAddingContactBinding
import com.pelderix.juno.features.emergencyContacts.viewModel.FragmentAddingContactsScreenViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.finishProgressAnimation
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.startProgressAnimation
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.sdk.sos.model.ADTFeatureFlags
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("LogNotTimber")
class FragmentAddingContactsScreen : Fragment() {

    private val viewModel: FragmentAddingContactsScreenViewModel by viewModel()
    private val analyticsServiceContainer : AnalyticsServiceContainer by inject()

    private var binding: FragmentAddingContactBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_adding_contact, container, false)
        // The animation callbacks are set here, before onViewCreated calls uploadContacts, so the
        // view model already has them when the upload begins.
        viewModel.setStartAnimation(::startAnimation)
        viewModel.setFinishAnimation(::onFinishAnimation)
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed,
        // while the fragment itself may live on.
        viewModel.uploadingState.observe(viewLifecycleOwner, uploadObserver)

        binding?.apply {
            lifecycleOwner = this@FragmentAddingContactsScreen
            viewModel = this@FragmentAddingContactsScreen.viewModel
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateViewDependingOnFeatureFlags()
        viewModel.uploadContacts()
        // The plural form follows the contact count; for example, one contact selects the singular
        // form and three select the plural.
        binding?.textViewContactsDescription?.text = resources.getQuantityString(
            R.plurals.numberOfAddingContacts, viewModel.contacts.size
        )
        analyticsServiceContainer.track(AnalyticsEvent.ScreenViewed(step = Steps.GUARDIANS_UPLOAD))
        binding?.header?.headerContainer?.apply { headingForAccessibility() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the binding is cleared, the animation helpers and the feature-flag update find no
        // views and do nothing.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this,R.color.colorPrimaryDark)
        context.announceCurrentScreen(
            resources.getQuantityString(R.plurals.numberOfAddingContacts, viewModel.contacts.size)
        )
    }

    /**
     * When the binding is null, the callback is never invoked, so any caller waiting on it does
     * not continue.
     */
    private fun startAnimation(callback: () -> Unit) {
        binding?.progressBar?.let { progressBar ->
            startProgressAnimation(progressBar, callback)
        }
    }

    private fun onFinishAnimation(callback: () -> Unit) {
        binding?.progressBar?.let { progressBar ->
            finishProgressAnimation(progressBar, callback)
        }
    }

    private val uploadObserver = Observer<Int> { uploadingState ->
        "uploadObserver called uploadingState = $uploadingState"
        // 2: upload has a result to process, 0: reset the state
        if (uploadingState != null && uploadingState == 2) {
            // LiveData redelivers its latest value to a newly attached observer; resetting to 0
            // keeps a recreated view from processing the same result twice.
            viewModel.onProcessResult()
            viewModel.uploadingState.value = 0
        }
    }

    private fun updateViewDependingOnFeatureFlags() {
        if (ADTFeatureFlags.video) {
            // The cast assumes mainContainer sits inside a LinearLayout; with the video flag on,
            // its bottom margin is set to zero.
            val params = binding?.mainContainer?.layoutParams as LinearLayout.LayoutParams?
            params?.bottomMargin = 0
            binding?.mainContainer?.layoutParams = params
        }
    }

    companion object {
        const val TAG = "AddingContactsScreen"
    }
}
