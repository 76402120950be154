/*
 * Enumerates three sub-steps; @Keep keeps their names intact under code shrinking.
 */
package com.pelderix.juno.services.navigation

import androidx.annotation.Keep

@Keep
enum class SubStep {
    COLLECT_NAME,
    CRASH_LEVEL_1,
    CRASH_LEVEL_3,
}
