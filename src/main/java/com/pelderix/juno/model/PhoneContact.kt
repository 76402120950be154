/*
 * Mutable holder for one contact; lookup key, name and checked flag are required, and the other
 * fields default to null.
 */
package com.pelderix.juno.model

import android.graphics.Bitmap
import androidx.annotation.Keep

@Keep
class PhoneContact(
    var lookupKey: String,
    var name: String,
    var mobileNumber: String? = null,
    var photo: Bitmap? = null,
    var photoUri:String?=null,
    var checked: Boolean,
        var id: String?=null,
        var serverId: String?=null,
) {

}
