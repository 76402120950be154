/*
 * Backs a screen where the user picks a gender, skin tone and hair color from radio buttons and
 * saves them to their profile. Tap handlers toggle buttons and record which id is checked, change
 * handlers turn checked ids into strings held in LiveData and dim the unpicked options through
 * alpha LiveData, and the next button sends the strings as PersonalAttributes to the session
 * manager. The flow captured at construction decides where saving or skipping leads. The host view
 * must assign the dialog lambdas before the next button is used, or progress and errors are not
 * shown.
 */
package com.pelderix.juno.features.profile.ui.viewModel

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.R
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.FlowStep
import com.pelderix.juno.services.navigation.Flows
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.RegistrationFlow
import com.pelderix.juno.services.navigation.SettingsFlow
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.Gender
import com.pelderix.sdk.sos.model.PersonalAttributes
import com.pelderix.sdk.sos.sessionManager.SessionManager
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * adtStore is only read in init to seed the selections from the stored profile; it is not kept.
 */
class FragmentIdentityScreenViewModel(
    private val coordinator: NavCoordinator,
    private val sessionManager: SessionManager,
    private val registrationFlow: RegistrationFlow,
    private val settingsFlow: SettingsFlow,
    private val analyticsServiceContainer: AnalyticsServiceContainer,
    adtStore: ADTStore
) : ViewModel() {

    companion object{
        private const val TAG = "IdentityScreenViewModel"
    }

    var onOpenDialog: (() -> Unit)? = null

    var onCloseDialog: (() -> Unit)? = null

    /**
     * Receives the message text, a string resource id for the dialog button and a nullable action.
     * handleError passes a logout action for an unauthorized session and null for every other
     * error.
     */
    var onShowErrorDialog: ((String, Int, (() -> Unit)?) -> Unit)? = null

    /**
     * Captured once in init and read by navigate; onCloseClicked asks the coordinator again
     * instead.
     */
    var currentFlow: FlowStep? = null

    /**
     * True only when the screen was opened inside the registration flow.
     */
    var firstTime = MutableLiveData(true)
    var hasSomethingBeenSelected = MutableLiveData(false)

    /**
     * Start as empty strings and become null when a group has nothing checked. Their literals must
     * match those tested in the alpha setters and getGender, including the lowercase "other" hair
     * color.
     */
    var selectedGender = MutableLiveData("")
    var selectedSkinTone = MutableLiveData("")
    var selectedHairColor = MutableLiveData("")

    /**
     * The chosen option gets full alpha and the rest 0.5; null restores all to 1.0. An unknown
     * non-null string matches no branch and leaves the alphas as they were. For example, "FEMALE"
     * gives female 1.0 and male and other 0.5.
     */
    fun setGenderAlpha(gender: String?){
        gender?.let { g->
            when(g){
                "MALE" ->{
                    femaleGAlpha.value = 0.5f
                    otherGAlpha.value = 0.5f
                    maleGAlpha.value = 1.0f
                }
                "FEMALE" ->{
                    femaleGAlpha.value = 1.0f
                    otherGAlpha.value = 0.5f
                    maleGAlpha.value = 0.5f
                }
                "OTHER" ->{
                    femaleGAlpha.value = 0.5f
                    otherGAlpha.value = 1.0f
                    maleGAlpha.value = 0.5f
                }
            }


        }?:run {
            femaleGAlpha.value = 1.0f
            otherGAlpha.value = 1.0f
            maleGAlpha.value = 1.0f
        }
    }
    /**
     * Same scheme over five hair options: "Brown" leaves brown at 1.0 and the other four at 0.5.
     * Null restores all to 1.0.
     */
    fun setHairColorAlpha(hairColor: String?){
        hairColor?.let { hC->
            when(hC){
                "Red" ->{
                    brownHAlpha.value = 0.5f
                    blondHAlpha.value = 0.5f
                    redHAlpha.value = 1.0f
                    otherHAlpha.value = 0.5f
                    blackHAlpha.value = 0.5f
                }
                "Blond" ->{
                    brownHAlpha.value = 0.5f
                    blondHAlpha.value = 1.0f
                    redHAlpha.value = 0.5f
                    otherHAlpha.value = 0.5f
                    blackHAlpha.value = 0.5f
                }
                "Brown" ->{
                    brownHAlpha.value = 1.0f
                    blondHAlpha.value = 0.5f
                    redHAlpha.value = 0.5f
                    otherHAlpha.value = 0.5f
                    blackHAlpha.value = 0.5f
                }
                "Black" ->{
                    brownHAlpha.value = 0.5f
                    blondHAlpha.value = 0.5f
                    redHAlpha.value = 0.5f
                    otherHAlpha.value = 0.5f
                    blackHAlpha.value = 1.0f
                }
                "other" ->{
                    brownHAlpha.value = 0.5f
                    blondHAlpha.value = 0.5f
                    redHAlpha.value = 0.5f
                    otherHAlpha.value = 1.0f
                    blackHAlpha.value = 0.5f
                }
            }
        }?:run {
            brownHAlpha.value = 1.0f
            blondHAlpha.value = 1.0f
            redHAlpha.value = 1.0f
            otherHAlpha.value = 1.0f
            blackHAlpha.value = 1.0f
        }
    }
    /**
     * Same scheme over three skin tones, keyed by the strings onSkinToneChanged produces.
     */
    fun setSkinAlpha(skinTone: String?){
        skinTone?.let { sT->
            when(sT){
                "Light Brown" ->{
                    lightSBrownAlpha.value = 1.0f
                    darkSBrownAlpha.value = 0.5f
                    whiteSAlpha.value = 0.5f

                }
                "Dark Brown" ->{
                    lightSBrownAlpha.value = 0.5f
                    darkSBrownAlpha.value = 1.0f
                    whiteSAlpha.value = 0.5f
                }
                "White" ->{
                    lightSBrownAlpha.value = 0.5f
                    darkSBrownAlpha.value = 0.5f
                    whiteSAlpha.value = 1.0f
                }
            }
        }?:run {
            lightSBrownAlpha.value = 1.0f
            darkSBrownAlpha.value = 1.0f
            whiteSAlpha.value = 1.0f
        }
    }

    /**
     * All options start fully opaque, matching the state the setters restore on null.
     */
    var lightSBrownAlpha = MutableLiveData(1f)
    var darkSBrownAlpha = MutableLiveData(1f)
    var whiteSAlpha = MutableLiveData(1f)
    var femaleGAlpha = MutableLiveData(1f)
    var otherGAlpha = MutableLiveData(1f)
    var maleGAlpha = MutableLiveData(1f)
    var brownHAlpha = MutableLiveData(1f)
    var blondHAlpha = MutableLiveData(1f)
    var redHAlpha = MutableLiveData(1f)
    var otherHAlpha = MutableLiveData(1f)
    var blackHAlpha = MutableLiveData(1f)


    /**
     * Remember the last tapped button per group so a second tap on it unchecks it. They are not
     * seeded from the stored profile, so the first tap on any button always checks it.
     */
    private var currentGenderId: Int? = null
    private var currentSkinToneId: Int? = null
    private var currentHairColorId: Int? = null

    /**
     * The flow is read before the profile so firstTime is set even when there is no user. Stored
     * attributes only fill the selected values; the alphas are not updated here.
     */
    init {
        val user = adtStore.user
        val profile = user?.userProfile
        currentFlow = coordinator.getCurrentFlow()
        firstTime.value = currentFlow?.flow == Flows.REGISTRATION_FLOW

        profile?.personalAttributes?.let {
            hasSomethingBeenSelected.value = true
            selectedGender.value = profile.personalAttributes?.gender.toString()
            selectedHairColor.value = profile.personalAttributes?.hairColor
            selectedSkinTone.value = profile.personalAttributes?.skinColor
        }
    }
    fun onBackClicked() {
        coordinator.back()
    }

    /**
     * Ends the settings flow when in it; in any other flow it steps back through settingsFlow.
     */
    fun onCloseClicked() {
        val currentFlowSteps = coordinator.getCurrentFlow()?.flow

        when (currentFlowSteps) {
            Flows.SETTINGS_FLOW -> settingsFlow.end()
            else -> settingsFlow.back()
        }
    }

    /**
     * Skipping saves nothing but still goes through navigate, so a Continue event is also tracked
     * in the known flows.
     */
    fun onSkipClicked() {
        analyticsServiceContainer.track(
            event = AnalyticsEvent.Skip(steps = Steps.IDENTITY)
        )
        navigate()
    }


    /**
     * A checkedId matching no gender button, such as the -1 RadioGroup reports after clearCheck,
     * yields null. That resets every gender alpha to 1.0.
     */
    fun onGenderChanged(radioGroup: RadioGroup, checkedId: Int) {
        selectedGender.value = when (checkedId) {
            R.id.GenderFemale -> "FEMALE"
            R.id.GenderMale -> "MALE"
            R.id.GenderNonBinary -> "OTHER"
            else -> null
        }
        setGenderAlpha(selectedGender.value)
    }

    fun onSkinToneChanged(radioGroup: RadioGroup, checkedId: Int) {
        selectedSkinTone.value = when (checkedId) {
            R.id.SkinToneDarkBrown -> "Dark Brown"
            R.id.SkinToneLightBrown -> "Light Brown"
            R.id.SkinToneWhite -> "White"
            else -> null
        }
       setSkinAlpha(selectedSkinTone.value)
    }

    fun onHairColorChanged(radioGroup: RadioGroup, checkedId: Int) {
        selectedHairColor.value = when (checkedId) {
            R.id.HairColorBlack -> "Black"
            R.id.HairColorBlond -> "Blond"
            R.id.HairColorBrown -> "Brown"
            R.id.HairColorOther -> "other"
            R.id.HairColorRed -> "Red"
            else -> null
        }
        setHairColorAlpha(selectedHairColor.value)
    }

    /**
     * Assumes the view is a RadioButton whose direct parent is a RadioGroup; otherwise the casts
     * throw. A different button is checked and remembered; the same button twice clears the group
     * and forgets the id. The selection flag is then recomputed from the selected values.
     */
    fun onGenderClicked(view: View) {
        val group: RadioGroup = view.parent as RadioGroup
        val radioButton = view as RadioButton
        val newId = view.id
        if ((currentGenderId == null || newId != currentGenderId)) {
            radioButton.isChecked = true
            currentGenderId = view.getId()
            hasSomethingBeenSelected.value = getCurrentSelectionStatus()
        } else {
            group.clearCheck()
            currentGenderId = null
            hasSomethingBeenSelected.value = getCurrentSelectionStatus()
        }
    }

    /**
     * Same toggle as onGenderClicked, applied to the skin tone group.
     */
    fun onSkinToneClicked(view: View) {
        val group: RadioGroup = view.parent as RadioGroup
        val radioButton = view as RadioButton
        val newId = view.id

        if ((currentSkinToneId == null || newId != currentSkinToneId)) {
            radioButton.isChecked = true
            currentSkinToneId = view.getId()
            hasSomethingBeenSelected.value = getCurrentSelectionStatus()
        } else {
            group.clearCheck()
            currentSkinToneId = null
            hasSomethingBeenSelected.value = getCurrentSelectionStatus()
        }
    }

    fun onHairColorClicked(
        view: View
    ) {
        // The two groups are looked up from the root view because the tapped button belongs to
        // only one of them. The !! throws if either id is missing from the layout.
        val rootView = (view.parent as RadioGroup).rootView

        // Hair colors are split over two radio groups, so both are cleared together
        val group1 = rootView.findViewById<RadioGroup>(R.id.HairColorGroup)!!
        val group2 = rootView.findViewById<RadioGroup>(R.id.HairColorGroup2)!!

        val radioButton = view as RadioButton
        val newId = view.id

        // Clearing both groups before checking keeps at most one hair button checked across the
        // two groups.
        if ((currentHairColorId == null || newId != currentHairColorId)) {
            group1.clearCheck()
            group2.clearCheck()
            radioButton.isChecked = true

            currentHairColorId = view.getId()
            hasSomethingBeenSelected.value = getCurrentSelectionStatus()
        } else {
            group1.clearCheck()
            group2.clearCheck()
            currentHairColorId = null
            hasSomethingBeenSelected.value = getCurrentSelectionStatus()
        }
    }

    /**
     * Runs in viewModelScope, so leaving the screen cancels the upload. Height, race and weight
     * are sent as null, and the progress dialog is closed whether the call fails or succeeds.
     */
    fun onNextButtonClicked() {
        viewModelScope.launch {
            val personalAttributes = PersonalAttributes(
                gender = getGender(selectedGender.value),
                hairColor = selectedHairColor.value,
                skinColor = selectedSkinTone.value,
                height = null, heightUnits = null, race = null, weight = null, weightUnits = null
            )
            onOpenDialog?.invoke()
            val error = sessionManager.updateUserProfileAsync(personalAttributes, null)
            onCloseDialog?.invoke()
            // A non-null ADTError goes to handleError and stops here. Only a null result tracks
            // the saved identity and moves on.
            error?.let { adtError ->
                Timber.tag(TAG).d("onNextButtonClicked: error uploading identity profile: ${adtError.message} ")
                handleError(adtError)
            } ?: run {
                analyticsServiceContainer.track(
                    event = AnalyticsEvent.ProfileIdentity(
                        identity = personalAttributes
                    )
                )
                navigate()
            }
        }
    }

    /**
     * Dashboard and settings both return through settingsFlow, and registration advances to the
     * profile picture step. A null or other flow tracks nothing and stays on this screen.
     */
    private fun navigate(){
        when(currentFlow?.flow){
            Flows.DASHBOARD_FLOW,
            Flows.SETTINGS_FLOW -> {
                analyticsServiceContainer.track(
                    event = AnalyticsEvent.Continue(step = Steps.IDENTITY)
                )
                settingsFlow.back()
            }
            Flows.REGISTRATION_FLOW -> {
                analyticsServiceContainer.track(
                    event = AnalyticsEvent.Continue(step = Steps.IDENTITY)
                )
                registrationFlow.updateProfilePicture()
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Empty or unknown strings map to null, so an unpicked gender is sent as no gender.
     */
    private fun getGender(value: String?): Gender? {
        return when(value){
            "MALE" -> Gender.MALE
            "FEMALE" -> Gender.FEMALE
            "OTHER" -> Gender.OTHER
            else -> null
        }
    }

    /**
     * False only when all three values are null or empty. For example, gender "MALE" with empty
     * skin and hair gives true.
     */
    private fun getCurrentSelectionStatus(): Boolean {
        return if (selectedHairColor.value.isNullOrEmpty() && selectedGender.value.isNullOrEmpty() && selectedSkinTone.value.isNullOrEmpty()) {
            false
        } else {
            true
        }
    }

    /**
     * For an unauthorized session, the dialog gets an action that logs out of both the session
     * manager and the coordinator. Any other error shows its message, or a fallback text when the
     * message is null, with no action.
     */
    private fun handleError(error: ADTError){
        when(error){
            is ADTError.ADTServerErrors.AccessNotAuthorized ->{
                onShowErrorDialog?.invoke(
                    "Session closed please sign in again",
                    R.string.ok_dialog){
                    sessionManager.logOut()
                    coordinator.logOut()
                }
            }
            else -> {
                onShowErrorDialog?.invoke(error.message ?: "Unable to upload profile please try again later", R.string.close_dialog, null)
            }
        }
    }

    /**
     * Drops the progress dialog lambdas so the cleared ViewModel stops holding the host's
     * references.
     */
    override fun onCleared() {
        onOpenDialog = null
        onCloseDialog = null
        super.onCleared()
    }

}
