/*
 * A bottom sheet that inflates the cancel-tracker confirmation layout and binds it to a
 * TrackerViewModel. The layout's bindings do all the work, and the fragment has no logic of its
 * own.
 */
package com.pelderix.juno.features.tracker.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.pelderix.juno.R
import com.pelderix.juno.databinding.CancelTrackerConfirmationFragmentBinding
import com.pelderix.juno.features.tracker.ui.viewModel.TrackerViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class CancelTrackerConfirmationFragment : BottomSheetDialogFragment() {

  private var binding: CancelTrackerConfirmationFragmentBinding? = null
  /**
   * Koin's viewModel() delegate scopes this instance to this fragment rather than the activity.
   * Its state is therefore not shared with other screens' TrackerViewModel.
   */
  private val viewModel: TrackerViewModel by viewModel()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding =
        DataBindingUtil.inflate(
            inflater,
            R.layout.cancel_tracker_confirmation_fragment,
            container,
            false
        )
    binding?.let { it.viewModel = viewModel }
    binding?.lifecycleOwner = this
    return binding?.root
  }
}
