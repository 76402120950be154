/*
 * Two top-level helpers, compiled into the JVM class NavCoordinatorKt: a TrackMe visibility check
 * and a numeric comparison of dotted version names.
 */
@file:JvmName("NavCoordinatorKt")

package com.pelderix.juno.services.navigation

import com.pelderix.juno.repository.AppContext
import com.pelderix.sdk.sos.adtsos.TrackMeSession
import com.pelderix.sdk.sos.model.TrackMeStatus

fun TrackMeSession.shouldGoToTrackMe(
    appRepo: AppContext
): Boolean {

    // A matching id in lastDismissedExpiredTrackMeSessionId returns false before the status is
    // looked at.
    if (appRepo.lastDismissedExpiredTrackMeSessionId == info.id) {
        return false
    }

    // Reads the status flow's current value once, and any status outside these three returns
    // false.
    return trackMeStatusFlow.value in arrayOf(
        TrackMeStatus.EXPIRED,
        TrackMeStatus.ACTIVE,
        TrackMeStatus.EXPIRING
    )
}

/**
 * Returns -1, 0 or 1. Parts compare as integers, so 1.2 against 1.10 gives -1, and on a tie the
 * longer name wins, so 1.2 against 1.2.0 also gives -1. A non-numeric part throws
 * NumberFormatException.
 */
fun compareVersionNames(
    oldVersionName: String,
    newVersionName: String
): Int {
    var result = 0

    val oldNumbers = oldVersionName.split("\\.".toRegex()).toTypedArray()
    val newNumbers = newVersionName.split("\\.".toRegex()).toTypedArray()

    // To avoid IndexOutOfBounds
    val minIndex = oldNumbers.size.coerceAtMost(newNumbers.size)

    for (i in 0 until minIndex) {
        val oldVersionPart = oldNumbers[i].toInt()
        val newVersionPart = newNumbers[i].toInt()

        if (oldVersionPart < newVersionPart) {
            result = -1
            break
        } else if (oldVersionPart > newVersionPart) {
            result = 1
            break
        }
    }

    // If versions are the same so far, but they have different length...
    if (result == 0 && oldNumbers.size != newNumbers.size) {
        result = if (oldNumbers.size > newNumbers.size) {
            1
        } else {
            -1
        }
    }

    return result
}
