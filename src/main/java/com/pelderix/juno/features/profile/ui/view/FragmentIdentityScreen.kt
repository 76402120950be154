/*
 * Shows the identity profile screen: it binds the layout to FragmentIdentityScreenViewModel and
 * hands the view model callbacks, so the view model can open error and loading dialogs. The
 * progress dialog is built in onCreateView, so onOpenLoading and onCloseLoading can only run after
 * that. Each resume sets the status bar colour, announces the screen for accessibility, and
 * re-checks the skin tone, hair colour and gender buttons from the view model's current values. A
 * screen-view analytics event is tracked once the view exists.
 */
package com.pelderix.juno.features.profile.ui.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentIdentityScreenBinding
import com.pelderix.juno.features.profile.ui.viewModel.FragmentIdentityScreenViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.showModalDialog
import com.pelderix.sdk.sos.utils.PermissionsService
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentIdentityScreen : Fragment() {
    /**
     * Nullable so onDestroyView can drop the view hierarchy; every access uses safe calls and does
     * nothing while it is null.
     */
    private var binding: FragmentIdentityScreenBinding? = null
    private val viewModel: FragmentIdentityScreenViewModel by viewModel()
    val permission:PermissionsService by inject()
    /**
     * Assigned only when context is non-null in onCreateView; using it before then throws an
     * uninitialized-property exception.
     */
    private lateinit var alertDialog: Dialog

    private val analyticsServiceContainer: AnalyticsServiceContainer by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_identity_screen, null, false)
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
        // The view model triggers these fragment methods through the callbacks, so the dialogs
        // stay tied to this fragment's context.
        viewModel.onShowErrorDialog = ::onErrorReceived
        setHasOptionsMenu(true)
        context?.let {
            alertDialog = getProgressDialog(it, container, R.layout.spinner_component)
        }
        viewModel.onOpenDialog = ::onOpenLoading
        viewModel.onCloseDialog = ::onCloseLoading
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this@FragmentIdentityScreen, R.color.colorPrimaryDark)
        context.announceCurrentScreen(R.string.identity_profile_announcement)
        // Runs on every resume, so the checked buttons match the view model after the user returns
        // to this screen.
        setCurrentSelection()
    }

    /**
     * buttonTitle is a string resource id for the dialog's action. Function, if given, is passed
     * as the close callback. The fragment's root view is the dialog parent and is null before the
     * view is created.
     */
    fun onErrorReceived(
        message: String,
        buttonTitle: Int = R.string.close_dialog,
        function: (() -> Unit)? = null
    ) {
        context?.run {
            showModalDialog(
                this,
                view as? ViewGroup,
                ModalDialogArgs(
                    title = R.string.something_went_wrong,
                    subTitleString = message,
                    action = buttonTitle,
                    icon = R.drawable.alert
                ),
                closeCallback = function
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun onOpenLoading() {
        alertDialog.show()
    }

    fun onCloseLoading() {
        // Cancelling also closes the dialog, so the same Dialog instance can be shown again on the
        // next load.
        alertDialog.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsServiceContainer.track(AnalyticsEvent.ScreenViewed(step = Steps.IDENTITY))
        binding?.header?.headerContainer?.headingForAccessibility()
        binding?.headerSkip?.headerSkipContainer?.headingForAccessibility()
    }

    private fun setCurrentSelection() {
        val selectedSkinTone = viewModel.selectedSkinTone.value
        val selectedHairColor = viewModel.selectedHairColor.value
        val selectedGender = viewModel.selectedGender.value
        // All three alpha values are applied even when a selection is null.
        viewModel.setGenderAlpha(selectedGender)
        viewModel.setSkinAlpha(selectedSkinTone)
        viewModel.setHairColorAlpha(selectedHairColor)

        // Matches both display labels and lowercase values; for example, "medium" and "Light
        // Brown" both check SkinToneLightBrown. Null or an unknown value leaves every skin tone
        // button as it was.
        when (selectedSkinTone) {
            "Dark Brown",
            "dark"
                -> binding?.SkinToneDarkBrown?.isChecked =
                true
            "Light Brown",
            "medium"
                -> binding?.SkinToneLightBrown?.isChecked =
                true
            "White",
            "light"
                -> binding?.SkinToneWhite?.isChecked = true
            else -> {}
        }
        // Only the lowercase "other" checks HairColorOther, and the display label "Blond" pairs
        // with the value "blonde".
        when (selectedHairColor) {
            "Black",
            "black"-> binding?.HairColorBlack?.isChecked = true
            "Brown",
            "brown"
                -> binding?.HairColorBrown?.isChecked =
                true
            "Blond",
            "blonde"
                -> binding?.HairColorBlond?.isChecked =
                true
            "Red",
            "red"
                -> binding?.HairColorRed?.isChecked = true
            "other"
                -> binding?.HairColorOther?.isChecked = true
            else -> {}
        }
        // Only exact uppercase values match. "OTHER" checks GenderNonBinary, and any other value
        // changes nothing.
        when (selectedGender) {
            "FEMALE"
                -> binding?.GenderFemale?.isChecked = true
            "MALE"
                -> binding?.GenderMale?.isChecked = true
            "OTHER"
                -> binding?.GenderNonBinary?.isChecked = true
        }
    }
}
