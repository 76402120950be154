package com.pelderix.juno.services.inAppNotificationsService

import java.util.PriorityQueue

/**
 * This class manages the elements that we want to show in the UI depending on its priority.
 */
class NotificationPriorityManager<T : Prioritizable> {

    /** Queue where we add/remove the prioritizable elements. The head (first element) contains the element with the highest priority */
    private val queue = PriorityQueue<T>(11, compareBy { it.priority })

    /** Access to the element that the UI should show */
    val first: T?
        get() = queue.peek()

    /**
     * This method should be called whenever we want to add a new prioritizable element
     *
     * @param notification element to be added
     */
    fun add(notification: T) {
        // Keeps at most one element per priority value: any element with the same priority is
        // dropped first, so the newest wins. For example, adding TRACK_ME_PHONE_LOW_BATTERY
        // (priority 5) evicts DASHBOARD_PHONE_LOW_BATTERY (also 5).
        queue.removeAll { it.priority == notification.priority }
        queue.add(notification)
    }

    /**
     * This method should be called whenever we want to remove a prioritizable element
     *
     * @param notification element to be removed
     */
    fun remove(notification: T) {
        queue.remove(notification)
    }

    /**
     * This method removes the element that matches the priority received
     *
     * @param priority the priority value to filter the elements. Remove the elements that contains that priority value received
     */
    fun remove(priority: Int) {
        queue.removeAll(queue.filter { it.priority == priority })
    }

    /**
     * Goes through add, so elements in the list that share a priority collapse to the last one in
     * list order.
     */
    fun replace(notifications: List<T>) {
        queue.clear()
        notifications.forEach(::add)
    }

    /**
     * This method removes all the elements.
     */
    fun clear() {
        queue.clear()
    }
}
