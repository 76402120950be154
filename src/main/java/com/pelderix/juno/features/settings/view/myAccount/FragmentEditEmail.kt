/*
 * Shows the screen where the user edits their email address, with the view model driving the UI
 * through callback lambdas that the fragment wires up in onCreateView. Typed text and focus
 * changes on the email field go to the view model. The fragment observes the user's email sync
 * data and the view model's emailState, and announces the verified or unverified status for
 * accessibility. Each resume refreshes the email and reopens the keyboard if editing was in
 * progress. onDestroyView detaches the watcher and drops view references.
 */
package com.pelderix.juno.features.settings.view.myAccount

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentEditEmailBinding
import com.pelderix.juno.features.settings.viewModel.myAccount.EditEmailViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.EditTextState
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.SimpleTextWatcher
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.announceWithDelay
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.hideKeyboard
import com.pelderix.juno.util.showKeyboardWithDelay
import com.pelderix.juno.util.showModalDialog
import com.pelderix.sdk.sos.model.ADTStore
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentEditEmail : Fragment() {

    private val viewModel : EditEmailViewModel by viewModel()
    private val analyticsServiceContainer: AnalyticsServiceContainer by inject()
    private val adtStore: ADTStore by inject()
    private var binding: FragmentEditEmailBinding? = null
    /**
     * Assigned only when a context is available in onCreateView, so it must be set before the view
     * model triggers the progress callbacks.
     */
    private lateinit var progressDialog: Dialog
    /**
     * Kept in a field so the same instance can be removed from the edit text in onDestroyView.
     */
    private var emailTexWatcher: SimpleTextWatcher? = null

    private var editTextEmail: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_email, container, false)
        context?.let { progressDialog = getProgressDialog(it, container, R.layout.spinner_component) }
        // These lambdas capture the fragment; the view model calls them to show or close dialogs
        // and to toggle the keyboard.
        viewModel.onShowProgressDialog = { onShowProgressDialog() }
        viewModel.onCloseProgressDialog = { onCloseProgressDialog() }
        viewModel.onShowErrorDialog = { errorMsg, showButton -> onShowErrorDialog(errorMsg, showButton) }
        viewModel.onShowKeyBoard = { onShowKeyBoard() }
        viewModel.onHideKeyBoard = { onHideKeyBoard() }
        viewModel.onShowInfoDialog = { onShowInfoDialog() }
        binding?.viewModel = viewModel
        // Lets LiveData expressions in the layout update under this fragment's lifecycle.
        binding?.lifecycleOwner = this
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsServiceContainer.track(AnalyticsEvent.ScreenViewed(
            step = Steps.EDIT_EMAIL
        ))
        emailTexWatcher = object: SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.emailObserver(editable.toString())
            }
        }
        editTextEmail = binding?.inputEmail?.editTextInput
        editTextEmail?.addTextChangedListener(emailTexWatcher)
        // Passes whether the field gained or lost focus, and the view model derives the resulting
        // edit state.
        editTextEmail?.setOnFocusChangeListener { _, hasFocus ->
            viewModel.setState(hasFocus)
        }

        // If there is no user, nothing is observed. Using viewLifecycleOwner removes the observer
        // when the view is destroyed.
        adtStore.user?.liveUserEmailSyncModel?.observe(viewLifecycleOwner, viewModel.emailStatusObserver())

        // Only VERIFIED and UNVERIFIED produce an announcement; every other state is silent.
        viewModel.emailState.observe(viewLifecycleOwner, {
            when (it) {
                EditTextState.VERIFIED -> {
                    context.announceWithDelay(R.string.verified_email)
                }
                EditTextState.UNVERIFIED -> {
                    context.announceWithDelay(R.string.unverified_email)
                }
                else -> Unit
            }
        })

        binding?.header?.headerContainer?.headingForAccessibility()

    }

    override fun onResume() {
        super.onResume()

        StatusBarColorUtil.setStatusBarColor(this, R.color.colorPrimaryDark)

        // Runs on every resume, so descriptions reflect the state at that moment.
        setContentDescription()

        context.announceCurrentScreen(R.string.edit_email_announcement)

        // Refetches on each resume so the screen reflects changes made while it was away.
        viewModel.fetchUserEmail()

        // onPause hides the keyboard, so it is reopened here when the field was still being
        // edited.
        if (viewModel.emailState.value == EditTextState.EDITING){
            onShowKeyBoard()
        }
    }

    // Prefixes each input title's content description with the input's current state.
    private fun setContentDescription() {

        // For example, state EDITING with title text Email gives the description "EDITING Email".
        binding?.inputEmail?.textViewTitle?.contentDescription =
                "${viewModel.emailState.value?.name} ${binding?.inputEmail?.textViewTitle?.text}"

        binding?.inputPhoneNumber?.textViewTitle?.contentDescription =
                "${viewModel.phoneNumberState.value?.name} ${binding?.inputPhoneNumber?.textViewTitle?.text}"
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the exact watcher instance added in onViewCreated, then clears references so the
        // destroyed view is not held.
        editTextEmail?.removeTextChangedListener(emailTexWatcher)
        editTextEmail = null
        binding = null
    }

    private fun onShowKeyBoard() {
        binding?.inputEmail?.editTextInput?.let {
            showKeyboardWithDelay(it)
        }
    }

    private fun onShowProgressDialog() {
        // Hides the keyboard first so it does not stay over the spinner.
        onHideKeyBoard()
        progressDialog.show()
    }

    private fun onCloseProgressDialog() {
        progressDialog.dismiss()
    }

    private fun onHideKeyBoard() {
        hideKeyboard(view)
    }

    /**
     * showButton is passed as hasClose, and the message from the view model becomes the subtitle
     * text.
     */
    private fun onShowErrorDialog(errorMsg: String, showButton: Boolean) {
        context?.let { showModalDialog(it, view as? ViewGroup?,
                ModalDialogArgs(icon = R.drawable.alert,
                        title = R.string.something_went_wrong,
                        subTitleString = errorMsg,
                        action = R.string.close_dialog,
                        hasClose = showButton
                ),
                null,
                binding?.inputEmail?.editTextInput,
                null
        ) }
    }

    /**
     * Confirms the verification email was sent, with no action button and a timeout of 5 passed to
     * showModalDialog.
     */
    private fun onShowInfoDialog() {
        context?.let { showModalDialog(it, view as? ViewGroup?, ModalDialogArgs(title = R.string.verification_email_sent_title,
                subTitleInt = R.string.verification_email_sent_description, icon = R.drawable.ic_checkmark_larger),
                timeOut = 5) }
    }

}
