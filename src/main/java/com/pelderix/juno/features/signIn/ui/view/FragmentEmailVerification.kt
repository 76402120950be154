/*
 * Runs the email-verification step of sign-in by inflating a data-bound layout and handing the
 * screen's logic to EmailVerificationViewModel. The view model drives the UI only through four
 * callbacks, which onCreateView points at this fragment's progress and modal dialog methods.
 * Verification values arriving through AppLinkHandler are observed on the view lifecycle and
 * forwarded to the view model. The progress dialog must be built before those callbacks fire, and
 * the binding lives only from onCreateView to onDestroyView. Analytics tracking happens once the
 * view exists, and an accessibility announcement follows each resume.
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
import com.pelderix.juno.databinding.FragmentEmailVerificationBinding
import com.pelderix.juno.features.signIn.ui.viewModel.EmailVerificationViewModel
import com.pelderix.juno.services.AppLinkHandler
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.showModalDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentEmailVerification : Fragment() {

    /**
     * Nullable because it only holds a value between onCreateView and onDestroyView.
     */
    private var binding: FragmentEmailVerificationBinding? = null
    internal val viewModel: EmailVerificationViewModel by viewModel()
    /**
     * Assigned only when a context is available in onCreateView. The show and dismiss callbacks
     * assume it has already been set.
     */
    private lateinit var progressDialog: Dialog
    private val analyticsServiceContainer: AnalyticsServiceContainer by inject()
    private val appLinkHandler: AppLinkHandler by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent and without attaching, because the root is returned for the
        // fragment to attach.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_email_verification, null, false)

        // Observed with viewLifecycleOwner, so it stops with the view. Null or empty values are
        // skipped. Each other value goes to onVerifyEmail, and then the handler is cleared.
        appLinkHandler.validateSignInEmail.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) return@observe
            viewModel.onVerifyEmail(it)
            appLinkHandler.clear()
        }

        context?.let {
            progressDialog =
                getProgressDialog(
                    context = it,
                    group = container,
                    layout = R.layout.spinner_component
                )
        }

        // Function references let the view model open and close this fragment's dialogs without
        // holding the fragment type itself.
        with(viewModel) {
            onShowProgressDialog = ::onShowProgressDialog
            onCloseProgressDialog = ::onCloseProgressDialog
            onShowErrorDialog = ::onShowErrorDialog
            onShowInfoDialog = ::onShowInfoDialog
        }

        binding?.apply {
            // Giving the binding a lifecycle owner lets LiveData-backed expressions in the layout
            // refresh.
            lifecycleOwner = this@FragmentEmailVerification
            viewModel = this@FragmentEmailVerification.viewModel
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsServiceContainer.track(
            AnalyticsEvent.ScreenViewed(
                step = Steps.EMAIL_VERIFICATION
            )
        )
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.colorPrimaryDark)
        announceScreen()
    }

    // Announces the screen to accessibility services after a one second delay
    private fun announceScreen() {
        // Posted to the main looper with a 1000 ms delay. The context is checked again because the
        // fragment may have detached before it runs.
        Handler(Looper.getMainLooper()).postDelayed({
            context?.let {
                it.announceCurrentScreen(R.string.verify_email_announcement)
            }
        }, 1000)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onShowProgressDialog() {
        progressDialog.show()
    }

    private fun onCloseProgressDialog() {
        progressDialog.dismiss()
    }

    /**
     * The cast assumes the root view is a ViewGroup and still exists. With returnToInit false,
     * closing only dismisses the dialog. With true, it also calls onCloseClicked.
     */
    private fun onShowErrorDialog(errorMessage: String, returnToInit: Boolean = false) {
        context?.let {
            showModalDialog(
                context = it,
                group = view as ViewGroup,
                modalDialogArgs = ModalDialogArgs(
                    title = R.string.something_went_wrong,
                    subTitleString = errorMessage,
                    action = R.string.close_dialog,
                    icon = R.drawable.alert
                ),
                closeCallback = {
                    if (returnToInit) {
                        viewModel.onCloseClicked()
                    }
                }
            )
        }
    }

    /**
     * Has no action button, so it closes only through the timeOut of 5L given to showModalDialog.
     */
    private fun onShowInfoDialog() {
        context?.let {
            showModalDialog(
                context = it,
                group = view as ViewGroup,
                modalDialogArgs = ModalDialogArgs(
                    title = R.string.verification_email_sent_title,
                    subTitleInt = R.string.verification_email_sent_description,
                    action = null,
                    icon = R.drawable.ic_checkmark_larger
                ),
                timeOut = 5L
            )
        }
    }
}
