/*
 * Shows a bottom sheet that asks the user to confirm a roadside assistance request, then shows
 * whatever outcome the view model reports. onCreateView builds the secondary sheets and the
 * progress dialog, then assigns this fragment's methods to the view model's callback properties,
 * so the view model decides which screen appears next. onViewCreated then fills the confirmation
 * layout and routes its buttons to the view model. Outcomes are a "will be calling you" notice, a
 * hand-off to the crash detection flow, an error modal, or a sheet whose button opens the phone
 * dialer.
 */
package com.pelderix.juno.features.roadsideAssistance.ui.view

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelderix.juno.R
import com.pelderix.juno.features.roadsideAssistance.ui.viewModel.RoadsideAssistanceViewModel
import com.pelderix.juno.services.navigation.CrashDetectionFlow
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.dialogs.ConfirmationBottomSheet
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder.ButtonStyle
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder.ConfirmationButton
import com.pelderix.juno.util.dialogs.NotificationBottomSheet
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.showModalDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

class RoadsideAssistanceFragment:
    BottomSheetDialogFragment()
{
    private val viewModel: RoadsideAssistanceViewModel by inject()
    private val crashDetectionFlow: CrashDetectionFlow by inject()
    /**
     * Assigned only inside the context check in onCreateView, so onShowProgressDialog and
     * onCloseProgressDialog depend on that assignment having run.
     */
    private lateinit var progressDialog: Dialog
    /**
     * Created in onCreateView. The null-safe calls below do nothing if it was never built.
     */
    private var unableToProcessRequestDialog: ConfirmationBottomSheet? = null
    private var willBeCallingYouBottomSheet: NotificationBottomSheet? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fills the inflated confirmation layout, so it has to run after onCreateView returns the
        // view. The close button goes to onCloseClicked.
        with(ConfirmationSliderBuilder) { view.buildConfirmationDialog(
            iconRes = R.drawable.roadside_assistance_large,
            title = getString(R.string.request_roadside_assistance_title),
            description = getString(R.string.request_roadside_assistance_description),
            closeButtonAction = viewModel::onCloseClicked,
            primaryButton = ConfirmationButton(
                text = getString(R.string.button_request_roadside_assistance),
                action = viewModel::onRequestAssistanceClicked,
                style = ButtonStyle(R.drawable.phone_call_black)
            )
        ) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        // Built before the view model callbacks are set, so any callback that reaches it finds it
        // ready.
        willBeCallingYouBottomSheet = NotificationBottomSheet(
            requireContext(),
            R.drawable.we_are_calling_circle,
            getString(R.string.will_be_calling_title),
            getString(R.string.will_be_calling_description),
            ::dismissWillBeCallingYou
        )

        context?.let {
            progressDialog = getProgressDialog(it, container, R.layout.spinner_full_screen)
            unableToProcessRequestDialog = ConfirmationBottomSheet(it,
                R.drawable.alert_smaller,
                getString(R.string.unable_to_process_request_title),
                getString(R.string.unable_to_process_request_description),
                closeButtonAction = ::onDismissUnableToProcessRequestDialog,
                primaryButton = ConfirmationButton(
                    getString(R.string.request_assistance_button),
                    viewModel::onCallToRequestAssistance,
                    ButtonStyle(R.drawable.phone_call_black))
            )
        }

        // These callbacks are reassigned on every onCreateView, so a recreated view binds them to
        // the current fragment instance.
        viewModel.apply{
            onDismiss = ::dismiss
            onShowWillBeCallingYouDialog = ::onShowWillBeCallingYouDialog
            onShowRoadsideInProgress = ::onShowRoadsideInProgress

            onShowProgressDialog = ::onShowProgressDialog
            onCloseProgressDialog = ::onCloseProgressDialog
            onShowErrorDialog = ::onShowErrorDialog

            onShowUnableToProcessRequest = ::onShowUnableToProcessRequest
            onShowDialer = ::onShowDialer
        }

        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.confirmation_fragment, container, false)
    }

    private fun onShowUnableToProcessRequest() {
        unableToProcessRequestDialog?.show()
    }

    /**
     * Serves as the error sheet's close action and also as the first step before opening the
     * dialer, so both paths close this sheet and the error sheet together.
     */
    private fun onDismissUnableToProcessRequestDialog() {
        this.dismiss()
        unableToProcessRequestDialog?.dismiss()
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in as a "tel:" URI. The user still
     * has to place the call.
     */
    private fun onShowDialer(number: String) {
        onDismissUnableToProcessRequestDialog()
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }

    private fun onShowRoadsideInProgress(){
        // Closed at once, so this sheet's back-stack entry is gone before the next one is pushed.
        dismissNow()
        crashDetectionFlow.roadsideAssistanceInProgress()
    }

    /**
     * This sheet closes first, then the notice shows for autoDismissSeconds. The notice's own
     * close action is dismissWillBeCallingYou.
     */
    private fun onShowWillBeCallingYouDialog(autoDismissSeconds: Int){
        dismiss()
        willBeCallingYouBottomSheet?.show(autoDismissSeconds)
    }

    private fun dismissWillBeCallingYou(){
        willBeCallingYouBottomSheet?.dismiss()
    }

    private fun onShowProgressDialog(){
        progressDialog.show()
    }

    private fun onCloseProgressDialog(){
        progressDialog.dismiss()
    }

    /**
     * Nothing is shown if the fragment has no context. The view is passed as a parent only when it
     * is a ViewGroup and null otherwise. onButtonClick runs on close only when a caller supplied
     * one.
     */
    private fun onShowErrorDialog(args: ModalDialogArgs, onButtonClick: (() -> Unit)? = null){
        context?.let{
            showModalDialog(
                it,
                view as? ViewGroup,
                args,
                closeCallback = { onButtonClick?.invoke() }
            )
        }
    }
}
