/*
 * Shows a bottom sheet that the user cannot swipe or tap away. Its layout binds to a view model
 * supplied by Koin. The view model closes the sheet through the dismiss reference set in
 * onCreateView. The list gets its adapter from the view model's items once the view exists.
 */
package com.pelderix.juno.features.dashBoard.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.pelderix.juno.R
import com.pelderix.juno.databinding.WhatsNewBottomSheetFragmentBinding
import com.pelderix.juno.features.dashBoard.ui.adapter.WhatsNewAdapter
import com.pelderix.juno.features.dashBoard.ui.viewModel.WhatsNewBottomSheetViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class WhatsNewBottomSheetFragment: BottomSheetDialogFragment() {

    private val viewModel: WhatsNewBottomSheetViewModel by viewModel()

    private var binding: WhatsNewBottomSheetFragmentBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding =
            DataBindingUtil.inflate(inflater, R.layout.whats_new_bottom_sheet_fragment, container, false)
        this.isCancelable = false
        // Hands the view model a reference to dismiss, so its close handling is the only way out
        // of the sheet.
        viewModel.onDismiss = ::dismiss
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.rvWhatsNew?.adapter = WhatsNewAdapter(viewModel.items)
    }
}
