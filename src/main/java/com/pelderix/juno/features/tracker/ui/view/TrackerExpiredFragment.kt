/*
 * Shows the end-of-tracking screen for the current track-me session and reacts to live updates
 * from the SOS service. When the view is created, it reads the session info, builds
 * TrackerParameters from it, and stores them on the view model. If agent interaction was
 * requested, it collects two flows while the view is started: one for the session state, which
 * toggles the main-screen button, and one for the incident status, which is forwarded to the view
 * model. It also shows the guardian pictures as an overlapping horizontal list, chooses the
 * description text, and tightens the layout on low-density screens. Every view access goes through
 * the nullable binding, which exists only between onCreateView and onDestroyView.
 */
package com.pelderix.juno.features.tracker.ui.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.text.style.CharacterStyle
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import com.pelderix.juno.R
import com.pelderix.juno.databinding.TrackerExpiredFragmentBinding
import com.pelderix.juno.features.sos.adapter.EmergencyContactsPictureAdapter
import com.pelderix.juno.features.sos.util.OverlapItemDecorator
import com.pelderix.juno.features.tracker.ui.viewModel.TrackerExpiredViewModel
import com.pelderix.juno.model.TrackerParameters
import com.pelderix.juno.services.emergencyContacts.IContactsProvider
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionState
import com.pelderix.juno.util.FormatUtils
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.sdk.sos.adtsos.ADT
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.adtsos.ServerMode
import com.pelderix.sdk.sos.adtsos.TrackMeSession
import com.pelderix.sdk.sos.emergencyContactsManager.EmergencyContactsManager
import com.pelderix.sdk.sos.model.IncidentResolutionCodeCategory

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("LogNotTimber")
class TrackerExpiredFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through safe calls and
     * does nothing outside the view's lifetime.
     */
    internal var binding: TrackerExpiredFragmentBinding? = null
    /**
     * The layout's data-binding expressions read this same view model instance, which is assigned
     * to the binding in onCreateView.
     */
    internal val viewModel: TrackerExpiredViewModel by viewModel()
    private val contactsProvider: IContactsProvider by inject()
    private val sos: SOS by inject()
    private val emergencyContactsManager: EmergencyContactsManager by inject()
    private val speechRecognitionService: SpeechRecognitionService by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.tracker_expired_fragment,
            container,
            false
        )
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
        return binding?.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no session or no info, trackerParameters keep whatever value the view model already
        // holds. Guardians are the emergency contacts whose id appears in the session's contact
        // ids, and a null contact list gives an empty list. For example, contacts a, b and c with
        // session ids b and d give only b.
        sos.trackMeSession?.info?.let { info ->
            val guardians = emergencyContactsManager.emergencyContacts?.filter {
                info.emergencyContactsIds.contains(it.id)
            }.orEmpty()

            viewModel.trackerParameters = TrackerParameters(
                notifyADT = info.agentInteractionRequested,
                guardians = guardians.toMutableList(),
                trackingTime = info.durationInMinutes
            )
        }

        // Both flows are collected only when an agent was requested; otherwise the button keeps
        // the visibility set by the layout.
        if (sos.trackMeSession?.info?.agentInteractionRequested == true) {
            sos.trackMeSession?.trackMeStateFlow?.let { stateFlow ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // Collection stops when the view drops below STARTED and restarts on return,
                    // so the latest state is applied again. collectLatest cancels the handling of
                    // an older value once a newer one arrives.
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        stateFlow.collectLatest { trackMeState ->
                            when (trackMeState) {
                                is TrackMeSession.State.Failing -> {
                                }

                                is TrackMeSession.State.Active -> {
                                    // An Active session hides the button except in sandbox server
                                    // mode, a Failing session leaves the visibility unchanged, and
                                    // any other state shows the button.
                                    if (ADT.getCurrentServerMode() != ServerMode.SANDBOX) {
                                        binding?.buttonMainScreen?.visibility = View.INVISIBLE
                                    }
                                }

                                else -> {
                                    binding?.buttonMainScreen?.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
            }

            sos.trackMeSession?.incidentStatusFlow?.let { incidentStatusFlow ->
                viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        incidentStatusFlow.collectLatest { status ->
                            if(status != null) {
                                // A null status is skipped. A null resolution code, or a category
                                // other than the three handled here, falls through to the else
                                // branch and changes nothing.
                                when (status.resolutionCode?.mapToIncidentResolutionCodeCategory()) {
                                    IncidentResolutionCodeCategory.UserIsOk -> {
                                        viewModel.trackMeSessionEmergencyResolved()
                                    }
                                    IncidentResolutionCodeCategory.EmergencyContacted -> {
                                        viewModel.trackMeSessionEmergencyInProgress()
                                    }
                                    IncidentResolutionCodeCategory.Error -> {
                                        viewModel.trackMeSessionEmergencyError()
                                    }
                                    else -> {/* No action here */}
                                }
                            }
                        }
                    }
                }
            }
        }
        binding?.recyclerViewGuardiansPictures?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // The adapter receives the phone contacts that the provider returns for the guardians,
        // plus the guardian count itself rather than the size of the provider's list.
        binding?.recyclerViewGuardiansPictures?.adapter = EmergencyContactsPictureAdapter(
            contactsProvider.getPhoneContacts(viewModel.getGuardianToDisplay()).toMutableList(),
            viewModel.getGuardianToDisplay().size,
            R.layout.emergency_contacts_smaller_list_item
        )

        // The dimension is negated into a negative spacing so that neighbouring pictures overlap;
        // a 12px dimension, for example, becomes -12.
        val overlapSize =
            -resources.getDimension(R.dimen.overlap_item_decorator_emergency_contacts_1).toInt()
        binding?.recyclerViewGuardiansPictures?.addItemDecoration(OverlapItemDecorator(overlapSize))

        // This must run after trackerParameters are set above, because the chosen text depends on
        // notifyADT.
        updateDescriptionText()
        changeLayoutForSmallerDevices()

        // A three-finger tap opens the resolution codes
        binding?.container?.setOnTouchListener { _, event ->
            if (event != null) {
                // This fires when a new pointer goes down and the gesture has three pointers in
                // total, meaning the third finger has just landed. Because the listener always
                // returns true, it consumes every touch on the container.
                if (event.pointerCount == 3 && event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                    viewModel.showResolutionCodes()
                }
            }
            true
        }
    }

    private fun updateDescriptionText() {
        // If notifyADT is false, only the first text is set. If it is true and at least one
        // emergency contact exists, the guardian-contacts text is used. Every other case,
        // including null trackerParameters, uses the no-guardians text. The contact check counts
        // all emergency contacts, not the filtered guardians.
        if (viewModel.trackerParameters?.notifyADT == false) {
            binding?.textViewDescription1?.text = getString(R.string.tracker_expired_description_no_adt)
        } else if (emergencyContactsManager.emergencyContacts?.size ?: 0 > 0 && viewModel.trackerParameters?.notifyADT == true) {
            binding?.textViewDescription1?.text =
                getString(R.string.tracker_expired_description_ADT_selected)
            binding?.textViewDescription2?.text = getUnderlineText(
                R.string.tracker_expired_description_ADT_selected_and_guardian_contacts,
                R.string.tracker_expired_description_ADT_selected_and_guardian_contacts_underline
            )
        } else {
            binding?.textViewDescription1?.text =
                getString(R.string.tracker_expired_description_ADT_selected)
            binding?.textViewDescription2?.text = getUnderlineText(
                R.string.tracker_expired_description_no_guardians,
                R.string.tracker_expired_description_no_guardians_underline
            )
        }
    }

    /**
     * Both arguments are string resource ids. The text of the second id is underlined where it
     * occurs inside the text of the first, using FormatUtils.
     */
    private fun getUnderlineText(text: Int, underlineText: Int): SpannableString {
        val contactText = SpannableString(getString(text))
        val underline = getString(underlineText)
        return FormatUtils.setFormatSpan(
            template = contactText,
            targets = arrayOf(underline),
            formats = arrayOf<CharacterStyle>(UnderlineSpan())
        )
    }

    override fun onResume() {
        super.onResume()
        // The status bar is set to white each time the fragment resumes. Active speech recognition
        // is paused here and is not resumed anywhere in this fragment.
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
        if (speechRecognitionService.getState() == SpeechRecognitionState.ACTIVATE)
            speechRecognitionService.pauseListening()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so the fragment does not keep the destroyed view hierarchy.
        binding = null
    }

    private fun changeLayoutForSmallerDevices() {
        // A density of 1.5 or less covers mdpi (1.0) and hdpi (1.5) screens, which get tighter
        // margins, smaller text and padding.
        if (resources.displayMetrics.density <= 1.5f) {

            // Reduce the top margin for title
            val params: ConstraintLayout.LayoutParams =
                binding?.textViewTitle?.layoutParams as ConstraintLayout.LayoutParams
            // Dimension values are converted to whole pixels by truncation.
            params.topMargin = resources.getDimension(R.dimen.margin_8).toInt()
            binding?.textViewTitle?.layoutParams = params
            binding?.textViewTitle?.requestLayout()

            // Reduce the top margin for description
            val params2: ConstraintLayout.LayoutParams =
                binding?.containerDescription?.layoutParams as ConstraintLayout.LayoutParams
            params2.topMargin = resources.getDimension(R.dimen.margin_8).toInt()
            binding?.containerDescription?.layoutParams = params2
            binding?.containerDescription?.requestLayout()

            // COMPLEX_UNIT_PX is used because getDimension already returns pixels, and any other
            // unit would scale the size a second time.
            binding?.textViewDescription1?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textSize_15)
            )
            binding?.textViewDescription2?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textSize_15)
            )

            // The same padding value is applied to all four sides.
            binding?.textViewDescription1?.setPadding(
                resources.getDimension(R.dimen.padding).toInt(),
                resources.getDimension(R.dimen.padding).toInt(),
                resources.getDimension(R.dimen.padding).toInt(),
                resources.getDimension(R.dimen.padding).toInt()
            )

            binding?.textViewDescription2?.setPadding(
                resources.getDimension(R.dimen.padding).toInt(),
                resources.getDimension(R.dimen.padding).toInt(),
                resources.getDimension(R.dimen.padding).toInt(),
                resources.getDimension(R.dimen.padding).toInt()
            )
        }
    }

    companion object {
        /**
         * Log tag for this fragment.
         */
        private const val TAG = "TrackerExpiredFragment"
    }
}
