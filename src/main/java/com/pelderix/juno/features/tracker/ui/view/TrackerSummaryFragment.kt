/*
 * Shows a summary screen for the tracking feature, built from tracker settings passed in as
 * fragment arguments. onCreateView inflates the data-bound layout, builds a progress dialog and
 * gives the view model four callbacks, so it can show or close that dialog, show an error modal
 * and start a foreground location service. onViewCreated decodes the JSON settings into the view
 * model, fills a five-column contact grid and picks the description text and text sizes. onResume
 * then asks the view model whether tracking should start, so the callbacks must already be wired,
 * which onCreateView does.
 */
package com.pelderix.juno.features.tracker.ui.view

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.pelderix.juno.R
import com.pelderix.juno.databinding.TrackerSummaryFragmentBinding
import com.pelderix.juno.features.emergencyContacts.adapter.SelectedContactsAdapter
import com.pelderix.juno.features.tracker.ui.viewModel.TrackerSummaryViewModel
import com.pelderix.juno.model.TrackerParameters
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.emergencyContacts.IContactsProvider
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.showModalDialog
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.setContactPicture
import com.pelderix.sdk.sos.locationService.LocationService
import com.google.gson.Gson
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Summary screen of TrackMe. It explains how the TrackMe feature works.
 */
class TrackerSummaryFragment : Fragment() {
    private val viewModel: TrackerSummaryViewModel by viewModel()
    private val contactsProvider: IContactsProvider by inject()
    /**
     * Set only when a context exists in onCreateView; the show and close callbacks use it
     * directly.
     */
    private lateinit var progressDialog: Dialog
    /**
     * Nullable, so every access goes through ?. and UI updates are skipped while no binding is
     * present.
     */
    private var binding: TrackerSummaryFragmentBinding? = null
    private val locationService:LocationService by inject()
    private val appRepo:AppContext by inject()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.tracker_summary_fragment, container, false
        )

        context?.let {
            progressDialog = getProgressDialog(
                it, container, R.layout.spinner_full_screen
            )
        }

        // The view model calls back into these fragment methods; they are wired here, before
        // onResume calls shouldStartTrackMe.
        viewModel.apply {
            onCloseProgressDialog = ::onCloseProgressDialog
            onShowProgressDialog = ::onShowProgressDialog
            onShowErrorDialog = ::onShowErrorDialog
            onOpenForegroundService = ::onOpenForegroundService
        }

        binding?.apply {
            this.viewModel = this@TrackerSummaryFragment.viewModel
            // Lets the LiveData bound in the layout follow this fragment's lifecycle.
            this.lifecycleOwner = this@TrackerSummaryFragment
        }

        return binding?.root
    }

    /**
     * Starts the foreground location service only while appRepo reports that the app is not in the
     * foreground.
     */
    fun onOpenForegroundService(){
        if(!appRepo.isAppOnForeground)
            locationService.setLocationForegroundService()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The settings arrive as a JSON string; if the key is absent, trackerParameters keeps its
        // earlier value, and the description and sizing fall to their null cases.
        arguments?.getString("TRACKER_PARAMETERS_ARGS_KEY")?.let {
            viewModel.trackerParameters = Gson().fromJson(it, TrackerParameters::class.java)
        }

        // Defaults to false when there are no arguments at all.
        viewModel.isFromTracker = arguments?.getBoolean("IS_FROM_TRACKER_ARGS_KEY") ?: false

        // The view model chooses the contacts, the provider resolves them to phone contacts, and a
        // mutable copy is handed to the adapter.
        val adapter = SelectedContactsAdapter(
            contactsProvider.getPhoneContacts(viewModel.getContactsToDisplay()).toMutableList(),
            R.layout.selected_contact_tracker_list_item
        )
        binding?.apply { recyclerViewGuardianContacts.adapter = adapter }
        // Five columns per row, so seven contacts fill one full row and two cells of a second.
        binding?.apply { recyclerViewGuardianContacts.layoutManager = GridLayoutManager(this@TrackerSummaryFragment.context, 5) }

        // A null contact list from the view model is replaced by an empty list here.
        setContactPicture(view, viewModel.getContactsToDisplay() ?: emptyList(), contactsProvider, binding?.imageViewContactPicture)
        // Both helpers read trackerParameters, so they must run after it is set above.
        setDescriptionText()
        setupMarginForSmallerDevices()
    }

    /**
     * It handles margins and text sizes so we can fit more text to display on smaller devices.
     */
    private fun setupMarginForSmallerDevices() {
        val density = resources.displayMetrics.density

        // A density of 1.5 or less, such as 1.0, counts as a small device.
        if (density <= 1.5f) {
            // Applies only when notifyADT is explicitly false; null parameters leave this text
            // size unchanged.
            if (viewModel.trackerParameters?.notifyADT == false)
                // getDimension returns pixels, hence the COMPLEX_UNIT_PX unit.
                binding?.textViewDescription7?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSize_14))

            binding?.textViewDescription6?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSize_14))

            val params = binding?.view4?.layoutParams
            (params as ConstraintLayout.LayoutParams).topMargin = resources.getDimension(R.dimen.margin_92).toInt()
            // Reassigning the changed params and requesting layout makes the new top margin take
            // effect.
            binding?.view4?.layoutParams = params

            binding?.view4?.requestLayout()
        }
    }

    /**
     * It sets a message according to the configuration of guardians. There are 5 possible presets
     * depending on the number of guardians and flag [TrackerParameters.notifyADT].
     */
    private fun setDescriptionText() {
        val textViewDescription1 = binding?.textViewDescription1
        val trackerParameters = viewModel.trackerParameters
        // Branches are checked in order; a guardian count of 0, a null guardian list, a null
        // notifyADT or null parameters all fall to else. For example, three guardians with
        // notifyADT true match the fourth branch.
        when {
            trackerParameters?.guardians?.size == 1
                    && trackerParameters?.notifyADT == false -> {
                // The two no-ADT branches set only the text and leave contentDescription as it
                // was; the other three branches set both.
                textViewDescription1?.text =
                    getString(R.string.summary_description_one_guardian_no_ADT)
            }

            (trackerParameters?.guardians?.size ?: 0) > 1
                    && trackerParameters?.notifyADT == false -> {
                textViewDescription1?.text =
                    getString(R.string.summary_description_multiple_guardians_no_ADT)
            }

            trackerParameters?.guardians?.size == 1
                    && trackerParameters?.notifyADT == true -> {
                textViewDescription1?.text =
                    getString(R.string.summary_description_one_guardian_and_ADT)

                textViewDescription1?.contentDescription =
                    getString(R.string.summary_description_one_guardian_and_ADT_content_description)
            }

            (trackerParameters?.guardians?.size ?: 0) > 1
                    && trackerParameters?.notifyADT == true -> {
                textViewDescription1?.text =
                    getString(R.string.summary_description_multiple_guardians_and_ADT)

                textViewDescription1?.contentDescription = getString(R.string.summary_description_multiple_guardians_and_ADT_content_description)
            }

            else -> {
                textViewDescription1?.text =
                    getString(R.string.summary_description_no_guardians)

                textViewDescription1?.contentDescription =
                    getString(R.string.summary_description_no_guardians_content_description)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // set status bar color
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)

        // Announces the screen name to accessibility services on every resume.
        context.announceCurrentScreen(R.string.how_it_works_announcement)

        // Runs on every resume, so the view model's start check repeats each time the fragment
        // returns.
        viewModel.shouldStartTrackMe()
    }

    private fun onShowProgressDialog() {
        // Uses the dialog built in onCreateView.
        progressDialog.show()
    }

    private fun onCloseProgressDialog() {
        progressDialog.dismiss()
    }

    /**
     * Maps the view model's error into modal arguments. imageDescription becomes the action text
     * resource, or the close label by default. displayNoInternet sets hasClose, defaulting to
     * false, and onYesClicked becomes the close callback.
     */
    private fun onShowErrorDialog(
        message: String,
        imageDescription: Int?,
        displayNoInternet: Boolean?,
        onYesClicked: (() -> Unit)?
    ) {
        // Shown only while a context exists; the fragment's root view is the parent group.
        context?.let { context ->
            showModalDialog(
                context = context,
                group = view as ViewGroup,
                modalDialogArgs = ModalDialogArgs(
                    title = R.string.something_went_wrong,
                    subTitleString = message,
                    action = imageDescription ?: R.string.close_dialog,
                    hasClose = displayNoInternet ?: false,
                    icon = R.drawable.alert
                ),
                closeCallback = onYesClicked
            )
        }
    }
}
