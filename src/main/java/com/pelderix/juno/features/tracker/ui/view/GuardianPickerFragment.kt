/*
 * Shows a searchable contact list from which the user picks guardians, with picked contacts
 * mirrored in a five-column grid. The view model holds the filtered list, the current selection
 * and the search logic, and the fragment forwards clicks and text changes to it. Each filteredList
 * emission refreshes the list, hides the spinner shown in onViewCreated and announces the item
 * count. The view model can also switch selection on or off through a callback that the fragment
 * installs.
 */
package com.pelderix.juno.features.tracker.ui.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.pelderix.juno.R
import com.pelderix.juno.databinding.GuardianPickerFragmentBinding
import com.pelderix.juno.features.emergencyContacts.adapter.ContactsAdapter
import com.pelderix.juno.features.emergencyContacts.adapter.SelectedContactsAdapter
import com.pelderix.juno.features.emergencyContacts.viewModel.FragmentAddEmergencyContactsScreenViewModel
import com.pelderix.juno.model.PhoneContact
import com.pelderix.juno.util.SimpleTextWatcher
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.getProgressDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("LogNotTimber")
class GuardianPickerFragment : Fragment() {

    private val viewModel: FragmentAddEmergencyContactsScreenViewModel by viewModel()

    /**
     * Assigned in onCreateView only when a context exists, and used later by the observer,
     * onViewCreated and onPause.
     */
    private lateinit var progressDialog: Dialog
    /**
     * Nullable so that onDestroyView can drop the view hierarchy.
     */
    private var binding: GuardianPickerFragmentBinding? = null
    private var contactsAdapter: ContactsAdapter? = null
    private lateinit var imm: InputMethodManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil
            .inflate(inflater, R.layout.guardian_picker_fragment, container, false)

        context?.let {
            progressDialog = getProgressDialog(
                it,
                container,
                R.layout.spinner_full_screen,
                false
            )
        }

        imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Tied to the view lifecycle, so emissions stop once the view is destroyed; a list of 12
        // contacts is announced with the count 12.
        viewModel.filteredList.observe(viewLifecycleOwner) {
            contactsAdapter?.update(it)
            progressDialog.dismiss()

            context.announceCurrentScreen(
                getString(R.string.showing_items_content_description, it.size)
            )
        }
        // Lets the view model turn selection on or off without holding a reference to the adapter.
        viewModel.enableAdapter = { enable -> enableAdapter(enable) }

        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            // Null when the fragment has no arguments.
            notifyADT = arguments?.getBoolean("TRACKER_NOTIFY_ADT_ARGS_KEY")
        }

        // Seeded with the current selection so the grid is filled straight away when the view is
        // rebuilt.
        val selectedContactsAdapter = SelectedContactsAdapter(
            viewModel.selectedContacts.value ?: arrayListOf(),
            R.layout.selected_contact_tracker_list_item
        )
        binding?.recyclerViewSelectedContacts?.adapter = selectedContactsAdapter
        binding?.recyclerViewSelectedContacts?.layoutManager = GridLayoutManager(context, 5)

        // Each click toggles the contact in the view model's selection and then pushes the new
        // selection to the grid.
        contactsAdapter = ContactsAdapter(R.layout.select_guardian_list_item,
            viewModel.filteredList.value ?: arrayListOf(),
            {
                viewModel.manageSelectedContactsList(it)
                selectedContactsAdapter.update(viewModel.selectedContacts.value as MutableList<PhoneContact>)
            })
        binding?.recyclerViewContacts?.adapter = contactsAdapter

        // Each edit asks the view model to filter again, and the result comes back through the
        // filteredList observer.
        binding?.editTextContact?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                viewModel.afterSearchTextChanged()
            }
        })

        // Stays visible until the first filteredList emission dismisses it.
        progressDialog.show()
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
        // Selection is allowed only while fewer than 5 contacts are chosen
        enableAdapter(viewModel.selectedContacts.value?.size!! < 5)
    }

    override fun onPause() {
        super.onPause()
        // Keeps the spinner and the keyboard from staying open after the screen leaves.
        progressDialog.dismiss()
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        contactsAdapter = null
    }

    /**
     * Does nothing once contactsAdapter has been cleared in onDestroyView.
     */
    private fun enableAdapter(enable: Boolean) {
        contactsAdapter?.enable(enable)
    }

    companion object {
        private const val TAG = "GuardianPickerFragment"
    }
}
