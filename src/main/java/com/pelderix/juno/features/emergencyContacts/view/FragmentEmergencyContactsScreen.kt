/*
 * Shows the user's guardian contacts in a list and lets them remove one after a confirmation
 * dialog. When the view is created, the fragment inflates a data-bound layout. It also gives the
 * view model callbacks for showing and hiding a progress dialog and for showing error modals, and
 * it pushes each emitted contact list into the adapter. Each resume reloads the contacts through
 * the view model and announces, for accessibility, whether any contacts exist. A delete request
 * goes from an adapter row, through a confirmation dialog, to the view model's deleteContactAt.
 */
package com.pelderix.juno.features.emergencyContacts.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentEmergencyContactsScreenBinding
import com.pelderix.juno.features.emergencyContacts.adapter.EmergencyContactAdapter
import com.pelderix.juno.features.emergencyContacts.viewModel.FragmentEmergencyContactsScreenViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.AccessibilityLayoutManager
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.StatusBarColorUtil.setStatusBarColor
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.showModalDialog
import com.pelderix.sdk.sos.adtsos.ADT
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("LogNotTimber")
class FragmentEmergencyContactsScreen : Fragment() {

    companion object {
        const val TAG = "FragmentEmergencyCo"
    }


    private val viewModel: FragmentEmergencyContactsScreenViewModel by viewModel()

    private var adapter: EmergencyContactAdapter? = null
    private val analyticsServiceContainer: AnalyticsServiceContainer by inject()
    private lateinit var alertDialog: Dialog
    private var binding: FragmentEmergencyContactsScreenBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_emergency_contacts_screen, container, false)

        // The progress dialog is built only when a context is present, and the loading callbacks
        // wired just below use it.
        context?.let {
            alertDialog = getProgressDialog(it, container, R.layout.spinner_component)
        }
        viewModel.onOpenDialog = this::onOpenLoading
        viewModel.onCloseDialog = this::onCloseLoading
        viewModel.onShowErrorDialog = this::onShowErrorDialog
        // The adapter stays null until onViewCreated, so lists emitted before then are skipped
        // here; the adapter is instead seeded with the current value when it is created.
        viewModel.emergencyContacts.observe(viewLifecycleOwner) {
            adapter?.updateData(it)
        }

        binding?.setLifecycleOwner(this)
        // Gives the layout's binding expressions access to the view model.
        binding?.setViewModel(viewModel)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tracked once per view creation, not on every resume.
        analyticsServiceContainer.track(AnalyticsEvent.ScreenViewed(step = Steps.MANAGE_GUARDIAN))

        // The rows start from the current list, or an empty list if none has loaded yet, and later
        // lists arrive through the observer. Each row reports its position to onContactDeleted.
        adapter = EmergencyContactAdapter(
            R.layout.emergency_contact_list_item,
            viewModel.emergencyContacts.value ?: arrayListOf(),
            ::onContactDeleted
        )
        binding?.recyclerViewEmergencyContacts?.adapter = adapter
        binding?.recyclerViewEmergencyContacts?.layoutManager =
            AccessibilityLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // Marks these views as headings so screen readers can navigate by them.
        binding?.headerGuardians?.headerContainer?.headingForAccessibility()
        binding?.textViewDescription1?.headingForAccessibility()
        binding?.textViewTitleEmpty?.headingForAccessibility()
        binding?.textViewTitle?.headingForAccessibility()
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColor(R.color.colorPrimaryDark)
        // Reloads on every resume, so the list reflects any changes made while the screen was
        // away.
        viewModel.loadContacts()
        announceScreen()
    }

    /**
     * Drops the view and adapter references so they do not outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
        adapter = null
    }

    /**
     * Row delete taps always go through confirmation instead of removing the contact right away.
     */
    private fun onContactDeleted(index: Int) {
        showDeleteContactDialog(index)
    }

    private fun showDeleteContactDialog(index: Int) {
        context?.also {
            AlertDialog.Builder(it)
                .setTitle(it.getString(R.string.remove_guardian))
                .setMessage(it.getString(R.string.remove_guardian_message))
                .setNegativeButton(R.string.cancel_remove_contact_button) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(R.string.remove_contact_button) { _, _ ->
                    // The removal finishes later, so the list ends up empty only when this is its
                    // last contact.
                    val isLastContact = viewModel.emergencyContacts.value?.size == 1
                    // For example, if the list holds exactly one contact, isLastContact is true,
                    // so after this call the empty-list announcement is read.
                    viewModel.deleteContactAt(index)
                    if (isLastContact) {
                        context.announceCurrentScreen(R.string.no_guardian_contacts_announcement)
                    }
                }
                .create()
                .show()
        }
    }

    /**
     * Invoked by the view model through onOpenDialog while it works.
     */
    private fun onOpenLoading() {
        alertDialog.show()
    }

    private fun onCloseLoading() {
        alertDialog.cancel()
    }

    /**
     * The button label defaults to the close-dialog string, and the optional close callback is
     * passed through to the modal.
     */
    private fun onShowErrorDialog(
        msg: String,
        buttonTextRes: Int = R.string.close_dialog,
        close: (() -> Unit)? = null
    ) {
        context?.also {
            // If the root view is not a ViewGroup, the cast yields null.
            showModalDialog(
                it,
                view as? ViewGroup,
                ModalDialogArgs(
                    title = R.string.something_went_wrong,
                    subTitleString = msg,
                    action = buttonTextRes,
                    icon = R.drawable.alert
                ),
                closeCallback = close
            )
        }
    }

    /**
     * Checks the SDK manager's contact list rather than the view model's LiveData. A null list and
     * an empty list both lead to the "no guardian contacts" announcement.
     */
    private fun announceScreen() {
        if (ADT.getEmergencyContactsManager().emergencyContacts.isNullOrEmpty()) {
            context.announceCurrentScreen(R.string.no_guardian_contacts_announcement)
        } else {
            context.announceCurrentScreen(R.string.guardian_contacts_announcement)
        }
    }
}
