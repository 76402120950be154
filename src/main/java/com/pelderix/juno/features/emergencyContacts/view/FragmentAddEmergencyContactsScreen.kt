/*
 * Shows a searchable list of phone contacts from which the user picks emergency contacts, with
 * picked contacts shown in a separate strip. The view model owns both contact lists. The fragment
 * observes the filtered list to refill the main adapter and hide the spinner. Checking a contact
 * goes through the view model, then the selected list is pushed into the second adapter. The
 * progress dialog is built in onCreateView and shown in onViewCreated, so that order matters; the
 * view model reaches back through lambdas assigned to it here.
 */
package com.pelderix.juno.features.emergencyContacts.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentAddEmergencyContactsScreenBinding
import com.pelderix.juno.features.emergencyContacts.adapter.ContactsAdapter
import com.pelderix.juno.features.emergencyContacts.adapter.SelectedContactsAdapter
import com.pelderix.juno.features.emergencyContacts.viewModel.FragmentAddEmergencyContactsScreenViewModel
import com.pelderix.juno.model.PhoneContact
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.GuardiansFlow
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.AccessibilityLayoutManager
import com.pelderix.juno.util.SimpleTextWatcher
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.announceWithDelay
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.hideKeyboard
import com.pelderix.juno.util.showModalDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("LogNotTimber")
class FragmentAddEmergencyContactsScreen : Fragment() {

    companion object {
        const val TAG = "AddEmergencyContacts"
    }

    private val viewModel: FragmentAddEmergencyContactsScreenViewModel by viewModel()
    /**
     * Nullable so onDestroyView can drop the view hierarchy while the fragment instance lives on.
     */
    private var binding: FragmentAddEmergencyContactsScreenBinding? = null

    private val guardiansFlow: GuardiansFlow by inject()
    /**
     * Assigned in onCreateView only when a context exists, then shown in onViewCreated and
     * dismissed by the list observer and onPause.
     */
    private lateinit var progressDialog: Dialog
    private val analyticsServiceContainer: AnalyticsServiceContainer by inject()

    /**
     * Built in onViewCreated, after the observer below is registered, so emissions before that are
     * skipped by the null-safe call; the adapter instead starts from filteredList's current value.
     */
    private var contactsAdapter: ContactsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_add_emergency_contacts_screen,
            container,
            false
        )

        context?.also {
            progressDialog = getProgressDialog(
                context = it,
                group = container,
                layout = R.layout.spinner_component,
                withoutOnClickListener = false
            )
        }

        // The view model supplies the message, button label and close action; the lambda forwards
        // them unchanged.
        viewModel.onShowErrorDialog = { message, resId, action ->
            onShowErrorDialog(message, resId, action)
        }

        // Each emission replaces the adapter rows, hides the spinner and announces the count, e.g.
        // 12 contacts fills 12 into the accessibility string.
        viewModel.filteredList.observe(viewLifecycleOwner) {
            Log.d(TAG, "onCreateView: phone contacts size = ${it.size}")
            contactsAdapter?.update(it)
            progressDialog.dismiss()
            context.announceCurrentScreen(
                getString(
                    R.string.showing_items_content_description,
                    it.size
                )
            )
        }

        // Lets the view model switch contact rows on or off through the adapter.
        viewModel.enableAdapter = {
            enableAdapter(it)
        }

        // Lets the layout's binding expressions observe the view model's LiveData.
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        return binding?.root
    }

    /**
     * Title and alert icon are fixed; only the subtitle, button text and close action vary,
     * defaulting to the close label and no callback.
     */
    private fun onShowErrorDialog(
        message: String,
        resId: Int = R.string.close_dialog,
        onClose: (() -> Unit)? = null
    ) {
        context?.let {
            showModalDialog(
                context = it,
                group = view as? ViewGroup,
                modalDialogArgs = ModalDialogArgs(
                    title = R.string.something_went_wrong,
                    subTitleString = message,
                    action = resId,
                    icon = R.drawable.alert
                ),
                closeCallback = onClose
            )
        }
    }

    private fun enableAdapter(enable: Boolean) {
        contactsAdapter?.enable(enable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsServiceContainer.track(
            AnalyticsEvent.ScreenViewed(
                step = Steps.ADD_GUARDIAN,
            )
        )
        // Seeded from the current selection, or an empty list when none has been set yet.
        val selectedListAdapter = SelectedContactsAdapter(
            viewModel.selectedContacts.value ?: mutableListOf(),
            R.layout.selected_contact_list_item
        )
        binding?.recyclerViewSelectedContacts?.adapter = selectedListAdapter
        // Selected contacts are laid out five per row.
        binding?.recyclerViewSelectedContacts?.layoutManager = GridLayoutManager(context, 5)

        // Each checked contact goes to the view model first; only then is its selected list, cast
        // to MutableList, handed to the strip adapter so both views stay in step.
        contactsAdapter = ContactsAdapter(
            R.layout.contact_list_item,
            viewModel.filteredList.value ?: mutableListOf()
        ) { contact: PhoneContact ->
            Log.d(TAG, "onContactChecked: $contact")
            viewModel.manageSelectedContactsList(contact)
            selectedListAdapter.update(viewModel.selectedContacts.value as MutableList<PhoneContact>)
        }
        binding?.recyclerViewContacts?.adapter = contactsAdapter
        binding?.recyclerViewContacts?.layoutManager =
            AccessibilityLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // The call passes no text, so filtering works from the view model's own state on every
        // edit.
        binding?.editTextContact?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(p0: Editable?) {
                viewModel.afterSearchTextChanged()
            }
        })
        // The spinner stays up until filteredList next emits.
        progressDialog.show()
        binding?.header?.headerContainer?.let { it.headingForAccessibility() }
    }

    override fun onPause() {
        super.onPause()
        // Dismissing here keeps the spinner from lingering while the screen is not in front.
        progressDialog.dismiss()
        hideKeyboard(view)
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(
            this,
            R.color.colorPrimaryDark
        )
        // The spoken guidance is queued only on Android 10 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            context.announceWithDelay(R.string.guardian_contacts_announcement)
        }
        // Runs on every resume, so a permission change made while the screen was away is picked
        // up.
        viewModel.checkPermissionStatus()
        // The failure flag is cleared right after showing the dialog, so it appears once rather
        // than on every resume.
        if (guardiansFlow.didUploadFailed) {
            onShowErrorDialog("Unable to upload Contact Please try again later")
            guardiansFlow.didUploadFailed = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both references belong to the destroyed view; nulling them keeps them from being used or
        // held until the next onCreateView.
        binding = null
        contactsAdapter = null
    }
}
