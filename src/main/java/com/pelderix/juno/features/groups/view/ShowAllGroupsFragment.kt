/*
 * Shows the user's groups in a vertical list. The layout is inflated with data binding and bound
 * to the view model. Once the view exists, a GroupAdapter is attached and given every new list
 * that the group service's groups flow emits. A row click goes to the view model's onGroupClicked.
 * The binding is held only while the view exists, which is why every access goes through a safe
 * call.
 */
package com.pelderix.juno.features.groups.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelderix.juno.R
import com.pelderix.juno.databinding.ShowAllGroupsFragmentBinding
import com.pelderix.juno.features.groups.adapter.GroupAdapter
import com.pelderix.juno.features.groups.viewModel.ShowAllGroupsViewModel
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.collectLatestWhenStarted
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists every group of the user; the list follows the group service while the screen is started.
 */
class ShowAllGroupsFragment : Fragment() {

    private val viewModel: ShowAllGroupsViewModel by viewModel()
    private val groupService: GroupService by inject()
    private var binding: ShowAllGroupsFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.show_all_groups_fragment,
            container, false
        )
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is created each time the view is recreated. It keeps the service and the
        // click handler.
        val adapter = GroupAdapter(groupService, viewModel::onGroupClicked)
        binding?.recyclerViewGroups?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerViewGroups?.adapter = adapter
        // Collection is tied to viewLifecycleOwner rather than the fragment, which can outlive its
        // view. Collection ends with the view, and the next view starts it again with its own
        // adapter.
        groupService.groups.collectLatestWhenStarted(viewLifecycleOwner) { groups ->
            adapter.update(groups)
        }
    }

    override fun onResume() {
        super.onResume()
        // The color is set on every resume, because returning from another screen can leave that
        // screen's status bar color in place.
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view hierarchy be released while the fragment
        // itself lives on.
        binding = null
    }
}
