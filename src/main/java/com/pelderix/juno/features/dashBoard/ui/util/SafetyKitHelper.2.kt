package com.pelderix.juno.features.dashBoard.ui.util

/**
 * Each getter's button runs the given callback when clicked. getOrderedButtons returns buttons in
 * the saved order.
 */
interface SafetyKitHelper {
    fun getVoiceActivationButton(onButtonClicked: () -> Unit): SafetyKitHelperDefault.SafetyKitButton

    fun getTrackMeButton(onButtonClicked: () -> Unit): SafetyKitHelperDefault.SafetyKitButton

    fun getRoadsideAssistanceButton(onButtonClicked: () -> Unit): SafetyKitHelperDefault.SafetyKitButton

    fun getOrderedButtons(): List<SafetyKitHelperDefault.SafetyKitButton>

    fun saveOrder(safetyKitItems: List<SafetyKitHelperDefault.SafetyKitButton>)
}
