/*
 * Turns a tapped resolution option into an IncidentResolutionCode and resolves the open incident.
 * The UI shows resolutionCodes as string resource IDs and passes the tapped ID back to
 * onCodeClicked. The build flavor decides the route. The mock flavor hands the code to
 * onCallFakePush, and the other handled flavors call the SOS SDK. For the SDK path, currentEvent
 * picks between the main incident and the trackMe session, so it must be set before a click. SDK
 * results are only logged when they fail.
 */
package com.pelderix.juno.features.sos.viewModel

import android.annotation.SuppressLint
import android.util.Log

import androidx.lifecycle.ViewModel

import com.pelderix.juno.R
import com.pelderix.juno.flavor
import com.pelderix.juno.model.AppFlavors
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.model.IncidentResolutionCode
import com.pelderix.sdk.sos.utils.ADTResult

@SuppressLint("LogNotTimber")
class ResolutionCodesViewModel(private val sos: SOS) : ViewModel() {

    companion object {
        private const val TAG = "ResolutionCodesModalVM"
    }

    /**
     * Selects which SDK object resolveIncident uses.
     */
    enum class Event { SOS, TRACK_ME }
  /**
   * Defaults to SOS. Set this to TRACK_ME before the user clicks to route through
   * sos.trackMeSession.
   */
  var currentEvent: Event = Event.SOS

    /**
     * Matching in onCodeClicked is by position in this list. Reordering the entries changes which
     * code each label sends.
     */
    val resolutionCodes = listOf(
        R.string.no_assistance_needed,
        R.string.request_fire_department_assistance,
        R.string.request_medical_assistance,
        R.string.request_police_assistance,
        R.string.unable_to_dispatch,
        R.string.unable_to_reach,
        R.string.cancel
    )


    /**
     * Called for the final cancel entry to close the list without resolving anything.
     */
    var onHideResolutionCodes: (() -> Unit)? = null
    /**
     * Used only in the mock flavor, in place of the SDK.
     */
    var onCallFakePush: ((IncidentResolutionCode) -> Unit)? = null

    /**
     * code is a string resource ID, not an index. For example, R.string.request_police_assistance
     * equals resolutionCodes[3] and resolves with POLICE_ADVISED_CUSTOMER_REQUESTED_ASSISTANCE. An
     * ID that is not in the list matches no branch and does nothing.
     */
    fun onCodeClicked(code: Int) {
        when (code) {
            resolutionCodes[0] -> resolveIncident(IncidentResolutionCode.ALL_CLEAR_NO_EMERGENCY_ASSISTANCE_REQUIRED)

            resolutionCodes[1] -> resolveIncident(IncidentResolutionCode.FIRE_DEPT_ADVISED_CUSTOMER_REQUESTED_ASSISTANCE)

            resolutionCodes[2] -> resolveIncident(IncidentResolutionCode.MEDICAL_ADVISED_CUSTOMER_REQUESTED_ASSISTANCE)

            resolutionCodes[3] -> resolveIncident(IncidentResolutionCode.POLICE_ADVISED_CUSTOMER_REQUESTED_ASSISTANCE)

            resolutionCodes[4] -> resolveIncident(IncidentResolutionCode.UNABLE_TO_DISPATCH)

            resolutionCodes[5] -> resolveIncident(IncidentResolutionCode.UNABLE_TO_CONTACT_CUSTOMER_POLICE_ADVISED)

            resolutionCodes[6] -> onHideResolutionCodes?.invoke()
        }
    }


    private fun resolveIncident(rCode: IncidentResolutionCode) {
        // A null flavor follows the demo/dev SDK path. Any flavor not listed falls to else and
        // does nothing.
        when (flavor) {
            //mock-flavor
            AppFlavors.junoMockFlavor -> onCallFakePush?.invoke(rCode)
            //demo-flavor and dev-flavor
            AppFlavors.junoDemoFlavor, AppFlavors.junoDevFlavor, null -> {
                when (currentEvent) {
                    Event.SOS -> sos.resolveIncident(rCode, true) { result ->
                        when (result) {
                            is ADTResult.Success -> {
                                // The success value is read but not used.
                                val response = result.value
                            }
                            is ADTResult.Failure -> {
                                val error = result.error
                                // A failure is only logged, and nothing is shown to the user.
                                Log.d(TAG, "resolveIncident() called error = " + error.message)
                            }
                        }
                    }

                    // If trackMeSession is null, the safe call skips the request, so nothing is
                    // resolved or logged.
                    Event.TRACK_ME -> sos.trackMeSession?.resolveIncident(rCode) { result ->
                        when (result) {
                            is ADTResult.Success -> {
                                val response = result.value
                            }
                            is ADTResult.Failure -> {
                                val error = result.error
                                Log.d(TAG, "resolveIncident() called error = " + error.message)
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
