/*
 * Contract for phrase-triggered listening: callers set phrases, start, stop or pause listening,
 * and receive matched text through onActionTriggered or actionStream.
 */
package com.pelderix.juno.services.speechRecognitionService

import androidx.annotation.Keep
import com.pelderix.juno.model.Event
import com.pelderix.sdk.sos.model.ADTError
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

@Keep
interface SpeechRecognitionService {

    var onActionTriggered: ((String) -> Unit)?
    @ExperimentalCoroutinesApi
    val actionStream: MutableStateFlow<Event<String>>
    fun getState(): SpeechRecognitionState
    fun isTesting(): Boolean
    fun setEventPhrase(phrase: String)
    fun setTestPhrase(phrase: String)
    fun startListening(): ADTError?
    fun stopListening()
    fun pauseListening()
    fun onTestDone()
}
