/*
 * Keeps the inbox campaigns shown on the notifications screen and sends close, back and detail
 * actions to the navigation flow. The list is loaded in a coroutine when the view model is
 * created, between the show and close progress callbacks. Refreshing goes through the service,
 * whose callback replaces the LiveData value and hides the refresher. The view assigns the three
 * nullable callbacks, and any that are still null are skipped.
 */
package com.pelderix.juno.features.inAppNotifications.viewModel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.services.inAppNotificationsService.InAppNotificationsService
import com.pelderix.juno.services.navigation.NotificationsFlow
import com.localytics.androidx.InboxCampaign
import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
class InAppNotificationsViewModel(
  private val notificationsFlow: NotificationsFlow,
  private val inAppNotificationsService: InAppNotificationsService
) : ViewModel() {

  var onCloseProgressDialog: (() -> Unit)? = null
  var onShowProgressDialog: (() -> Unit)? = null
  var onHideRefresher: (() -> Unit)? = null

  var notifications = MutableLiveData(emptyList<InboxCampaign>())

  init {
    updateNotifications()
  }

  fun onCloseClicked() {
    notificationsFlow.end()
  }

  fun onBackClicked() {
    notificationsFlow.back()
  }

  private fun updateNotifications() {
    viewModelScope.launch {
      onShowProgressDialog?.invoke()
      notifications.value = inAppNotificationsService.fetchNotifications()
      onCloseProgressDialog?.invoke()
    }
  }

  fun notificationDetails(inboxCampaign: InboxCampaign) {
    notificationsFlow.notificationsDetails(inboxCampaign)
  }

  fun refreshNotifications() {
    // This reference resolves to the one-argument overload below, because the service expects a
    // function that receives the list.
    inAppNotificationsService.refreshNotifications(::updateNotifications)
  }

  private fun updateNotifications(list: List<InboxCampaign>) {
    notifications.value = list
    onHideRefresher?.invoke()
  }

  companion object {
    private const val TAG = "InAppNotificationsVM"
  }
}
