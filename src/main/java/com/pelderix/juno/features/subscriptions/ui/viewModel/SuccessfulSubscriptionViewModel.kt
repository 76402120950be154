/*
 * Drives a post-subscription dialog whose description, button text and setup action all depend on
 * the current user's capability flags in adtStore, read afresh on each access. Roadside capability
 * takes precedence over voice in all three, so they always agree. With neither flag, both texts
 * fall back to R.string.empty.
 */
package com.pelderix.juno.features.subscriptions.ui.viewModel

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.pelderix.juno.R
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.sdk.sos.model.ADTStore

class SuccessfulSubscriptionViewModel(
    private val adtStore: ADTStore,
    private val coordinator: NavCoordinator
) : ViewModel() {
    var onDismiss: (() -> Unit)? = null
    var planName = ""

    val successDialogDescription: Int
        @StringRes get() {
            return when {
                // A null user or unset flag fails the == true check and falls through to the next
                // case.
                adtStore.user?.canDoRoadSide == true -> {
                    R.string.subscription_success_roadside_description
                }
                adtStore.user?.canDoVoice == true -> {
                    R.string.subscription_success_voice_description
                }
                else -> R.string.empty
            }
        }

    val successDialogButtonText: Int
        @StringRes get() {
            return when {
                adtStore.user?.canDoRoadSide == true -> {
                    R.string.roadside_assistance_and_crash
                }
                adtStore.user?.canDoVoice == true -> {
                    R.string.voice_activation
                }
                else -> R.string.empty
            }
        }

    fun onSetupClicked() {
        // There is no else branch, so a user with neither flag gets no navigation but is still
        // dismissed below.
        when {
            adtStore.user?.canDoRoadSide == true -> {
                coordinator.vehicleInfoRequired(false)
            }
            adtStore.user?.canDoVoice == true -> {
                coordinator.startVoiceActivationSetup()
            }
        }
        // Runs after whichever navigation call matched, and also when none did.
        onDismiss?.invoke()
    }
}
