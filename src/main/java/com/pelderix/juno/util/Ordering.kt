/*
 * Contract for reordering groups and safety-kit buttons. Each get method returns its input in an
 * arranged order, and the matching save method takes a list whose order that arrangement is meant
 * to follow.
 */
package com.pelderix.juno.util

import com.pelderix.juno.features.dashBoard.ui.util.SafetyKitHelperDefault
import com.pelderix.juno.services.mapService.AppGroup

interface Ordering {
    fun getOrderedGroups(groups: List<AppGroup>): List<AppGroup>
    fun saveGroupsOrder(groups: List<AppGroup>)
    fun getOrderedSafetyKit(buttons: List<SafetyKitHelperDefault.SafetyKitButton>): List<SafetyKitHelperDefault.SafetyKitButton>
    fun saveSafetyKitOrder(buttons: List<SafetyKitHelperDefault.SafetyKitButton>)
}
