/*
 * A bottom sheet fragment binds LearnMoreViewModel to its layout and fills the list with the view
 * model's help topics once the view exists. The view model can close the sheet through the dismiss
 * reference it receives in onCreateView.
 */
package com.pelderix.juno.features.dashBoard.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.pelderix.juno.R
import com.pelderix.juno.databinding.LearnMoreFragmentBinding
import com.pelderix.juno.features.dashBoard.ui.adapter.BottomSheetHelpAdapter
import com.pelderix.juno.features.dashBoard.ui.viewModel.LearnMoreViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class LearnMoreFragment : BottomSheetDialogFragment() {
    private val viewModel: LearnMoreViewModel by viewModel()

    private var binding: LearnMoreFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.learn_more_fragment, container, false
        )
        // Passing the fragment's dismiss as a callback lets the view model close the sheet without
        // holding the fragment type.
        viewModel.onDismiss = ::dismiss

        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached after inflation, in onViewCreated. If the binding is null, the
        // safe calls skip this step and the list gets no adapter.
        binding?.recyclerViewBottomSheet?.adapter = BottomSheetHelpAdapter(viewModel.helpTopics)
    }
}
