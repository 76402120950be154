/*
 * Holds a fixed list of four help topics, each an icon, a title and a description resource for
 * BottomSheetHelpAdapter. A close click is forwarded to whatever onDismiss the view has set, and
 * nothing happens if it is unset.
 */
package com.pelderix.juno.features.dashBoard.ui.viewModel

import androidx.lifecycle.ViewModel
import com.pelderix.juno.R
import com.pelderix.juno.features.dashBoard.ui.adapter.BottomSheetHelpAdapter

class LearnMoreViewModel: ViewModel() {

  var onDismiss: (() -> Unit)? = null

  /**
   * The adapter receives the topics in this list order.
   */
  val helpTopics = listOf(
    BottomSheetHelpAdapter.HelpTopic(
      R.drawable.signal_tower,
      R.string.title_help_topic_1,
      R.string.description_help_topic_1
    ),
    BottomSheetHelpAdapter.HelpTopic(
      R.drawable.wifi_icon,
      R.string.title_help_topic_2,
      R.string.description_help_topic_2
    ),
    BottomSheetHelpAdapter.HelpTopic(
      R.drawable.airplane_mode_smaller,
      R.string.title_help_topic_3,
      R.string.description_help_topic_3
    ),
    BottomSheetHelpAdapter.HelpTopic(
      R.drawable.location_pin_outline,
      R.string.title_help_topic_4,
      R.string.description_help_topic_4
    )
  )


  fun onCloseClicked() {
    onDismiss?.invoke()
  }
}
