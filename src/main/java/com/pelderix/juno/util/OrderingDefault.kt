/*
 * Saves and restores the user's order of dashboard groups (keyed by id) and safety-kit buttons
 * (keyed by featureString) through the repository. Each getter reorders a fresh list using the
 * saved ids. It then writes the reconciled order back, so ids of removed items are dropped and new
 * items are kept in storage.
 */
package com.pelderix.juno.util

import com.pelderix.juno.features.dashBoard.ui.util.SafetyKitHelperDefault
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.mapService.AppGroup

class OrderingDefault(private val appRepo: AppContext) : Ordering {

    override fun saveGroupsOrder(groups: List<AppGroup>) {
        val order = groups.map { it.id }
        appRepo.saveOrderedGroupIds(order)
    }

    override fun getOrderedGroups(groups: List<AppGroup>): List<AppGroup> {
        val saved = appRepo.orderedGroupIds
        // With no saved order, the input is returned as is and nothing is written.
        if (saved.isEmpty()) return groups
        val result = groups.getOrderedElements(saved) { it.id }
        // Update the order in the repo with only the valid existing groups
        appRepo.saveOrderedGroupIds(result.map { it.id })
        return result
    }

    override fun saveSafetyKitOrder(safetyFeatures: List<SafetyKitHelperDefault.SafetyKitButton>) {
        val order = safetyFeatures.map { it.featureString }
        appRepo.saveOrderedSafetyFeaturesIds(order)
    }

    override fun getOrderedSafetyKit(safetyFeatures: List<SafetyKitHelperDefault.SafetyKitButton>): List<SafetyKitHelperDefault.SafetyKitButton> {
        val saved = appRepo.orderedSafetyFeaturesIds
        if (saved.isEmpty()) return safetyFeatures
        val result = safetyFeatures.getOrderedElements(saved) { it.featureString }
        // Update the order in the repo with only the valid existing elements
        appRepo.saveOrderedSafetyFeaturesIds(result.map { it.featureString })
        return result
    }

    /**
     * Example: saved [b, x, a], current items a, b, c gives kept [b, a], added [c], result [c, b,
     * a]. Items sharing an id collapse to the last one, since associateBy keeps the last.
     */
    private fun <T> List<T>.getOrderedElements(
        order: List<String>,
        idSelector: (T) -> String,
    ): List<T> {
        if (order.isEmpty()) return this

        val byId = associateBy(idSelector)

        // Sort based on the saved order
        val ordered = order
            .filter { id -> byId.containsKey(id) }
            .toMutableList()

        // Prepend any newly added elements at the beginning
        val added = byId.keys.filter { it !in ordered }
        if (added.isNotEmpty()) {
            ordered.addAll(0, added)
        }

        // Every id in ordered is a key of byId, so mapNotNull drops nothing here.
        return ordered.mapNotNull { byId[it] }
    }
}
