/*
 * Inflates the reorder layout with data binding, then sets up a RecyclerView whose rows can be
 * dragged. The adapter receives this fragment as its OnStartDragListener. When the adapter asks
 * for a drag, onStartDrag hands the row to the ItemTouchHelper, whose ReorderHelperCallback is
 * built on that same adapter.
 */
package com.pelderix.juno.features.dashBoard.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R
import com.pelderix.juno.databinding.ReorderSafetyKitFragmentBinding
import com.pelderix.juno.features.dashBoard.ui.adapter.ReorderSafetyKitAdapter
import com.pelderix.juno.features.dashBoard.ui.viewModel.ReorderSafetyKitViewModel
import com.pelderix.juno.features.groups.adapter.OnStartDragListener
import com.pelderix.juno.features.groups.adapter.ReorderHelperCallback
import com.pelderix.juno.util.StatusBarColorUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Drag-to-reorder list of the safety kit features; Done saves the new order.
 */
class ReorderSafetyKitFragment : Fragment(), OnStartDragListener {

    private val viewModel: ReorderSafetyKitViewModel by viewModel()
    /**
     * Set in onViewCreated; until then onStartDrag does nothing.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    private var binding: ReorderSafetyKitFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.reorder_safety_kit_fragment,
            container, false
        )
        // With the fragment as lifecycle owner, LiveData used in the layout updates the views
        // while the fragment is started.
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter swaps entries of the view model's own list, which Done then saves.
        val adapter = ReorderSafetyKitAdapter(viewModel.safetyKitItems as MutableList, this)
        binding?.recyclerViewReorderSafetyKit?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerViewReorderSafetyKit?.adapter = adapter
        // Attaching ties touch handling to this RecyclerView, and the same helper instance
        // receives the startDrag calls.
        itemTouchHelper = ItemTouchHelper(ReorderHelperCallback(adapter)).apply {
            attachToRecyclerView(binding?.recyclerViewReorderSafetyKit)
        }
    }

    override fun onResume() {
        super.onResume()
        // The colour is set on every resume, so the white status bar returns after another screen
        // changes it.
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        // A null holder is ignored instead of being passed to startDrag.
        if (viewHolder != null)
            itemTouchHelper?.startDrag(viewHolder)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so the destroyed view hierarchy is not held while the fragment
        // lives on, and later binding?. calls then do nothing.
        binding = null
    }
}
