/*
 * Keeps the current navigation step and a few onboarding values in memory and in a private shared
 * preferences file, using Gson to turn FlowStep and TempRecoveryUserAccount into JSON.
 * updateNavigationFlow decides for each flow whether a step is kept in memory only, also
 * persisted, or ignored. navigationFlow falls back to the persisted JSON when memory is empty, and
 * clearFlow wipes both stores.
 */
package com.pelderix.juno.services.navigation

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
class DefaultFlowRepository(private val context: Context, var gson: Gson) : FlowRepository {

    /**
     * Looked up on each access rather than cached; every key below shares this one file, so
     * clearFlow removes all of them.
     */
    private val sharedPrefs: SharedPreferences
        get() = context.getSharedPreferences(
            SHARED_PREFS_NAVIGATION_REPOSITORY, Context.MODE_PRIVATE)

    private var _navigationFlow: FlowStep? = null

    override val navigationFlow: FlowStep? get() {
        if (_navigationFlow == null) {
            // The parsed step is not stored back into _navigationFlow, so each read parses the
            // JSON again until updateNavigationFlow fills memory; a missing or blank value yields
            // null.
            val x = sharedPrefs.getString(FlowStep::class.java.simpleName, "") ?: return null
            return if (x.isNotBlank()) gson.fromJson(x, FlowStep::class.java) else null
        }
        return _navigationFlow
    }

    companion object {
        private const val SHARED_PREFS_NAVIGATION_REPOSITORY = "SHARED_PREFS_NAVIGATION_REPOSITORY"
        private const val TUTORIAL_PRESENTED = "TUTORIAL_PRESENTED"
        private const val TEMP_ACCOUNT = "TEMP_ACCOUNT"
        private const val TEMP_NUMBER = "TEMP_NUMBER"
    }

    override fun updateNavigationFlow(flowStep: FlowStep) {
        when(flowStep.flow) {
            Flows.LOGIN_FLOW -> {
                val lastStep = flowStep.steps
                // Save in memory
                _navigationFlow = flowStep
                // Memory always takes the latest login step, but only LOGIN and LOCATION_ACCESS
                // steps reach disk, so after a restart navigationFlow returns the last of those
                // two.
                if (lastStep ==Steps.LOGIN || lastStep == Steps.LOCATION_ACCESS) {
                    gson.toJson(flowStep).also { x ->
                        sharedPrefs
                            .edit().putString(FlowStep::class.java.simpleName, x)
                            .apply()
                    }
                }
            }
            Flows.RECOVERY_FLOW -> {
                _navigationFlow = flowStep
                gson.toJson(flowStep).also { x ->
                    sharedPrefs.edit().putString(FlowStep::class.java.simpleName, x).apply()
                }
            }
            // These flows leave both memory and disk untouched.
            Flows.HOME_FLOW,
            Flows.CHAT_FLOW -> return
            Flows.GUARDIANS_FLOW -> _navigationFlow = flowStep
            Flows.SETTINGS_FLOW -> _navigationFlow = flowStep
            else -> {
                //Save in memory
                _navigationFlow = flowStep
                // Any other flow, such as DASHBOARD_FLOW, is persisted as well as kept in memory.
                gson.toJson(flowStep).also { x ->
                    sharedPrefs.edit().putString(FlowStep::class.java.simpleName, x).apply()

                }
            }
        }


    }

    /**
     * Returns true when the key is absent, including right after clearFlow.
     */
    override val wasTutorialPresented: Boolean get() = sharedPrefs.getBoolean(TUTORIAL_PRESENTED, true)

    override fun saveTutorialPresented(wasPresented: Boolean) {
        sharedPrefs.edit().putBoolean(TUTORIAL_PRESENTED, wasPresented).apply()
    }

    override val tempAccountNumber: String? get() {
        return sharedPrefs.getString(TEMP_NUMBER, null)
    }

    override val tempAccount: TempRecoveryUserAccount? get() {
        return sharedPrefs.getString(TEMP_ACCOUNT, null)?.let { json ->
            gson.fromJson(json, TempRecoveryUserAccount::class.java)
        }
    }

    override fun saveTempAccount(tempAccount: TempRecoveryUserAccount) {
        gson.toJson(tempAccount).also { json ->
            sharedPrefs.edit().putString(TEMP_ACCOUNT, json).apply()
        }
    }

    /**
     * A null number removes the key, so tempAccountNumber then returns null.
     */
    override fun saveTempNumber(number: String?) {
        number?.also {
            sharedPrefs.edit().putString(TEMP_NUMBER, it).apply()
        }?: run {
            sharedPrefs.edit().remove(TEMP_NUMBER).apply()
        }
    }

    override fun clearFlow() {
        sharedPrefs.edit().clear().apply()
        _navigationFlow = null
    }

}
