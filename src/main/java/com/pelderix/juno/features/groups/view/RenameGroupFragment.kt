/*
 * Hosts the screen for renaming a group: it inflates a data-bound layout, hands the view model
 * three callbacks for progress and error feedback, and asks it to load the group whose id comes
 * from the fragment arguments. Each edit of the name field is passed to the view model for
 * validation. The keyboard and window-resize behaviour are switched on in onResume and undone in
 * onPause. The view is released in onDestroyView.
 */
package com.pelderix.juno.features.groups.view

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.RenameGroupFragmentBinding
import com.pelderix.juno.features.groups.viewModel.RenameGroupViewModel
import com.pelderix.juno.util.SimpleTextWatcher
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.dialogs.ToastAlert
import com.pelderix.juno.util.dialogs.ToastAlertManager
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.hideKeyboard
import com.pelderix.juno.util.notResizeScreenWhenKeyboardIsDisplayed
import com.pelderix.juno.util.prepareToResizeWindow
import com.pelderix.juno.util.resizeScreenWhenKeyboardIsDisplayed
import com.pelderix.juno.util.showKeyboardWithDelay
import android.app.Dialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class RenameGroupFragment : Fragment() {

    private val viewModel: RenameGroupViewModel by viewModel()
    private var progressDialog: Dialog? = null
    private var toastMessage: ToastAlert? = null
    private var binding: RenameGroupFragmentBinding? = null
    private var groupNameTexWatcher: SimpleTextWatcher? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding =
            DataBindingUtil.inflate(inflater, R.layout.rename_group_fragment, container, false)

       // The view model keeps these method references, so it calls back into this fragment
       // instance to show or hide the progress dialog and to show error toasts.
       viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onDismissProgressDialog = ::onDismissProgressDialog
        viewModel.onShowErrorToast = ::onShowErrorToast

        // If the arguments or the GROUP_ID key are missing, an empty string is passed on as the
        // group id.
        val groupId = arguments?.getString("GROUP_ID") ?: ""
        viewModel.findCurrentGroup(groupId)


        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The watcher is kept in a field so onDestroyView can remove this same instance from the
        // edit text.
        groupNameTexWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // This runs after every change, including each typed character, so validation is
                // re-run on the full current text each time.
                viewModel.groupNameValidation(s.toString())
            }
        }
        binding?.inputPodName?.editTextInput?.addTextChangedListener(groupNameTexWatcher)

        prepareToResizeWindow(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener has to be removed before the binding is cleared, because the binding is the
        // only path to the edit text.
        binding?.inputPodName?.editTextInput?.removeTextChangedListener(groupNameTexWatcher)
        binding = null
        toastMessage = null
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
        binding?.inputPodName?.editTextInput?.let { showKeyboardWithDelay(it) }
        // This is paired with onPause, which hides the keyboard and undoes the resize setting each
        // time the fragment leaves the foreground.
        activity?.let { resizeScreenWhenKeyboardIsDisplayed(it) }

    }

    override fun onPause() {
        super.onPause()
        hideKeyboard(view)
        activity?.let { notResizeScreenWhenKeyboardIsDisplayed(it) }
    }

    private fun onDismissProgressDialog() {
        progressDialog?.dismiss()
        // Clearing the field after dismissing makes a second dismiss call a no-op.
        progressDialog = null
    }

    private fun onShowProgressDialog() {
        // Without an attached context nothing is shown and progressDialog keeps its previous
        // value.
        context?.let {
            progressDialog = getProgressDialog(it, 
                view as? ViewGroup, R.layout.spinner_full_screen
            )
            progressDialog?.show()
        }
    }
    private fun onShowErrorToast(value : String?){
        activity?.let {
            // Any toast still on screen is dismissed first, so error toasts don't stack; a null
            // message is shown as an empty string.
            toastMessage?.dismiss()
            toastMessage = ToastAlertManager.error(it, R.drawable.user_group_smaller,
                value ?: "")
        }
    }

}
