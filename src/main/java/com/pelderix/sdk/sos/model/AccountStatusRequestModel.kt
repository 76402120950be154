/*
 * Wraps a single GeolocationCreationModel, and the type allows it to be null.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
data class AccountStatusRequestModel(
    val geolocationCreationModel: GeolocationCreationModel?
)
