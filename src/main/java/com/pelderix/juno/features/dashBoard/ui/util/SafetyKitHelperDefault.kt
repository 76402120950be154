/*
 * Builds the three dashboard safety-kit buttons: roadside assistance, track me and voice
 * activation. Each public getter reads the current user's flags from adtStore, and for voice also
 * the speech service state, to pick a SafetyKitButtonState. A private builder then turns that
 * state into icon, title, extra icon and an availability flag taken from the SOS
 * feature-availability flow. getOrderedButtons wires each button's click through onFeatureClicked
 * to the navigation coordinator and lets Ordering arrange the list, while saveOrder hands a
 * rearranged list back to Ordering. Nothing is cached here, so every call rereads the store, the
 * speech service and the flow.
 */
package com.pelderix.juno.features.dashBoard.ui.util

import androidx.annotation.Keep
import com.pelderix.juno.R
import com.pelderix.juno.services.analytics.EventSentFromWidget
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionService
import com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionState
import com.pelderix.juno.util.Ordering
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.FeaturesType
import com.pelderix.sdk.sos.model.ServiceStatus

class SafetyKitHelperDefault(
    private val adtStore: ADTStore,
    private val speechRecognitionService: SpeechRecognitionService,
    private val sos: SOS,
    private val coordinator: NavCoordinator,
    private val ordering: Ordering
) : SafetyKitHelper {
    /**
     * icon, titleText, extraIcon and descriptionText hold resource ids. featureString is the
     * FeaturesType name the button was built for. featureAvailable is true only when SOS reports
     * AVAILABLE for that feature; a missing entry yields false. No builder in this class sets
     * descriptionText or descriptionTextColor, so they stay null here.
     */
    data class SafetyKitButton(
        val icon: Int,
        val titleText: Int,
        val clickListener: () -> Unit,
        val featureAvailable: Boolean,
        val featureString: String,
        val extraIcon: Int? = null,
        val descriptionText: Int? = null,
        val descriptionTextColor: Int? = null,
    )

    @Keep
    enum class SafetyKitButtonState {
        NEW,

        // locked is when user doesn't have permission.
        LOCKED,

        // enabled means the feature is set up and active.
        ENABLED,

        // disabled means the data was set up, but the feature is not active.
        DISABLED,

        // setup means the user has the permission, but the user data is still missing.
        SETUP,
    }

    /**
     * The checks run in a fixed order: permission, then phrase, then live service state. A null
     * user fails the first check and gives LOCKED. For example, canDoVoice true with a saved
     * phrase but a service state other than ACTIVATE falls through to DISABLED.
     */
    override fun getVoiceActivationButton(onButtonClicked: () -> Unit): SafetyKitButton =
        if (adtStore.user?.canDoVoice != true) {
            getVoiceActivationButton(
                state = SafetyKitButtonState.LOCKED,
                onButtonClicked = onButtonClicked
            )
        } else if (adtStore.user?.userProfile?.voiceActivationPhrase == null) {
            getVoiceActivationButton(
                state = SafetyKitButtonState.SETUP,
                onButtonClicked = onButtonClicked
            )
        } else if (speechRecognitionService.getState() == SpeechRecognitionState.ACTIVATE) {
            getVoiceActivationButton(
                state = SafetyKitButtonState.ENABLED,
                onButtonClicked = onButtonClicked
            )
        } else {
            getVoiceActivationButton(
                state = SafetyKitButtonState.DISABLED,
                onButtonClicked = onButtonClicked
            )
        }

    /**
     * Track me has only two states. Anything but canDoTrackMe == true, including a null user or a
     * null flag, gives LOCKED.
     */
    override fun getTrackMeButton(onButtonClicked: () -> Unit): SafetyKitButton =
        if (adtStore.user?.canDoTrackMe == true) {
            getTrackMeButton(
                state = SafetyKitButtonState.ENABLED,
                onButtonClicked = onButtonClicked
            )
        } else {
            getTrackMeButton(
                state = SafetyKitButtonState.LOCKED,
                onButtonClicked = onButtonClicked
            )
        }

    /**
     * Follows the same two-state rule as track me, keyed on canDoRoadSide; a null user gives
     * LOCKED.
     */
    override fun getRoadsideAssistanceButton(onButtonClicked: () -> Unit): SafetyKitButton =
        if (adtStore.user?.canDoRoadSide == true) {
            getRoadsideButton(
                state = SafetyKitButtonState.ENABLED,
                onButtonClicked = onButtonClicked
            )
        } else {
            getRoadsideButton(
                state = SafetyKitButtonState.LOCKED,
                onButtonClicked = onButtonClicked
            )
        }

    override fun getOrderedButtons(): List<SafetyKitButton> {
        // The default order is roadside, track me, voice. Buttons are rebuilt on every call, so
        // their states and availability are current even when Ordering changes their positions.
        val default = listOf(
            getRoadsideAssistanceButton {
                onFeatureClicked(FeaturesType.ROADSIDE_ASSISTANCE)
            },
            getTrackMeButton {
                onFeatureClicked(FeaturesType.TRACK_ME)
            },
            getVoiceActivationButton {
                onFeatureClicked(FeaturesType.VOICE_ACTIVATION)
            }
        )

        return ordering.getOrderedSafetyKit(default)
    }

    /**
     * Passes the list through unchanged; how the order is stored is left to Ordering.
     */
    override fun saveOrder(safetyKitItems: List<SafetyKitButton>) {
        ordering.saveSafetyKitOrder(safetyKitItems)
    }

    /**
     * Only the three features wired in getOrderedButtons reach this method. Any other FeaturesType
     * throws IllegalArgumentException at click time.
     */
    private fun onFeatureClicked(type: FeaturesType) {
        when (type) {
            FeaturesType.ROADSIDE_ASSISTANCE -> coordinator.tryStartRoadsideAssistance()
            FeaturesType.VOICE_ACTIVATION -> coordinator.tryStartVoiceActivation()
            FeaturesType.TRACK_ME -> {
                // Clears the shared static flag before the tracker starts, so a true value set
                // elsewhere is not carried into this dashboard-started launch.
                EventSentFromWidget.startTrackMe = false
                coordinator.tryStartActivityTracker()
            }

            else -> throw IllegalArgumentException("Invalid feature: " + type.name)
        }
    }

    /**
     * Accepts only LOCKED and ENABLED, the two states getRoadsideAssistanceButton passes; any
     * other state throws.
     */
    private fun getRoadsideButton(
        state: SafetyKitButtonState,
        onButtonClicked: () -> Unit
    ): SafetyKitButton =
        when (state) {

            // featureAvailable reads the flow's current value once, at build time, and does not
            // depend on the lock state. A LOCKED button can still report the service as available;
            // the lock is shown only by the ic_lock_small extra icon.
            SafetyKitButtonState.LOCKED -> SafetyKitButton(
                icon = R.drawable.roadside_assistance,
                titleText = R.string.button_roadside_unlock,
                clickListener = onButtonClicked,
                featureAvailable = sos.getFeatureAvailabilityFlow().value[FeaturesType.ROADSIDE_ASSISTANCE]?.serviceStatus == ServiceStatus.AVAILABLE,
                featureString = FeaturesType.ROADSIDE_ASSISTANCE.name,
                extraIcon = R.drawable.ic_lock_small,
            )

            SafetyKitButtonState.ENABLED -> SafetyKitButton(
                icon = R.drawable.roadside_assistance,
                titleText = R.string.button_roadside_enable,
                clickListener = onButtonClicked,
                featureAvailable = sos.getFeatureAvailabilityFlow().value[FeaturesType.ROADSIDE_ASSISTANCE]?.serviceStatus == ServiceStatus.AVAILABLE,
                featureString = FeaturesType.ROADSIDE_ASSISTANCE.name
            )

            else -> throw IllegalArgumentException("This button doesn't have the state: $state")
        }

    /**
     * Mirrors the roadside builder: only LOCKED and ENABLED are valid, the locked variant adds the
     * lock icon, and any other state throws.
     */
    private fun getTrackMeButton(
        state: SafetyKitButtonState,
        onButtonClicked: () -> Unit
    ): SafetyKitButton =
        when (state) {

            SafetyKitButtonState.LOCKED -> SafetyKitButton(
                icon = R.drawable.user_signal_bigger,
                titleText = R.string.button_track_me_locked,
                clickListener = onButtonClicked,
                featureAvailable = sos.getFeatureAvailabilityFlow().value[FeaturesType.TRACK_ME]?.serviceStatus == ServiceStatus.AVAILABLE,
                featureString = FeaturesType.TRACK_ME.name,
                extraIcon = R.drawable.ic_lock_small,
            )

            SafetyKitButtonState.ENABLED -> SafetyKitButton(
                icon = R.drawable.user_signal_bigger,
                titleText = R.string.button_track_me_unlocked,
                clickListener = onButtonClicked,
                featureAvailable = sos.getFeatureAvailabilityFlow().value[FeaturesType.TRACK_ME]?.serviceStatus == ServiceStatus.AVAILABLE,
                featureString = FeaturesType.TRACK_ME.name
            )

            else -> throw IllegalArgumentException("This button doesn't have the state: $state")
        }

    /**
     * Handles every state except NEW, matching the four outcomes of the public voice getter.
     */
    private fun getVoiceActivationButton(
        state: SafetyKitButtonState,
        onButtonClicked: () -> Unit
    ): SafetyKitButton =
        when (state) {

            SafetyKitButtonState.LOCKED -> SafetyKitButton(
                icon = R.drawable.active_mic,
                titleText = R.string.button_voice_activation_unlock,
                clickListener = onButtonClicked,
                featureAvailable = sos.getFeatureAvailabilityFlow().value[FeaturesType.VOICE_ACTIVATION]?.serviceStatus == ServiceStatus.AVAILABLE,
                featureString = FeaturesType.VOICE_ACTIVATION.name,
                extraIcon = R.drawable.ic_lock_small,
            )

            // When voice is running, the button shows the inactive mic with the disable title and
            // a green dot, so the tap reads as turning it off.
            SafetyKitButtonState.ENABLED -> SafetyKitButton(
                icon = R.drawable.inactive_mic,
                titleText = R.string.button_voice_activation_disable_dashboard,
                clickListener = onButtonClicked,
                featureAvailable = sos.getFeatureAvailabilityFlow().value[FeaturesType.VOICE_ACTIVATION]?.serviceStatus == ServiceStatus.AVAILABLE,
                featureString = FeaturesType.VOICE_ACTIVATION.name,
                extraIcon = R.drawable.green_dot,
            )

            // DISABLED and SETUP share the active mic and gray dot and differ only in titleText.
            // That title is what tells a missing phrase (SETUP) apart from a stopped service
            // (DISABLED).
            SafetyKitButtonState.DISABLED -> SafetyKitButton(
                icon = R.drawable.active_mic,
                titleText = R.string.button_voice_activation_enable_dashboard,
                clickListener = onButtonClicked,
                featureAvailable = sos.getFeatureAvailabilityFlow().value[FeaturesType.VOICE_ACTIVATION]?.serviceStatus == ServiceStatus.AVAILABLE,
                featureString = FeaturesType.VOICE_ACTIVATION.name,
                extraIcon = R.drawable.gray_dot,
            )

            SafetyKitButtonState.SETUP -> SafetyKitButton(
                icon = R.drawable.active_mic,
                titleText = R.string.button_voice_activation_setup_dashboard,
                clickListener = onButtonClicked,
                featureAvailable = sos.getFeatureAvailabilityFlow().value[FeaturesType.VOICE_ACTIVATION]?.serviceStatus == ServiceStatus.AVAILABLE,
                featureString = FeaturesType.VOICE_ACTIVATION.name,
                extraIcon = R.drawable.gray_dot,
            )

            else -> throw IllegalArgumentException("This button doesn't have the state: $state")
        }
}
