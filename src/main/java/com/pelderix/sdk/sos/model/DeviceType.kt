/*
 * Like DeviceOSType, with WEB added, giving three device kinds.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
enum class DeviceType {
    IOS,
    ANDROID,
    WEB
}
