/*
 * Two constants, IOS and ANDROID; @Keep stops shrinking from removing or renaming them.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
enum class DeviceOSType {
    IOS,
    ANDROID
}
