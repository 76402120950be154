/*
 * Drives a screen that manages one member of a group: it loads the member and group, offers
 * actions based on the member's admin status, and runs the chosen action through the group
 * service. The view sets the callback fields, then calls findCurrentMember before resolveItems or
 * onItemClicked, because those read the loaded member with non-null assertions. A confirmed action
 * shows a progress dialog, awaits the service call in viewModelScope, hides the dialog, then
 * either dismisses the screen or passes the error to handleError with the error toast callback.
 */
package com.pelderix.juno.features.groups.viewModel

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.R
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.mapService.AppGroup
import com.pelderix.juno.services.mapService.AppMember
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.juno.util.firstWord
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("LogNotTimber")
class ManageMemberViewModel(
    private val groupService: GroupService,
    internal val handleError: HandleErrorUtil,
    private var analyticsServiceContainer: AnalyticsServiceContainer
) : ViewModel() {

    /**
     * Holds null until findCurrentMember runs; resolveItems, onItemClicked and both request
     * methods throw on a null value here.
     */
    val selectedMember: MutableLiveData<AppMember?> = MutableLiveData(null)
    var currentGroup: AppGroup? = null

    /**
     * These callbacks are set by the view; while one is null, its step is skipped.
     */
    var onShowProgressDialog: (() -> Unit)? = null
    var onDismissProgressDialog: (() -> Unit)? = null
    /**
     * Called with a message string resource, an icon drawable, the member's name and the group's
     * name, as onDeleteMemberClicked passes them.
     */
    var onShowSuccessToast: ((Int, Int, String, String) -> Unit)? = null
    var onShowErrorToast: ((String) -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    /**
     * Used for all three actions, not only removal; the last argument is the action that runs once
     * the user confirms.
     */
    var onShowDeleteMemberConfirmation: ((
        title: Int,
        name: String,
        description: Int,
        buttonText: Int,
        cancelText: Int,
        onDeleteMemberConfirmed: () -> Unit
    ) -> Unit)? = null

    fun onCancelClicked() {
        onDismiss?.invoke()
    }

    fun onItemClicked(item: ManageMember) {
        when (item) {
            ManageMember.DELETE -> {
                // The dialog shows only the member's first word of the name.
                onShowDeleteMemberConfirmation?.invoke(
                    R.string.delete_member_confirmation_title,
                    selectedMember.value!!.name.firstWord(),
                    R.string.delete_member_confirmation_description,
                    R.string.button_remove_member,
                    R.string.cancel_button_underline
                ) {
                    // Runs only on confirmation; removal analytics are logged inside
                    // onDeleteMemberClicked, not here.
                    onDeleteMemberClicked()
                }
            }

            ManageMember.GRANT_ADMIN_ACCESS -> {
                onShowDeleteMemberConfirmation?.invoke(
                    R.string.grant_admin_access_confirmation_title,
                    selectedMember.value!!.name.firstWord(),
                    R.string.grant_admin_access_confirmation_description,
                    R.string.button_grant_admin_access,
                    R.string.cancel_button_underline
                ) {
                    // The event is tracked when the user confirms, before the request is sent, so
                    // it is recorded even if the request fails.
                    analyticsServiceContainer.track(
                        AnalyticsEvent.Regular(
                            kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_GRANT_ADMIN_ACCESS
                        )
                    )
                    onUpdateAdminAccessClicked(grantAdminAccess = true)
                }
            }

            ManageMember.REMOVE_ADMIN_ACCESS -> {
                onShowDeleteMemberConfirmation?.invoke(
                    R.string.remove_admin_access_confirmation_title,
                    selectedMember.value!!.name.firstWord(),
                    R.string.remove_admin_access_confirmation_description,
                    R.string.button_remove_admin_access,
                    R.string.cancel_button_underline
                ) {
                    analyticsServiceContainer.track(
                        AnalyticsEvent.Regular(
                            kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_REMOVE_ADMIN_ACCESS
                        )
                    )
                    onUpdateAdminAccessClicked(grantAdminAccess = false)
                }
            }
        }
    }

    /**
     * Both lookups are synchronous and keyed by the same group id.
     */
    fun findCurrentMember(groupId: String, memberId: String) {
        selectedMember.value = groupService.findMember(groupId, memberId)
        currentGroup = groupService.findGroup(groupId)
    }

    fun onDeleteMemberClicked() {
        logAnalyticsForDeletingMember()
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            // The result is treated as null on success and as an error value otherwise.
            val result = groupService.removeMember(currentGroup!!.id, selectedMember.value!!.id)

            withContext(Dispatchers.Main) {
                onDismissProgressDialog?.invoke()
                if (result == null) {
                    // The screen is dismissed before the toast, and the toast still reads the
                    // member and group names held by this view model.
                    onDismiss?.invoke()
                    onShowSuccessToast?.invoke(
                        R.string.deleted_member_success_message,
                        R.drawable.ic_remove_member,
                        selectedMember.value!!.name,
                        currentGroup!!.name
                    )
                } else {
                    // The error handler reports the failure through the error toast callback.
                    handleError.handle(result, onShowErrorToast)
                }
            }
        }
    }

    fun onUpdateAdminAccessClicked(grantAdminAccess: Boolean) {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val result = groupService.updateMemberAdminStatus(
                currentGroup!!.id,
                selectedMember.value!!.id,
                grantAdminAccess
            )
            // The progress dialog is hidden whatever the outcome, before the result is checked.
            onDismissProgressDialog?.invoke()
            // Success only dismisses the screen; unlike removal, no success toast is shown.
            when (result) {
                is ADTResult.Failure -> handleError.handle(result.error, onShowErrorToast)
                is ADTResult.Success -> onDismiss?.invoke()
            }
        }
    }

    // begin enum class
    @Keep
    enum class ManageMember(@DrawableRes val icon: Int, @StringRes val title: Int) {
        /**
         * Each entry pairs the icon and title the menu shows for that action.
         */
        DELETE(R.drawable.ic_error_rounded, R.string.remove_member_from_group),
        GRANT_ADMIN_ACCESS(R.drawable.ic_admin_access, R.string.grant_admin_access),
        REMOVE_ADMIN_ACCESS(R.drawable.ic_remove_admin_access, R.string.remove_admin_access),
    }

    /**
     * An admin gets REMOVE_ADMIN_ACCESS and DELETE; any other member gets GRANT_ADMIN_ACCESS and
     * DELETE, so DELETE is always listed last.
     */
    fun resolveItems(): List<ManageMember> {
        return if (selectedMember.value!!.isAdmin) {
            listOf(
                ManageMember.REMOVE_ADMIN_ACCESS,
                ManageMember.DELETE
            )
        } else {
            listOf(
                ManageMember.GRANT_ADMIN_ACCESS,
                ManageMember.DELETE
            )
        }
    }

    // private members
    private fun logAnalyticsForDeletingMember() {
        // Logs nothing when the group or its id is null; an owner is reported as owner even if
        // also an admin, and a user who is neither logs no event.
        currentGroup?.let { group ->
            group.id?.let { groupId ->
                if (groupService.isCurrentUserTheOwner(groupId)) {
                    analyticsServiceContainer.track(
                        AnalyticsEvent.Regular(
                            kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_OWNER_REMOVES_MEMBER
                        )
                    )
                } else if (groupService.isCurrentUserAdmin(groupId)) {
                    analyticsServiceContainer.track(
                        AnalyticsEvent.Regular(
                            kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_ADMIN_REMOVES_MEMBER
                        )
                    )
                }
            }
        }
    }

}
