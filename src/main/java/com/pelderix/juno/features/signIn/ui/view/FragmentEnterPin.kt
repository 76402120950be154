/*
 * Runs the PIN step of sign-in: the user fills four PIN boxes and the view model verifies the PIN.
 * The view model's callbacks are pointed at this fragment's methods, so its progress, result,
 * error and hint events arrive here. When the last box is filled, the PIN helper locks input and
 * calls verifyPin; onPinVerified later unlocks input or leaves it locked. While the screen is
 * resumed, the window resizes for the keyboard; pausing undoes that and hides the keyboard.
 */
package com.pelderix.juno.features.signIn.ui.view

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentEnterPinBinding
import com.pelderix.juno.features.signIn.ui.viewModel.EnterPinViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.PinViewHelper
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.announceWithDelay
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.hideKeyboard
import com.pelderix.juno.util.isScreenReaderEnabled
import com.pelderix.juno.util.notResizeScreenWhenKeyboardIsDisplayed
import com.pelderix.juno.util.prepareToResizeWindow
import com.pelderix.juno.util.resizeScreenWhenKeyboardIsDisplayed
import com.pelderix.juno.util.showKeyboardWithDelay
import com.pelderix.juno.util.showModalDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentEnterPin: Fragment() {

    private val viewModel: EnterPinViewModel by viewModel()
    private var binding: FragmentEnterPinBinding? = null
    /**
     * Assigned only in onCreateView, and only when a context exists. The progress callbacks read
     * it without checking.
     */
    private lateinit var progressDialog : Dialog
    private var pinHelper: PinViewHelper? = null
    private val analyticsServiceContainer: AnalyticsServiceContainer by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent and attachToRoot false, because the fragment manager attaches
        // the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_enter_pin, null, false);
        context?.let {
            progressDialog = getProgressDialog(
                    it,
                    container,
                    R.layout.spinner_full_screen
            )
        }
        // The view model reports back only through these references, so they must be set before it
        // can emit an event.
        viewModel.apply {
            onShowProgressDialog = ::onShowProgressDialog
            onCloseProgressDialog = ::onCloseProgressDialog
            onShowErrorDialog = ::onShowErrorDialog
            onPinVerified = ::onPinVerified
            onUpdateHint = ::onUpdateHint
        }
        binding?.viewModel = viewModel
        // Setting the fragment as lifecycle owner lets LiveData bindings in the layout refresh
        // while the view is active.
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsServiceContainer.track(AnalyticsEvent.ScreenViewed(step = Steps.ENTER_PIN))
        binding?.pin?.let {
            pinHelper = PinViewHelper(
                arrayOf(it.pin1, it.pin2, it.pin3, it.pin4),
                getString(R.string.security_pin_content_description)
            )
        }
        // Input is locked before verifyPin so no further digits are typed during verification;
        // onPinVerified decides whether to unlock it.
        pinHelper?.onPinCompleted = {
            pinHelper?.enable(false)
            viewModel.verifyPin()
        }
        prepareToResizeWindow(view)
        binding?.textViewTitle?.let { it.headingForAccessibility() }
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
        // With a screen reader on, the screen is announced and the keyboard is not opened
        // automatically.
        if (isScreenReaderEnabled()) {
            context.announceCurrentScreen(R.string.enter_pin_login_announcement)
        } else {
            binding?.pin?.pin1?.let {
                showKeyboardWithDelay(it)
            }
            binding?.scrollview?.let {
                // Scrolls to the scroll view's bottom coordinate after 1000 ms, later than
                // showKeyboardWithDelay is called.
                Handler(Looper.getMainLooper()).postDelayed({ it.scrollTo(0, it.bottom) }, 1000L)
            }
        }
        // Paired with onPause, so keyboard resizing applies only while this screen is in front.
        resizeScreenWhenKeyboardIsDisplayed(activity)
    }

    override fun onPause() {
        super.onPause()
        notResizeScreenWhenKeyboardIsDisplayed(activity)
        hideKeyboard(view)
    }

    private fun onPinVerified(response: Boolean,responseHasErrorMessage: Boolean){
        // Input stays locked on success (response true gives enable(false)) and is unlocked on
        // failure (false gives enable(true)).
        pinHelper?.enable(!response)
        // Extra handling happens only for a failure that carries an error message; a failure
        // without one only unlocks input.
        if (response==false && responseHasErrorMessage==true){
            if (isScreenReaderEnabled()){
                context.announceWithDelay(R.string.incorrect_pin)
                pinHelper?.setErrorMessageHint(R.string.incorrect_pin)
            } else {
                showKeyboardWithDelay(binding?.pin?.pin1)
            }
        }
    }


    private fun onShowProgressDialog() {
        hideKeyboard(view)
        progressDialog.show()
    }

    private fun onCloseProgressDialog() {
        progressDialog.dismiss()
    }

    /**
     * returnToInit defaults to false, so dismissing the dialog calls onCloseClicked only when the
     * caller passes true.
     */
    private fun onShowErrorDialog(errorMsg: String, returnToInit: Boolean = false) {
        context?.let {
            showModalDialog(
                    it,
                    view as? ViewGroup,
                    ModalDialogArgs(
                            R.string.something_went_wrong,
                            errorMsg,
                            R.string.close_dialog,
                            false,
                            icon = R.drawable.alert,
                            showKeyboardWhenDismissed = true
                    ),
                    null,
                    editText = binding?.pin?.pin1
            ){
                if (returnToInit){
                    viewModel.onCloseClicked()
                }
            }
        }
    }

    /**
     * Clears the incorrect-PIN hint that onPinVerified sets when a screen reader is on.
     */
    fun onUpdateHint() {
        pinHelper?.clearErrorMessageHint()
    }

}
