/*
 * Shows a dialog, which cannot be dismissed by back or outside taps, that asks the user to confirm
 * who they are, with its title built from the session's two-factor type. onCreateView inflates the
 * layout, prepares a full-screen spinner and gives the view model three callbacks so it can show
 * or close that spinner and raise an error modal. onViewCreated logs a screen-view event and fills
 * the title. onResume announces the screen for accessibility and sizes the window.
 */
package com.pelderix.juno.features.signIn.ui.view

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentIsThisYouBinding
import com.pelderix.juno.features.signIn.ui.viewModel.IsThisYouViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.showModalDialog
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.sessionManager.TwoFType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DialogFragmentIsThisYou : DialogFragment() {
    private val viewModel: IsThisYouViewModel by viewModel()
    private val analyticsServiceContainer: AnalyticsServiceContainer by inject()
    private val sessionManager: SessionManager by inject()

    private var binding: FragmentIsThisYouBinding? = null
    /**
     * Set in onCreateView only when a context exists; the spinner callbacks use it unchecked, so
     * they must not run before that.
     */
    private lateinit var progressDialog: Dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_is_this_you, null, false)
        this.isCancelable = false
        this.context?.let { progressDialog = getProgressDialog(it, container, R.layout.spinner_full_screen) }
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onCloseProgressDialog = ::onCloseProgressDialog
        viewModel.onShowErrorDialog = ::onShowErrorDialog

        binding?.viewModel = viewModel
        // Lets LiveData expressions in the layout follow this fragment's lifecycle.
        binding?.lifecycleOwner = this

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsServiceContainer.track(AnalyticsEvent.ScreenViewed(step = Steps.USER_VERIFICATION))

        // First word of the two-factor type's name
        val twoFType = when (val type = sessionManager.twoFType) {
            is TwoFType.PIN -> type.name.split(" ")[0]
            is TwoFType.Email -> type.name.split(" ")[0]
            // PIN and Email keep only the first space-separated word of their name, so a name of
            // "Email Code" gives "Email"; a missing type shows "Unknown".
            null -> "Unknown"
        }
        binding?.textViewTitle?.let { textView ->
            textView.headingForAccessibility()
            // The title and its content description come from separate resources, so screen
            // readers can get different wording for the same two-factor word.
            textView.text = getString(R.string.dialog_this_you_description_1).format(twoFType)
            textView.contentDescription = getString(R.string.dialog_this_you_description_1_content_description).format(twoFType)
        }

    }

    override fun onResume() {
        super.onResume()
        context.announceCurrentScreen(R.string.content_description_is_this_you)
        val window = dialog?.window

        // Done in onResume, once the dialog window exists: full width, height wrapped to content,
        // centered.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
    }

    private fun onShowProgressDialog() {
        progressDialog.show()
    }

    private fun onCloseProgressDialog() {
        progressDialog.dismiss()
    }

    /**
     * Does nothing when detached from a context; there is no close callback, so closing the modal
     * triggers nothing more.
     */
    private fun onShowErrorDialog(errorMessage: String) {
        this.context?.let { context ->
            showModalDialog(
                context,
                this.view as? ViewGroup,
                ModalDialogArgs(
                    title = R.string.something_went_wrong,
                    subTitleString = errorMessage,
                    action = R.string.close_dialog,
                    icon = R.drawable.alert
                ),
                closeCallback = null
            )
        }
    }
}
