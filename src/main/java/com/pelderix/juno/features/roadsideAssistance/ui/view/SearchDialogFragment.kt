/*
 * Shows a non-cancelable dialog where the user filters and picks one entry from the view model's
 * search content. onCreateView binds the view model to the layout and lets it close the dialog
 * through onDismiss. onViewCreated builds the list adapter from the full content, then re-filters
 * it on every text change. Item toggles write the selection and the OK-button state back into the
 * view model, and onDestroyView clears the dismiss callback and the binding.
 */
package com.pelderix.juno.features.roadsideAssistance.ui.view

import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentSearchDialogBinding
import com.pelderix.juno.features.roadsideAssistance.ui.adapter.SearchContentAdapter
import com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel
import com.pelderix.juno.util.SimpleTextWatcher
import org.koin.android.ext.android.inject

class SearchDialogFragment : DialogFragment() {

    private val viewModel: VehicleSetupViewModel by inject()
    private var contentAdapter: SearchContentAdapter? = null
    private var binding: FragmentSearchDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Back presses and outside touches won't close the dialog, so it closes through dismiss()
        // calls such as the view model's onDismiss.
        setCancelable(false)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_dialog, container, false)
        viewModel.onDismiss = { dismiss() }
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.componentSearch?.editTextSearch?.addTextChangedListener(object: SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // searchContent must be set before this view is created, because both this filter
                // and the adapter dereference it with !!. The filter always runs over the full
                // list, so deleting characters widens the results again; "to" matches "Toyota",
                // since case is ignored.
                val filteredItem = viewModel.searchContent!!.content.filter {
                    it.name.contains(s.toString(), true)
                }
                contentAdapter?.update(filteredItem)
            }
        })
        contentAdapter = SearchContentAdapter(viewModel.searchContent!!.content) { item, isChecked ->
            onItemClicked(item, isChecked)
        }
        view.findViewById<RecyclerView>(R.id.recyclerViewSearchContent)!!.adapter = contentAdapter
        // The OK button starts enabled if an earlier selection is still held in the view model.
        viewModel.enableOkButton.value = viewModel.selectedContent != null
    }

    fun onItemClicked(content: VehicleSetupViewModel.Content, isChecked: Boolean) {
        viewModel.enableOkButton.value = isChecked
        // The item is stored even when unchecked, so unchecking leaves it in selectedContent but
        // disables OK.
        viewModel.selectedContent = content
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.let {
            // Stretches the dialog to full width with its height following the content.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing this leaves the view model holding no reference to this fragment once its view
        // is gone.
        viewModel.onDismiss = null
        binding = null
    }

}
