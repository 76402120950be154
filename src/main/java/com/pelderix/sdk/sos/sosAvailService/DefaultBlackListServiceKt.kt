/*
 * Distance thresholds; minInactiveDisplacement is one third of minActiveDisplacement, about 166.7.
 */
package com.pelderix.sdk.sos.sosAvailService

import androidx.annotation.Keep

@Keep
const val minActiveDisplacement = 500.0

@Keep
const val minInactiveDisplacement = 500.0 / 3
