/*
 * Drives a bottom sheet that shows a loading or error state while subscriptions sync, then opens
 * the chosen feature; the owner sets feature and onDismiss and observes errorScreenState.
 */
package com.pelderix.juno.features.tracker.ui.viewModel

import android.annotation.SuppressLint
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.navigation.DashboardFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.sdk.sos.model.FeaturesType
import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
class AlertBottomSheetViewModel(
  private val dashboardFlow: DashboardFlow,
  private val loadingService: LoadingService,
  private val coordinator: NavCoordinator
) : ViewModel() {
  companion object {
    private const val TAG = "AlertBottomSheetVM"
  }
  @Keep
  enum class ErrorScreenState {
    LOADING,
    SHOW_ERROR
  };
  /**
   * Invoked by completeLoading before any navigation call, so the sheet closes ahead of the
   * feature screen opening.
   */
  var onDismiss: (() -> Unit)? = null

  var errorScreenState: MutableLiveData<ErrorScreenState> = MutableLiveData(ErrorScreenState.LOADING)

  var feature: FeaturesType = FeaturesType.TRACK_ME

  fun onReconnectClicked() {
    errorScreenState.value = ErrorScreenState.LOADING
    viewModelScope.launch {
      // A null result from syncSubscriptions means success; any returned error switches the sheet
      // back to SHOW_ERROR.
      val error = loadingService.syncSubscriptions()

      if (error != null) {
        setError()
        return@launch
      }

      completeLoading()
    }
  }

  fun setError() {
    errorScreenState.value = ErrorScreenState.SHOW_ERROR
  }

  fun completeLoading() {
    onDismiss?.let { it() }
    // Only the four listed features map to a start call; any other FeaturesType value throws, so
    // feature must be one of them before this runs.
    when(feature) {
      FeaturesType.TRACK_ME -> coordinator.tryStartActivityTracker()
      FeaturesType.ROADSIDE_ASSISTANCE -> coordinator.tryStartRoadsideAssistance()
      FeaturesType.VOICE_ACTIVATION -> coordinator.tryStartVoiceActivation()
      FeaturesType.VIDEO_CONFERENCE -> coordinator.tryStartVideo()
      else -> throw IllegalArgumentException("This modal doesn't know the feature: ${feature.name}")
    }
  }

  fun onCloseClicked() { dashboardFlow.back(true) }
}
