/*
 * Collects a four-digit reset code, one LiveData per digit, and submits it to the session manager.
 * The submission runs in a coroutine between open-dialog and close-dialog callbacks. On success it
 * tracks an analytics Continue event and asks the settings flow to finish the PIN update. On
 * failure it shows the error message. Back and close are delegated to the flow.
 */
package com.pelderix.juno.features.settings.viewModel.resetPin

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.SettingsFlow
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.sdk.sos.sessionManager.SessionManager
import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
class ResetPinViewModel(
    private val sessionManager: SessionManager,
    private val settingsFlow: SettingsFlow,
    private val analyticsServiceContainer: AnalyticsServiceContainer
) : ViewModel() {
    /**
     * These are lateinit, so the view must assign all three before onFinishedClicked runs;
     * otherwise the coroutine throws UninitializedPropertyAccessException.
     */
    lateinit var onOpenDialog: () -> Unit
    lateinit var onCloseDialog: () -> Unit
    lateinit var onShowErrorDialog: (String) -> Unit

    /**
     * Each digit starts as an empty string, so the code can be joined before every box is filled.
     */
    val firstDigitPin = MutableLiveData("")
    val secondDigitPin = MutableLiveData("")
    val thirdDigitPin = MutableLiveData("")
    val fourthDigitPin = MutableLiveData("")

    companion object {
        const val TAG = "ResetPinViewModel"
    }

    fun onBackClicked() {
        settingsFlow.back()
    }

    fun onCloseClicked() {
        settingsFlow.end()
    }

    fun onFinishedClicked() {
        // The digits are read once, before the coroutine starts, and joined in order; for example,
        // 1, 2, 3 and 4 give "1234".
        val resetCode = firstDigitPin.value +
                secondDigitPin.value +
                thirdDigitPin.value +
                fourthDigitPin.value

        viewModelScope.launch {
            onOpenDialog()

            val resetError = sessionManager.updatePinClearingAsync(resetCode)

            // The dialog closes before branching, so an error dialog never appears over it.
            onCloseDialog()

            if(resetError == null) {
                analyticsServiceContainer.track(
                    AnalyticsEvent.Continue(
                        step = Steps.MANAGE_PIN
                    )
                )
                settingsFlow.finishPinUpdate()
            } else {
                // A null error message becomes an empty string.
                onShowErrorDialog(resetError.message ?: "")
            }
        }
    }
}
