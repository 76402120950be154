/*
 * Routes the contact screen's back, close and email actions to the injected SettingsFlow; back and
 * close forward directly, while email is filtered by settings element type.
 */
package com.pelderix.juno.features.settings.viewModel

import androidx.lifecycle.ViewModel
import com.pelderix.juno.features.settings.adapter.SettingsElementsAdapter
import com.pelderix.juno.services.navigation.SettingsFlow

class ContactAdtViewModel(private val settingsFlow: SettingsFlow):ViewModel() {
    companion object{
        const val TAG = "FragmentContactAdt"
    }
    fun onBackClicked(){
        settingsFlow.back()
    }
    fun onCloseClicked(){
        settingsFlow.end()
    }
    fun sendEmail(settingType: SettingsElementsAdapter.SettingsElements){
        // Any element other than CONTACT_ADT is ignored silently.
        if(settingType == SettingsElementsAdapter.SettingsElements.CONTACT_ADT){
            settingsFlow.contactCustomerSupport()
        }
    }
}
