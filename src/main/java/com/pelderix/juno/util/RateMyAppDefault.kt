/*
 * Decides from counters stored in AppContext when to ask the coordinator to show the rating
 * prompt. Nothing happens once never-ask-again is set. A firstTimeDisplayedSession of 0 means the
 * prompt has not yet been shown. Session-based triggers pass 60 to rateMyApp and feature-use
 * triggers pass 3.
 */
package com.pelderix.juno.util

import android.annotation.SuppressLint
import android.util.Log
import androidx.annotation.Keep
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.navigation.NavCoordinator

@SuppressLint("LogNotTimber")
@Keep
class RateMyAppDefault(
    private val appRepo: AppContext,
    private val coordinator: NavCoordinator,
) : RateMyApp {

    companion object {
        private const val TAG = "RateMyApp"
    }

    override fun attemptToShow() {
        if (!appRepo.isNeverAskAgainRateMyApp) {
            val currentSession = appRepo.appSessionCounter
            Log.e(TAG, "tryToShow() currentSession = $currentSession")
            val firstTimeDisplayedSession = appRepo.rateMyAppFirstTimeDisplayedSession
            Log.e(TAG, "tryToShow() firstTimeDisplayedSession = $firstTimeDisplayedSession")
            // Before the first display, any session from the tenth on qualifies. After it, every
            // twelfth session qualifies, e.g. a first display at 10 gives 22 and 34.
            if (isTenthSessionAndFirstTime(
                    currentSession,
                    firstTimeDisplayedSession
                ) || isEveryTwelfthSessionAfterFirstTime(currentSession, firstTimeDisplayedSession)
            ) {
                coordinator.rateMyApp(60)
            } else if (isTwiceTrackMeAndFirstTime(firstTimeDisplayedSession)
                || isTwiceVoiceActivationAndFirstTime(firstTimeDisplayedSession)
            ) {
                coordinator.rateMyApp(3)
            }
        }
    }

    override fun updateTrackMeSession() {
        // Counting stops once a first-display session is stored, so the equality-to-2 checks can
        // match only before that.
        if (appRepo.rateMyAppFirstTimeDisplayedSession == 0) {
            appRepo.saveTrackMeSessionCounter(appRepo.trackMeSessionCounter + 1)
        }
    }

    override fun updateVoiceActivationSession() {
        if (appRepo.rateMyAppFirstTimeDisplayedSession == 0) {
            appRepo.saveVoiceActivationSessionCounter(appRepo.voiceActivationSessionCounter + 1)
        }
    }

    private fun isEveryTwelfthSessionAfterFirstTime(
        currentSession: Int,
        firstTimeDisplayedSession: Int,
    ) = (currentSession - firstTimeDisplayedSession) % 12 == 0

    private fun isTwiceVoiceActivationAndFirstTime(
        firstTimeDisplayedSession: Int,
    ): Boolean {
        return appRepo.voiceActivationSessionCounter == 2 && firstTimeDisplayedSession == 0
    }

    private fun isTwiceTrackMeAndFirstTime(
        firstTimeDisplayedSession: Int,
    ): Boolean {
        return appRepo.trackMeSessionCounter == 2 && firstTimeDisplayedSession == 0
    }

    private fun isTenthSessionAndFirstTime(
        currentSession: Int,
        firstTimeDisplayedSession: Int,
    ): Boolean {
        return currentSession >= 10 && firstTimeDisplayedSession == 0
    }
}
