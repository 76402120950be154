/*
 * Kind of relationship a member has; Gson matches JSON values by constant name.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
enum class MemberRelationship {
    PARENT,
    CHILD,
    OTHER,
    NONE
}
