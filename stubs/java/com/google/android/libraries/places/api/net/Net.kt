// Stand-in for the old Places SDK's requests and client (see Places.kt). A place id here is the
// address line that the Geocoder gave for the prediction.
package com.google.android.libraries.places.api.net

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import java.io.IOException
import java.util.Locale
import java.util.concurrent.Executors

class FetchPlaceRequest private constructor(val placeId: String, val placeFields: List<Place.Field>) {
    companion object {
        @JvmStatic
        fun newInstance(placeId: String, placeFields: List<Place.Field>) = FetchPlaceRequest(placeId, placeFields)
    }
}

class FetchPlaceResponse(val place: Place)

class FindAutocompletePredictionsRequest private constructor(
    val query: String,
    val locationBias: RectangularBounds?,
    val countries: List<String>
) {
    class Builder {
        private var query = ""
        private var bounds: RectangularBounds? = null
        private var countries = emptyList<String>()

        /**
         * The token and the origin are dropped in this stub; the Places SDK uses the token to
         * group a session's requests for billing and the origin to give distances.
         */
        fun setSessionToken(token: AutocompleteSessionToken?) = this
        fun setLocationBias(bounds: RectangularBounds?) = apply { this.bounds = bounds }
        fun setQuery(query: String) = apply { this.query = query }
        fun setCountries(vararg countries: String) = apply { this.countries = countries.toList() }
        fun setOrigin(origin: LatLng?) = this
        fun build() = FindAutocompletePredictionsRequest(query, bounds, countries)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class FindAutocompletePredictionsResponse(val autocompletePredictions: List<AutocompletePrediction>)

class PlacesClient internal constructor(private val context: Context) {
    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> = Tasks.call(executor) {
        // placeFields is ignored, so every field is filled; the Places SDK fills only the fields
        // requested.
        val address = geocode(request.placeId, 1, null).firstOrNull() ?: throw IOException("No place ${request.placeId}")
        FetchPlaceResponse(Place(request.placeId, address.featureName, address.line(), LatLng(address.latitude, address.longitude)))
    }

    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> =
        Tasks.call(executor) {
            val found = geocode(request.query, 5, request.locationBias)
                .filter { request.countries.isEmpty() || it.countryCode in request.countries }
                .map { AutocompletePrediction(it.line(), it.featureName ?: it.line(), it.locality ?: "") }
            FindAutocompletePredictionsResponse(found)
        }

    @Suppress("DEPRECATION")
    private fun geocode(query: String, max: Int, bounds: RectangularBounds?): List<Address> {
        if (!Geocoder.isPresent()) throw IOException("No geocoder on this device")
        val geocoder = Geocoder(context, Locale.getDefault())
        return (if (bounds == null) geocoder.getFromLocationName(query, max) else geocoder.getFromLocationName(
            query, max, bounds.southwest.latitude, bounds.southwest.longitude,
            bounds.northeast.latitude, bounds.northeast.longitude
        )).orEmpty()
    }

    private fun Address.line() = getAddressLine(0) ?: listOfNotNull(featureName, locality).joinToString(", ")

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
    }
}
