/*
 * Binds a GroupDetailsFragment as a two-argument function that forwards a list of AppMember values
 * and a mustUpdate flag to onReCenter.
 */
package com.pelderix.juno.features.groups.view

import com.pelderix.juno.services.mapService.AppMember
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The JVM signature records the parameter as the erased java.util.List, so the AppMember element
 * type lives only in the Function2 type arguments.
 */
private class ReCenterReference(
    private val receiver: GroupDetailsFragment,
) : FunctionReferenceImpl(
    2,
    receiver,
    GroupDetailsFragment::class.java,
    "onReCenter",
    "onReCenter(Ljava/util/List;Z)V",
    0,
),
    Function2<List<AppMember>, Boolean, Any?> {

    override fun invoke(members: List<AppMember>, mustUpdate: Boolean) {
        receiver.onReCenter(members, mustUpdate)
    }
}
