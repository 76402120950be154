/*
 * Wraps the Places SDK for address search: init creates the client and an autocomplete session
 * token, onQueryPlace debounces typed text on a main-thread handler before getPlacePredictions
 * runs the autocomplete request, and results are pushed into the predictions flow for observers.
 * getPlaceDetails separately fetches one place by id and reports it through a callback as an
 * ADTResult. One session token is shared by every autocomplete request between init and finish.
 * finish clears the token, drops pending queries and empties the flow. init must run first,
 * because the lateinit client is unset until then.
 */
package com.pelderix.juno.services.mapService

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.pelderix.juno.R
import com.pelderix.sdk.sos.locationService.LocationService
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.utils.ADTResult
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * locationService supplies the optional origin for prediction requests.
 */
class DefaultPlacesService(var locationService: LocationService) : PlacesService {
    private lateinit var placesClient: PlacesClient
    private lateinit var queue: RequestQueue
    /**
     * Null before init and after finish; every prediction request in between carries the same
     * token, so they count as one session.
     */
    private var sessionToken: AutocompleteSessionToken? = null
    /**
     * Bound to the main looper, so delayed lookups start on the main thread; its pending callbacks
     * are what onQueryPlace and finish cancel.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Starts empty; each successful autocomplete replaces the whole list rather than adding to it.
     */
    override val predictions = MutableStateFlow<List<Prediction>>(listOf())

    override fun init(context: Context) {
        // The SDK is initialized only once per process, but each init call still builds a fresh
        // client, queue and token.
        if (!Places.isInitialized()) {
            Places.initialize(
                context,
                context.getString(R.string.google_maps_api_key)
            )
        }

        placesClient = Places.createClient(context)
        queue = Volley.newRequestQueue(context)
        sessionToken = AutocompleteSessionToken.newInstance()
    }

    override fun finish() {
        sessionToken = null
        handler.removeCallbacksAndMessages(null)
        // Clearing the list tells observers that no suggestions remain; it runs in a coroutine, so
        // it may land after finish returns.
        GlobalScope.launch(Dispatchers.IO) { predictions.emit(emptyList()) }
    }

    override fun getPlaceDetails(
        placeId: String,
        callback: (ADTResult<SoSecurePlace, ADTError>) -> Unit
    ) {
        // Only these four fields are requested, so other Place getters on the result return null.
        placesClient.fetchPlace(
            FetchPlaceRequest.newInstance(
                placeId,
                listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG)
            )
        ).addOnSuccessListener {
            it.place.let { place ->
                if (place.id == null || place.address == null || place.latLng == null) {
                    callback(ADTResult.error(ADTError.GenericError("Unable to get required place information")))
                } else {
                    callback(
                        ADTResult.success(
                            SoSecurePlace(
                                place.id!!,
                                place.name,
                                place.address!!,
                                place.latLng!!
                            )
                        )
                    )
                }
            }
        }.addOnFailureListener {
            callback(ADTResult.error(ADTError.GenericError(it.localizedMessage)))
        }
    }

    override fun onQueryPlace(query: String) {
        // Debounce: only the last query within 500 ms triggers a lookup
        handler.removeCallbacksAndMessages(null)
        // Example: typing "a", "ab" and "abc" less than 500 ms apart cancels the first two posts,
        // so only "abc" is looked up.
        handler.postDelayed({ getPlacePredictions(query) }, 500)
    }

    private fun getPlacePredictions(query: String) {
        // Bias results toward the United States
        val bounds = RectangularBounds.newInstance(
            LatLng(18.91619, -171.791110603), // SW lat, lng
            LatLng(71.3577635769, -66.96466) // NE lat, lng
        )

        val predictBuilder = FindAutocompletePredictionsRequest.builder()
            .setSessionToken(sessionToken)
            .setLocationBias(bounds)
            .setQuery(query)
            .setCountries("US")

        // Read once per request; with no known location the origin is omitted and the request
        // relies on the bounds and country alone.
        val location = locationService.location.value
        if (location != null)
            predictBuilder.setOrigin(LatLng(location.latitude, location.longitude))

        // No failure listener is attached, so a failed lookup leaves the previous predictions in
        // the flow.
        placesClient.findAutocompletePredictions(predictBuilder.build()).addOnSuccessListener(
            OnSuccessListener { response ->
                GlobalScope.launch(Dispatchers.IO) {
                    predictions.emit(response.autocompletePredictions.map {
                        // A null style returns plain text with no highlighting of the matched
                        // characters.
                        Prediction(it.placeId, it.getPrimaryText(null).toString(), it.getSecondaryText(null).toString())
                    })
                }
            })
    }
}
