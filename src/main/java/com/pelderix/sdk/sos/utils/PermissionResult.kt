/*
 * Holds whether a permission was granted and whether re-asking is blocked.
 */
package com.pelderix.sdk.sos.utils

import androidx.annotation.Keep

@Keep
data class PermissionResult(val granted: Boolean,val neverAskAgain:Boolean)
