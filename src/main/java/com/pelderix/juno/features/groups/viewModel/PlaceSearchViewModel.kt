/*
 * Backs a place search screen. Typed text goes to the places service as a query. Choosing a
 * prediction fetches its details asynchronously between progress callbacks. On success the
 * coordinates are stored on the group service and the flow navigates back. On failure the error
 * message goes to a toast callback and the user stays on the screen.
 */
package com.pelderix.juno.features.groups.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.mapService.PlacesService
import com.pelderix.juno.services.mapService.Prediction
import com.pelderix.juno.services.mapService.SoSecurePlace
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.utils.ADTResult

class PlaceSearchViewModel(
    private val groupFlow: GroupFlow,
    private val placesService: PlacesService,
    private val groupService: GroupService
) : ViewModel() {

    var groupId: String = ""
    val locationAddress: MutableLiveData<String> = MutableLiveData("")

    // callback
    var onShowProgressDialog: (() -> Unit)? = null
    var onDismissProgressDialog: (() -> Unit)? = null
    var onShowErrorToast: ((String?) -> Unit)? = null

    fun onBackClicked() {
        groupFlow.back()
    }

    fun onClearSearchClicked() {
        locationAddress.value = ""
    }

    fun newPlaceName(newPlace: String) {
        // Returns nothing, and this view model does not handle the query results.
        placesService.onQueryPlace(newPlace)
    }

    fun onPlaceClicked(prediction: Prediction) {
        onShowProgressDialog?.invoke()
        placesService.getPlaceDetails(prediction.id) { result: ADTResult<SoSecurePlace, ADTError> ->
            onDismissProgressDialog?.invoke()
            when (result) {
                is ADTResult.Failure -> {
                    val error = result.error
                    onShowErrorToast?.invoke(error.message)
                }
                is ADTResult.Success -> {
                    val placeDetails = result.value
                    // Publish the selected place's coordinates to the group service and return to the previous screen.
                    groupService.spotSelectedLatLng = placeDetails.latLng
                    groupFlow.back()
                }
            }
        }
    }
}
