/*
 * Wraps a list of ReceivedCheckInContainer in a single object.
 */
package com.pelderix.juno.repository

import androidx.annotation.Keep

@Keep
data class ReceivedCheckInContainers(val receivedCheckInContainers: List<ReceivedCheckInContainer>)
