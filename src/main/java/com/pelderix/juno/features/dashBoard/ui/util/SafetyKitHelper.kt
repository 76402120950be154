package com.pelderix.juno.features.dashBoard.ui.util

import com.pelderix.juno.features.dashBoard.ui.util.SafetyKitHelperDefault.SafetyKitButton

/**
 * Each getter takes the click callback for the button it returns; saveOrder receives a whole list
 * of buttons.
 *
 * Each getter's button runs the given callback when clicked. getOrderedButtons returns buttons in
 * the saved order.
 */
interface SafetyKitHelper {
    fun getOrderedButtons(): List<SafetyKitButton>

    fun getTrackMeButton(onTrackMeClicked: () -> Unit): SafetyKitButton
    fun getVoiceActivationButton(onVoiceActivationClicked: () -> Unit): SafetyKitButton
    fun getRoadsideAssistanceButton(onRoadsideAssistanceClicked: () -> Unit): SafetyKitButton

    fun saveOrder(buttons: List<SafetyKitButton>)
}
