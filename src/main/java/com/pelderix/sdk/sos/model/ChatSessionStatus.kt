/*
 * Two chat session states; Gson matches them by name in ChatSessionStatusModel.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
enum class ChatSessionStatus { CREATED, COMPLETED }
