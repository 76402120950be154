/*
 * Declares a place search contract with a Context-bound init and finish lifecycle, a StateFlow of
 * Prediction results and place details delivered through a callback.
 */
package com.pelderix.juno.services.mapService

import android.content.Context
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.flow.StateFlow

interface PlacesService {
    val predictions: StateFlow<List<Prediction>>

    fun init(context: Context)
    fun finish()

    fun onQueryPlace(query: String)

    fun getPlaceDetails(id: String, callback: (ADTResult<SoSecurePlace, ADTError>) -> Unit)
}
