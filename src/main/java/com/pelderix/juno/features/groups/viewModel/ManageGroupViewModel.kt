/*
 * ViewModel for a group management menu: it picks which actions to offer from the current user's
 * role, the group's member count and whether the member's location state is known, then sends
 * clicked actions to navigation, analytics, subscription sync or location pausing. findCurrentData
 * must run first to fill currentGroup and currentMemberId, since resolveItemsToDisplay,
 * onItemClicked and onSwitchLocationSharing read currentGroup with !! and throw while it is null.
 * The view supplies the toast, confirmation and progress callbacks, and each one is skipped while
 * it is unset.
 */
package com.pelderix.juno.features.groups.viewModel

import android.annotation.SuppressLint
import android.util.Log

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelderix.juno.R
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.mapService.AppGroup
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.sdk.sos.utils.ADTResult

import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
class ManageGroupViewModel(
  private val groupService: GroupService,
  private val groupFlow: GroupFlow,
  private val loadingService: LoadingService,
  private val handleError: HandleErrorUtil,
  private var analyticsServiceContainer: AnalyticsServiceContainer,
  private val appRepo: AppContext
): ViewModel() {

  /**
   * Icon and title resources for each menu action; resolveItemsToDisplay filters values(), so the
   * declaration order here is the order the items are shown in.
   */
  @Keep
  enum class ManageGroup(
    @DrawableRes
    val icon: Int,
    @StringRes
    val title: Int
  ) {
    PLAN_DETAILS(R.drawable.ic_info_blue, R.string.plan_details),
    RENAME(R.drawable.ic_pencil, R.string.rename_group),
    LEAVE(R.drawable.ic_leave_group, R.string.leave_group),
    TRANSFER_OWNERSHIP(R.drawable.ic_transfer_ownership, R.string.transfer_ownership),
    SHARE_LOCATION(R.drawable.ic_location_sharing_large, R.string.share_location),
    DELETE(R.drawable.ic_bin_red_small, R.string.delete_group)
  }

  var itemsToDisplay: List<ManageGroup> = listOf()

  var currentGroup: MutableLiveData<AppGroup?> = MutableLiveData(null)

  var currentMemberId = ""

  /**
   * Starts true. After findCurrentData it is null when the member is not found, which hides
   * SHARE_LOCATION; otherwise true means the member's location is not paused.
   */
  var isMemberSharingLocation: MutableLiveData<Boolean?> = MutableLiveData(true)

  var onShowErrorToast: ((String?) -> Unit)? = null
  var onShowLocationSharingConfirmationDialog: (() -> Unit)? = null
  var onShowProgressDialog: (() -> Unit)? = null
  var onDismissProgressDialog: (() -> Unit)? = null

  fun onItemClicked(item: ManageGroup, isSharingLocation: Boolean) {
    Log.d(TAG, "onItemClicked() item = $item, isSharingLocation = $isSharingLocation")
    when(item) {
      ManageGroup.PLAN_DETAILS -> {
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_GROUP_VIEW_PLAN_DETAILS))
        // A null result from syncSubscriptions means success, and only then does plan details
        // open; any other result goes to the error handler with the toast callback. The progress
        // dialog is dismissed before either branch.
        viewModelScope.launch {
          onShowProgressDialog?.invoke()
          val subResult = loadingService.syncSubscriptions()
          onDismissProgressDialog?.invoke()
          if (subResult == null) {
            groupFlow.planDetails(currentGroup.value!!.id)
          } else {
            handleError.handle(subResult, onShowErrorToast)
          }
        }
      }
      ManageGroup.RENAME -> {
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_GROUP_VIEW_RENAME_GROUP))
        groupFlow.renameGroup(currentGroup.value!!.id)
      }
      ManageGroup.TRANSFER_OWNERSHIP -> groupFlow.transferGroupOwnership(currentGroup.value!!.id)
      ManageGroup.LEAVE -> {
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_GROUP_VIEW_MEMBER_LEAVES_GROUP))
        // The member id is passed as leaveGroup's message argument.
        groupFlow.leaveGroup(currentGroup.value!!.id, message = currentMemberId)
      }
      ManageGroup.DELETE -> {
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_GROUP_VIEW_DELETE_GROUP))
        groupFlow.deleteGroup(currentGroup.value!!.id, currentMemberId)
      }
      ManageGroup.SHARE_LOCATION -> {
        // isSharingLocation is the current state. The first time a sharing member taps this, the
        // confirmation dialog is shown and the flag is saved, and sharing is not changed by this
        // click. Example: sharing true, flag unset → dialog and flag saved; next tap with sharing
        // true → onSwitchLocationSharing(false), which pauses.
        if (isSharingLocation && !appRepo.wasLocationSharingConfirmationDisplayed) {
          onShowLocationSharingConfirmationDialog?.invoke()
          appRepo.saveLocationSharingConfirmationDisplayed()
        } else {
          onSwitchLocationSharing(!isSharingLocation)
        }
      }
    }
  }

  fun onCancelClicked() {
    groupFlow.back()
  }

  /**
   * If findGroup returns null, currentGroup becomes null and later !! reads on it throw.
   */
  fun findCurrentData(groupId: String, memberId: String) {
    currentGroup.value = groupService.findGroup(groupId)
    currentMemberId = memberId
    isMemberSharingLocation.value = groupService.findMember(groupId, memberId)?.let { !it.locationPaused }
  }

  fun resolveItemsToDisplay(): List<ManageGroup> {
    val allItems = ManageGroup.values()

    // An owner never gets LEAVE, and gets TRANSFER_OWNERSHIP only when the group has other
    // members. Example: an owner of a 3-member group gets PLAN_DETAILS, RENAME,
    // TRANSFER_OWNERSHIP, SHARE_LOCATION and DELETE; an admin gets no DELETE or
    // TRANSFER_OWNERSHIP; any other member gets PLAN_DETAILS, LEAVE and SHARE_LOCATION.
    var list = if (groupService.isCurrentUserTheOwner(currentGroup.value?.id!!)) {
      if (currentGroup.value!!.members.size == 1) {
        allItems.filter {
          it in setOf(
            ManageGroup.PLAN_DETAILS,
            ManageGroup.RENAME,
            ManageGroup.SHARE_LOCATION,
            ManageGroup.DELETE
          )
        }
      } else {
        allItems.filter {
          it in setOf(
            ManageGroup.PLAN_DETAILS,
            ManageGroup.RENAME,
            ManageGroup.TRANSFER_OWNERSHIP,
            ManageGroup.SHARE_LOCATION,
            ManageGroup.DELETE
          )
        }
      }
    } else if (groupService.isCurrentUserAdmin(currentGroup.value?.id!!)) {
      allItems.filter { it in setOf(ManageGroup.PLAN_DETAILS, ManageGroup.RENAME, ManageGroup.LEAVE, ManageGroup.SHARE_LOCATION) }
    } else {
      allItems.filter { it in setOf(ManageGroup.PLAN_DETAILS, ManageGroup.LEAVE, ManageGroup.SHARE_LOCATION) }
    }

    if (isMemberSharingLocation.value == null) {
      list = list.filter { it != ManageGroup.SHARE_LOCATION }
    }

    // The result is cached in itemsToDisplay as well as returned.
    itemsToDisplay = list

    return list
  }

  /**
   * isSharingLocation is the requested new state, so paused is sent as its inverse; the pause
   * analytics event fires only when sharing is being turned off.
   */
  fun onSwitchLocationSharing(isSharingLocation: Boolean) {
    if (!isSharingLocation) {
      analyticsServiceContainer.track(
          AnalyticsEvent.Regular(
              kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_PAUSE_LOCATION))
    }
    viewModelScope.launch {
      onShowProgressDialog?.invoke()
      val result = groupService.pauseMemberLocation(
        groupId = currentGroup.value!!.id,
        memberId = currentMemberId,
        paused = !isSharingLocation
      )
      onDismissProgressDialog?.invoke()

      Log.d(TAG, "switchLocationSharing() called result = $result")

      when(result) {
          is ADTResult.Failure -> {
              // On failure the live data is set to the opposite of the request, which is taken to
              // be the state before the switch; for example, a failed request to share sets it to
              // false.
              isMemberSharingLocation.value = !isSharingLocation
              onShowErrorToast?.invoke(result.error.message)
          }

          is ADTResult.Success -> {
              isMemberSharingLocation.value = isSharingLocation
          }
      }
    }
  }

  companion object {
    private const val TAG = "ManageGroupViewModel"
  }

}
