/*
 * Shows a delete-account screen whose layout is bound to a DeleteAccountViewModel. The fragment
 * passes the view model callbacks for the spinner dialog, the error toast and checkbox clicks.
 * Each click copies the checkbox state into isChecked. After the view exists, the fragment builds
 * a rounded drawable from the stored user's profile picture and puts it in profilePicture for the
 * layout. The binding must be set in onCreateView before any click or picture step can reach the
 * views.
 */
package com.pelderix.juno.features.settings.view.myAccount.accountDeletion

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.DeleteAccountFragmentBinding
import com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion.DeleteAccountViewModel
import com.pelderix.juno.util.getContactRoundedDrawable
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.dialogs.ToastAlert
import com.pelderix.juno.util.dialogs.ToastAlertManager
import com.pelderix.sdk.sos.model.ADTStore
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteAccountFragment : Fragment() {

    private val viewModel: DeleteAccountViewModel by viewModel()

    private var binding: DeleteAccountFragmentBinding? = null

    private var progressDialog: Dialog? = null
    private var toastMessage: ToastAlert? = null
    /**
     * Koin supplies the store, and this fragment reads only its current user here.
     */
    private val adtStore : ADTStore by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.delete_account_fragment,
                container,
                false
            )
        // Unlike the other screen, this call passes no final flag, and progressDialog stays null
        // without a context.
        context?.let { progressDialog = getProgressDialog(it, container, R.layout.spinner_full_screen) }

        // The view model triggers this when the checkbox is clicked; the fragment then reads the
        // widget's state.
        viewModel.onCheckboxClicked = { onCheckboxClicked() }
        viewModel.onShowProgressDialog =
            { onShowProgressDialog() }
        viewModel.onCloseProgressDialog =
            { onCloseProgressDialog() }
        viewModel.onShowErrorToast =
                {  errorMsg -> onShowErrorToast(errorMsg) }

        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set here rather than in onCreateView because it uses view.context; when the store has no
        // user, null is passed as the picture.
        viewModel.profilePicture.value =
            getContactRoundedDrawable(view.context, adtStore.user?.profilePicture)
    }

    fun onCheckboxClicked() {
        // If the binding or checkbox is missing, isChecked becomes false rather than null.
        viewModel.isChecked.value = binding?.checkbox?.isChecked ?: false
    }

    private fun onShowProgressDialog() {
        progressDialog?.show()
    }

    private fun onCloseProgressDialog() {
        progressDialog?.dismiss()
    }

    private fun onShowErrorToast(errorMessage: String?) {
        activity?.let { activity ->
            // To prevent show multiple toast at the same time
            toastMessage?.dismiss()

            // A null message shows the unknown_error string, and keeping the toast lets the next
            // error dismiss it first.
            toastMessage =
                ToastAlertManager.error(
                    activity,
                    R.drawable.user_group_smaller,
                    errorMessage ?: getString(R.string.unknown_error)
                )
        }
    }

}
