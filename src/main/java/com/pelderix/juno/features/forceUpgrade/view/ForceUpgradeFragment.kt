/*
 * Shows a bottom sheet that the user cannot dismiss, binds its layout to ForceUpgradeViewModel and
 * gives the view model this fragment's private methods as callbacks for progress, error and
 * failed-request UI. The view model then drives the dialogs and the slider reset while the
 * fragment only renders them. Sliding the button to its end starts the SOS request, and each
 * resume refreshes service availability.
 */
package com.pelderix.juno.features.forceUpgrade.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.pelderix.juno.R
import com.pelderix.juno.databinding.ForceUpgradeFragmentBinding
import com.pelderix.juno.features.forceUpgrade.viewmodel.ForceUpgradeViewModel
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.showModalDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class ForceUpgradeFragment : BottomSheetDialogFragment() {
	private val viewModel: ForceUpgradeViewModel by viewModel<ForceUpgradeViewModel>()
	private var binding: ForceUpgradeFragmentBinding? = null
	/**
	 * Assigned only when a context exists during onCreateView, so the show and dismiss callbacks
	 * throw if they run before it is set.
	 */
	private lateinit var progressDialog: Dialog

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Inflate the layout for this fragment
		binding = DataBindingUtil.inflate(inflater, R.layout.force_upgrade_fragment, container, false)

		context?.let {
			progressDialog = getProgressDialog(it, container, R.layout.spinner_full_screen)
		}

		// The callbacks must be in place before any SOS request runs, because the view model calls
		// them through safe calls and silently skips them while they are null.
		with(viewModel) {
			onShowProgressDialog = ::onShowProgressDialog
			onCloseProgressDialog = ::onCloseProgressDialog
			onShowErrorDialog = ::onShowErrorDialog
			onSOSRequestFailed = ::onSOSRequestFailed
		}
		// Blocks back-press and outside-tap dismissal, so the sheet stays until the app leaves it.
		isCancelable = false
		// Setting a lifecycle owner lets LiveData used in the layout, such as hasSOS, update the
		// bound views.
		binding?.lifecycleOwner = this
		binding?.viewModel = viewModel
		return binding?.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding?.buttonSlider?.onButtonMovedToEnd = {
			viewModel.onSoSSent()
		}
	}

	override fun onResume() {
		super.onResume()
		viewModel.updateServiceAvailability()
	}

	/**
	 * The view model passes null title and button text, which fall back to generic strings here.
	 * The cast throws if the view is gone.
	 */
	private fun onShowErrorDialog(message: String, title: Int? = null, buttonText: Int? = null, listener: (() -> Unit)? = null) {
		context?.let {
			showModalDialog(
				it,
				view as ViewGroup,
				ModalDialogArgs(
					title ?: R.string.something_went_wrong,
					message,
					buttonText ?: R.string.close_dialog,
					icon = R.drawable.alert
				),
				closeCallback = listener
			)
		}
	}

	private fun onShowProgressDialog() {
		progressDialog.show()
	}

	private fun onCloseProgressDialog() {
		progressDialog.dismiss()
	}

	/**
	 * Puts the slider back to idle so the user can slide again after a failure.
	 */
	private fun onSOSRequestFailed() {
		binding?.buttonSlider?.setIdle()
	}
}
