/*
 * Holds one saved spot's place, radius, flags and category. It maps the category to a drawable for
 * either the lined or the filled icon style.
 */
package com.pelderix.juno.services.mapService

import androidx.annotation.Keep
import com.pelderix.juno.R
import com.pelderix.sdk.sos.model.SpotCategoryName
import com.google.android.gms.maps.model.LatLng
import java.util.Date

@Keep
data class AppSpot(
    val id: String,
    val name: String,
    val address: String,
    val latLng: LatLng,
    val radius: Int,
    val disabled: Boolean,
    val spotCreatorId: String,
    val updatedAt: Date = Date(),
    var categoryName: SpotCategoryName,
    var mutedActionTriggers: Boolean?
) {
    /**
     * Returns false if either coordinate is exactly 0.0, so (0.0, 12.5) gives false, as does any
     * point on the equator or prime meridian.
     */
    fun isLocationValid() = (latLng.latitude != 0.0) && (latLng.longitude != 0.0)

    /**
     * Both when blocks are used as values with no else branch, so every style and category case
     * must be listed. A new case breaks compilation until it gets a drawable here.
     */
    fun getIcon(iconType: SpotIconType): Int {
        return when (iconType) {
            SpotIconType.LINED -> {

                // categoryName is a var, so the icon reflects the category at call time; for
                // example, GYM gives ic_spot_lined_icon_3.
                when (categoryName) {
                    SpotCategoryName.GENERIC -> {
                        R.drawable.ic_spot_lined_icon_1
                    }
                    SpotCategoryName.HOME -> {
                        R.drawable.ic_spot_lined_icon_2
                    }
                    SpotCategoryName.GYM -> {
                        R.drawable.ic_spot_lined_icon_3
                    }
                    SpotCategoryName.GROCERIES -> {
                        R.drawable.ic_spot_lined_icon_4
                    }
                    SpotCategoryName.SCHOOL -> {
                        R.drawable.ic_spot_lined_icon_5
                    }
                    SpotCategoryName.WORK -> {
                        R.drawable.ic_spot_lined_icon_6
                    }
                }
            }
            SpotIconType.FILLED -> {
                // Same category order as the lined set, pointing at the filled drawables; for
                // example, WORK gives ic_spot_icon_6.
                when (categoryName) {
                    SpotCategoryName.GENERIC -> {
                        R.drawable.ic_spot_icon_1
                    }
                    SpotCategoryName.HOME -> {
                        R.drawable.ic_spot_icon_2
                    }
                    SpotCategoryName.GYM -> {
                        R.drawable.ic_spot_icon_3
                    }
                    SpotCategoryName.GROCERIES -> {
                        R.drawable.ic_spot_icon_4
                    }
                    SpotCategoryName.SCHOOL -> {
                        R.drawable.ic_spot_icon_5
                    }
                    SpotCategoryName.WORK -> {
                        R.drawable.ic_spot_icon_6
                    }
                }
            }
        }
    }
}
