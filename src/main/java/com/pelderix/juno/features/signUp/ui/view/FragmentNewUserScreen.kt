/*
 * Runs the sign-up screen where a new user enters a name and phone number and accepts the legal
 * agreements. In onCreateView the view model gets references to this fragment's progress and error
 * dialog methods. Text and focus listeners then feed input into the view model as the user types.
 * Three legal text views get clickable spans that open registration-flow screens and log
 * analytics. When a screen reader is on, onResume also makes each whole text view open the same
 * screen. Views held in fields are released in onDestroyView, so they are only valid between
 * onCreateView and onDestroyView.
 */
package com.pelderix.juno.features.signUp.ui.view

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentNewUserScreenBinding
import com.pelderix.juno.features.signUp.ui.viewModel.FragmentNewUserScreenViewModel
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.navigation.RegistrationFlow
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.FormatUtils
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.SimpleTextWatcher
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.announcePhoneNumberValidation
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.hideKeyboard
import com.pelderix.juno.util.isScreenReaderEnabled
import com.pelderix.juno.util.phoneNumberFormattingTextWatcher
import com.pelderix.juno.util.setFocus
import com.pelderix.juno.util.showKeyboardWithDelay
import com.pelderix.juno.util.showModalDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentNewUserScreen : Fragment() {

    private val viewModel: FragmentNewUserScreenViewModel by viewModel()
    private val registrationFlow: RegistrationFlow by inject()
    private val appRepo: AppContext by inject()
    private val analyticsServiceContainer: AnalyticsServiceContainer by inject()

    /**
     * Nullable and set to null in onDestroyView, so the fragment does not keep the old view tree
     * while its view is gone; every access goes through ?. for that reason.
     */
    private var binding: FragmentNewUserScreenBinding? = null
    private var editTextName: EditText? = null
    private var editTextPhone: EditText? = null
    private var nameTexWatcher: SimpleTextWatcher? = null

    /**
     * Assigned only when a context exists in onCreateView; onShowProgressDialog and
     * onCloseProgressDialog read it, so calling either before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var progressDialog: Dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent and without attaching; the fragment manager attaches the
        // returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_user_screen, null, false)
        context?.let {
            progressDialog = getProgressDialog(it, container, R.layout.spinner_component)
        }
        // The view model calls these fragment methods to show and hide the spinner and the error
        // dialog, so it holds references to this fragment.
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onCloseProgressDialog = ::onCloseProgressDialog
        viewModel.onShowErrorDialog = ::onShowErrorDialog
        binding?.let {
            // A lifecycle owner is needed for LiveData expressions in the layout to refresh the
            // bound views.
            it.lifecycleOwner = this
            it.viewModel = viewModel
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarColorUtil.setStatusBarColor(this, R.color.colorPrimary)
        analyticsServiceContainer.track(AnalyticsEvent.ScreenViewed(step = Steps.REGISTRATION))

        // Must run after the binding exists in onCreateView, because it resizes views reached
        // through the binding.
        updateLayoutForSmallPhones()

        // Kept in a field so the same watcher instance can be removed in onDestroyView.
        nameTexWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                viewModel.nameObserver(s.toString())
            }
        }
        editTextName = binding?.inputName?.editTextInput
        editTextName?.addTextChangedListener(nameTexWatcher)
        // The view model gets both the focus flag and whether the field is empty, and chooses the
        // field state from the pair.
        editTextName?.setOnFocusChangeListener { _, hasFocus ->
            viewModel.setState(viewModel.nameState, hasFocus, editTextName?.text?.isEmpty() == true)
        }

        editTextPhone = binding?.inputPhoneNumber?.editTextInput
        editTextPhone?.let { it.addTextChangedListener(phoneNumberFormattingTextWatcher(it)) }
        editTextPhone?.setOnFocusChangeListener { _, hasFocus ->
            viewModel.setState(
                viewModel.phoneNumberState,
                hasFocus,
                editTextPhone?.text?.isEmpty() == true
            )
        }

        // Each call passes a full sentence resource and the substring inside it that becomes a
        // tappable, coloured link.
        binding?.let {
            createClickableSpanFor(
                it.textViewServicesAgreement,
                getClickableSpan(view) { showServicesAgreement() },
                R.string.description_legal_1,
                R.string.description_service_agreement,
                R.color.adtGrey_900
            )
            createClickableSpanFor(
                it.textViewPrivacyPolicy,
                getClickableSpan(view) { showPrivacyPolicy() },
                R.string.description_legal_2,
                R.string.description_privacy_policy,
                R.color.adtGrey_900
            )
            createClickableSpanFor(
                it.consentForm,
                getClickableSpan(view) { showConsentForm() },
                R.string.description_consent_form,
                R.string.description_consent_form_span,
                R.color.colorPrimary
            )
        }

        // Flips the checkbox value on each click. The acceptance event is tracked only the first
        // time the box becomes checked, because appRepo keeps a flag that blocks repeats, even
        // after uncheck and recheck.
        binding?.checkboxLegal?.setOnClickListener {
            viewModel.isLegalChecked.value = !viewModel.isLegalChecked.value!!

            if(viewModel.isLegalChecked.value!! && !appRepo.didLegalCheckedEventSent){
                analyticsServiceContainer.track(AnalyticsEvent.AcceptedLegalAgreements(accepted = true))
                appRepo.saveLegalCheckedEventSent(true)
            }
        }

        binding?.headerTitles?.multipleTitlesHeaderContainer?.let { it.headingForAccessibility() }

        // Observed with viewLifecycleOwner so the observer ends with the view; each phone state
        // change is announced with the current number.
        viewModel.phoneNumberState.observe(viewLifecycleOwner, Observer { state ->
            announcePhoneNumberValidation(state, viewModel.phoneNumber.value)
        })
    }

    override fun onResume() {
        super.onResume()
        if (isScreenReaderEnabled()) {
            // On API 29 and below the screen is announced from a string resource; on newer
            // versions accessibility focus moves to the header instead.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                context.announceCurrentScreen(R.string.new_user_announcement)
            } else binding?.headerTitles?.multipleTitlesHeaderContainer?.let { it.setFocus() }
            // With a screen reader, a click anywhere on these text views opens the same screen as
            // its link span.
            binding?.textViewServicesAgreement?.setOnClickListener { showServicesAgreement() }
            binding?.textViewPrivacyPolicy?.setOnClickListener { showPrivacyPolicy() }
            binding?.consentForm?.setOnClickListener { showConsentForm() }
        } else {    //opens keyboard for any user that uses keyboard for navigation even with accessibility enabled
            binding?.inputName?.editTextInput?.let { showKeyboardWithDelay(it) }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the fragment leaves the foreground.
        hideKeyboard(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        editTextPhone?.let { it.removeTextChangedListener(phoneNumberFormattingTextWatcher(it)) }
        // Listeners are removed before the fields are cleared, since the fields are the only
        // handles to these views.
        editTextName?.removeTextChangedListener(nameTexWatcher)
        binding = null
        editTextPhone = null
        editTextName = null
    }

    /**
     * Called from each span's updateDrawState. It underlines the link text and sets the bold font
     * only while the fragment has a context.
     */
    fun formatLink(ds: TextPaint) {
        ds.isUnderlineText = true
        context?.apply {
            ds.typeface = ResourcesCompat.getFont(this, R.font.brown_bold)
        }
    }

    /**
     * Runs two passes over the same substring: the first adds the clickable span and the second a
     * foreground colour. LinkMovementMethod is what routes taps on the text view to the
     * ClickableSpan.
     */
    private fun createClickableSpanFor(
        textView: TextView,
        clickableSpan: ClickableSpan,
        @StringRes text: Int,
        @StringRes spanText: Int,
        @ColorRes color: Int
    ) {
        val spannableString = SpannableString(getString(text))
        val textPart1Array = spannableString
        val spanString1Array = arrayOf(getString(spanText))
        val style1Array = arrayOf<CharacterStyle>(clickableSpan)
        val style2Array =
            arrayOf<CharacterStyle>(ForegroundColorSpan(ContextCompat.getColor(requireContext(), color)))
        val clickableStr = FormatUtils.setFormatSpan(textPart1Array, spanString1Array, style1Array)
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = FormatUtils.setFormatSpan(clickableStr, spanString1Array, style2Array)
    }

    /**
     * Hides the keyboard first so the spinner shows over the full screen.
     */
    fun onShowProgressDialog() {
        hideKeyboard(view)
        progressDialog.show()
    }

    fun onCloseProgressDialog() {
        progressDialog.dismiss()
    }

    /**
     * Does nothing when the fragment is detached; the root view is passed as a ViewGroup, or null
     * if the cast fails.
     */
    fun onShowErrorDialog(message: String) {
        context?.run {
            showModalDialog(
                this,
                this@FragmentNewUserScreen.view as? ViewGroup,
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

    /**
     * The view parameter is the fragment root, used to hide the keyboard. The widget is
     * invalidated so the link redraws after the tap, then the given action runs.
     */
    private fun getClickableSpan(view: View, function: () -> Unit): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.invalidate()
                hideKeyboard(view)
                function.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                formatLink(ds)
            }
        }
    }

    /**
     * Navigates first, then tracks the link-opened event; showConsentForm below only navigates and
     * tracks nothing.
     */
    fun showServicesAgreement() {
        registrationFlow.serviceAgreement()
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.OPENS_SERVICE_AGREEMENT_LINK_HELLO_SCREEN
            )
        )
    }

    fun showPrivacyPolicy() {
        registrationFlow.privacyPolicy()
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.OPENS_PRIVACY_POLICY_LINK_HELLO_SCREEN
            )
        )
    }

    fun showConsentForm() {
        registrationFlow.consentForm()
    }

    // Reduces the legal text size on low-density (hdpi and lower) screens.
    private fun updateLayoutForSmallPhones() {
        // Density 1.5 (hdpi) or lower triggers the resize, for example 1.0 or 1.5 but not 2.0.
        // getDimension already returns pixels, so COMPLEX_UNIT_PX prevents a second scaling. The
        // consent form text is not resized.
        if (resources.displayMetrics.density <= 1.5f) {
            binding?.textViewServicesAgreement?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (resources.getDimension(R.dimen.textSize_10))
            )
            binding?.textViewPrivacyPolicy?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (resources.getDimension(R.dimen.textSize_10))
            )
        }
    }
}
