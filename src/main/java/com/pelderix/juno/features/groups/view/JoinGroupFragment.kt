/*
 * Runs a screen where an invite code is typed into six single-character fields or loaded from
 * fragment arguments or from app links, with a view model doing the validation and the actual
 * work. The view model drives the UI back through four callbacks assigned in onCreateView: show
 * progress, dismiss progress, error toast and success toast. Every character field shares one text
 * watcher that asks the view model to validate after each edit. onResume and onPause switch the
 * keyboard and window-resize behaviour on and off as a pair.
 */
package com.pelderix.juno.features.groups.view

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.annotation.UiThread
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.JoinGroupFragmentBinding
import com.pelderix.juno.features.groups.viewModel.JoinGroupViewModel
import com.pelderix.juno.services.AppLinkHandler
import com.pelderix.juno.util.PinViewHelper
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
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class JoinGroupFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so code running after the view is gone
     * sees null and skips its UI work.
     */
    private var binding: JoinGroupFragmentBinding? = null

    private val viewModel: JoinGroupViewModel by viewModel()

    private var progressDialog: Dialog? = null
    /**
     * One watcher instance is shared by all six character fields.
     */
    private var inviteCodeTexWatcher: SimpleTextWatcher? = null
    private var inviteCodeHelper: PinViewHelper? = null
    /**
     * Kept so each new toast can dismiss the one still showing before it.
     */
    private var toastMessage: ToastAlert? = null

    private val linkHandler: AppLinkHandler by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.join_group_fragment,
            parent,
            false
        )

        // The view model calls these function references to drive the dialog and toasts, so they
        // are wired before the binding gets the view model.
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onDismissProgressDialog = ::onDismissProgressDialog
        viewModel.onShowErrorToast = ::onShowErrorToast
        viewModel.onShowSuccessToast = ::onShowSuccessToast

        binding?.apply {
            // A lifecycle owner is needed for LiveData used in the layout's binding expressions to
            // update the views.
            setLifecycleOwner(this@JoinGroupFragment)
            viewModel = this@JoinGroupFragment.viewModel
        }

        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateLayoutForSmallerPhones()
        initInviteCodeComponent()
        arguments?.let {
            // A code passed under this argument key is loaded once the view exists; with no
            // arguments or no such key, nothing is loaded.
            it.getString("INVITE_CODE_ARGS_KEY")?.let { code -> viewModel.loadInviteCode(code) }
        }
        // Observed with the view lifecycle, so the observer is removed with the view; codes
        // arriving from app links are loaded only when the event yields non-null content.
        linkHandler.groupInviteCode.observe(viewLifecycleOwner, { event ->
            event.contentIfNotHandled?.let { code ->
                viewModel.loadInviteCode(code)
            }
        })

        //Scrolls focused textfields
        prepareToResizeWindow(view)
    }

    override fun onResume() {
        super.onResume()
        // Set statusbar color
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
        // Waits for the first character field to exist before requesting the keyboard for it.
        binding?.inviteCode?.character1?.let { showKeyboardWithDelay(it) }

        //Scrolls focused textfields
        resizeScreenWhenKeyboardIsDisplayed(activity)
    }

    override fun onPause() {
        super.onPause()
        // Reverses what onResume enabled: the keyboard is hidden and the window stops resizing for
        // it.
        hideKeyboard(view)

        //Scrolls focused textfields
        notResizeScreenWhenKeyboardIsDisplayed(activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        toastMessage = null
    }

    fun updateLayoutForSmallerPhones() {
        // Screens at density 1.5 or lower get smaller digits. getDimension already returns pixels,
        // so the size is set in COMPLEX_UNIT_PX to avoid scaling it twice.
        if (resources.displayMetrics.density <= 1.5){
            binding?.inviteCode?.apply {
                character1.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSize_30))
                character2.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSize_30))
                character3.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSize_30))
                character4.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSize_30))
                character5.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSize_30))
                character6.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSize_30))
            }
        }
    }

    /**
     * Callbacks passed to the view model
     *
     * By using callbacks on viewModel
     * we could control the flow of the viewModel and the fragment.
     */
    @UiThread
    private fun onDismissProgressDialog() {
        progressDialog?.dismiss()
        // Cleared so a later show builds a fresh dialog instead of reusing a dismissed one.
        progressDialog = null
    }

    @UiThread
    private fun onShowProgressDialog() {
        // Without a context no dialog is created; the dialog is given the root view only if it is
        // a ViewGroup.
        context?.let { context ->
            progressDialog = getProgressDialog(context,
                group = view as? ViewGroup,
                layout = R.layout.spinner_full_screen)
            progressDialog?.show()
        }
    }

    @UiThread
    private fun onShowErrorToast(message: String?) {
        // The helper is reset before the toast, and the toast appears only while the binding
        // exists; a null message becomes an empty string.
        inviteCodeHelper?.reset()
        if (binding != null) {
            activity?.let {
                toastMessage?.dismiss()
                toastMessage = ToastAlertManager.error(it, R.drawable.user_group_smaller, message ?: "")
            }
        }
    }

    @UiThread
    private fun onShowSuccessToast(@StringRes resId: Int, message: String?) {
        activity?.let {
            toastMessage?.dismiss()
            // With a message, it fills the resource's format argument, e.g. a "%s" in the string;
            // with null, the resource text is used as is.
            val successMessage = if (message == null) getString(resId) else getString(resId,  message)
            toastMessage = ToastAlertManager.success(it, R.drawable.user_group_smaller, successMessage)
        }
    }

    private fun initInviteCodeComponent() {
        binding?.inviteCode?.apply {
            // The six fields go to the helper in display order, together with a content
            // description string.
            inviteCodeHelper = PinViewHelper(
                arrayOf(
                    character1,
                    character2,
                    character3,
                    character4,
                    character5,
                    character6
                ),
                getString(R.string.invite_code_content_description),
            )

            inviteCodeTexWatcher = object : SimpleTextWatcher() {
                override fun afterTextChanged(e: Editable?) {
                    // An edit to any of the six fields triggers the view model's validation.
                    this@JoinGroupFragment.viewModel.inviteCodeValidation()
                }
            }

            character1.addTextChangedListener(inviteCodeTexWatcher)
            character2.addTextChangedListener(inviteCodeTexWatcher)
            character3.addTextChangedListener(inviteCodeTexWatcher)
            character4.addTextChangedListener(inviteCodeTexWatcher)
            character5.addTextChangedListener(inviteCodeTexWatcher)
            character6.addTextChangedListener(inviteCodeTexWatcher)
        }
    }
}
