/*
 * Shows the account-recovery email step. It inflates a data-bound layout backed by
 * RecoverAccountEmailViewModel and hands the view model four callbacks, so it can show or dismiss
 * a progress spinner, reopen the keyboard after an invalid email and draw a welcome-back caption.
 * Input flows the other way: a text watcher marks the email unverified and forwards each edit to
 * the view model. The keyboard is shown on resume and hidden on pause, and view references are
 * dropped in onDestroyView.
 */
package com.pelderix.juno.features.recoverAccount.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentRecoverAccountEmailBinding
import com.pelderix.juno.features.recoverAccount.viewModel.RecoverAccountEmailViewModel
import com.pelderix.juno.util.FormatUtils
import com.pelderix.juno.util.InputEditTextState
import com.pelderix.juno.util.SimpleTextWatcher
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.hideKeyboard
import com.pelderix.juno.util.showKeyboardWithDelay

import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("LogNotTimber")
class FragmentRecoverAccountEmail : Fragment() {
    private val viewModel: RecoverAccountEmailViewModel by viewModel()

    private var binding: FragmentRecoverAccountEmailBinding? = null
    /**
     * Assigned in onCreateView only when a context is available; the show and dismiss callbacks
     * both use it.
     */
    private lateinit var progressDialog: Dialog
    private var emailEditText: EditText? = null
    /**
     * Kept in a field so that the same watcher instance can be removed in onDestroyView.
     */
    private var textWatcher: TextWatcher? = null

    companion object {
        private const val TAG = "FragmentRecoverAccEmail"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_recover_account_email, container, false)
        context?.let {
            progressDialog = getProgressDialog(it, container, R.layout.spinner_component)
        }
        // The view model calls back into this fragment through these function references, and they
        // are set again on every onCreateView.
        viewModel.apply {
            onShowProgressDialog = ::onShowProgressDialog
            onCloseProgressDialog = ::onCloseProgressDialog
            onEmailVerified = ::onEmailVerified
            onShowWelcomeBackCaption = ::onShowWelcomeBackCaption
        }
        binding?.viewModel = viewModel
        // Lets the layout's bindings observe lifecycle-aware data from the view model.
        binding?.lifecycleOwner = this
        return binding?.root
    }

    private fun onEmailVerified(it: InputEditTextState) {
        // Only an INVALID result reopens the keyboard on the email field so the user can correct
        // it; other states leave the keyboard alone.
        if (it == InputEditTextState.INVALID) showKeyboardWithDelay(binding?.inputEmail?.editTextInput)
    }

    private fun onCloseProgressDialog() {
        progressDialog.dismiss()
    }

    private fun onShowProgressDialog() {
        progressDialog.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Any edit drops an earlier verification result before the new text is passed to
                // the view model.
                viewModel.emailState.value = InputEditTextState.UNVERIFIED
                viewModel.emailObserver("$s")
            }
        }
        emailEditText = binding?.inputEmail?.editTextInput
        emailEditText?.addTextChangedListener(textWatcher)

    }

    override fun onResume() {
        super.onResume()
        emailEditText?.requestFocus()
        showKeyboardWithDelay(binding?.inputEmail?.editTextInput)
    }


    override fun onPause() {
        super.onPause()
        hideKeyboard(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Removes the watcher stored in onViewCreated so the field no longer forwards edits to the
        // view model.
        emailEditText?.removeTextChangedListener(textWatcher)
        emailEditText = null
    }

    private fun onShowWelcomeBackCaption() {
        // Tapping the "not you" text asks the view model to start account creation; invalidate
        // redraws the tapped view.
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                textView.invalidate()
                viewModel.onCreateAccountClicked()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the clickable text underlined on top of the default link styling.
                ds.isUnderlineText = true
            }
        }
        val welcomeBackString = getString(R.string.caption_welcome_back)

        // The caption resource is used as a format pattern, with the view model's userName as its
        // only argument.
        val spannableString = welcomeBackString.format(
           viewModel.userName
        ).let { SpannableString(it) }
        val notYouText = arrayOf(getString(R.string.caption_not_you))
        val clickSpans = arrayOf<CharacterStyle>(clickableSpan)
        val foregroundColorSpan =
            arrayOf<CharacterStyle>(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.grayShade_25)))

        // The first pass attaches the click span to the "not you" text within the caption, and its
        // result feeds the second pass.
        val formattedNotYouText =
            FormatUtils.setFormatSpan(spannableString, notYouText, clickSpans)
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        binding?.textViewWelcomeBack?.movementMethod = LinkMovementMethod.getInstance()

        // The second pass colours the same "not you" text gray on top of the already clickable
        // result.
        val formattedTextWithForegroundColor =
            FormatUtils.setFormatSpan(formattedNotYouText, notYouText, foregroundColorSpan)

        binding?.textViewWelcomeBack?.text = formattedTextWithForegroundColor
    }

}
