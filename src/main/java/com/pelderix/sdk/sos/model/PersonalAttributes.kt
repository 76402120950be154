/*
 * Holds nullable physical descriptors of a person, with height and weight units kept in separate
 * fields.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
data class PersonalAttributes(
    var gender: Gender?,
    val hairColor: String?,
    val height: Int?,
    val heightUnits: HeightUnits?,
    val race: String?,
    val skinColor: String?,
    val weight: Int?,
    val weightUnits: WeightUnits?

)
