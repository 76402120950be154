/*
 * Enumerates the dashboard actions; @Keep keeps the constant names when the code is shrunk.
 */
package com.pelderix.juno.features.dashBoard.ui.adapter

import androidx.annotation.Keep

@Keep
enum class ActionType {
    ADD_POD,
    OPEN_POD,
    CHECK_IN,
    JOIN_POD
}
