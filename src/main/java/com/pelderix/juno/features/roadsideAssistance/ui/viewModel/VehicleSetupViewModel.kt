/*
 * Drives a vehicle setup screen where the user picks make, year and color from lists, types a
 * model, and then sends the vehicle to the session manager before the coordinator ends the flow
 * according to permission state. Picking a field takes two steps. An on...Clicked method records
 * the field, gets list content from the host through onResolveSearchContent, copies the current
 * value into selectedContent and opens the picker. OK then writes selectedContent into the
 * matching LiveData. The host supplies UI actions as nullable callbacks, which onCleared releases.
 * The Continue button is recomputed from the model text check and, when the screen comes from
 * settings, from a comparison with the first stored vehicle.
 */
package com.pelderix.juno.features.roadsideAssistance.ui.viewModel

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.InputType
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.R
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.util.InputEditTextState
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.RegExValues
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.VehicleCreationModel
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
class VehicleSetupViewModel(
    private val coordinator: NavCoordinator,
    private val adtStore: ADTStore,
    private val sessionManager: SessionManager,
    private val appRepo: AppContext
) : ViewModel() {
    companion object {
        private const val TAG = "VehicleSetupViewModel"
    }

    /**
     * Host-provided callbacks, each invoked with ?. so an unset one is simply skipped.
     */
    var onDismiss: (() -> Unit)? = null
    var onResolveSearchContent: ((Selecting) -> SearchContent)? = null
    var onRequestPermissions: (() -> Unit)? = null
    var onShowProgressDialog: (() -> Unit)? = null
    var onCloseProgressDialog: (() -> Unit)? = null
    var onShowErrorDialog: ((ModalDialogArgs, (() -> Unit)?) -> Unit)? = null

    /**
     * Field the open picker edits, read by saveSelection; while it is null, OK saves nothing.
     */
    private var selecting: Selecting? = null
    var isDisplayedFromSettings: Boolean = false
    var searchContent: SearchContent? = null
    /**
     * Working choice in the picker; it reaches the LiveData only through saveSelection on OK, so
     * Cancel leaves the field as it was.
     */
    var selectedContent: Content? = null

    var vehicleMake: MutableLiveData<Content?> = MutableLiveData(null)
    var vehicleModel: MutableLiveData<String> = MutableLiveData("")
    var vehicleYear: MutableLiveData<Content?> = MutableLiveData(null)
    var vehicleColor: MutableLiveData<Content?> = MutableLiveData(null)
    private var permissionsGranted: MutableLiveData<Boolean> = MutableLiveData(false)
    val enableOkButton: MutableLiveData<Boolean> = MutableLiveData(false)
    val isContinueButtonEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    val modelState: MutableLiveData<InputEditTextState> = MutableLiveData(InputEditTextState.UNVERIFIED)

    fun onCloseClicked() {
        // The second argument is true unless the user already has a vehicle and permissions were
        // granted; a stored vehicle with permissions still false passes true.
        val hasVehicle = adtStore.user?.vehicles?.isNotEmpty() == true
        val permissionsOk = permissionsGranted.value == true
        coordinator.vehicleSetupDone(
            false,
            !(hasVehicle && permissionsOk)
        )
    }

    fun onMakeClicked() {
        selecting = Selecting.MAKE
        searchContent = onResolveSearchContent?.invoke(Selecting.MAKE)
        selectedContent = vehicleMake.value
        coordinator.pickVehicle()
    }

    fun onYearClicked() {
        selecting = Selecting.YEAR
        searchContent = onResolveSearchContent?.invoke(Selecting.YEAR)
        selectedContent = vehicleYear.value
        coordinator.pickVehicle()
    }

    fun onColorClicked() {
        selecting = Selecting.COLOR
        searchContent = onResolveSearchContent?.invoke(Selecting.COLOR)
        selectedContent = vehicleColor.value
        coordinator.pickVehicle()
    }

    fun onContinueClicked() {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            // Missing make, model or color become empty strings, and year is null when none was
            // picked; year names come from getYearRangeUpTo as digit strings.
            val vehicleModel = VehicleCreationModel(
                vehicleMake.value?.name ?: "",
                vehicleModel.value ?: "",
                vehicleColor.value?.name ?: "",
                vehicleYear.value?.name?.toInt()
            )
            val result = sessionManager.associateVehicleToAccountAsync(vehicleModel)
            // Both result branches close the progress dialog before moving on to permissions or
            // the error dialog.
            when (result) {
                is ADTResult.Success -> {
                    onCloseProgressDialog?.invoke()
                    requestPermissionsIfNeeded()
                }
                is ADTResult.Failure -> {
                    onCloseProgressDialog?.invoke()
                    onShowErrorDialog?.invoke(ModalDialogArgs(R.string.something_went_wrong, result.error.message.orEmpty(), R.string.close_dialog, false, R.drawable.alert, false), null)
                }
            }
        }
    }

    private fun requestPermissionsIfNeeded() {
        val permissions = permissionsGranted.value == true
        // From settings the permission step is skipped and the flow finishes as successful.
        // Otherwise the host is asked to request permissions unless either permission was flagged
        // never-ask-again, in which case updateScreenState(false, true) ends the flow with
        // vehicleSetupDone(false, true).
        if (permissions || isDisplayedFromSettings) {
            coordinator.vehicleSetupDone(true, false)
        } else {
            val neverAskAgain = appRepo.isNeverAskAgainLocationPermission || appRepo.isNeverAskAgainActivityRecognitionPermission
            if (!neverAskAgain) {
                onRequestPermissions?.invoke()
            } else {
                updateScreenState(false, true)
            }
        }
    }

    fun onDialogCancelClicked() {
        onDismiss?.invoke()
    }

    fun onDialogOkClicked() {
        saveSelection()
        onDismiss?.invoke()
    }

    fun getMakes(): List<Content> {
        val makes = adtStore.vehicleOption?.makes
        val result = mutableListOf<Content>()
        // Each option is checked when it equals the current value's name, so the picker opens with
        // the saved choice ticked; with no option data the list is empty.
        makes?.forEach { result.add(Content(it, it == vehicleMake.value?.name)) }
        return result
    }

    fun getColors(): List<Content> {
        val colors = adtStore.vehicleOption?.colors
        val result = mutableListOf<Content>()
        colors?.forEach { result.add(Content(it, it == vehicleColor.value?.name)) }
        return result
    }

    fun getYearRangeUpTo(currentYear: Int): List<Content> {
        // Years run newest first down to 1950, so currentYear 1952 gives 1952, 1951, 1950; a
        // currentYear below 1950 gives an empty list.
        return (1950..currentYear).reversed().map { Content(it.toString(), it.toString() == vehicleYear.value?.name) }
    }

    private fun saveSelection() {
        when (selecting) {
            Selecting.MAKE -> vehicleMake.value = selectedContent
            Selecting.YEAR -> vehicleYear.value = selectedContent
            Selecting.COLOR -> vehicleColor.value = selectedContent
            else -> {}
        }
    }

    /**
     * Stores the permission outcome; only a permission callback ends the flow, passing granted and
     * its negation, so true gives vehicleSetupDone(true, false).
     */
    fun updateScreenState(granted: Boolean, fromCallBack: Boolean) {
        permissionsGranted.value = granted
        if (fromCallBack) {
            coordinator.vehicleSetupDone(granted, !granted)
        }
    }

    fun vehicleModelObserver(model: String?) {
        when {
            model.isNullOrEmpty() -> modelState.value = InputEditTextState.UNVERIFIED
            // A model is valid when it matches the alphanumeric pattern and has at most 30
            // characters, so 31 characters is INVALID; empty text is UNVERIFIED, which does not
            // block Continue.
            model.matches(RegExValues.isAlphanumeric) && model.length <= 30 -> modelState.value = InputEditTextState.VALID
            else -> modelState.value = InputEditTextState.INVALID
        }
        updateContinueButtonState()
    }

    fun updateContinueButtonState() {
        when {
            // Checked first, so an invalid model disables Continue even on the settings path.
            modelState.value == InputEditTextState.INVALID -> isContinueButtonEnabled.value = false
            // When editing an existing vehicle, only enable once something differs from the stored one
            isDisplayedFromSettings && !adtStore.user?.vehicles.isNullOrEmpty() -> {
                // Compared with the first stored vehicle, with year as a string and model trimmed;
                // Continue is enabled once any one field differs.
                val make = vehicleMake.value?.name == adtStore.user?.vehicles?.get(0)?.make
                val year = vehicleYear.value?.name == adtStore.user?.vehicles?.get(0)?.year?.toString()
                val color = vehicleColor.value?.name == adtStore.user?.vehicles?.get(0)?.color
                val model = vehicleModel.value?.trim() == adtStore.user?.vehicles?.get(0)?.model?.trim()
                isContinueButtonEnabled.value = !(make && year && color && model)
            }
            else -> {
                // For a new vehicle only make and color are required, so year and model may stay
                // empty.
                isContinueButtonEnabled.value =
                    !vehicleMake.value?.name.isNullOrEmpty() &&
                    !vehicleColor.value?.name.isNullOrEmpty()
            }
        }
    }

    /**
     * What the picker shows for one field; inputType defaults to plain text.
     */
    data class SearchContent(
        val title: String,
        val hint: String,
        val content: List<Content>,
        val inputType: Int = InputType.TYPE_CLASS_TEXT
    )

    /**
     * One picker entry; isChecked is mutable so the ticked entry can change after the list is
     * built.
     */
    data class Content(
        val name: String,
        var isChecked: Boolean,
        val image: Drawable? = null
    )

    /**
     * Its values tell saveSelection which LiveData to write.
     */
    @Keep
    enum class Selecting {
        MAKE,
        YEAR,
        COLOR
    }

    /**
     * Dropping the callbacks means the cleared view model keeps no references to the host's UI
     * code.
     */
    override fun onCleared() {
        super.onCleared()
        onDismiss = null
        onResolveSearchContent = null
        onRequestPermissions = null
        onShowProgressDialog = null
        onCloseProgressDialog = null
        onShowErrorDialog = null
    }
}
