// Stand-in for Localytics' InboxCampaign (see Localytics.kt): one inbox message.
package com.localytics.androidx

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class InboxCampaign(
    val receivedDate: Date,
    val title: String?,
    val summary: String?,
    var isRead: Boolean = false,
    val creativeUrl: String? = null
) : Parcelable {
    fun hasCreative() = creativeUrl != null

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(receivedDate.time)
        dest.writeString(title)
        dest.writeString(summary)
        dest.writeInt(if (isRead) 1 else 0)
        dest.writeString(creativeUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InboxCampaign> {
            override fun createFromParcel(source: Parcel) =
                InboxCampaign(Date(source.readLong()), source.readString(), source.readString(), source.readInt() == 1,
                    source.readString())

            override fun newArray(size: Int) = arrayOfNulls<InboxCampaign>(size)
        }
    }
}
