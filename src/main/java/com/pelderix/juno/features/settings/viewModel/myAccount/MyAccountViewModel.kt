/*
 * Backs the account screen by exposing four account setting entries, the user's live profile and a
 * profile picture holder, and by turning taps into settings flow navigation. The camera and
 * gallery taps only invoke the view's callbacks, which must be assigned first and are skipped
 * while isRequestingPermission is true. Setting taps are routed by enum value to the matching flow
 * step.
 */
package com.pelderix.juno.features.settings.viewModel.myAccount

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pelderix.juno.features.settings.adapter.SettingsElementsAdapter
import com.pelderix.juno.services.navigation.SettingsFlow
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.UserProfile

@SuppressLint("LogNotTimber")
class MyAccountViewModel(
    private val settingsFlow: SettingsFlow,
    adtStore: ADTStore
) : ViewModel() {
    companion object {
        const val TAG = "PersonalProfileVM"
    }


    var onShowCamera: (() -> Unit)? = null
    var onShowGallery: (() -> Unit)? = null
    /**
     * While true, onTakePictureClicked and onGalleryClicked do nothing, even if their callbacks
     * are set.
     */
    var isRequestingPermission = false


    // Only the account-related entries are shown on this screen
    val settings = SettingsElementsAdapter.SettingsElements.values().asSequence()
        .filter { settingsEle ->
            settingsEle == SettingsElementsAdapter.SettingsElements.IDENTITY ||
                    settingsEle == SettingsElementsAdapter.SettingsElements.EMAIL_PHONE_NUMBER ||
                    settingsEle == SettingsElementsAdapter.SettingsElements.NAME ||
                    settingsEle == SettingsElementsAdapter.SettingsElements.DELETE_ACCOUNT
        }.toList()

    /**
     * Nothing in this class sets a value, so it stays empty until outside code posts a drawable.
     */
    var profilePicture: MutableLiveData<Drawable> = MutableLiveData()

    /**
     * Read once at construction, so this is null if the store has no user then, and observers must
     * handle a missing LiveData, not just a missing value.
     */
    var userProfile: LiveData<UserProfile>? = adtStore.user?.liveProfile


    fun onBackClicked() {
        settingsFlow.back()
    }

    fun onCloseClicked() {
        settingsFlow.end()
    }

    fun onTakePictureClicked() {
        if (!isRequestingPermission)
            onShowCamera?.invoke()
    }

    fun onGalleryClicked() {
        if (!isRequestingPermission)
            onShowGallery?.invoke()
    }

    fun onSettingClicked(settingsElements: SettingsElementsAdapter.SettingsElements) {
        Log.d(TAG, "onPersonalProfileSettings: $settingsElements")
        // Only the four entries kept in settings have a target, and any other enum value falls to
        // the empty else and is ignored.
        when(settingsElements) {
            SettingsElementsAdapter.SettingsElements.IDENTITY -> {
                settingsFlow.manageIdentity()
            }
            SettingsElementsAdapter.SettingsElements.EMAIL_PHONE_NUMBER -> {
                settingsFlow.manageEmail()
            }
            SettingsElementsAdapter.SettingsElements.NAME -> {
                settingsFlow.manageName()
            }

            SettingsElementsAdapter.SettingsElements.DELETE_ACCOUNT -> {
                settingsFlow.reasonForDeletingAccount()
            }
            else -> {
            }
        }
    }

}
