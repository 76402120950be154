package com.pelderix.sdk.sos.sessionManager

import android.content.Context
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.FeaturesType
import com.pelderix.sdk.sos.model.RoadsideFeatureContactResponse
import com.pelderix.sdk.sos.model.SubscriptionSummary
import com.pelderix.sdk.sos.model.SubscriptionsSummaryResponseModel
import com.pelderix.sdk.sos.model.VehicleCreationModel
import com.pelderix.sdk.sos.model.VehicleModel
import com.pelderix.sdk.sos.model.VehiclePreferredCreationModel
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.ConnectivityHelper
import com.pelderix.sdk.sos.utils.success
import com.pelderix.sdk.sos.webService.WebService
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class DefaultSessionManager(
        private val webService: WebService,
        private val context: Context,
        override val adtStore: ADTStore
) : SessionManager, CoroutineScope {

	/**
	 * SupervisorJob keeps one failed launch from cancelling the scope, so later calls still run.
	 * Callbacks are invoked on an IO thread, not the main thread.
	 */
	override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

	override suspend fun associateVehicleToAccountAsync(model: VehicleCreationModel): ADTResult<List<VehicleModel>, ADTError> {
		// Without a network connection this fails fast with NoInternet and makes no server call.
		if (!ConnectivityHelper.isConnectedToNetwork(context)) {
			return ADTResult.error(ADTError.NoInternet())
		}

		val currentVehicles = adtStore.getUser()?.vehicles

		//check if currently have vehicles
		currentVehicles?.toMutableList()?.apply {
			// Deletions run one at a time. The first failure returns its error and skips the
			// association, but vehicles already deleted stay deleted.
			if (isNotEmpty()) {
				// existing vehicles are deleted before the new one is associated
				forEach { vehicleModel: VehicleModel ->
					deleteVehicleAsync(vehicleModel.id)?.let { adtError: ADTError ->
						return ADTResult.error(adtError)
					}
				}
			}
		}

		// This is reached only when every existing vehicle was deleted without error.
		val webResult = webService.associateVehicleToAccount(model)
		return when (webResult) {
			is ADTResult.Success -> {
				val vehicleId = webResult.value.id

				// The stored list is replaced with only the new vehicle, not preferred. Its id
				// comes from the server response.
				val vehicles = mutableListOf(
						VehicleModel(
								color = model.color,
								id = vehicleId,
								make = model.make,
								model = model.model,
								name = model.name,
								preferred = false,
								year = model.year
						)
				)
				// With no user in the store nothing is saved, yet success is still returned.
				adtStore.getUser()?.setUserVehicles(vehicles)
				ADTResult.success(vehicles)
			}
			is ADTResult.Failure -> ADTResult.error(webResult.error)
		}
	}

	override fun associateVehicleToAccount(vehicleCreationModel: VehicleCreationModel, callback: ((ADTResult<List<VehicleModel>, ADTError>) -> Unit)?) {
		launch {
			this@DefaultSessionManager.associateVehicleToAccountAsync(vehicleCreationModel).let { adtResult: ADTResult<List<VehicleModel>, ADTError> ->
				callback?.invoke(adtResult)
			}
		}
	}

	override suspend fun deleteVehicleAsync(vehicleId: String): ADTError? {
		if (!ConnectivityHelper.isConnectedToNetwork(context)) {
			return ADTError.NoInternet()
		}

		// The local list changes only after the server delete reports no error. A null return
		// means success.
		return webService.deleteVehicle(vehicleId)?.let { error: ADTError ->
			error
		} ?: run {
			val currentVehicles = adtStore.getUser()?.vehicles?.toMutableList()

			currentVehicles?.apply {
				removeAll({ vehicleModel: VehicleModel ->
					vehicleId == vehicleModel.id
				})
			}
			// A missing vehicle list is stored as empty. A missing user makes this a no-op.
			adtStore.getUser()?.setUserVehicles(currentVehicles ?: listOf())
			null
		}
	}


	override fun deleteVehicle(vehicleId: String, callback: ((ADTResult<Unit, ADTError>) -> Unit)?) {
		launch {
			deleteVehicleAsync(vehicleId)?.let { error: ADTError ->
				callback?.invoke(ADTResult.error(error))
			} ?: apply { callback?.invoke(ADTResult.success(Unit)) }
		}
	}


	override suspend fun updatePreferedVehicleAsync(vehicleId: String): ADTError? {
		if (!ConnectivityHelper.isConnectedToNetwork(context)) {
			return ADTError.NoInternet()
		}

		val result = webService.setPreferredVehicle(VehiclePreferredCreationModel(vehicleId))
		if (result != null) {
			return result
		}

		val currentVehicles = adtStore.getUser()?.vehicles

		// If the id is not in the local list, the store is left unchanged and success is still
		// returned. The updated vehicle moves to the end of the list.
		currentVehicles?.toMutableList()?.apply {
			find { vehicleModel: VehicleModel ->
				vehicleId == vehicleModel.id
			}?.let { vehicleModel: VehicleModel ->
				// remove existing
				remove(vehicleModel)

				//update
				add(VehicleModel(color = vehicleModel.color,
						id = vehicleId,
						make = vehicleModel.make,
						model = vehicleModel.model,
						year = vehicleModel.year,
						preferred = true))

				// update user
				adtStore.getUser()?.setUserVehicles(this)
			}
		}
		// This is always null here, since errors returned earlier.
		return result
	}

	override fun updatePreferedVehicle(vehicleId: String, callback: ((ADTResult<Unit, ADTError>) -> Unit)?) {
		launch {
			updatePreferedVehicleAsync(vehicleId)?.let { error: ADTError ->
				callback?.invoke(ADTResult.error(error))
			} ?: apply { callback?.invoke(ADTResult.success(Unit)) }
		}
	}

	override suspend fun getRoadSideAssistanceContactNumbersAsync(): ADTResult<RoadsideFeatureContactResponse, ADTError> {
		if (!ConnectivityHelper.isConnectedToNetwork(context)) {
			return ADTResult.error(ADTError.NoInternet())
		}

		return webService.getRoadSideAssistanceContactNumbers().apply {
			success { requestModel ->
			}
		}
	}

	override fun getRoadSideAssistanceContactNumbers(callback: ((ADTResult<RoadsideFeatureContactResponse, ADTError>) -> Unit)?) {
		launch {
			callback?.invoke(this@DefaultSessionManager.getRoadSideAssistanceContactNumbersAsync())
		}
	}

	/**
	 * The first summary's productId becomes the product ID. Null features clear the stored list,
	 * while null subscriptions leave the stored summary as it was.
	 */
	private fun updateSubscription(model: SubscriptionsSummaryResponseModel) {
		val featureType: List<FeaturesType>? = model.features
		val summaries: List<SubscriptionSummary>? = model.subscriptions

		//Update principle plan ID
		summaries?.firstOrNull()?.let { subscriptionSummary: SubscriptionSummary ->
			subscriptionSummary.productId?.apply { adtStore.getUser()?.setProductID(this) }
		}

		// Update subscription
		model.subscriptions?.apply { adtStore.getUser()?.setSubscriptionSummary(this) }

		// Update features
		featureType?.apply { adtStore.getUser()?.set(this) } ?: adtStore.getUser()?.set(listOf())
	}

}
