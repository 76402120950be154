/*
 * Onboarding screen for entering an email address, backed by EmailViewModel and data binding.
 * onCreateView inflates the layout, builds the spinner dialog and hands the view model callbacks
 * for progress and errors. onViewCreated then logs the screen view and forwards text and focus
 * changes to the view model. Resume and pause switch the window's soft-input mode and the
 * keyboard, and onDestroyView drops the watcher and the binding.
 */
package com.pelderix.juno.features.onBoarding.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import android.view.accessibility.AccessibilityManager
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentEmailBinding
import com.pelderix.juno.features.onBoarding.ui.viewModel.EmailViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.SimpleTextWatcher
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.hideKeyboard
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.showKeyboardWithDelay
import com.pelderix.juno.util.showModalDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentEmail : Fragment() {
	private val viewModel: EmailViewModel by viewModel()

	private val analyticsServiceContainer: AnalyticsServiceContainer by inject()

	private var binding: FragmentEmailBinding? = null
	/**
	 * Kept in a field so onDestroyView can detach the same watcher instance.
	 */
	private var emailTexWatcher: SimpleTextWatcher? = null
	private var editTextEmail: EditText? = null
	/**
	 * Only assigned when a context is available, and must be set before the view model calls
	 * either progress callback.
	 */
	private lateinit var progressDialog: Dialog

	override fun onCreateView(
		inflater: LayoutInflater,
		group: ViewGroup?,
		bundle: Bundle?
	): View? {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_email, group, false)

		context?.let {
			progressDialog = getProgressDialog(
				it,
				group,
				R.layout.spinner_component
			)
		}

		// These bound references capture this fragment, so the view model's callbacks call back
		// into this instance.
		viewModel.apply {
			onShowProgressDialog = ::onShowProgressDialog
			onCloseProgressDialog = ::onCloseProgressDialog
			onShowErrorDialog = ::onShowErrorDialog
		}

		binding?.apply {
			viewModel = this@FragmentEmail.viewModel
			lifecycleOwner = this@FragmentEmail
		}

		return binding?.root

	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		analyticsServiceContainer.track(AnalyticsEvent.ScreenViewed(step = Steps.EMAIL_REGISTRATION))

		emailTexWatcher = object : SimpleTextWatcher() {
			override fun afterTextChanged(editable: Editable?) {
				// Each edit passes the whole current text to the view model, not just the change.
				viewModel.emailObserver(editable.toString())
			}
		}

		editTextEmail = binding?.inputEmail?.editTextInput.also {
			it?.addTextChangedListener(emailTexWatcher)

			// On every focus change the view model gets the focus state, with isValid true only
			// when the field holds at least one character.
			it?.setOnFocusChangeListener { _, hasFocus ->
				viewModel.setState(
					hasFocus = hasFocus,
					isValid = this@FragmentEmail.editTextEmail?.text?.isEmpty() == false
				)
			}
		}

		binding?.header?.headerSkipContainer?.let { it.headingForAccessibility() }
	}

	override fun onResume() {
		super.onResume()
		// Pan while this screen is visible. onPause sets the mode back to adjust-nothing, so the
		// change does not carry over to other screens.
		activity?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_PAN)

		val accessibilityManager =
			context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
		if (accessibilityManager?.isEnabled == true) { // Announce the screen when accessibility is on, otherwise show the keyboard
			context.announceCurrentScreen(R.string.add_email_announcement)
		} else {
			showKeyboardWithDelay(binding?.inputEmail?.editTextInput)
		}
	}

	override fun onPause() {
		super.onPause()
		hideKeyboard(view)
		activity?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_NOTHING)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The listener is detached before the references are cleared, so the old EditText no
		// longer calls into this fragment after its view is gone.
		editTextEmail?.removeTextChangedListener(emailTexWatcher)
		editTextEmail = null
		binding = null
	}

	private fun onShowProgressDialog() {
		progressDialog.show()
	}

	private fun onCloseProgressDialog() {
		progressDialog.dismiss()
	}

	private fun onShowErrorDialog(
		messageString: String,
		@StringRes buttonTextId: Int = R.string.close_dialog,
		onButtonClick: (() -> Unit)? = null
	) {
		// The keyboard is closed first so it does not cover the modal.
		hideKeyboard(view)

		// The title and alert icon are fixed. Only the message, the button label (which defaults
		// to close_dialog) and the optional click action change between calls.
		context?.let {
			val modalDialogArgs = ModalDialogArgs(
				R.string.something_went_wrong,
				messageString,
				buttonTextId,
				icon = R.drawable.alert,
			)

			// The dialog is attached to the fragment's root view, which is cast to ViewGroup.
			showModalDialog(
				it,
				view as ViewGroup,
				modalDialogArgs,
				closeCallback = onButtonClick
			)
		}
	}
}
