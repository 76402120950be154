/*
 * Holds one incident's type, resolution code and occurrence as mutable strings.
 */
package com.pelderix.juno.services.pushListener

import androidx.annotation.Keep

@Keep
data class IncidentModel(
    var type: String,
    var resolutionCode: String,
    var occurred: String
)
