/*
 * A Flow that also reports its current FlowStep, possibly null.
 */
package com.pelderix.juno.services.navigation

import androidx.annotation.Keep

@Keep
interface CoordinatorFlow : Flow {
    fun getCurrentFlow(): FlowStep?
}
