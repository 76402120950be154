package com.pelderix.sdk.sos.adtsos

import android.location.Location

import androidx.annotation.Keep

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.AccountStatusResponse
import com.pelderix.sdk.sos.model.Contact
import com.pelderix.sdk.sos.model.CrashAlertRequest
import com.pelderix.sdk.sos.model.EventType
import com.pelderix.sdk.sos.model.FeatureAvailabilities
import com.pelderix.sdk.sos.model.FeaturesType
import com.pelderix.sdk.sos.model.IncidentResolutionCode
import com.pelderix.sdk.sos.model.RoadsideAssistanceDetails
import com.pelderix.sdk.sos.model.RoadsideAssistanceResponse
import com.pelderix.sdk.sos.model.SOSState
import com.pelderix.sdk.sos.model.VideoConferenceToken
import com.pelderix.sdk.sos.utils.ADTResult

import java.math.BigInteger
import java.util.HashMap

import kotlinx.coroutines.flow.StateFlow

/**
 * Most operations come in pairs: a callback form and a suspend form whose result is nullable.
 * Suspend callers must therefore handle null as well as a failure.
 */
interface SOS {

   /**
    * This property can be null, while sosStateFlow, being a StateFlow, always holds a value.
    */
   val state: SOSState?

   val sosStateFlow: StateFlow<SOSState>

   val lastResolvedSOSDate: Long?

   val lastResolvedSOSIncidentResolutionCode: IncidentResolutionCode?

   val lastEventType: EventType?

   /**
    * Check if hardware is ready to start emergency call and ask for permissions
    */
   fun prepare(callback: (ADTResult<Unit, ADTError>) -> Unit)

   fun isSOSActive(): Boolean

   fun confirmEvent(callback: (ADTResult<Unit, ADTError>) -> Unit)

   @Keep
   suspend fun confirmEventAsync(): ADTError?

   fun resolveIncident(code: IncidentResolutionCode, callback: (ADTResult<Unit, ADTError>) -> Unit)
   /**
    * Kotlin prefers an overload that needs no default, so resolveIncident(code, callback) picks
    * the two-argument overload rather than this one with propagate = false. Implementations cannot
    * redeclare this default.
    */
   fun resolveIncident(code: IncidentResolutionCode, propagate: Boolean = false, callback: (ADTResult<Unit, ADTError>) -> Unit)
   suspend fun resolveIncidentAsync(code: IncidentResolutionCode): ADTError?
   suspend fun resolveIncidentAsync(code: IncidentResolutionCode, propagate: Boolean): ADTError?


   fun startSilentAlert(callback: (ADTResult<String, ADTError>) -> Unit)
   suspend fun startSilentAlertAsync(): ADTResult<String, ADTError>

   /**
    * Start a button event report
    * @param softwareButton true if this event owner is a software button, false if it is a hardware button.
    * @param callback result is {@link SuccessWithContent<String>} with the event ID. If the method failed the result is {@link Failure} with the error message.
    */
   fun startButtonEventAsync(softwareButton: Boolean, callback: ((ADTResult<String, ADTError>) -> Unit)?)
   /**
    * This is the suspend counterpart of startButtonEventAsync. In this pair the Async suffix is on
    * the callback form.
    */
   suspend fun startButtonEvent(softwareButton: Boolean): ADTResult<String, ADTError>

   fun confirmCrashAlert(softwareButton: Boolean, onError: Boolean, callback: (() -> Unit)?)

   fun reportCrashAlert(impactId: BigInteger, crashReportModeId: Int, timeOfImpact: String)

   fun activateSOS(callback: (ADTResult<String, ADTError>) -> Unit)
   suspend fun activateSOSAsync(): ADTResult<String, ADTError>

   fun startTrackMe(
      enabled: Boolean,
      guardians: List<Contact>,
      durationInMinutes: Int,
      callback: (ADTResult<out TrackMeSession, ADTError>) -> Unit
   )
   /**
    * The callback form's out projection lets it receive a result typed with a TrackMeSession
    * subtype. This form returns the exact type.
    */
   suspend fun startTrackMeAsync(
      enabled: Boolean,
      guardians: List<Contact>,
      durationInMinutes: Int
   ): ADTResult<TrackMeSession, ADTError>

   fun stopTrackMe(callback: (ADTResult<Unit, ADTError>) -> Unit)
   suspend fun stopTrackMeAsync(): ADTError?

   fun getServiceAvailability()
   fun collectServiceAvailability()
   fun stopServiceAvailabilityCollector()

   /**
    * Retrieve a map of geodb features available for a current location
    */
   fun getFeatureAvailability(callback: (HashMap<FeaturesType, FeatureAvailabilities>) -> Unit)

   /**
    * Retrieve a map of geodb features available for a specific location
    */
   fun getFeatureAvailability(userLocation: Location, callback: (HashMap<FeaturesType, FeatureAvailabilities>) -> Unit)

   /**
    * Observe the feature availability for the user location
    */
   fun getFeatureAvailabilityFlow(): StateFlow<HashMap<FeaturesType, FeatureAvailabilities>>

   /**
    * clear all user local data related to current end user (session, location to be sent to cloud, etc.)
    */
   fun clearSessions()

   fun resetBlackList()

   /**
    * Send the event disposition to the web server
    * @param eventId: Incident Id
    * @param dispositionCode: disposition code
    */
   fun dispositionCall(eventId: String, dispositionCode: IncidentResolutionCode): ADTError?

   /**
   This method make a real-time SOS safety report to a dispatcher by starting an
   Audio/Video session on the server, a push is sent to notify a dispatcher
   */
   fun startReassuranceCall(callback: (ADTResult<String, ADTError>) -> Unit)
   fun startReassuranceChat(callback: (ADTResult<String, ADTError>) -> Unit)

   fun startChatEvent(callback: (ADTResult<String, ADTError>) -> Unit)

   suspend fun startChatEventAsync(): ADTResult<String, ADTError>

   /**
   This method make a real-time SOS safety report to a dispatcher by starting an
   Audio/Video session on the server, a push is sent to notify a dispatcher
   */
   suspend fun startReassuranceCallAsync(): ADTResult<String, ADTError>

   /**
   This method make a real-time SOS safety report to a dispatcher by starting an
   Audio/Video session on the server, a push is sent to notify a dispatcher
   */
   suspend fun startReassuranceChatAsync(): ADTResult<String, ADTError>


   /**
    * Start an in-app reassurance video session.
    */
   fun startVideoSessionAsync(callback: ((ADTResult<String, ADTError>) -> Unit)?)

   /**
    * Start an in-app reassurance video session.
    * @return Asynchronous handler
    */
   suspend fun startVideoSessionAsync(): ADTResult<String, ADTError>

   /**
    * This method make a request on the web server to get the list of all service account
    */
   fun getAccountStatus(callback: ((ADTResult<AccountStatusResponse, ADTError>) -> Unit)?)

   /**
    * This method make a request on the web server to get the list of all service account
    * @return Asynchronous handler
    */
   suspend fun getAccountStatusAsync(): ADTResult<AccountStatusResponse, ADTError>

   fun getRoadSideAssistanceRequestDetails(requestId: String, callback: ((ADTResult<RoadsideAssistanceDetails, ADTError>) -> Unit)?)
   suspend fun getRoadSideAssistanceRequestDetailsAsync(requestId: String): ADTResult<RoadsideAssistanceDetails, ADTError>


   /**
    * This method make a request on the web server to get the list of all service account
    * @return Asynchronous handler
    */
   suspend fun syncAccountStatusAsync(): ADTResult<AccountStatusResponse, ADTError>

   fun getTestVideoConferenceToken(eventId: String, callback: ((ADTResult<VideoConferenceToken, ADTError>) -> Unit)?)

   /**
    * This method get a video conference token for a specific event
    * For development purpose only, diagnostic method
    */
   suspend fun getTestVideoConferenceTokenAsync(eventId: String): ADTResult<VideoConferenceToken, ADTError>

   fun sosHasBeenResolved(eventId: String): ADTError?

   fun tryToResumeCurrentCrashSession()

   fun freeCurrentCrashSession()

   /**
    * These sessions are read-only here. Crash, chat and video sessions are replaced through the
    * set overloads, while trackMeSession has no set overload.
    */
   val crashSession: CrashSession?
   val inAppChatSession: InAppChatSession?
   val videoSession: VideoSession?
   val trackMeSession: TrackMeSession?

   fun set(inAppChatSession: InAppChatSession?)
   /**
    * All three set overloads take a nullable session, so a bare set(null) is ambiguous and will
    * not compile. The null must carry its type, e.g. set(null as VideoSession?).
    */
   fun set(videoSession: VideoSession?)
   fun set(crashSession: CrashSession?)

   fun requestRoadSideAssistance(callback: ((ADTResult<RoadsideAssistanceResponse, ADTError>) -> Unit)?)

   /**
    * Names are case-sensitive. This is requestRoadsideAssistanceAsync, while the callback form is
    * requestRoadSideAssistance.
    */
   suspend fun requestRoadsideAssistanceAsync(): ADTResult<RoadsideAssistanceResponse, ADTError>

   /**
    * Observe whether the push registration succeeded
    */
   fun hasPushRegisterSuccessfully(): StateFlow<Boolean>

   fun releaseTrackMeSession()

   suspend fun startInAppCheckInChat(): ADTResult<String,ADTError>
   suspend fun startInAppReassuranceChat(): ADTResult<String,ADTError>
   suspend fun startInAppSilentAlert(): ADTResult<String,ADTError>

   fun makeNewCrashSessionAndStartReporting(crashAlertRequest: CrashAlertRequest)

   fun cancelSOS(deviceId: String, callback: (ADTResult<Unit, ADTError>) -> Unit)
   suspend fun cancelSOSAsync(deviceId: String): ADTError?

   fun initActivityRecognizer(setSensorData: Boolean)

   fun tryHandleVideoDisposition(eventId: String, incidentCode: IncidentResolutionCode)
}
