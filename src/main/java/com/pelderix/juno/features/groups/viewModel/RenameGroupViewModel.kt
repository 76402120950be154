/*
 * Handles renaming a group. findCurrentGroup must run first to load the group and seed groupName.
 * After that, typed input is validated into groupNameState, and saving calls the group service
 * inside a coroutine. The service returns an error or null. Null closes the screen, and any error
 * goes to the shared error handler together with the toast callback.
 */
package com.pelderix.juno.features.groups.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.services.mapService.AppGroup
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.juno.util.InputEditTextState
import com.pelderix.juno.util.Validator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RenameGroupViewModel(
    private val groupFlow: GroupFlow,
    private val groupService: GroupService,
    private val handleError: HandleErrorUtil,
    private val validation: Validator
) : ViewModel() {

    val groupName: MutableLiveData<String> = MutableLiveData("")
    val groupNameState: MutableLiveData<InputEditTextState> = MutableLiveData(InputEditTextState.UNVERIFIED)

    // current group being renamed
    private var currentGroup: AppGroup? = null

    // function callback
    var onShowProgressDialog: (() -> Unit)? = null
    var onDismissProgressDialog: (() -> Unit)? = null
    var onShowErrorToast: ((String) -> Unit)? = null

    fun onBackClicked() {
        groupFlow.back()
    }

    fun onCancelClicked() {
        groupFlow.back()
    }

    fun onSaveChangesClicked() {
        viewModelScope.launch {
            val group = currentGroup ?: return@launch
            onShowProgressDialog?.invoke()
            // Does nothing until findCurrentGroup has found a group. groupName starts as "" so
            // its value is non-null unless set to
            // null.
            val error = groupService.renameGroup(group.id, groupName.value!!)
            // Switches to the main dispatcher before the dismiss, navigation and error callbacks
            // act on the UI.
            withContext(Dispatchers.Main) {
                onDismissProgressDialog?.invoke()
                if (error == null) {
                    groupFlow.back()
                } else {
                    // The handler receives the nullable callback itself, so an unset toast
                    // callback is passed through as null.
                    handleError.handle(error, onShowErrorToast)
                }
            }
        }
    }

    fun groupNameValidation(groupName: String) {
        groupNameState.value = validation.alphanumericWithApostrophes(groupName)
    }

    fun findCurrentGroup(groupId: String) {
        // An unknown id leaves currentGroup null and resets the field to an empty string, so a
        // later save returns early.
        currentGroup = groupService.findGroup(groupId)
        groupName.value = currentGroup?.name ?: ""
    }
}
