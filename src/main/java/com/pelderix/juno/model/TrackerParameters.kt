/*
 * Groups a notify flag, a mutable list of guardian contacts and a tracking time; equality compares
 * all three.
 */
package com.pelderix.juno.model

import androidx.annotation.Keep
import com.pelderix.sdk.sos.model.Contact

@Keep
data class TrackerParameters(val
                        notifyADT: Boolean, val
                        guardians: MutableList<Contact>,
                                  val trackingTime: Int
 ) {
}
