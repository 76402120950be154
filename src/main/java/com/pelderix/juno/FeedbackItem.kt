/*
 * Pairs a mutable selection flag with an Int text value; @Keep shields it from code shrinking.
 */
package com.pelderix.juno

import androidx.annotation.Keep

@Keep
data class FeedbackItem(var selected: Boolean, val text: Int)
