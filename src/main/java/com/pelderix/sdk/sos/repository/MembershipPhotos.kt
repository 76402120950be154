/*
 * Wraps a list of profile photos in one holder object.
 */
package com.pelderix.sdk.sos.repository

import androidx.annotation.Keep
import com.pelderix.sdk.sos.model.ProfilePhoto

@Keep
data class MembershipPhotos(val membership: List<ProfilePhoto>)
