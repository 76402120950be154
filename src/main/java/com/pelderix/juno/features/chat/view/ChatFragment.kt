/*
 * Inflates the data-bound chat screen, gives it the shared ChatViewModel, and registers this
 * fragment's own dialog methods as the view model's callbacks, so a chat request started in the
 * view model can show and dismiss a full-screen spinner and an error modal here. The callbacks are
 * wired in onCreateView, before the view exists, and the binding is released in onDestroyView.
 * Creating the view tracks a screen-viewed event, tightens margins on low-density screens and
 * marks a heading for accessibility. Each resume sets the status bar colour and announces the
 * screen.
 */
package com.pelderix.juno.features.chat.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.ChatFragmentBinding
import com.pelderix.juno.features.chat.viewModel.ChatViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.SimpleIdlingResource
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.showModalDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment used to start chat
 */
class ChatFragment : Fragment() {

    /**
     * Provided by Koin and scoped to this fragment, so the same instance survives view recreation
     * while its callbacks are rebound.
     */
    private val viewModel: ChatViewModel by viewModel()
    /**
     * Lives only between onCreateView and onDestroyView; every use goes through ?. and does
     * nothing outside that window.
     */
    private var binding: ChatFragmentBinding? = null

    /**
     * While non-null, onShowErrorDialog shows nothing.
     */
    private var idlingResource: SimpleIdlingResource? = null

    private val analyticsServiceContainer: AnalyticsServiceContainer by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.chat_fragment,
            container,
            false
        )

        binding?.viewModel = viewModel
        // Without a lifecycle owner, LiveData values observed by the layout would not refresh.
        binding?.lifecycleOwner = this

        // These references bind to this fragment instance; reassigning them on each view creation
        // keeps the view model pointed at the live fragment until onCleared drops them.
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onDismissProgressDialog = ::onDismissProgressDialog
        viewModel.onShowErrorDialog = ::onShowErrorDialog

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept reachable.
        binding = null
    }

    /**
     * The spinner currently on screen, kept so onDismissProgressDialog can close that same dialog.
     */
    private var progressDialog: Dialog? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateLayoutForSmallerPhones()
        analyticsServiceContainer.track(
            AnalyticsEvent.ScreenViewed(
                step = Steps.SOS_CHAT
            )
        )
        binding?.textView5?.headingForAccessibility()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen restores both the colour and
        // the announcement.
        StatusBarColorUtil.setStatusBarColor(this, R.color.adtGrey_300)
        context.announceCurrentScreen(R.string.chat_announcement)
    }

    @VisibleForTesting
    internal fun onShowProgressDialog() {
        // With no context (fragment detached), the spinner request is dropped.
        context?.let {
            progressDialog = getProgressDialog(
                it, group = this.view as? ViewGroup,
                layout = R.layout.spinner_full_screen
            )
            progressDialog?.show()
        }
    }

    @VisibleForTesting
    internal fun onDismissProgressDialog() {
        progressDialog?.dismiss()
        // Cleared so a second dismiss call is a no-op.
        progressDialog = null
    }

    @VisibleForTesting
    internal fun onShowErrorDialog(
        message: String?,
        buttonText: Int = R.string.close_dialog,
        buttonClicked: (() -> Unit)? = null
    ) {
        // Tests that set an idling resource get no modal; otherwise a detached fragment also shows
        // nothing.
        if (idlingResource == null) {
            context?.let {
                showModalDialog(
                    it, group = this.view as? ViewGroup,
                    modalDialogArgs = ModalDialogArgs(
                        title = R.string.something_went_wrong,
                        subTitleString = message ?: "",
                        action = buttonText,
                        icon = R.drawable.alert
                    ),
                    closeCallback = buttonClicked
                )
            }
        }
    }

    private fun updateLayoutForSmallerPhones() {
        val density = resources.displayMetrics.density
        // A density of 1.5 qualifies and 2.0 does not; only then are textView7's margins replaced
        // with the smaller dimension values.
        if (density <= 1.5f) {
            binding?.textView7?.let {
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                // getDimension returns pixels as a float; toInt truncates it.
                params.rightMargin = resources.getDimension(R.dimen.margin_16).toInt()
                params.leftMargin = resources.getDimension(R.dimen.margin_16).toInt()
                params.topMargin = resources.getDimension(R.dimen.margin_8).toInt()
                params.bottomMargin = resources.getDimension(R.dimen.margin_8).toInt()
                // Assigning the params back makes the view lay itself out again with the new
                // margins.
                it.layoutParams = params
            }
        }
    }
}
