package com.pelderix.juno.services.inAppNotificationsService

/**
 * The lowest value is the highest priority, because the queue's head is its smallest element.
 */
interface Prioritizable {

    /** Returns the priority level of the element */
    val priority: Int
}
