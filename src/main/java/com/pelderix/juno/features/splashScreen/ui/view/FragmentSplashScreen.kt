/*
 * Splash screen fragment. On creation it reads the stored server mode and connects the view
 * model's error callbacks to its dialog methods. On view creation it clears user and app data when
 * the SDK's current server mode differs from the stored one, then saves the current mode. On each
 * resume it checks for root or emulator: when neither is found it registers for push and asks the
 * view model to load keys, otherwise it shows a fatal dialog. Error dialogs retry through the view
 * model, sign-in errors clear data on close, and a logout confirmation appears when the arguments
 * flag it.
 */
package com.pelderix.juno.features.splashScreen.ui.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentSplashScreenBinding
import com.pelderix.juno.features.splashScreen.ui.viewModel.FragmentSplashScreenViewModel
import com.pelderix.juno.junoFireBase.registerForPush
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.EmulatorDetectorService
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.dialogs.ConfirmationDialog
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder
import com.pelderix.juno.util.showModalDialog
import com.pelderix.juno.util.showModalDialog2
import com.pelderix.sdk.sos.adtsos.ADT
import com.pelderix.sdk.sos.adtsos.ServerMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("LogNotTimber")
class FragmentSplashScreen : Fragment() {
    private val viewModel: FragmentSplashScreenViewModel by viewModel()

    private var logoutDialog: ConfirmationDialog? = null

    private val appRepo: AppContext by inject()
    private val emulatorDetectorService: EmulatorDetectorService by inject()

    /**
     * Mode saved on an earlier run. It is read in onCreateView before onViewCreated compares it,
     * and it stays null when nothing was saved.
     */
    private var serverMode: ServerMode? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: FragmentSplashScreenBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_splash_screen,
                container,
                false
            )

        // ServerMode.valueOf throws IllegalArgumentException if the saved string matches no
        // constant.
        appRepo.serverModeKey?.let {
            serverMode = ServerMode.valueOf(it)
        }

        // These function references bind the view model's callbacks to this fragment instance.
        viewModel.onShowErrorDialog = ::onShowErrorDialog
        viewModel.onShowErrorDialogSignIn = ::onShowErrorDialogSignIn
        return binding.root
    }

    private fun didSDKModeChange(): Boolean {
        // Null means no earlier mode was saved, so it counts as unchanged and no data is cleared.
        if (serverMode == null) return false
        return serverMode != ADT.getCurrentServerMode()
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.colorPrimaryDark)
        // A true result means rooted or emulated. The fatal branch posts to the main executor so
        // the dialog is built on the main thread.
        emulatorDetectorService.isRootOrEmulated {
            if (!it) {
                registerForPush()
                viewModel.loadKeys()
            } else {
                ContextCompat.getMainExecutor(requireContext()).execute {
                    // An empty message with isRetryable false and isFatal true selects the fatal
                    // branch, which shows no action button and sets no close callback.
                    onShowErrorDialog("", isRetryable = false, isFatal = true)
                }
            }
        }
        // This runs on every resume, so a new logout dialog is built and shown each time while the
        // argument stays true.
        checkIfLogoutDialogShouldBeDisplayed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateAppMode()
    }

    private fun updateAppMode() {
        if (didSDKModeChange()) {
            viewModel.clearUserDataAndAppData()
        }
        // The mode is saved after the comparison, so the next launch compares against this run's
        // mode.
        appRepo.saveServerModeKey(ADT.getCurrentServerMode().name)
    }

    /*
     * Invoked through the callback set on the view model in onCreateView
     */
    @Suppress("unused")
    internal fun onShowErrorDialog(
        errorMessage: String,
        isRetryable: Boolean,
        isFatal: Boolean
    ) {
        // This is always the retry string, and the fatal branch does not use it.
        val positiveButton: Int? = R.string.retry_dialog
        // A retryable error takes precedence over a fatal one when both flags are true.
        if (isRetryable) {
            context?.let {
                showModalDialog2(
                    it,
                    view as ViewGroup,
                    ModalDialogArgs(
                        title = R.string.error_title_version_2,
                        subTitleInt = R.string.error_description_version_2,
                        action = positiveButton,
                        icon = R.drawable.alert_outline_image_large
                    ),
                    closeCallback = {
                        viewModel.retry()
                    }
                )
            }
        } else if (isFatal) {
            context?.let {
                showModalDialog(
                    it,
                    view as ViewGroup,
                    ModalDialogArgs(
                        title = R.string.something_went_wrong,
                        subTitleInt = R.string.error_description_version_3,
                        icon = R.drawable.alert
                    )
                )
            }
        } else {
            // Only this branch shows the passed message text and casts the view with a safe cast.
            context?.let { ctx ->
                showModalDialog(
                    ctx,
                    view as? ViewGroup,
                    ModalDialogArgs(
                        title = R.string.something_went_wrong,
                        subTitleString = errorMessage,
                        action = positiveButton,
                        icon = R.drawable.alert
                    ),
                    closeCallback = {
                        viewModel.retry()
                    }
                )
            }
        }
    }

    /*
     * Invoked through the callback set on the view model in onCreateView
     */
    @Suppress("unused")
    internal fun onShowErrorDialogSignIn(@StringRes errorMessage: Int) {
        // The errorMessage value is a string resource id, and closing the dialog clears user and
        // app data.
        context?.let {
            showModalDialog(
                it,
                view as ViewGroup,
                ModalDialogArgs(
                    title = R.string.something_went_wrong,
                    subTitleInt = errorMessage,
                    action = R.string.ok_dialog, icon = R.drawable.alert
                ),
                closeCallback = {
                    viewModel.clearUserDataAndAppData()
                }
            )
        }
    }

    private fun checkIfLogoutDialogShouldBeDisplayed() {
        // With no arguments the chain stops, and an absent key reads as false, so no dialog is
        // shown either way.
        arguments?.getBoolean("DID_USER_LOGOUT_ARGS_KEY")?.let { didLogout ->
            if (didLogout) {
                context?.let {
                    logoutDialog = ConfirmationDialog(
                        context = it, iconRes = R.drawable.ic_handshake,
                        title = getString(R.string.user_logged_out_title),
                        description = getString(R.string.user_logged_out_description),
                        primaryButton = ConfirmationSliderBuilder.ConfirmationButton(
                            text = getString(R.string.ok_button),
                            action = {
                                logoutDialog?.dismiss()
                            }
                        )
                    )
                    // The dialog is kept in a field so the button's action can dismiss it.
                    logoutDialog?.show()
                }
            }
        }
    }
}
