/*
 * Navigation contract for guardian contacts that also holds mutable state: the contacts being
 * managed, an upload failure flag and the current step.
 */
package com.pelderix.juno.services.navigation

import androidx.annotation.Keep
import com.pelderix.juno.model.ContactsListModel

@Keep
interface GuardiansFlow : Flow {

    var contactsToBeManaged: ContactsListModel?
    var didUploadFailed: Boolean
    var currentStep: Steps

    fun manageGuardians(remove: Boolean)

    fun addContacts(fromSettings: Boolean)

    fun uploadContacts()

    /**
     * The step argument tells the permission screen which step asked for it.
     */
    fun guardiansPermission(step: Steps)

    fun onUploadError()

}
