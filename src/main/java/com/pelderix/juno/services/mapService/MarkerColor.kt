/*
 * Maps each marker style to an Android color resource id through a per-constant override of the
 * abstract resource property. Twenty-nine numbered palette entries come first, followed by
 * MAIN_USER and DEFAULT, which point at primary theme shades instead of the numbered palette.
 * SpotAlert's default colorItem pairs DEFAULT with black text.
 */
package com.pelderix.juno.services.mapService

import androidx.annotation.Keep
import com.pelderix.juno.R

@Keep
enum class MarkerColor {
    MARKER_1 {
        override val resource = R.color.map_marker_1
    },
    MARKER_2  {
        override val resource = R.color.map_marker_2
    },
    MARKER_3  {
        override val resource = R.color.map_marker_3
    },
    MARKER_4 {
        override val resource = R.color.map_marker_4
    },

    MARKER_5  {
        override val resource = R.color.map_marker_5
    },
    MARKER_6  {
        override val resource = R.color.map_marker_6
    },
    MARKER_7  {
        override val resource = R.color.map_marker_7
    },
    MARKER_8  {
        override val resource = R.color.map_marker_8
    },
    MARKER_9  {
        override val resource = R.color.map_marker_9
    },
    MARKER_10  {
        override val resource = R.color.map_marker_10
    },
    MARKER_11  {
        override val resource = R.color.map_marker_11
    },
    MARKER_12  {
        override val resource = R.color.map_marker_12
    },
    MARKER_13  {
        override val resource = R.color.map_marker_13
    },
    MARKER_14  {
        override val resource = R.color.map_marker_14
    },
    MARKER_15  {
        override val resource = R.color.map_marker_15
    },
    MARKER_16  {
        override val resource = R.color.map_marker_16
    },
    MARKER_17  {
        override val resource = R.color.map_marker_17
    },
    MARKER_18  {
        override val resource = R.color.map_marker_18
    },
    MARKER_19  {
        override val resource = R.color.map_marker_19
    },
    MARKER_20  {
        override val resource = R.color.map_marker_20
    },
    MARKER_21  {
        override val resource = R.color.map_marker_21
    },
    MARKER_22  {
        override val resource = R.color.map_marker_22
    },
    MARKER_23  {
        override val resource = R.color.map_marker_23
    },
    MARKER_24  {
        override val resource = R.color.map_marker_24
    },
    MARKER_25  {
        override val resource = R.color.map_marker_25
    },
    MARKER_26  {
        override val resource = R.color.map_marker_26
    },
    MARKER_27  {
        override val resource = R.color.map_marker_27
    },
    MARKER_28  {
        override val resource = R.color.map_marker_28
    },
    MARKER_29  {
        override val resource = R.color.map_marker_29
    },
    /**
     * MAIN_USER and DEFAULT come after the numbered entries, so values() lists all twenty-nine
     * palette colors first. Inserting a new numbered entry before them shifts their ordinals.
     */
    MAIN_USER  {
        override val resource = R.color.adtPrimary_500
    },
    /**
     * DEFAULT is the lighter primary shade, and SpotAlert falls back to it when no color is given.
     */
    DEFAULT {
        override val resource = R.color.adtPrimary_100
    };

    /**
     * This is an R.color id, not an ARGB value. Resolve it against a Context, for example with
     * ContextCompat.getColor, before drawing with it.
     */
    abstract val resource: Int
}
