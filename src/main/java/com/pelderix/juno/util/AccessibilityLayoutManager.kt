package com.pelderix.juno.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The linear layout manager of the lists that accessibility services read item by item.
 */
class AccessibilityLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout)
