/*
 * Runs the onboarding screen where the user creates a PIN. onCreateView inflates a data-bound
 * layout, builds a progress dialog and hands the view model references to this fragment's dialog
 * handlers. onViewCreated logs a screen view and sets up the four PIN fields. onResume either
 * announces the screen to accessibility users or opens the keyboard on the first field. The
 * binding lives only between onCreateView and onDestroyView.
 */
package com.pelderix.juno.features.onBoarding.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.EditText

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentPinCreationScreenBinding
import com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentPinCreationScreenViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.hideKeyboard
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.PinViewHelper
import com.pelderix.juno.util.showKeyboardWithDelay
import com.pelderix.juno.util.showModalDialog

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentPinCreationScreen : Fragment() {
    private val viewModel: FragmentPinCreationScreenViewModel by viewModel()
    private val analyticsServiceContainer: AnalyticsServiceContainer by inject()
    /**
     * Built per view creation; stays null when the fragment has no context, and every later use is
     * null-safe.
     */
    private var progressDialog: Dialog? = null
    private var binding: FragmentPinCreationScreenBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_pin_creation_screen, container, false
        )
        progressDialog = context?.let { getProgressDialog(it, container, R.layout.spinner_component) }
        // Reassigned on every onCreateView, so the view model calls the handlers of the fragment
        // instance whose view currently exists.
        viewModel.run {
            onShowProgressDialog = ::onShowProgressDialog
            onCloseProgressDialog = ::onCloseProgressDialog
            onShowErrorDialog = ::onShowErrorDialog
        }
        binding?.also {
            // Setting the lifecycle owner lets LiveData-backed binding expressions refresh the
            // layout while this fragment is active.
            it.lifecycleOwner = this
            it.viewModel = viewModel
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsServiceContainer.track(
            AnalyticsEvent.ScreenViewed(
                step = Steps.PIN_CREATION
            )
        )

        // The non-null assertions throw if the binding or any of the four PIN fields is missing;
        // the binding is set in onCreateView, which runs first.
        val pinEditTextArray: Array<EditText> = arrayOf(
            binding?.pin?.editTextPin1!!,
            binding?.pin?.editTextPin2!!,
            binding?.pin?.editTextPin3!!,
            binding?.pin?.editTextPin4!!
        )
        // The helper is not kept, so any effect on the fields comes from constructing it.
        PinViewHelper(pinEditTextArray, getString(R.string.security_pin_content_description))

        binding?.header?.headerContainer?.headingForAccessibility()
    }

    override fun onResume() {
        super.onResume()
        val accessibilityManager =
            context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        if (accessibilityManager?.isEnabled == true) {
            context?.announceCurrentScreen(R.string.create_pin_announcement)
        } else {
            showKeyboardWithDelay(binding?.pin?.editTextPin1)
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard when the screen loses the foreground.
        hideKeyboard(view)
    }

    private fun onShowProgressDialog() {
        // Closes the keyboard before showing the spinner so it is not left open behind it.
        hideKeyboard(view)
        progressDialog?.show()
    }

    private fun onCloseProgressDialog() {
        progressDialog?.dismiss()
    }

    /**
     * Defaults give a close button label and no callback when the dialog is dismissed.
     */
    private fun onShowErrorDialog(
        message: String,
        buttonTextId: Int = R.string.close_dialog,
        onClose: (() -> Unit)? = null
    ) {
        hideKeyboard(view)
        // No dialog is shown without a context; the root view is cast to ViewGroup to host the
        // modal.
        context?.let { showModalDialog(
            it,
            view as ViewGroup,
            ModalDialogArgs(
                icon = R.drawable.alert,
                title = R.string.something_went_wrong,
                subTitleString = message,
                action = buttonTextId
            ),
            closeCallback = onClose
        ) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding once the view is gone, so later binding?. calls do nothing.
        binding = null
    }
}
