/*
 * Feeds each SOS availability map from a flow into onSosAvailabilityUpdate, but only while the
 * given lifecycle owner is at least STARTED.
 */
package com.pelderix.juno.features.groups.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.pelderix.sdk.sos.model.FeatureAvailabilities
import com.pelderix.sdk.sos.model.FeaturesType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun GroupDetailsFragment.collectSosAvailability(owner: LifecycleOwner, sosAvailability: Flow<HashMap<FeaturesType, FeatureAvailabilities>>){
    // repeatOnLifecycle stays suspended until the owner is destroyed. It cancels collection when
    // the owner falls below STARTED and starts it again when the owner returns.
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // onSosAvailabilityUpdate does not suspend, so each map is handled in full before the next
        // one is taken.
        sosAvailability.collectLatest { featureAvailabilities ->
            onSosAvailabilityUpdate(featureAvailabilities)
        }
    }
}
