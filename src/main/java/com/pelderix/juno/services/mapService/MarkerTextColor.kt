/*
 * Pairs the two label text choices, white and black, with their R.color ids.
 */
package com.pelderix.juno.services.mapService

import com.pelderix.juno.R

enum class MarkerTextColor {
    WHITE {
        override val resource = R.color.white
    },
    BLACK {
        override val resource = R.color.adtBlack
    };

    abstract val resource: Int
}
