/*
 * Shows the chat confirmation bottom sheet, binding its layout to a ChatViewModel obtained through
 * Koin. While the view is created, the fragment builds a full-screen spinner dialog and hands the
 * view model three callbacks, so the view model drives showing and hiding the spinner and raising
 * error dialogs. After the view exists, the title is marked as a heading and the screen is
 * announced for accessibility.
 */
package com.pelderix.juno.features.chat.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil

import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentChatConfirmationBinding
import com.pelderix.juno.features.chat.viewModel.ChatViewModel
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.showModalDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet modal view for chat confirmation.
 */
class ChatConfirmationFragment : BottomSheetDialogFragment() {

    /**
     * Assigned only in onCreateView when a context is available; the show and dismiss callbacks
     * need it to be set first.
     */
    private lateinit var progressDialog: Dialog
    private var binding: FragmentChatConfirmationBinding? = null

    /**
     * Resolved lazily by Koin and tied to this fragment's ViewModel store.
     */
    private val viewModel : ChatViewModel by viewModel()

    /**
     * Creates fragment and binds view model.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_chat_confirmation, container, false
        )

        binding?.viewModel = viewModel
        // Lets LiveData bound in the layout refresh while this fragment is active.
        binding?.lifecycleOwner = this

        this.context?.let {
            progressDialog = getProgressDialog(it, container, R.layout.spinner_full_screen)
        }

        // Callbacks are reassigned each time the view is created, pointing the view model at this
        // fragment instance.
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onDismissProgressDialog = ::onCloseProgressDialog
        viewModel.onShowErrorDialog = ::onShowErrorDialog


        return binding?.root
    }

    /**
     * On view creation, set heading for screen reader and announce the screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.textViewTitle?.headingForAccessibility()
        context.announceCurrentScreen(R.string.chat_confirmation_title)
    }

    /**
     * Show progress dialog from view model.
     */
    internal fun onShowProgressDialog() {
        progressDialog.show()
    }

    /**
     * Dismiss progress dialog from view model.
     */
    internal fun onCloseProgressDialog() {
        progressDialog.dismiss()
    }

    /**
     * Show error dialog from view model.
     */
    internal fun onShowErrorDialog(
        bodyText: String?,
        @StringRes closeButtonText: Int = R.string.close_dialog,
        onPositiveButton: (() -> Unit)? = null
    ) {
        // A null body becomes an empty subtitle, and the dialog is parented to the root view only
        // when it is a ViewGroup.
        context?.let { showModalDialog(
            it, view as? ViewGroup, ModalDialogArgs(
                title = R.string.something_went_wrong,
                subTitleString = bodyText ?: "",
                action = closeButtonText,
                icon = R.drawable.alert
            ),
            closeCallback = onPositiveButton
        ) }
    }
}
