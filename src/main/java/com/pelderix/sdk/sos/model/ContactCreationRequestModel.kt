/*
 * Wraps a list of Contact values to send as one creation request.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
data class ContactCreationRequestModel(
  val contacts: List<Contact>
)
