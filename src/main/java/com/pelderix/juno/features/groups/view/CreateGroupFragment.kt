/*
 * Runs the create-group form, a data-bound screen whose CreateGroupViewModel validates the group
 * name as the user types. The view model reports progress and results back through function
 * references that the fragment assigns. Every change to the name field is forwarded to
 * groupNameValidation through a watcher that is added in onViewCreated and removed in
 * onDestroyView. onResume makes the window resize for the keyboard and opens the keyboard on the
 * name field. onPause hides the keyboard and reverts the resize, so the two stay paired.
 */
package com.pelderix.juno.features.groups.view

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.CreateGroupFragmentBinding
import com.pelderix.juno.features.groups.viewModel.CreateGroupViewModel
import com.pelderix.juno.util.SimpleTextWatcher
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.dialogs.ToastAlert
import com.pelderix.juno.util.dialogs.ToastAlertManager
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.hideKeyboard
import com.pelderix.juno.util.notResizeScreenWhenKeyboardIsDisplayed
import com.pelderix.juno.util.prepareToResizeWindow
import com.pelderix.juno.util.resizeScreenWhenKeyboardIsDisplayed
import com.pelderix.juno.util.showKeyboardWithDelay
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateGroupFragment : Fragment() {

    private var binding: CreateGroupFragmentBinding? = null
    private val viewModel by viewModel<CreateGroupViewModel>()

    private var progressDialog: Dialog? = null
    private var toastMessage: ToastAlert? = null
    /**
     * Kept as a field so the same instance can be removed in onDestroyView; a new anonymous
     * watcher created there would not match the registered one.
     */
    private var groupNameTexWatcher: SimpleTextWatcher? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.create_group_fragment, container, false)

        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onDismissProgressDialog = ::onDismissProgressDialog
        viewModel.onShowErrorToast = ::onShowErrorToast
        viewModel.onShowSuccessToast = ::onShowSuccessToast

        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        groupNameTexWatcher =
            object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    // Runs after each edit, so validation sees the full current text, including an
                    // empty field once it is cleared.
                    viewModel.groupNameValidation(editable.toString())
                }
            }

        binding?.inputPodName?.editTextInput?.addTextChangedListener(groupNameTexWatcher)

        prepareToResizeWindow(view)
        binding?.createGroupTitle?.let {
            // Marks the title as a heading for accessibility services.
            it.headingForAccessibility()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removal has to happen before the binding is cleared, since the input field is reached
        // only through the binding.
        binding?.inputPodName?.editTextInput?.removeTextChangedListener(groupNameTexWatcher)
        binding = null
        // The reference is dropped without calling dismiss, so an alert already on screen is not
        // closed here.
        toastMessage = null
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
        // The keyboard is requested on the name field each time the screen resumes, and onPause
        // hides it again.
        showKeyboardWithDelay(binding?.inputPodName?.editTextInput)
        activity?.let { resizeScreenWhenKeyboardIsDisplayed(it) }
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard(view)
        activity?.let {
            notResizeScreenWhenKeyboardIsDisplayed(it)
        }
    }

    private fun onDismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    private fun onShowProgressDialog() {
        context?.let {
            progressDialog = getProgressDialog(it, view as? ViewGroup, R.layout.spinner_full_screen)
            progressDialog?.show()
        }
    }

    private fun onShowSuccessToast(groupName: String) {
        activity?.let {
            toastMessage?.dismiss()
            // The created group's name is formatted into the success string resource, so the
            // message names the group just made.
            toastMessage = ToastAlertManager.success(it, R.drawable.user_group_smaller, getString(R.string.new_pod_created_message, groupName))
        }
    }

    private fun onShowErrorToast(message: String?) {
        activity?.let {
            toastMessage?.dismiss()
            toastMessage = ToastAlertManager.error(it, R.drawable.user_group_smaller, message ?: "")
        }
    }
}
