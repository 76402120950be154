/*
 * Runs the profile-photo step of onboarding: it binds a FragmentProfilePhotoViewModel to the
 * layout and hands the view model callbacks for camera, gallery, progress animation and error
 * dialogs, so the view model decides when they run and this fragment does the view work. Picture
 * selection goes through the ProfilePicturePermissionsUtils helper. Permission results come back
 * through onRequestPermissionsResult and are passed on to PermissionsService. On each resume the
 * chosen photo is read again from ProfilePictureHandler and pushed into the view model, and an
 * observer on uploadingState tells the view model when to process a finished upload.
 */
package com.pelderix.juno.features.profile.ui.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentProfilePhotoBinding
import com.pelderix.juno.features.profile.ui.viewModel.FragmentProfilePhotoViewModel
import com.pelderix.juno.junoFireBase.registerForPush
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.ProfilePictureHandler
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.finishProgressAnimation
import com.pelderix.juno.util.getRoundedDrawable
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.permissions.ProfilePicturePermissionsUtils
import com.pelderix.juno.util.readViewAfter
import com.pelderix.juno.util.showModalDialog
import com.pelderix.juno.util.startProgressAnimation
import com.pelderix.sdk.sos.utils.PermissionsService
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Holds no state of its own beyond the binding; the injected ProfilePictureHandler carries the
 * chosen photo and the uploaded flag across screens.
 */
@SuppressLint("LogNotTimber")
class FragmentProfilePhoto : Fragment() {

    /**
     * Null until onCreateView inflates the layout, so every access goes through a safe call.
     */
    private var binding: FragmentProfilePhotoBinding? = null
    private val viewModel by viewModel<FragmentProfilePhotoViewModel>()
    private val permissionService: PermissionsService by inject()
    private val profilePictureHandler: ProfilePictureHandler by inject()
    private val analyticsServiceContainer: AnalyticsServiceContainer by inject()
    private val profilePictureUtils: ProfilePicturePermissionsUtils by inject()

    /**
     * Acts only on the value 2, then sets the state back to 0. That 0 reaches this observer too
     * and is ignored, and a later 2 triggers processing again.
     */
    private val uploadObserver = Observer<Int> {
        it?.let {
            if (it == 2) {
                viewModel.onProcessResult()
                viewModel.uploadingState.value = 0
            }
        }
    }

    /**
     * The callbacks are assigned before the view is returned, so the bound layout can already call
     * them. The observer uses viewLifecycleOwner, so it is removed when the view is destroyed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_photo, null, false)

        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this

        viewModel.cameraClicked = ::onCameraClicked
        viewModel.galleryClicked = ::onGalleryClicked
        viewModel.startAnimation = ::startAnimation
        viewModel.finishAnimation = ::onFinishAnimation
        viewModel.onShowErrorDialog = ::onShowErrorDialog
        viewModel.uploadingState.observe(viewLifecycleOwner, uploadObserver)

        return binding?.root
    }

    /**
     * The uploaded flag is cleared after the announcement, so the "uploaded" message is spoken
     * only once per upload.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateLayoutForSmallerPhones()
        analyticsServiceContainer.track(AnalyticsEvent.ScreenViewed(step = Steps.PROFILE_PHOTO))
        registerForPush()

        if (profilePictureHandler.wasProfilePictureUploaded) {
            context.announceCurrentScreen(R.string.profile_photo_uploaded_announcement)
            profilePictureHandler.wasProfilePictureUploaded = false
        } else {
            context.announceCurrentScreen(R.string.profile_photo_announcement)
        }

        binding?.header?.headerSkipContainer?.headingForAccessibility()

        binding?.cameraLabel.readViewAfter(binding?.imageViewCameraOnBoarding)
    }

    /**
     * For example, a screen density of 1.5 gets the smaller top margins, and a density of 2.0
     * keeps the layout values.
     */
    private fun updateLayoutForSmallerPhones() {
        if (resources.displayMetrics.density <= 1.5) {
            //dynamically set margins on low-density screens
            binding?.imageViewCameraOnBoarding?.apply {
                setMarginTop(resources.getDimension(R.dimen.margin_8).toInt())
            }
            binding?.imageViewProfilePictureS?.apply {
                setMarginTop(resources.getDimension(R.dimen.margin_8).toInt())
            }
        }
    }

    /**
     * Reading the photo here, rather than once at creation, shows a picture chosen while another
     * screen was open. Next is enabled only when photoToUpdate reports that it exists.
     */
    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.colorPrimaryDark)
        val photoToUpdate = profilePictureHandler.photoToUpdate
        viewModel.profilePicture.value = getRoundedDrawable(requireContext(), photoToUpdate)
        viewModel.nextButtonEnable.value = photoToUpdate.exists()
    }

    /**
     * Needs the view's parent to be a ConstraintLayout, or the cast throws. It keeps the start,
     * end and bottom margins and changes only the top. Assigning layoutParams back makes the view
     * lay out again.
     */
    private fun View.setMarginTop(marginTop: Int) {
        val menuLayoutParams = layoutParams as ConstraintLayout.LayoutParams
        menuLayoutParams.setMargins(
            marginStart, marginTop, marginEnd, (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                ?: 0
        )
        layoutParams = menuLayoutParams
    }

    /**
     * The helper reports through the callback whether a permission request is under way, and the
     * view model keeps that in isRequestingPermission.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun onCameraClicked() {
        profilePictureUtils.showCamera(this) {
            viewModel.isRequestingPermission = it
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun onGalleryClicked() {
        profilePictureUtils.showGallery(this) {
            viewModel.isRequestingPermission = it
        }
    }

    /**
     * The flag is cleared before the result is forwarded, so the view model sees no request as
     * pending while PermissionsService handles it.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        viewModel.isRequestingPermission = false
        permissionService.setRequestPermissionResult(this, requestCode, permissions, grantResults)
    }

    /**
     * Does nothing while the binding or its progress bar is missing, and onComplete is then never
     * called.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun startAnimation(onComplete: () -> Unit) {
        binding?.progressBar?.let { startProgressAnimation(it, onComplete) }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun onFinishAnimation(onComplete: () -> Unit) {
        binding?.progressBar?.let { finishProgressAnimation(it, onComplete) }
    }

    /**
     * Does nothing when the fragment has no context. The dialog is attached to the root view only
     * if that view is a ViewGroup.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun onShowErrorDialog(description: String) {
        context?.let { showModalDialog(
            it,
            view as? ViewGroup,
            ModalDialogArgs(
                title = R.string.something_went_wrong,
                subTitleString = description,
                action = R.string.close_dialog,
                icon = R.drawable.alert
            ),
            null
        ) }
    }

    companion object {
        private const val TAG = "FragmentProfilePhoto"
    }
}
