/*
 * Gender choices, each supplying its own lowercase label.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
enum class Gender {
    MALE {
        override fun getFormattedName(): String = "male"
    },
    FEMALE {
        override fun getFormattedName(): String = "female"
    },
    OTHER {
        override fun getFormattedName(): String = "other"
    };

    /**
     * Abstract, so every constant must override it; for example FEMALE returns "female" while
     * FEMALE.name stays "FEMALE".
     */
    abstract fun getFormattedName(): String
}
