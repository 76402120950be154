/*
 * Works out, for every feature type, whether the SOS service is usable right now, and publishes
 * the result as a map through a StateFlow. The inputs are device state (network, airplane mode,
 * GPS, location and notification permissions), whether push registration and the SOS PIN are done,
 * and an optional location blacklist lookup. The class is its own coroutine scope. At construction
 * it starts collecting the push-registration flow and recomputes availability on each value. A
 * connectivity broadcast receiver, registered and removed by the start and stop methods, also
 * triggers a recompute. Each recompute replaces featureAvailabilityState and emits it.
 */
package com.pelderix.sdk.sos.sosAvailService

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.provider.Settings

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat

import com.pelderix.sdk.sos.adtsos.ADTConfiguration
import com.pelderix.sdk.sos.model.FeatureAvailabilities
import com.pelderix.sdk.sos.model.FeaturesType
import com.pelderix.sdk.sos.model.ServiceAvailabilityResponse
import com.pelderix.sdk.sos.model.ServiceStatus
import com.pelderix.sdk.sos.model.StatusReason
import com.pelderix.sdk.sos.repository.Repository
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.CoroutineContextProvider
import com.pelderix.sdk.sos.utils.PermissionsService
import com.pelderix.sdk.sos.webService.WebService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

class DefaultSOSAvailService (
    private val context: Context,
    private val webService: WebService,
    private val blacklistService: BlackListService,
    private val permissionsService: PermissionsService,
    private val repo: Repository,
    private val sessionManager: SessionManager,
    private val contextPool: CoroutineContextProvider = CoroutineContextProvider()
) :
    SOSAvailService, CoroutineScope {

    /**
     * This is a getter, so Main plus job is built on each access. The init block's launch happens
     * after job is assigned, because property initializers run in declaration order.
     */
    override val coroutineContext get() = Dispatchers.Main + job
    /**
     * This is the parent of coroutines started through this scope, such as the init collector. The
     * receiver's coroutines do not use it.
     */
    private val job = Job()
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val conManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * This delegates to the session manager. hasPushRegister reads its current value
     * synchronously.
     */
    override val hasPushRegisterSuccessfully get(): StateFlow<Boolean> = sessionManager.hasPushRegisterSuccessfully
    override fun resetBlackList() = blacklistService.resetBlackListStatus()

    /**
     * Holds the last published map, which starts with every feature UNKNOWN. It is replaced rather
     * than mutated: getFeatureAvailability and the airplane branch of the receiver each assign a
     * new map.
     */
    internal var featureAvailabilityState: HashMap<FeaturesType, FeatureAvailabilities> = initFeatureAsUnknown()
    /**
     * StateFlow conflates by equality, and HashMap equality is structural. A recompute that yields
     * the same statuses therefore does not notify collectors again.
     */
    internal val featureAvailabilityStateFlow: MutableStateFlow<HashMap<FeaturesType, FeatureAvailabilities>> = MutableStateFlow(
        featureAvailabilityState)


    init {
        // This overrides Main with IO. Because a StateFlow replays its current value, one
        // availability computation runs right after construction.
        launch(Dispatchers.IO) {
            // If a new push-registration value arrives while a computation is still suspended,
            // collectLatest cancels that computation and starts over.
            sessionManager.hasPushRegisterSuccessfully.collectLatest {
                getFeatureAvailability()
            }
        }
    }

    /**
     * Get ServiceAvailability.
     * Run the rules on the incoming data.
     *
     * @param location - the current location of the device
     * @return [HashMap] - All features availables
     */
    override suspend fun getFeatureAvailability(location: Location?): HashMap<FeaturesType, FeatureAvailabilities> {
        // The blacklist is queried only with a location and a live network. Otherwise the value
        // stays null and the blacklist branch below can never match.
        val locationIsServicedResponse: ServiceAvailabilityResponse? =
            if (location != null && isDataAvailable()) blacklistService.isLocationBlackListed(location) else null

        // Only existing keys get new values inside the loop. That is not a structural change, so
        // iterating the same map is allowed.
        val featureAvailabilitiesMap = initFeatureAsUnknown()
        for (feature in featureAvailabilitiesMap) {

            var serviceStatus = ServiceStatus.AVAILABLE
            var statusReason: StatusReason? = null

            // No network overrides every other rule for every feature, even one whose reason list
            // lacks NO_DATA. Airplane mode is reported in place of NO_DATA when it is on.
            if (!isDataAvailable()) {
                serviceStatus = ServiceStatus.NOT_AVAILABLE
                statusReason =
                    if (isAirPlaneModeOn()) StatusReason.AIR_PLANE_MODE_ON else StatusReason.NO_DATA
            } else {
                // The first matching branch wins, so branch order sets priority. For example, with
                // GPS off and no PIN, a non-roadside feature gets LOCATION_SERVICES_OFF. With GPS
                // on and no PIN, roadside stays AVAILABLE because MISSING_SOS_PIN is not in its
                // list.
                val gpsEnabled = isGpsEnable()
                // Each feature has its list of StatusReason that may go to ServiceStatus.NOT_AVAILABLE.
                // A StatusReason missing from that list does not make the feature ServiceStatus.NOT_AVAILABLE.
                when {
                    !gpsEnabled && unavailableReasons(feature.key).contains(StatusReason.LOCATION_SERVICES_OFF) -> {
                        serviceStatus = ServiceStatus.NOT_AVAILABLE
                        statusReason = StatusReason.LOCATION_SERVICES_OFF
                    }
                    // Any non-available permission result is reported as LOCATION_PERMISSIONS_OFF,
                    // including the background-permission case.
                    isLocationPermissionEnable(context).serviceStatus != ServiceStatus.AVAILABLE && unavailableReasons(feature.key).contains(StatusReason.LOCATION_PERMISSIONS_OFF) -> {
                        serviceStatus = ServiceStatus.NOT_AVAILABLE
                        statusReason = StatusReason.LOCATION_PERMISSIONS_OFF
                    }
                    // If the response marks any feature NOT_AVAILABLE, this feature takes its own
                    // entry from the response, which may be AVAILABLE. That entry is not filtered
                    // through unavailableReasons.
                    locationIsServicedResponse?.featureAvailabilities?.any { it.serviceStatus == ServiceStatus.NOT_AVAILABLE } == true -> {
                        val locatedInBlacklistedAreas = locationIsServicedResponse.featureAvailabilities!!.first { it.feature == feature.key}
                        serviceStatus = locatedInBlacklistedAreas.serviceStatus
                        statusReason = locatedInBlacklistedAreas.statusReason
                    }
                    !repo.getHasPinBeenCreated() && unavailableReasons(feature.key).contains(StatusReason.MISSING_SOS_PIN) -> {
                        serviceStatus = ServiceStatus.NOT_AVAILABLE
                        statusReason = StatusReason.MISSING_SOS_PIN
                    }
                    !hasPushRegister() && unavailableReasons(feature.key).contains(StatusReason.PUSH_NOTIFICATION_NOT_REGISTER) -> {
                        serviceStatus = ServiceStatus.NOT_AVAILABLE
                        statusReason = StatusReason.PUSH_NOTIFICATION_NOT_REGISTER
                    }
                    // The notification rule applies only when this configuration flag is set.
                    ADTConfiguration.isNotificationPermissionRequiredForServiceAvailability && !isNotificationEnabled() &&
                            unavailableReasons(feature.key).contains(StatusReason.NOTIFICATION_DISABLE) -> {
                        serviceStatus = ServiceStatus.NOT_AVAILABLE
                        statusReason = StatusReason.NOTIFICATION_DISABLE
                    }
                }
            }
            // Save the feature status result
            featureAvailabilitiesMap[feature.key] = FeatureAvailabilities(feature.key, serviceStatus, statusReason)
        }
        // The new map is stored before emitting, so featureAvailabilityState and the flow's value
        // are the same map when collectors run.
        featureAvailabilityState = featureAvailabilitiesMap
        featureAvailabilityStateFlow.emit(featureAvailabilityState)
        return featureAvailabilityState
    }
    /**
     * Get ServiceAvailability without a location.
     * Run the rules on the incoming data.
     *
     * @return [HashMap] - All features availables
     */
    override suspend fun getFeatureAvailability(): HashMap<FeaturesType, FeatureAvailabilities> {
        // The init collector and the receiver call this overload. Without a location, the
        // blacklist branch never applies.
        return getFeatureAvailability(null)
    }


    private fun hasPushRegister(): Boolean = hasPushRegisterSuccessfully.value

    override suspend fun isDataAvailable(): Boolean {
        // activeNetworkInfo is null when there is no default network, and that is treated as no
        // data.
        val info: NetworkInfo? = conManager.activeNetworkInfo
        return info != null && info.isConnected
    }

    override suspend fun isAirPlaneModeOn(): Boolean {
        // A missing setting defaults to 0 and counts as off.
        return Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
    }

    override suspend fun isGpsEnable(): Boolean {
        // Only the GPS provider is checked. With GPS off and the network provider on, this still
        // returns false.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
    /**
     * Return AvailabilityService flow:
     */
    override val featureAvailabilityFlow: StateFlow<HashMap<FeaturesType, FeatureAvailabilities>> = featureAvailabilityStateFlow


    /**
     * Each broadcast launches on a new scope using contextPool.IO, which is not tied to job. When
     * airplane mode is on, every feature is forced to NOT_AVAILABLE without running the other
     * rules, even if Wi-Fi is still connected.
     */
    private val networkStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            CoroutineScope(contextPool.IO).launch {
                when (isAirPlaneModeOn()){
                    true -> {  // Set All Features NOT_AVAILABLE
                        val map = initFeatureAsUnknown()
                        map.forEach {
                            map[it.key] = FeatureAvailabilities(it.key, ServiceStatus.NOT_AVAILABLE, StatusReason.AIR_PLANE_MODE_ON)
                        }
                        featureAvailabilityState = map
                        featureAvailabilityStateFlow.emit(featureAvailabilityState)
                    }
                    // This runs the full rules without a location.
                    false -> getFeatureAvailability()
                }
            }
        }
    }

    /**
     * This must come before stopNetworkStateReceiver. Unregistering a receiver that is not
     * registered throws IllegalArgumentException.
     */
    override fun startNetworkStateReceiver() {
        context.registerReceiver(
            networkStateReceiver,
            IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        )
    }

    override fun stopNetworkStateReceiver() {
        context.unregisterReceiver(networkStateReceiver)
    }

    @SuppressLint("NewApi")
    override fun isLocationPermissionEnable(context: Context): ServiceAvailabilityResponse {

        // The background check is used only on API 29 and above when the configuration asks for
        // it. Otherwise only the plain location permission is checked.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q && ADTConfiguration.isBackgroundLocationPermissionNeeded) {
            checkForBackgroundApi29()
        } else {
            checkForLocationPermission()
        }
    }

    @RequiresApi(api = android.os.Build.VERSION_CODES.Q)
    private fun checkForBackgroundApi29(): ServiceAvailabilityResponse {
        var response = ServiceAvailabilityResponse(ServiceStatus.AVAILABLE, null)

        // Both background and fine location must be granted for AVAILABLE.
        if (!permissionsService.isBackgroundAndFineLocationGranted()) {
            response = ServiceAvailabilityResponse(
                ServiceStatus.NOT_AVAILABLE,
                StatusReason.BACKGROUND_LOCATION_PERMISSIONS_OFF
            )
        }
        return response
    }

    private fun checkForLocationPermission(): ServiceAvailabilityResponse {
        var response = ServiceAvailabilityResponse(ServiceStatus.AVAILABLE, null)

        // If the permission is granted, the default AVAILABLE response with a null reason is
        // returned.
        if (!permissionsService.isLocationPermissionGranted()) {
            response = ServiceAvailabilityResponse(
                ServiceStatus.NOT_AVAILABLE,
                StatusReason.LOCATION_PERMISSIONS_OFF
            )
        }
        return response
    }

    override fun isNotificationEnabled(): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * A failed call maps to CONNECTION_FAILURE. The elvis applies to the whole when, and only a
     * Success carrying a null value reaches it, which gives UNKNOWN_FAILURE.
     */
    override suspend fun isServiceAvailable(latitude: Double, longitude: Double) = when (
        val result = webService.getServiceAvailability(latitude, longitude))
    {
        is ADTResult.Failure -> {
            ServiceAvailabilityResponse(ServiceStatus.NOT_AVAILABLE, StatusReason.CONNECTION_FAILURE)
        }
        is ADTResult.Success -> result.value
    } ?: ServiceAvailabilityResponse(ServiceStatus.NOT_AVAILABLE, StatusReason.UNKNOWN_FAILURE)

    /**
     * Roadside assistance can become NOT_AVAILABLE only for these seven reasons. Every other
     * feature accepts any reason. So for roadside, the PIN and notification rules never apply.
     */
    private fun unavailableReasons(type: FeaturesType): ArrayList<StatusReason> = when (type) {
        FeaturesType.ROADSIDE_ASSISTANCE -> {
            arrayListOf(
                StatusReason.AGENT_AVAILABILITY,
                StatusReason.NO_SERVICE_IN_LOCATION,
                StatusReason.LOCATION_PERMISSIONS_OFF,
                StatusReason.LOCATION_SERVICES_OFF,
                StatusReason.AIR_PLANE_MODE_ON,
                StatusReason.NO_DATA,
                StatusReason.PUSH_NOTIFICATION_NOT_REGISTER
            )
        }
        else -> {
            StatusReason.values().toCollection(ArrayList()) // return All StatusReason items.
        }
    }

    /**
     * Returns a fresh map with one entry per FeaturesType constant, each UNKNOWN with a null
     * reason, so callers may overwrite its values freely.
     */
    internal fun initFeatureAsUnknown(): HashMap<FeaturesType, FeatureAvailabilities> {
        return FeaturesType.values().map {
            FeatureAvailabilities(it, ServiceStatus.UNKNOWN, null)
        }.toList().map { it.feature to it }.toMap(HashMap())
    }
}
