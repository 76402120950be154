/*
 * Shows a loading screen while the view model does the profile work, and gives the view model UI
 * callbacks for progress animations, an error dialog and refreshing the rounded profile picture
 * from the stored user. The callbacks and the upload-state observer are wired in onCreateView.
 * That happens before onViewCreated registers for push and starts loading, so the view model can
 * reach them as soon as work begins. The binding is shared by these callbacks and cleared when the
 * view is destroyed.
 */
package com.pelderix.juno.features.profile.ui.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentProfileLoadingBinding
import com.pelderix.juno.features.profile.ui.viewModel.FragmentProfileLoadingViewModel
import com.pelderix.juno.junoFireBase.registerForPush
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.finishProgressAnimation
import com.pelderix.juno.util.getContactRoundedDrawable
import com.pelderix.juno.util.showModalDialog
import com.pelderix.juno.util.startProgressAnimation
import com.pelderix.sdk.sos.model.ADTStore
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("LogNotTimber")
class FragmentProfileLoading : Fragment() {
    /**
     * Nullable so it can be released in onDestroyView; every use goes through ?., so callbacks
     * arriving after that do nothing.
     */
    private var binding: FragmentProfileLoadingBinding? = null
    private val viewModel: FragmentProfileLoadingViewModel by viewModel()
    private val adtStore: ADTStore by inject()

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_loading, null, false)
        binding?.apply {
            viewModel = this@FragmentProfileLoading.viewModel
            lifecycleOwner = this@FragmentProfileLoading
        }
        // Seeds the picture from the stored user before loading starts; onPictureLoaded refreshes
        // it later.
        viewModel.profilePicture.value =
            getContactRoundedDrawable(requireContext(), adtStore.user?.profilePicture)
        viewModel.onStartAnimation = ::startAnimation
        viewModel.onFinishAnimation = ::onFinishAnimation
        viewModel.onShowErrorDialog = ::onShowErrorDialog
        viewModel.onPictureLoaded = ::onPictureLoaded
        // Tied to the view's lifecycle, so the observer stops with the view.
        viewModel.uploadingState.observe(viewLifecycleOwner, uploadObserver)
        return binding?.root
    }

    /**
     * Only the value 5 triggers result handling. Resetting to 0 keeps LiveData from re-delivering
     * a stale 5 to a new observer, which would process the result twice.
     */
    private val uploadObserver = Observer<Int> {
        if (it == 5) {
            viewModel.onProcessResult()
            viewModel.uploadingState.value = 0
        }
    }

    /**
     * postValue lets the view model call this from a background thread.
     */
    private fun onPictureLoaded() {
        viewModel.profilePicture
            .postValue(getContactRoundedDrawable(requireContext(), adtStore.user?.profilePicture))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerForPush()
        viewModel.startLoading()
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun startAnimation(afterAnimation: () -> Unit) =
        binding?.progressBar?.let { startProgressAnimation(it, afterAnimation) }

    private fun onFinishAnimation(afterAnimation: () -> Unit) =
        binding?.progressBar?.let { finishProgressAnimation(it, afterAnimation) }

    private fun onShowErrorDialog(message: String) =
        context?.let { showModalDialog(
            it,
            view as? ViewGroup,
            ModalDialogArgs(
                R.string.something_went_wrong,
                message,
                R.string.retry_dialog,
                false,
                R.drawable.alert_smaller
            )
        ) {
            // Retry restarts the whole loading sequence from the beginning.
            viewModel.startLoading()
        } }
}
