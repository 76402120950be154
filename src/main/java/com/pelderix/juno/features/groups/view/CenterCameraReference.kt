/*
 * Adapts a GroupDetailsFragment into a three-argument function that forwards a map position, a
 * mustUpdate flag and a zoom level to onCenterCameraInLocation.
 */
package com.pelderix.juno.features.groups.view

import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The arity 3 and the signature list LatLng, boolean and float in the same order that invoke
 * passes them on, with a void return.
 */
private class CenterCameraReference(
    private val receiver: GroupDetailsFragment,
) : FunctionReferenceImpl(
    3,
    receiver,
    GroupDetailsFragment::class.java,
    "onCenterCameraInLocation",
    "onCenterCameraInLocation(Lcom/google/android/gms/maps/model/LatLng;ZF)V",
    0,
),
    Function3<LatLng, Boolean, Float, Any?> {

    override fun invoke(location: LatLng, mustUpdate: Boolean, zoom: Float) {
        receiver.onCenterCameraInLocation(location, mustUpdate, zoom)
    }
}
