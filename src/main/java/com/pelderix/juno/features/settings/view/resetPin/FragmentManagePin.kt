/*
 * Shows the PIN management screen, with its injected view model driving a spinner dialog and an
 * error modal through callbacks set in onCreateView. The view then records a screen-viewed
 * analytics event under the MANAGE_GUARDIAN step. On every resume it sets the status bar colour
 * and makes an accessibility announcement. Its binding is released in onDestroyView.
 */
package com.pelderix.juno.features.settings.view.resetPin

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentManagePinBinding
import com.pelderix.juno.features.settings.viewModel.resetPin.ManagePinViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.showModalDialog
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.StatusBarColorUtil
import org.koin.android.ext.android.inject

class FragmentManagePin : Fragment() {

    private val viewModel: ManagePinViewModel by inject()
    private val analyticsServiceContainer: AnalyticsServiceContainer by inject()
    private var binding: FragmentManagePinBinding? = null
    /**
     * Assigned only when onCreateView has a context, so the show and close callbacks need that
     * assignment first; a lateinit property that was never set throws when read.
     */
    private lateinit var alertDialog: Dialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_manage_pin, container, false
        )
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        context?.let {
            alertDialog = getProgressDialog(it, container,R.layout.spinner_component)
        }
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onCloseProgressDialog = ::onCloseProgressDialog
        viewModel.onShowErrorDialog = ::onShowErrorDialog
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsServiceContainer.track(
            AnalyticsEvent.ScreenViewed(
                step = Steps.MANAGE_GUARDIAN
            )
        )
    }

    private fun onShowProgressDialog() {
        alertDialog.show()
    }

    private fun onCloseProgressDialog() {
        alertDialog.cancel()
    }

    private fun onShowErrorDialog(error: String) {
        // The modal is attached to the fragment's root view, cast to ViewGroup, so it needs a
        // created view, and nothing is shown without a context.
        context?.let { ctx ->
            showModalDialog(
                ctx, view as ViewGroup, ModalDialogArgs(
                    title = R.string.something_went_wrong,
                    subTitleString = error,
                    action = R.string.close_dialog,
                    icon = R.drawable.alert
                )
            )
        }
    }

    /**
     * Done on resume rather than once, so the colour and announcement come back each time the
     * screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.colorPrimaryDark)
        context.announceCurrentScreen(R.string.settings_manage_pin_announcement)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference stops the fragment holding on to views that were destroyed while
        // it lives on.
        binding = null
    }
}
