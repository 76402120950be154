/*
 * Turns a drawable resource into a map marker icon by drawing it, tinted if a color is given, onto
 * a square 56 dp ARGB bitmap. If the resource can't be loaded, it logs an error and returns the
 * default marker.
 */
package com.pelderix.juno.features.developerMenu.maps.google

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.pelderix.juno.util.dpToPx
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

@SuppressLint("LogNotTimber")
object BitmapHelper {
    fun vectorToBitmap(
        context: Context,
        @DrawableRes drawableRes: Int,
        @ColorInt tintColor: Int? = null,
    ): BitmapDescriptor {
        return ResourcesCompat.getDrawable(context.resources, drawableRes, null)
            ?.let {
                // The size is converted to pixels so the marker keeps the same physical size at
                // any screen density.
                val size = dpToPx(context, 56f).toInt()

                val bitmap =
                    Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)

                val canvas = Canvas(bitmap)

                // Bounds must be set before draw, because a drawable with empty bounds draws
                // nothing.
                it.setBounds(0, 0, canvas.width, canvas.height)

                if (tintColor != null) {
                    DrawableCompat.setTint(it, tintColor)
                }

                it.draw(canvas)

                // This return exits the function, so the run branch below runs only when
                // getDrawable gives null.
                return BitmapDescriptorFactory.fromBitmap(bitmap)
            } ?: run {
            Log.e("BitmapHelper", "Resource not found")
            return BitmapDescriptorFactory.defaultMarker()
        }
    }
}
