/*
 * Developer-menu view model for testing a video session. joinRoom checks camera and microphone
 * permissions and the entered phone number, asks the SOS SDK for a test video conference token,
 * and hands the room name and user token to the settings flow to open the test connection.
 * resolveVideoSession closes the incident as all clear. Back and close actions go straight to the
 * settings flow, and every failure is shown as a long toast on the held context.
 */
package com.pelderix.juno.features.developerMenu

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.services.navigation.SettingsFlow
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.model.IncidentResolutionCode
import com.pelderix.sdk.sos.model.VideoConferenceToken
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.PermissionsService
import com.pelderix.sdk.sos.utils.isValidPhoneNumber
import kotlinx.coroutines.launch

class VideoSessionTestViewModel(
    private var sos: SOS,
    private var context: Context,
    private val settingsFlow: SettingsFlow,
    private val permissionsService: PermissionsService

    ) : ViewModel() {

    /**
     * The phone field's value; it starts empty, so joinRoom rejects it until a number is entered.
     */
    val phoneNumber = MutableLiveData<String>("")

    fun onBackClicked() {
        settingsFlow.back()
    }

    fun onCloseClicked() {
        settingsFlow.end()
    }

    fun joinRoom() {
        // Checked before the coroutine starts, so no token is requested unless both permissions
        // are granted.
        if (!permissionsService.isCameraPermissionGranted() || !permissionsService.isRecordAudioPermissionGranted()) {
            Toast.makeText(context, "Please get microphone and camera permission before using this feature", Toast.LENGTH_LONG).show()
            return
        }

        viewModelScope.launch {
            var number = phoneNumber.value
            // The null-or-blank check comes first, so the value is known to be non-null for the
            // validity check and the token request.
            if (number.isNullOrBlank() || !number.isValidPhoneNumber()) {
                Toast.makeText(context, "invalid phone number",Toast.LENGTH_LONG).show()
                return@launch
            }

            val result = sos.getTestVideoConferenceTokenAsync(number)


            when (result) {
                is ADTResult.Success -> {
                    // The cast assumes the success value is a VideoConferenceToken; any other type
                    // would throw here.
                    val videoConferenceToken = result.value as VideoConferenceToken

                    val roomName = videoConferenceToken.roomName
                    val userToken = videoConferenceToken.userToken

                    // The connection needs both values, so a null or empty value in either one
                    // stops the flow here.
                    if (roomName.isNullOrEmpty() || userToken.isNullOrEmpty()) {
                        Toast.makeText(context, "error empty token returned", Toast.LENGTH_LONG).show()
                        return@launch
                    }

                    settingsFlow.startVideoTestConnection(roomName, userToken)
                }
                is ADTResult.Failure -> {
                    val error = result.error
                    Toast.makeText(context, "error ${error.message}", Toast.LENGTH_LONG).show()
                }
            }
        }
    }


    fun resolveVideoSession(){

        viewModelScope.launch {
           // A null return counts as success, so a toast appears only when an error is returned.
           val error = sos.resolveIncidentAsync(IncidentResolutionCode.ALL_CLEAR_NO_EMERGENCY_ASSISTANCE_REQUIRED)


            if(error != null){
                Toast.makeText(context, "error ${error.message}", Toast.LENGTH_LONG).show()
            }
        }

    }

}
