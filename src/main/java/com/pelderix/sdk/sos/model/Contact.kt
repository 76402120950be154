/*
 * A contact's name and phone number, with an id that defaults to null.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
data class Contact(
  val name: String,
  val phoneNumber: String,
  val id: String? = null
)
