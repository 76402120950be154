/*
 * Shows the phone-number login screen and connects it to LoginViewModel, which drives the layout
 * through data binding and calls back into the fragment to show or dismiss a progress spinner and
 * to show an error dialog. onCreateView inflates the binding, builds the spinner and registers
 * those callbacks. onViewCreated then logs a screen-view event, adds phone formatting and a focus
 * listener to the input, and announces validation changes. onResume announces the screen, focuses
 * the header or opens the keyboard, depending on the screen reader and Android version.
 * onDestroyView drops the view references.
 */
package com.pelderix.juno.features.signIn.ui.view

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.LoginFragmentBinding
import com.pelderix.juno.features.signIn.ui.viewModel.LoginViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.announcePhoneNumberValidation
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.hideKeyboard
import com.pelderix.juno.util.isScreenReaderEnabled
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.showKeyboardWithDelay
import com.pelderix.juno.util.showModalDialog
import com.pelderix.juno.util.phoneNumberFormattingTextWatcher
import com.pelderix.juno.util.setFocus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : Fragment() {

    private val viewModel by viewModel<LoginViewModel>()
    private val analyticsServiceContainer by inject<AnalyticsServiceContainer>()
    private var binding: LoginFragmentBinding? = null
    private var editTextPhone: EditText? = null
    private lateinit var progressDialog: Dialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.login_fragment, null, false)
        // progressDialog is assigned only when a context is available, and the show and close
        // callbacks below use it without a check.
        context?.let {
            progressDialog = getProgressDialog(it, container, R.layout.spinner_component)
        }
        // The view model calls these references, so it must be given them before any request that
        // shows a spinner or error.
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onCloseProgressDialog = ::onCloseProgressDialog
        viewModel.onShowErrorDialog = ::onShowErrorDialog
        // A lifecycle owner is needed so LiveData used in the layout expressions updates the
        // views.
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsServiceContainer.track(
            AnalyticsEvent.ScreenViewed(
                step = Steps.LOGIN
            )
        )

        editTextPhone = binding?.inputPhoneNumber?.editTextInput

        editTextPhone?.let { editText ->
            editText.addTextChangedListener(
                phoneNumberFormattingTextWatcher(editText)
            )
        }

        editTextPhone?.setOnFocusChangeListener { _, hasFocus ->
            val editTextReference = editTextPhone
            // Passes whether the field has focus and whether it is empty, so an unfocused empty
            // field and an unfocused filled field give different states.
            viewModel.setState(hasFocus, editTextReference?.text?.isEmpty() == true)
        }

        binding?.headerTitles?.multipleTitlesHeaderContainer?.let { it.headingForAccessibility() }

        // Observing with viewLifecycleOwner stops announcements once the view is destroyed; each
        // state change is read out with the current phone number.
        viewModel.phoneNumberState.observe(viewLifecycleOwner) { state ->
            announcePhoneNumberValidation(state, viewModel.phoneNumber.value)
        }
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.colorPrimaryDark)

        // Android Q (API 29) and lower announce a string, newer versions with a screen reader move
        // focus to the header, and without a screen reader the keyboard opens on the phone field.
        if (isScreenReaderEnabled() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            context.announceCurrentScreen(R.string.login_announcement)
        } else if (isScreenReaderEnabled()) {
            binding?.headerTitles?.multipleTitlesHeaderContainer?.let { it.setFocus() }
        } else if (!isScreenReaderEnabled()) {
            binding?.inputPhoneNumber?.editTextInput?.let { showKeyboardWithDelay(it) }
        }
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        editTextPhone?.apply {
            removeTextChangedListener(phoneNumberFormattingTextWatcher(this))
        }
        // Clearing these references stops the fragment from holding the destroyed view hierarchy.
        editTextPhone = null
        binding = null
    }

    private fun onShowProgressDialog() {
        // The keyboard is hidden first so it does not sit over the spinner.
        hideKeyboard(view)
        progressDialog.show()
    }

    private fun onCloseProgressDialog() {
        progressDialog.dismiss()
    }

    private fun onShowErrorDialog(message: String) {
        context?.let {
            showModalDialog(
                it,
                view as? ViewGroup?,
                ModalDialogArgs(
                    R.string.something_went_wrong,
                    message,
                    action = R.string.close_dialog,
                    false,
                    icon = R.drawable.alert,
                    true
                )
            )
        }
    }
}
