/*
 * Supplies a view's outline for shadow casting: while shadow is true it is an oval filling the
 * view's bounds at half alpha, otherwise it is empty.
 */
package com.pelderix.juno.util.components

import android.annotation.SuppressLint
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.Keep

@SuppressLint("LogNotTimber")
@Keep
class SlidingButtonStateAwareOutlineProvider : ViewOutlineProvider() {
    /**
     * A change is used on the next outline query; a null view gives a zero-size oval.
     */
    var shadow = true

    override fun getOutline(view: View?, outline: Outline?) {
        "getOutline() called! width=${view?.width}, height=${view?.height}, shadow=$shadow"
        if (shadow) {
            outline?.setOval(0, 0, view?.width ?: 0, view?.height ?: 0)
            outline?.alpha = 0.5f
        } else {
            outline?.setEmpty()
        }
    }

    companion object {
        const val TAG = "SlidingButtonStateAware"
    }
}
