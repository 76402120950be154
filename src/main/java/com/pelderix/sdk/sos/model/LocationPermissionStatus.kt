/*
 * Lists location permission states; @Keep preserves the constant names when shrinking.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
enum class LocationPermissionStatus {
  NOT_ASKED,
  NOT_GRANTED,
  GRANTED,
  NOT_DETERMINED,
  PARTIALLY_GRANTED,
  FULLY_GRANTED
}
