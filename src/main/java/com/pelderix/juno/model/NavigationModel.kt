/*
 * Mutable pair of a navigation action id and its name.
 */
package com.pelderix.juno.model

import androidx.annotation.Keep

@Keep
data class NavigationModel(var actionId: Int,var actionName: String)
