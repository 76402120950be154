/*
 * Groups a user's contacts, email sync status and profile into one Gson-mapped object; any part
 * may be null.
 */
package com.pelderix.sdk.sos.model

import com.google.gson.annotations.SerializedName

data class ProfileDetails(
    @SerializedName("contacts") var contacts: List<Contact>?,
    @SerializedName("emailStatus") var emailStatus: EmailSyncModel?,
    @SerializedName("profile") var profile: UserProfile?
)
