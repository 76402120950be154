/*
 * Enumerates four app store kinds, kept through code shrinking by @Keep.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
enum class AppStoreType { IOS, PLAY, AFFILIATE, PARTNER_MANAGED }
