package com.pelderix.sdk.sos.locationService

import com.pelderix.sdk.sos.model.Spot

/**
 * True when both lists hold the same Spots with the same counts in any order; [a,a,b] vs [a,b,b]
 * is false.
 */
fun haveSameElements(list1: List<Spot>, list2: List<Spot>): Boolean {
    if (list1 === list2) return true
    if (list1.size != list2.size) return false

    val countMap = mutableMapOf<Spot, Int>()

    for (element in list1) {
        countMap[element] = countMap.getOrDefault(element, 0) + 1
    }

    for (element in list2) {
        if (countMap.containsKey(element)) {
            countMap[element] = countMap[element]!! - 1
        } else {
            return false
        }
    }

    return countMap.values.all { it == 0 }
}
