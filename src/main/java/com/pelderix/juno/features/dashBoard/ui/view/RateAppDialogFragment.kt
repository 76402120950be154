/*
 * Builds a three-button AlertDialog in onCreateDialog. AppContext and Navigator are injected
 * through Koin and resolved lazily on first use.
 */
package com.pelderix.juno.features.dashBoard.ui.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.pelderix.juno.R
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.navigation.Navigator
import org.koin.android.ext.android.inject

/**
 * Asks the user to rate the app. Rating opens the store page; rating and "never" both stop
 * RateMyApp from asking again, "later" leaves it asking.
 */
class RateAppDialogFragment : DialogFragment() {

    /**
     * These are resolved on first access inside a button click, not when the fragment is created.
     */
    private val appRepo: AppContext by inject()
    private val navigator: Navigator by inject()

    /**
     * Each button closes the dialog after its listener runs; Later has no listener, so it only
     * closes the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.settings_rate_this_app)
            .setMessage(R.string.rate_app_message)
            .setPositiveButton(R.string.rate_app_button_rate) { _, _ ->
                appRepo.saveNeverAskAgainRateMyApp()
                // This runs after the flag is stored, so the prompt is already off when the store
                // page opens.
                navigator.showAppOnPlayStore()
            }
            .setNeutralButton(R.string.rate_app_button_later, null)
            .setNegativeButton(R.string.rate_app_button_never) { _, _ ->
                appRepo.saveNeverAskAgainRateMyApp()
            }
            .create()
}
