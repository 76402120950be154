/*
 * Shows the safety kit buttons in a vertical list bound through data binding. The adapter is
 * created in onViewCreated from the view model's current list and is given a fresh read on every
 * resume, so on first display the list is supplied twice. Both the binding and the adapter last
 * only as long as the view.
 */
package com.pelderix.juno.features.dashBoard.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelderix.juno.R
import com.pelderix.juno.databinding.ShowAllSafetyKitFragmentBinding
import com.pelderix.juno.features.dashBoard.ui.adapter.SafetyKitAdapter
import com.pelderix.juno.features.dashBoard.ui.viewModel.ShowAllSafetyKitViewModel
import com.pelderix.juno.util.StatusBarColorUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists every safety kit feature in the saved order; the reorder screen changes that order.
 */
class ShowAllSafetyKitFragment : Fragment() {

    private val viewModel: ShowAllSafetyKitViewModel by viewModel()
    private var binding: ShowAllSafetyKitFragmentBinding? = null
    private var adapter: SafetyKitAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.show_all_safety_kit_fragment,
            container, false
        )
        // The fragment is the lifecycle owner, so LiveData in the layout updates while the
        // fragment is started.
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = SafetyKitAdapter(viewModel.safetyKitButtons, R.layout.button_card_layout, false)
        binding?.recyclerViewShowAllSafetyKit?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerViewShowAllSafetyKit?.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
        // Re-read on each return, so an order saved on the reorder screen shows here.
        adapter?.update(viewModel.safetyKitButtons)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The adapter is cleared with the binding; onViewCreated builds a new one for the next
        // view, and onResume skips the update while it is null.
        adapter = null
    }
}
