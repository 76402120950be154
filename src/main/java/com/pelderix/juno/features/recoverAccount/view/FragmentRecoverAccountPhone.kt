/*
 * Shows the account-recovery phone step. It inflates a data-bound layout wired to
 * RecoverAccountPhoneViewModel and attaches a phone-number formatting watcher to the layout's
 * input field. The field gets focus and the keyboard on resume, and the keyboard is hidden on
 * pause. The binding and the field reference are cleared when the view is destroyed.
 */
package com.pelderix.juno.features.recoverAccount.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentRecoverAccountPhoneBinding
import com.pelderix.juno.features.recoverAccount.viewModel.RecoverAccountPhoneViewModel
import com.pelderix.juno.util.hideKeyboard
import com.pelderix.juno.util.phoneNumberFormattingTextWatcher
import com.pelderix.juno.util.showKeyboardWithDelay

import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentRecoverAccountPhone : Fragment() {

    private val viewModel: RecoverAccountPhoneViewModel by viewModel()

    private var binding: FragmentRecoverAccountPhoneBinding? = null
    /**
     * Held from onViewCreated until onDestroyView so the lifecycle methods can reach the input
     * field.
     */
    private var editTextPhone: EditText? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(
                inflater, R.layout.fragment_recover_account_phone,
                container, false
            )
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editTextPhone = binding?.inputPhoneNumber?.editTextInput
        // The watcher is created for this particular field, which is passed to it as its argument.
        editTextPhone?.let { it.addTextChangedListener(phoneNumberFormattingTextWatcher(it)) }
    }

    override fun onResume() {
        super.onResume()
        // Focus plus a delayed keyboard lets the user type the number straight away each time the
        // screen returns.
        editTextPhone?.requestFocus()
        showKeyboardWithDelay(binding?.inputPhoneNumber?.editTextInput)
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen leaves the foreground.
        hideKeyboard(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        editTextPhone?.let { it.removeTextChangedListener(phoneNumberFormattingTextWatcher(it)) }
        editTextPhone = null
    }
}
