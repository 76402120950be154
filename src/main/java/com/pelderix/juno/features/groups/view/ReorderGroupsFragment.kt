/*
 * Shows the groups held by GroupService in a RecyclerView whose rows can be reordered by dragging.
 * The adapter is built on the service's current group list, and ReorderHelperCallback wraps that
 * adapter to drive an ItemTouchHelper attached to the list. The fragment also passes itself to the
 * adapter as the OnStartDragListener, so a drag request from a row comes back through onStartDrag
 * to the stored touch helper.
 */
package com.pelderix.juno.features.groups.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R
import com.pelderix.juno.databinding.ReorderGroupsFragmentBinding
import com.pelderix.juno.features.groups.adapter.OnStartDragListener
import com.pelderix.juno.features.groups.adapter.ReorderGroupsAdapter
import com.pelderix.juno.features.groups.adapter.ReorderHelperCallback
import com.pelderix.juno.services.mapService.AppGroup
import com.pelderix.juno.features.groups.viewModel.ReorderGroupsViewModel
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.util.StatusBarColorUtil
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReorderGroupsFragment : Fragment(), OnStartDragListener {

    private val viewModel: ReorderGroupsViewModel by viewModel()
    private val groupService: GroupService by inject()
    private var itemTouchHelper: ItemTouchHelper? = null
    private var binding: ReorderGroupsFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        this.binding = DataBindingUtil.inflate(
            inflater, R.layout.reorder_groups_fragment,
            container, false
        )
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires groups to hold a MutableList at this point; the adapter receives that
        // list instance itself rather than a copy.
        val adapter = ReorderGroupsAdapter(groupService.groups.value as MutableList<AppGroup>, this)

        binding?.recyclerViewReorderGroups?.adapter = adapter
        val callback = ReorderHelperCallback(adapter)
        // The helper is kept in a field so onStartDrag can start drags on it later.
        itemTouchHelper = ItemTouchHelper(callback).apply {
            attachToRecyclerView(binding?.recyclerViewReorderGroups)
        }
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        // A null view holder is ignored, so no drag starts.
        if (viewHolder != null)
            itemTouchHelper?.startDrag(viewHolder)
    }
}
