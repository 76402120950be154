package com.pelderix.juno.di

import android.content.Context
import com.pelderix.juno.flavor
import com.pelderix.juno.model.AppFlavors
import com.pelderix.juno.services.emergencyContacts.ContactsProvider
import com.pelderix.juno.services.emergencyContacts.IContactsProvider
import com.pelderix.juno.services.emergencyContacts.MockContactProvider
import com.pelderix.sdk.sos.emergencyContactsManager.EmergencyContactsManager
import com.pelderix.sdk.sos.utils.PermissionsService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module


/**
 * Module Used To Have Defined Definitions,
 *
 * See [MainActivityViewModelDefinition]
 */
val appModule = module {
    // Inside viewModel the receiver is the Koin Scope and it is the ParametersHolder, so each
    // definition object receives both.
    viewModel { MainActivityViewModelDefinition(this, it) }
    viewModel { FragmentNewUserScreenViewModelDefinition(this, it) }

    viewModel { GroupDetailsViewModelDefinition(this, it) }
    viewModel { JoinGroupViewModelDefinition(this, it) }
    viewModel { ManageGroupViewModelDefinition(this, it) }
    viewModel { RenameGroupViewModelDefinition(this, it) }
    viewModel { LeaveGroupViewModelDefinition(this, it) }
    viewModel { DeleteGroupViewModelDefinition(this, it) }
    viewModel { ManageMemberViewModelDefinition(this, it) }

    viewModel { LearnMoreViewModelDefinition(this, it) }
}


 fun getContactProvider(
    context: Context,
    permissionService: PermissionsService,
    contactsManager: EmergencyContactsManager
): IContactsProvider {
    // Only the mock flavor gets MockContactProvider, which needs just the contacts manager; every
    // other flavor gets ContactsProvider, which also takes context and permissions.
    return if (flavor == AppFlavors.junoMockFlavor)
        MockContactProvider(contactsManager)
    else
        ContactsProvider(context, permissionService, contactsManager)
}
