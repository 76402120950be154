/*
 * Shows the reset-PIN screen by inflating a data-bound layout tied to an injected view model. In
 * onCreateView the fragment assigns its own methods as view-model callbacks, so the view model can
 * show and close a progress spinner and show an error modal. Once the view exists, the fragment
 * records a screen-view analytics event and passes the four PIN fields to a helper. Each time the
 * screen resumes, it either announces itself to accessibility users or opens the keyboard on the
 * first PIN field. The keyboard is hidden on pause.
 */
package com.pelderix.juno.features.settings.view.resetPin

import com.pelderix.juno.R
import org.koin.android.ext.android.inject
import com.pelderix.juno.util.announceCurrentScreen

class FragmentResetPin : androidx.fragment.app.Fragment() {

    private val viewModel by inject<com.pelderix.juno.features.settings.viewModel.resetPin.ResetPinViewModel>()
    /**
     * Assigned in onCreateView only when a context is available; onOpenLoading and onCloseLoading
     * use it.
     */
    private lateinit var alertDialog: android.app.Dialog
    /**
     * Nullable so onDestroyView can clear it; every later access goes through safe calls, so those
     * calls do nothing once the view is gone.
     */
    private var binding: com.pelderix.juno.databinding.FragmentResetPinBinding? = null
    private val analyticsServiceContainer: com.pelderix.juno.services.analytics.AnalyticsServiceContainer by inject()

    override fun onCreateView(
        inflater: android.view.LayoutInflater, container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View? {
        binding = androidx.databinding.DataBindingUtil.inflate(
            inflater,
            com.pelderix.juno.R.layout.fragment_reset_pin, container, false
        )

        context?.let {
            alertDialog = com.pelderix.juno.util.getProgressDialog(
                it,
                container,
                com.pelderix.juno.R.layout.spinner_component
            )
        }

        // The view model keeps these references to the fragment's methods, which act on this
        // fragment's dialog and view.
        viewModel.onOpenDialog = ::onOpenLoading
        viewModel.onCloseDialog = ::onCloseLoading
        viewModel.onShowErrorDialog = ::onShowErrorDialog

        // Lets LiveData used in layout binding expressions be observed against this fragment's
        // lifecycle.
        binding?.lifecycleOwner = this

        binding?.viewModel = viewModel

        return binding?.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsServiceContainer.track(
            com.pelderix.juno.services.analytics.AnalyticsEvent.ScreenViewed(
                step = com.pelderix.juno.services.navigation.Steps.RESET_PIN
            )
        )


        // The helper is not stored; it is built only for its setup of the four PIN fields with the
        // security-PIN description.
        binding?.pin?.let {
            com.pelderix.juno.util.PinViewHelper(
                arrayOf(
                    it.editTextPin1,
                    it.editTextPin2,
                    it.editTextPin3,
                    it.editTextPin4
                ),
                getString(R.string.security_pin_content_description)
            )
        }

        binding?.header?.title?.isFocusableInTouchMode = true


    }

    override fun onResume() {
        super.onResume()
        com.pelderix.juno.util.StatusBarColorUtil.setStatusBarColor(
            this,
            com.pelderix.juno.R.color.colorPrimaryDark
        )

        val am =
            context?.getSystemService(android.content.Context.ACCESSIBILITY_SERVICE) as android.view.accessibility.AccessibilityManager?
        if (am != null && am.isEnabled) {
            context.announceCurrentScreen(
                com.pelderix.juno.R.string.settings_reset_pin_announcement
            )
        } else {
            binding?.pin?.editTextPin1?.let {
                com.pelderix.juno.util.showKeyboardWithDelay(it)
            }

        }
    }

    override fun onPause() {
        super.onPause()
        com.pelderix.juno.util.hideKeyboard(view)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy.
        binding = null
    }

    private fun onOpenLoading() {
        com.pelderix.juno.util.hideKeyboard(view)
        alertDialog.show()
    }

    private fun onCloseLoading() {
        alertDialog.cancel()
    }

    /**
     * The fragment's root view is cast to a ViewGroup to host the modal; the error message becomes
     * the subtitle under a fixed title.
     */
    private fun onShowErrorDialog(message: String) {
        context?.let {
            com.pelderix.juno.util.showModalDialog(
                it, view as android.view.ViewGroup,
                com.pelderix.juno.util.ModalDialogArgs(
                    title = com.pelderix.juno.R.string.something_went_wrong,
                    subTitleString = message,
                    action = com.pelderix.juno.R.string.close_dialog,
                    icon = com.pelderix.juno.R.drawable.alert
                )
            )
        }
    }
}
