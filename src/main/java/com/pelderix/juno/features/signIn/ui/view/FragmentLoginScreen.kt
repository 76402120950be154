/*
 * Login screen fragment. onCreateView inflates the data-bound layout, builds the spinner dialog
 * and registers three callbacks through which the view model shows or closes the spinner and shows
 * error modals. onViewCreated relies on that binding to track a login screen-view event, attach
 * phone-number formatting and forward focus changes to the view model. Each resume either
 * announces the screen through accessibility or opens the keyboard on the phone field.
 */
package com.pelderix.juno.features.signIn.ui.view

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
import com.pelderix.juno.databinding.FragmentLoginScreenBinding
import com.pelderix.juno.features.signIn.ui.viewModel.FragmentLoginScreenViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.hideKeyboard
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.phoneNumberFormattingTextWatcher
import com.pelderix.juno.util.showKeyboardWithDelay
import com.pelderix.juno.util.showModalDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentLoginScreen: Fragment() {
    private val viewModel: FragmentLoginScreenViewModel by viewModel()
    private val analyticsServiceContainer: AnalyticsServiceContainer by inject()
    /**
     * Assigned only when a context exists in onCreateView; showing or dismissing it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var progressDialog: Dialog
    /**
     * Nullable so onDestroyView can drop the view hierarchy; every use goes through a safe call.
     */
    private var binding: FragmentLoginScreenBinding? = null
    private var editTextPhone: EditText? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // No parent and attachToParent false, because the fragment manager attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_screen, null, false)
        context?.run { progressDialog = getProgressDialog(this, container, R.layout.spinner_component) }
        // Registered as function references, so the view model drives these dialogs without
        // holding views.
        viewModel.setOnShowProgressDialog(::onShowProgressDialog)
        viewModel.setOnCloseProgressDialog(::onCloseProgressDialog)
        viewModel.setOnShowErrorDialog(::onShowErrorDialog)
        // Lets observable data in the layout update with this fragment's lifecycle.
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsServiceContainer.track(AnalyticsEvent.ScreenViewed(step = Steps.LOGIN))
        editTextPhone = binding?.inputPhoneNumber?.editTextInput
        // The watcher is built for this same field, so edits to it are reformatted as phone
        // numbers.
        editTextPhone?.let { it.addTextChangedListener(phoneNumberFormattingTextWatcher(it)) }
        // Tell the view model about focus changes and whether the phone field is still empty
        editTextPhone?.setOnFocusChangeListener { _, hasFocus ->
            val isEmpty = editTextPhone?.text?.isEmpty() ?: false
            // A null text counts as not empty: null gives false for isEmpty.
            viewModel.setState(hasFocus, isEmpty)
        }
        binding?.headerTitles?.multipleTitlesHeaderContainer?.headingForAccessibility()
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.colorPrimaryDark)

        // Null when there is no context or no service, so the next check goes to the keyboard
        // branch.
        val am = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?

        if ((am != null) && am.isEnabled) {
            // With accessibility on, the screen is announced and the keyboard is not opened
            // automatically.
            context.announceCurrentScreen(R.string.login_announcement)
        } else {
            binding?.inputPhoneNumber?.editTextInput?.let {
                showKeyboardWithDelay(it)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Keeps the keyboard from staying open over whatever screen comes next.
        hideKeyboard(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        editTextPhone?.let { it.removeTextChangedListener(phoneNumberFormattingTextWatcher(it)) }
        // Dropping the field and binding releases the views of the destroyed view hierarchy.
        editTextPhone = null
        binding = null
    }

    private fun onShowProgressDialog() {
        // The keyboard is closed first so it does not cover the spinner.
        hideKeyboard(view)
        progressDialog.show()
    }

    private fun onCloseProgressDialog() = progressDialog.dismiss()

    private fun onShowErrorDialog(message: String) {
        // Does nothing without a context; the dialog uses the fragment's root view as parent only
        // when that view is a ViewGroup.
        context?.run {
            showModalDialog(
                this,
                view as? ViewGroup,
                ModalDialogArgs(
                    R.string.something_went_wrong,
                    message,
                    R.string.close_dialog,
                    false,
                    R.drawable.alert,
                    true
                )
            )
        }
    }
}
