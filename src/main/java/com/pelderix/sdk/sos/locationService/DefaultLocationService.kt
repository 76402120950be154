/*
 * Drives device location for the SDK through the fused location provider, switching between the
 * PASSIVE, ACTIVE_EVENT and ACTIVE_USER_OBSERVATION modes. Every mode change goes through
 * startUpdatingLocation, which builds a LocationRequest and hands it to createLocationProvider.
 * Each fix then reaches locationCallback, which publishes the location StateFlow, a true-north
 * heading made from the compass value plus magnetic declination, and the bearing from the previous
 * fix. The service also registers spots as geofences, at most 90 at a time, chosen as the nearest
 * ones once there are more, and forwards enter and exit transitions to geoFenceAction. In
 * observation mode, recognized activities retune the request's smallest displacement.
 * Foreground-service start and stop wrap BackgroundLocationProvider.
 */
package com.pelderix.sdk.sos.locationService

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.GeomagneticField
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import androidx.annotation.Keep
import androidx.annotation.MainThread
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.pelderix.sdk.sos.groupManager.ActivityRecognizer
import com.pelderix.sdk.sos.groupManager.ActivityType
import com.pelderix.sdk.sos.logger.Log
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.RadiusUnits
import com.pelderix.sdk.sos.model.ServiceStatus
import com.pelderix.sdk.sos.model.Spot
import com.pelderix.sdk.sos.model.SpotActionTriggerType
import com.pelderix.sdk.sos.model.StatusReason
import com.pelderix.sdk.sos.model.location
import com.pelderix.sdk.sos.sosAvailService.SOSAvailService
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.PermissionsService
import com.pelderix.sdk.sos.utils.isExpired
import com.pelderix.sdk.sos.utils.isNotExpired
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@Keep
@SuppressLint("LogNotTimber")
class DefaultLocationService internal constructor(
    private val context: Context,
    compass: Compass,
    private val sosAvailService: SOSAvailService,
    private val permissionsService: PermissionsService,
    private val activityRecognizer: ActivityRecognizer,
) :
    LocationService {

    private var log: Log = Log.logger
    /**
     * latestLocation starts as null. It is written from IO coroutines and read on the main thread
     * by the callback and by the geofence code.
     */
    private var latestLocation: MutableStateFlow<Location?> = MutableStateFlow(null)
    /**
     * This holds the last mode requested. No updates are requested until one of the start or stop
     * tracking methods calls startUpdatingLocation.
     */
    private var locationMode: LocationMode = LocationMode.PASSIVE
    /**
     * This is the same LiveData instance as the compass's, so the heading stays null until the
     * compass publishes.
     */
    private var currentHeadingMagneticNorth: MutableLiveData<Float?> = compass.live

    private val geofencingClient = LocationServices.getGeofencingClient(context)
    /**
     * allowedFences caps the number of fences registered at once. At this size or above, the
     * nearest set is re-chosen after moving more than 500 m.
     */
    private val allowedFences = 90
    /**
     * allSpots holds the last spot list accepted by createGeoFences. It is the source for every
     * fence rebuild.
     */
    var allSpots: List<Spot> = listOf()

    private var liveHeading: MutableLiveData<Int?> = MutableLiveData(null)
    private var liveBearing: MutableLiveData<Double?> = MutableLiveData(null)

    /**
     * This stays non-null while user observation has been requested. stopActiveEventTracking and
     * each location fix compare it with the current time.
     */
    private var activeUserObservationExpiration: Date? = null

    /**
     * geoFenceAction receives every enter or exit transition together with the triggering fences,
     * whose request ids are spot ids.
     */
    override var geoFenceAction: ((Pair<List<Geofence>, SpotActionTriggerType>) -> Unit)? = null
    /**
     * This holds the callback given to createGeoFences. It receives removal, permission and add
     * errors, and it is cleared when fences are added successfully.
     */
    var createGeofenceCallBack: ((ADTError?) -> Unit)? = null
    /**
     * This is the fix used for the last fence selection, and it may be null.
     * checkIfGeoFencesNeedAnUpdate measures distance from it.
     */
    private var lastLocationUsedInGeofences: Location? = null

    private var activityRecognitionReady = false
    /**
     * The scope is non-null only while the activity collector is running. It is cancelled and
     * nulled when the mode leaves observation.
     */
    private var activityCoroutineScope: CoroutineScope? = null

    /**
     * Converts the magnetic-north compass value to true north by adding the declination at this
     * fix. For example, a compass value of 100 with a declination of -3.5 gives 96.5, which toInt
     * truncates to 96. The result is null if the compass has no value yet or the sum is negative.
     */
    private fun getRealHeading(location: Location): Int? {
        val geomagneticField = GeomagneticField(
            location.latitude.toFloat(),
            location.longitude.toFloat(),
            location.altitude.toFloat(),
            System.currentTimeMillis()
        )

        val compassHeading = currentHeadingMagneticNorth.value ?: return null
        val realHeading = compassHeading + geomagneticField.declination
        return if (realHeading < 0) null else {
            log.i("LOCATION_UPDATED HEADING_TO: " + realHeading)
            realHeading.toInt()
        }
    }

    /**
     * The result is ServiceUnavailable when the GPS provider is off, PermissionsError when
     * sosAvailService reports location permission as NOT_AVAILABLE, and null otherwise. Only the
     * GPS provider is checked.
     */
    override fun checkServiceAvailable(context: Context): ADTError? {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val locationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        return if (!locationEnabled) {
            ADTError.ServiceUnavailable(StatusReason.LOCATION_SERVICES_OFF)
        } else {
            val checkServiceAvailResult = sosAvailService.isLocationPermissionEnable(context)
            if (checkServiceAvailResult.serviceStatus == ServiceStatus.NOT_AVAILABLE) {
                ADTError.PermissionsError("Location")
            } else {
                null
            }
        }
    }

    /**
     * This exposes the MutableStateFlow through its read-only StateFlow type.
     */
    @get:SuppressLint("MissingPermission")
    override val location: StateFlow<Location?>
        get() = latestLocation

    override val heading: MutableLiveData<Int?>
        get() = liveHeading

    override val bearing: MutableLiveData<Double?>
        get() = liveBearing

    /**
     * This records the mode first, so later checks see the new value even if the request cannot be
     * sent for lack of permission. PASSIVE and ACTIVE_EVENT stop the activity collector.
     * ACTIVE_EVENT adds a fastest interval of 1000 ms on top of the 5000 ms interval.
     */
    @SuppressLint("MissingPermission")
    @MainThread
    private fun startUpdatingLocation(locationMode: LocationMode) {
        Timber.tag(TAG).d("startUpdatingLocation() called with mode = $locationMode")
        this.locationMode = locationMode
        val locationRequest = when (locationMode) {
            LocationMode.PASSIVE -> {
                stopRecognizedActivityCollector()
                LocationRequest.create()
                    .setPriority(locationMode.priority)
                    .setSmallestDisplacement(locationMode.smallestDisplacement)
                    .setInterval(5000L)
            }
            LocationMode.ACTIVE_EVENT -> {
                stopRecognizedActivityCollector()
                LocationRequest.create()
                    .setPriority(locationMode.priority)
                    .setSmallestDisplacement(locationMode.smallestDisplacement)
                    .setInterval(5000L)
                    .setFastestInterval(1000L)
            }
            // Observation starts with the displacement for ActivityType.UNKNOWN. The collector
            // started here replaces the request once an activity is recognized.
            LocationMode.ACTIVE_USER_OBSERVATION -> {
                collectRecognizedActivity()
                LocationRequest.create()
                    .setPriority(locationMode.priority)
                    .setSmallestDisplacement(locationMode.getSmallestDisplacement(ActivityType.UNKNOWN))
                    .setInterval(5000L)
            }
        }
        // The same locationCallback is reused, so the fused client replaces any earlier request
        // rather than adding a second one.
        createLocationProvider(locationRequest)
    }

    /**
     * This only removes locationCallback's request. locationMode, the observation expiration and
     * the activity collector are left as they are.
     */
    override fun stopUpdatingLocation() {
        LocationServices.getFusedLocationProviderClient(context)
            .removeLocationUpdates(locationCallback)
    }

    override fun setLocationForegroundService(): ADTError? {
        log.i("LOCATION FOREGROUND SERVICES STARTED")
        // This passes the config's current text, so it repeats whatever text the last
        // setLocationForegroundService(text) call stored.
        return setLocationForegroundService(BackgroundLocationProviderConfig.locationNotificationText)
    }

    /**
     * When the app's notifications are disabled, this returns an error without starting the
     * service. Otherwise it stores the text in the config before starting, so that
     * BackgroundLocationProvider shows it when it builds the notification.
     */
    override fun setLocationForegroundService(text: String): ADTError? {
        val isEnableNotification = NotificationManagerCompat.from(context).areNotificationsEnabled()
        return if (isEnableNotification) {
            BackgroundLocationProviderConfig.locationNotificationText = text
            log.i("REQUEST TO OPEN FOREGROUND")
            val locationServiceIntent = Intent(context, BackgroundLocationProvider::class.java)
            ContextCompat.startForegroundService(context, locationServiceIntent)
            null
        } else {
            ADTError.GenericError("Notification not enable")
        }
    }

    override fun removeLocationForegroundService() {
        log.i("LOCATION FOREGROUND REMOVED")
        log.i("REQUEST TO ClOSE FOREGROUND")
        // Failures from stopService are logged, not rethrown.
        try {
            val locationServiceIntent = Intent(context, BackgroundLocationProvider::class.java)
            context.stopService(locationServiceIntent)
        } catch (e: Exception) {
            log.e(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Fences are re-chosen only when there are at least allowedFences spots. For example, with 90
     * spots and a last fence location 600 m from the new fix, the fences are rebuilt, while 400 m
     * leaves them alone. With no recorded fence location, they are rebuilt at once.
     */
    private fun checkIfGeoFencesNeedAnUpdate(location: Location) {
        if (allSpots.size < allowedFences) return

        val lastLocationUsed = lastLocationUsedInGeofences

        if (lastLocationUsed == null) {
            updateActiveGeoFences()
        } else {
            val distance = lastLocationUsed.distanceTo(location)
            if (distance > 500) {
                updateActiveGeoFences()
            }
        }
    }

    /**
     * When the new list holds the same spots as before, in any order, the callback gets null
     * immediately. An empty list removes every fence and reports the removal result. Otherwise the
     * callback is stored and the fences are rebuilt.
     */
    override fun createGeoFences(spots: List<Spot>, callback: (ADTError?) -> Unit) {

        // List equality needs the same order, while haveSameElements also accepts a reordered
        // list.
        if (allSpots == spots || haveSameElements(allSpots, spots)) {
            callback.invoke(null)
        } else {

            // allSpots is assigned before any fence work because updateActiveGeoFences reads the
            // spot list from this field.
            allSpots = spots

            if (spots.isEmpty()) {
                // nothing to register, remove previously registered fences and report the result
                Timber.tag(LocationService::class.java.simpleName).i("no enabled spots found")
                removeGeoFences { callback.invoke(it) }
                return
            }

            createGeofenceCallBack = callback

            updateActiveGeoFences()
        }
    }

    @SuppressLint("MissingPermission")
    private fun addGeoFences(allGeofences: List<Geofence>) {
        Timber.tag(LocationService::class.java.simpleName).i("trying to add geofence")

        // An empty list returns without invoking createGeofenceCallBack.
        if (allGeofences.isEmpty()) {
            return
        }

        val geoFenceRequest = buildGeoFenceRequest(allGeofences)

        // Only fine location is checked here. A missing grant is reported through the stored
        // callback, and nothing is registered.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Timber.tag(TAG).i("trying to add geofence failed permission missing")
            createGeofenceCallBack?.invoke(ADTError.PermissionsError("LOCATION_PERMISSION"))
            return
        }

        // Every fence is registered with the single shared pending intent, which is also the key
        // removeGeoFences uses.
        geofencingClient.addGeofences(geoFenceRequest, geofencePendingIntent)
            .addOnSuccessListener {
                Timber.tag(LocationService::class.java.simpleName).i("GeoFences created on device.")
                createGeofenceCallBack = null
            }
            .addOnFailureListener {
                Timber.tag(TAG).i("trying to add geofence failed ${it.localizedMessage}")
                createGeofenceCallBack?.invoke(ADTError.GenericError(it.localizedMessage))
            }
    }

    private fun updateActiveGeoFences() {

        Timber.tag(LocationService::class.java.simpleName).i("initiating geofence update")

        // With no fix yet and more spots than allowed fences, this returns without touching fences
        // and without invoking createGeofenceCallBack.
        val currentLocation = latestLocation.value
        if (currentLocation == null && allSpots.size > allowedFences) return

        // This may store null when there are no more spots than allowedFences. The next distance
        // check then triggers a rebuild.
        lastLocationUsedInGeofences = currentLocation

        // The old fences are removed first because they all share the pending intent. Adding
        // without removing would leave stale spots registered.
        removeGeoFences { error ->

            if (error != null) {

                createGeofenceCallBack?.invoke(error)

                return@removeGeoFences
            }

            // When the spots fit under the cap, all of them become fences and the current location
            // is not needed.
            if (allSpots.size <= allowedFences) {
                val geoFences = allSpots.map { buildGeofence(it) }
                addGeoFences(geoFences)
            } else {
                // There are more spots than the cap, so the spots are ranked by distance in meters
                // from the fix and the nearest allowedFences are kept. For example, 120 spots are
                // sorted ascending and the first 90 are registered.
                val fix = currentLocation ?: return@removeGeoFences
                val closestSpots = allSpots.map {
                    SortableLocation(
                        it.location.distanceTo(fix).toDouble(),
                        it
                    )
                }.sortedBy { it.distance }

                addGeoFences(closestSpots.slice(0 until allowedFences).map { buildGeofence(it.spot) })
            }
        }
    }

    /**
     * This removes every fence registered with geofencePendingIntent and reports null on success
     * or a GenericError carrying the cause on failure.
     */
    override fun removeGeoFences(onRemoveGeoDone: (ADTError?) -> Unit) {

        Timber.tag(LocationService::class.java.simpleName).i("trying to remove old geofence")

        geofencingClient.removeGeofences(geofencePendingIntent)
            .addOnSuccessListener {
                Timber.tag(LocationService::class.java.simpleName)
                    .i("GeoFences removed from device.")
                onRemoveGeoDone.invoke(null)
            }
            .addOnFailureListener {
                Timber.tag(LocationService::class.java.simpleName)
                    .i("GeoFences not removed from device.")
                onRemoveGeoDone.invoke(ADTError.GenericError(it.localizedMessage, it))
            }
    }

    private fun buildGeoFenceRequest(geofence: List<Geofence>): GeofencingRequest {
        return GeofencingRequest.Builder().addGeofences(geofence).build()
    }

    /**
     * Spots measured in FT are converted to meters at 0.3048 per foot, so 100 ft becomes 30.48 m.
     * Other units are used unchanged. The spot id becomes the request id so that transitions can
     * be traced back to spots.
     */
    private fun buildGeofence(spot: Spot): Geofence {
        val spotLat = spot.latitude
        val spotLong = spot.longitude
        val spotRadius: Number = if (spot.radiusUnits == RadiusUnits.FT) {
            spot.radius * 0.3048
        } else {
            spot.radius
        }
        return Geofence.Builder()
            .setRequestId(spot.id)
            .setCircularRegion(
                spotLat,
                spotLong,
                spotRadius.toFloat()
            )
            .setTransitionTypes(
                Geofence.GEOFENCE_TRANSITION_ENTER or
                        Geofence.GEOFENCE_TRANSITION_EXIT
            )
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .build()
    }

    /**
     * Enter maps to ARRIVES and exit maps to LEAVES. Any other transition is ignored, and a null
     * triggering list is passed on as empty.
     */
    override fun onGeoFenceAction(event: GeofencingEvent) {
        Timber.tag(GeofenceTransitionsJobIntentService::class.java.simpleName)
            .i("Action received")
        when (event.geofenceTransition) {
            Geofence.GEOFENCE_TRANSITION_ENTER -> {
                Timber.tag(GeofenceTransitionsJobIntentService::class.java.simpleName)
                    .i("GeoFence Action Enter")
                geoFenceAction?.invoke(
                    Pair(
                        event.triggeringGeofences.orEmpty(),
                        SpotActionTriggerType.ARRIVES
                    )
                )
            }

            Geofence.GEOFENCE_TRANSITION_EXIT -> {
                Timber.tag(GeofenceTransitionsJobIntentService::class.java.simpleName)
                    .i("GeoFence Action Exit")
                geoFenceAction?.invoke(
                    Pair(
                        event.triggeringGeofences.orEmpty(),
                        SpotActionTriggerType.LEAVES
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * From API 29, both background and fine location must be granted. Earlier versions check the
     * general location permission.
     */
    private fun isLocationGranted(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionsService.isBackgroundAndFineLocationGranted()
        } else {
            permissionsService.isLocationPermissionGranted()
        }
    }

    /**
     * The callback always runs in a GlobalScope coroutine on Dispatchers.IO, including the
     * permission failure, and never on the calling thread. A null last-known location becomes a
     * GenericError.
     */
    @SuppressLint("MissingPermission")
    @MainThread
    override fun getLatestLocation(callback: suspend (ADTResult<Location, ADTError>) -> Unit) {

        if (!isLocationGranted()) {
            GlobalScope.launch(Dispatchers.IO) {
                callback.invoke(
                    ADTResult.error(
                        ADTError.PermissionsError(
                            "LOCATION_PERMISSION"
                        )
                    )
                )
            }
            return
        }

        LocationServices.getFusedLocationProviderClient(context).lastLocation.addOnSuccessListener { location: Location? ->
            GlobalScope.launch(Dispatchers.IO) {
                if (location != null) {
                    callback.invoke(ADTResult.success(location))
                } else {
                    callback.invoke(ADTResult.error(ADTError.GenericError("no location found")))
                }
            }
        }.addOnFailureListener {
            GlobalScope.launch(Dispatchers.IO) {
                callback.invoke(
                    ADTResult.error(
                        ADTError.GenericError(
                            it.localizedMessage
                                ?: "Unknown Error"
                        )
                    )
                )
            }
        }
    }

    /**
     * This is a no-op when already in ACTIVE_EVENT. From observation mode it switches over but
     * keeps the expiration, so stopActiveEventTracking can return to observation.
     */
    override fun startActiveEventTracking() {
        Timber.tag(TAG).d("startActiveEventTracking() called")
        when (locationMode) {
            LocationMode.ACTIVE_EVENT -> {
                Timber.tag(TAG).d("Tracking mode will stay in ACTIVE_EVENT")
                return
            }
            else -> startUpdatingLocation(LocationMode.ACTIVE_EVENT)
        }
    }

    /**
     * This picks ACTIVE_USER_OBSERVATION while the expiration is still in the future, and PASSIVE
     * otherwise. It always re-requests updates, even when the current mode is not ACTIVE_EVENT.
     */
    override fun stopActiveEventTracking() {
        Timber.tag(TAG).d("stopActiveEventTracking() called")
        startUpdatingLocation(
            if (
                activeUserObservationExpiration?.isNotExpired() == true
            ) LocationMode.ACTIVE_USER_OBSERVATION
            else LocationMode.PASSIVE
        )
    }

    /**
     * An already expired date ends observation instead of starting it. In either active mode, only
     * the expiration is stored, so ACTIVE_EVENT keeps priority until stopActiveEventTracking is
     * called.
     */
    override fun startActiveUserObservationTracking(expiration: Date) {
        Timber.tag(TAG).d("startActiveUserObservationTracking() called")
        if (expiration.isExpired()) {
            Timber.tag(TAG).d("ACTIVE_USER_OBSERVATION tracking mode is expired")
            stopActiveUserObservationTracking()
        } else if (
            locationMode == LocationMode.ACTIVE_USER_OBSERVATION
            || locationMode == LocationMode.ACTIVE_EVENT
        ) {
            Timber.tag(TAG).d("Tracking mode will stay in $locationMode")
            activeUserObservationExpiration = expiration
        } else {
            activeUserObservationExpiration = expiration
            startUpdatingLocation(LocationMode.ACTIVE_USER_OBSERVATION)
        }
    }

    /**
     * The expiration is cleared even when the mode is ACTIVE_EVENT. A later
     * stopActiveEventTracking then falls back to PASSIVE.
     */
    override fun stopActiveUserObservationTracking() {
        Timber.tag(TAG).d("stopActiveUserObservationTracking() called")
        activeUserObservationExpiration = null
        if (locationMode == LocationMode.ACTIVE_USER_OBSERVATION) {
            startUpdatingLocation(LocationMode.PASSIVE)
        } else {
            Timber.tag(TAG).d("Tracking mode will stay in $locationMode")
        }
    }

    /**
     * The collector scope is cancelled before the recognizer is stopped. Errors from the stop
     * callback and any thrown exception are logged only.
     */
    private fun stopRecognizedActivityCollector() {
        try {
            activityCoroutineScope?.cancel()
            activityCoroutineScope = null
            Timber.tag(LocationService::class.java.simpleName)
                .i("stopRecognizedActivityCollector()")
            activityRecognizer.stopRecognizing {
                if (it != null) {
                    Timber.tag(LocationService::class.java.simpleName)
                        .e(it.message ?: "unable to stop recognizer due unknown error")
                }
            }
        } catch (e: Exception) {
            Timber.tag(LocationService::class.java.simpleName).e(e)
        }
    }

    /**
     * This checks only isLocationPermissionGranted, and does nothing if that returns false. The
     * last known location, which may be null, is emitted first, and then updates are requested on
     * the main looper so that locationCallback can set LiveData values.
     */
    @SuppressLint("MissingPermission")
    internal fun createLocationProvider(locationRequest: LocationRequest) {
        if (permissionsService.isLocationPermissionGranted()) {
            LocationServices.getFusedLocationProviderClient(context)
                .lastLocation
                .addOnSuccessListener { location: Location? ->
                    GlobalScope.launch(Dispatchers.IO) {
                        latestLocation.emit(location)
                    }
                }

            LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(
                locationRequest, locationCallback, Looper.getMainLooper()
            )
        }
    }

    /**
     * The recognizer is started on every call, but only one collector runs per scope.
     * collectLatest drops the handling of an older activity when a newer one arrives, and each
     * activity rebuilds the request with its own smallest displacement while the mode is still
     * observation.
     */
    private fun collectRecognizedActivity() {
        activityRecognizer.startRecognizing {}
        Timber.tag(LocationService::class.java.simpleName).i("collectRecognizedActivity()")
        if (activityCoroutineScope == null) {
            activityCoroutineScope = CoroutineScope(Dispatchers.IO + Job())
            activityCoroutineScope?.launch {
                (activityRecognizer.activityRecognizedFlow).collectLatest {
                    Timber.tag(LocationService::class.java.simpleName)
                        .i("New activity received $it")
                    if (locationMode != LocationMode.ACTIVE_USER_OBSERVATION) return@collectLatest
                    Timber.tag(LocationService::class.java.simpleName)
                        .i("SETTING MIN DISPLACEMENT TO: ${LocationMode.ACTIVE_USER_OBSERVATION.getSmallestDisplacement(it)}")
                    val locationRequest = LocationRequest.create()
                        .setPriority(LocationMode.ACTIVE_USER_OBSERVATION.priority)
                        .setSmallestDisplacement(LocationMode.ACTIVE_USER_OBSERVATION.getSmallestDisplacement(it))
                        .setInterval(5000L)
                    createLocationProvider(locationRequest)
                }
            }
        }
    }

    /**
     * A repeated value is ignored. Becoming ready while in observation mode starts the collector;
     * becoming not ready only records the flag.
     */
    override fun initActivityRecognizer(activityRecognitionReady: Boolean) {
        if (activityRecognitionReady == this.activityRecognitionReady) return
        if (
            locationMode == LocationMode.ACTIVE_USER_OBSERVATION
            && activityRecognitionReady
        ) {
            collectRecognizedActivity()
        }
        this.activityRecognitionReady = activityRecognitionReady
    }

    override fun startActivityRecognizer(callback: (ADTError?) -> Unit) {
        activityRecognizer.startRecognizing { callback.invoke(it) }
    }

    /**
     * Constants
     */
    companion object {
        private const val TAG = "LocationService"
    }

    /**
     * This runs on the main looper because of how createLocationProvider registers it, which is
     * what the LiveData assignments need.
     */
    private var locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            "onLocationResult() called with: locationResult = $locationResult"
            // Results without a last location are ignored entirely.
            val locationLatest = locationResult.lastLocation ?: return
            // The previous value is read before the new fix is emitted, so the bearing is measured
            // from the prior fix to this one.
            val previousLocation = latestLocation.value

            liveHeading.value = getRealHeading(locationLatest)
            if (previousLocation != null) {
                // bearingTo returns -180 to 180 degrees, and negatives are shifted up, so -45
                // becomes 315.0.
                val bearing = previousLocation.bearingTo(locationLatest)
                val bearingTo = when {
                    bearing < 0 -> bearing + 360.0
                    else -> bearing.toDouble()
                }
                log.i("BEARING_TO: $bearingTo")
                liveBearing.value = bearingTo
            }

            checkIfGeoFencesNeedAnUpdate(locationLatest)

            GlobalScope.launch(Dispatchers.IO) {
                latestLocation.emit(locationLatest)
            }
            log.i("LOCATION_UPDATED $locationLatest")
            // Expiry is checked on each fix, so observation ends at the first fix after the
            // expiration rather than at the exact time.
            if (activeUserObservationExpiration?.isExpired() == true) {
                Timber.tag(TAG)
                    .d("ACTIVE_USER_OBSERVATION expired calling stop from location callback")
                stopActiveUserObservationTracking()
            }
        }
    }

    /**
     * lazy creates one PendingIntent that add and remove share. FLAG_MUTABLE lets the geofencing
     * service fill in the event extras that GeofenceBroadcastReceiver receives.
     */
    private val geofencePendingIntent: PendingIntent by lazy {
        val intent = Intent(context, GeofenceBroadcastReceiver::class.java)
        PendingIntent.getBroadcast(
            context,
            54515848,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }
}

/**
 * Compares the two lists as multisets using Spot's equals and hashCode, so order does not matter
 * but duplicate counts do. For example, [a, b, b] matches [b, a, b]. But [a, a, b] against [a, b,
 * b] leaves the counts for a at 1 and for b at -1, so the result is false.
 */
fun haveSameElements(list1: List<Spot>, list2: List<Spot>): Boolean {
    if (list1 === list2) return true
    // Lists of different sizes cannot match, and returning here also keeps the counting below
    // one-to-one.
    if (list1.size != list2.size) return false

    val countMap = mutableMapOf<Spot, Int>()

    for (element in list1) {
        countMap[element] = countMap.getOrDefault(element, 0) + 1
    }

    for (element in list2) {
        if (countMap.containsKey(element)) {
            countMap[element] = countMap[element]!! - 1
        } else {
            // An element of the second list that never occurs in the first fails at once.
            return false
        }
    }

    // Any non-zero count left means some element occurs a different number of times in the two
    // lists.
    return countMap.values.all { it == 0 }
}
