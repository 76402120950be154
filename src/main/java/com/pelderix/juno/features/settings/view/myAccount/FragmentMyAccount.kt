/*
 * Shows the personal profile settings screen, using a data-bound layout backed by
 * MyAccountViewModel and a list built from the view model's settings. The view model is given
 * references to this fragment's camera and gallery methods. Those methods go through
 * ProfilePicturePermissionsUtils and report back whether a permission request is in progress.
 * Permission results clear that flag and are then passed to PermissionsService. The binding exists
 * only between onCreateView and onDestroyView, so every access to it uses a null-safe call.
 */
package com.pelderix.juno.features.settings.view.myAccount

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentMyAccountBinding
import com.pelderix.juno.features.settings.adapter.SettingsElementsAdapter
import com.pelderix.juno.features.settings.viewModel.myAccount.MyAccountViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.getContactRoundedDrawable
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.permissions.ProfilePicturePermissionsUtils
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.utils.PermissionsService
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("LogNotTimber")
class FragmentMyAccount : Fragment() {

    /**
     * Nullable so the fragment does not keep the view tree after onDestroyView; it is set in
     * onCreateView.
     */
    private var binding: FragmentMyAccountBinding? = null
    private val viewModel by viewModel<MyAccountViewModel>()
    private val permissionService: PermissionsService by inject()
    private val analyticsServiceContainer: AnalyticsServiceContainer by inject()
    private val adtStore: ADTStore by inject()
    private val profilePictureUtils: ProfilePicturePermissionsUtils by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_account, container, false)
        // Gives the binding a lifecycle owner so LiveData used in the layout can update the views.
        binding?.lifecycleOwner = this@FragmentMyAccount
        binding?.viewModel = viewModel

        // Function references let the view model start the camera or gallery flows, which need
        // this fragment to run.
        viewModel.onShowCamera = ::onShowCamera
        viewModel.onShowGallery = ::onShowGallery

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsServiceContainer.track(
            AnalyticsEvent.ScreenViewed(
                step = Steps.PERSONAL_PROFILE
            )
        )

        // The picture is taken from the stored user each time the view is created, and the view
        // model only holds the resulting drawable.
        viewModel.profilePicture.value =
            getContactRoundedDrawable(view.context, adtStore.user?.profilePicture)

        // Each tapped setting is handed straight to viewModel.onSettingClicked.
        binding?.recyclerViewPersonalProfile?.adapter =
            SettingsElementsAdapter(viewModel.settings) { setting: SettingsElementsAdapter.SettingsElements ->
                viewModel.onSettingClicked(setting)
            }
        binding?.header?.headerContainer?.headingForAccessibility()
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.colorPrimaryDark)
        // Runs on every resume, not only the first creation, so coming back to this screen
        // announces it again for accessibility.
        context.announceCurrentScreen(R.string.settings_personal_profile_announcement)
    }

    fun onShowCamera() {
        profilePictureUtils.showCamera(this) { isRequestingPermission: Boolean ->
            viewModel.isRequestingPermission = isRequestingPermission
        }
    }

    fun onShowGallery() {
        profilePictureUtils.showGallery(this) { isRequestingPermission: Boolean ->
            viewModel.isRequestingPermission = isRequestingPermission
        }
    }

    override fun onRequestPermissionsResult(
        code: Int,
        permissions: Array<out String>,
        result: IntArray
    ) {
        // Cleared before forwarding, so the flag is already false whatever PermissionsService then
        // does with the result.
        viewModel.isRequestingPermission = false

        permissionService.setRequestPermissionResult(
            this@FragmentMyAccount,
            code,
            permissions,
            result
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed views be released while the fragment itself
        // lives on.
        binding = null
    }
}
