/*
 * Runs the screen for changing a name. It inflates a data-bound layout and gives the view model
 * callbacks for a progress spinner, an error modal, focusing the input and a success announcement.
 * It also forwards each edit of the name field to the view model. The view model decides when each
 * callback fires, and the fragment only shows the result. A screen-view analytics event is tracked
 * on each view creation, and the screen is announced for accessibility on every resume.
 */
package com.pelderix.juno.features.settings.view.myAccount

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentChangeNameBinding
import com.pelderix.juno.features.settings.viewModel.myAccount.ChangeNameViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.SimpleTextWatcher
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.announceWithDelay
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.hideKeyboard
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.showKeyboardWithDelay
import com.pelderix.juno.util.showModalDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentChangeName : Fragment() {

    private var binding: FragmentChangeNameBinding? = null
    private val viewModel: ChangeNameViewModel by viewModel()
    private val analyticsServiceContainer: AnalyticsServiceContainer by inject()
    private var nameTexWatcher: SimpleTextWatcher? = null
    private var editTextName: EditText? = null
    /**
     * Assigned only when a context exists during onCreateView, so the show and dismiss callbacks
     * throw if they run without it.
     */
    private lateinit var progressDialog: Dialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_change_name, container, false
        )

        context?.let {
            progressDialog = getProgressDialog(it, container, R.layout.spinner_component)
        }

        // These are bound to this fragment instance and reassigned on each onCreateView, so after
        // the view is recreated the view model calls into the current instance.
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onCloseProgressDialog = ::onCloseProgressDialog
        viewModel.onShowErrorDialog = ::onShowErrorDialog
        viewModel.onSetFocusOnEditText = ::onSetFocusOnEditText

        viewModel.onAnnounceNameSavedSuccessfully = ::onAnnounceNameSavedSuccessfully
        binding?.apply {
            // Setting the lifecycle owner lets LiveData expressions in the layout update while the
            // view is active.
            lifecycleOwner = this@FragmentChangeName
            viewModel = this@FragmentChangeName.viewModel
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsServiceContainer.track(AnalyticsEvent.ScreenViewed(step = Steps.CHANGE_NAME))

        nameTexWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Sends the full text after every change; a null Editable turns into the string
                // "null" through Kotlin's nullable toString.
                viewModel.nameObserver(s.toString())
            }
        }

        // The field is kept separately so the watcher can still be detached in onDestroyView after
        // the binding is cleared.
        editTextName = binding?.inputName?.editTextInput
        editTextName?.addTextChangedListener(nameTexWatcher)

        binding?.header?.headerContainer?.let {
            it.headingForAccessibility()
        }
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.colorPrimaryDark)
        context.announceCurrentScreen(R.string.manage_name_announcement)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // This works even though binding is already null, because it goes through the separately
        // held editTextName.
        editTextName?.removeTextChangedListener(nameTexWatcher)
        editTextName = null
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen leaves the foreground.
        hideKeyboard(view)
    }

    private fun onSetFocusOnEditText() {
        // The input is enabled before the keyboard is requested so the field can take input when
        // it appears.
        binding?.inputName?.editTextInput?.isEnabled = true
        binding?.inputName?.editTextInput?.let {
            showKeyboardWithDelay(it)
        }
    }

    private fun onShowProgressDialog() {
        progressDialog.show()
    }

    private fun onCloseProgressDialog() {
        progressDialog.dismiss()
    }

    private fun onShowErrorDialog(errorMsg: String) {
        // Hides the keyboard before the modal opens, and passes the name input to the modal
        // helper.
        hideKeyboard(view)
        context?.let {
            showModalDialog(
                context = it,
                group = view as? ViewGroup,
                modalDialogArgs = ModalDialogArgs(
                    R.string.something_went_wrong,
                    errorMsg,
                    R.string.close_dialog,
                    false,
                    R.drawable.alert,
                    true,
                ),
                closeCallback = null,
                editText = binding?.inputName?.editTextInput,
                timeOut = null,
            )
        }
    }

    /**
     * The view model calls this after a successful save, and the saved message is announced after
     * a delay.
     */
    fun onAnnounceNameSavedSuccessfully() {
        context.announceWithDelay(R.string.name_saved)
    }
}
