/*
 * Coordinates app startup and account syncing across the session, group, SOS and purchase
 * managers. Most sync methods return a nullable ADTError, where null means success, so callers can
 * chain steps and stop at the first error. Keys come first: setupApp calls fetchKeys, which either
 * decrypts a cached configuration from the proto store or fetches one from Firebase and caches it
 * encrypted, and then copies the keys into ADTConfiguration and SecretKeys. Later syncs write
 * their results into AppContext, analytics user properties, the cached roadside numbers and the
 * entitlements singleton. Purchase failures reach observers through pendingSyncingError, and
 * logOut tears down the sessions, purchases and stored app data.
 */
package com.pelderix.juno.services.loadingService

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import com.pelderix.juno.R
import com.pelderix.juno.getFlavor
import com.pelderix.juno.model.AppFlavors
import com.pelderix.juno.model.Either
import com.pelderix.juno.model.Event
import com.pelderix.juno.model.SecretKeys
import com.pelderix.juno.model.TrackerParameters
import com.pelderix.juno.protoStore.KeyContainer
import com.pelderix.juno.protoStore.ProtoStore
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.Encryption
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.AnalyticsUserProperties
import com.pelderix.juno.services.firebaseService.ADTRemoteConfiguration
import com.pelderix.juno.services.firebaseService.FirebaseService
import com.pelderix.juno.services.inAppNotificationsService.LocalNotificationsScheduler
import com.pelderix.juno.services.purchaseService.PurchasesService
import com.pelderix.sdk.sos.adtsos.ADT
import com.pelderix.sdk.sos.adtsos.ADTConfiguration
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.emergencyContactsManager.EmergencyContactsManager
import com.pelderix.sdk.sos.groupManager.GroupManager
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.AccountStatusResponse
import com.pelderix.sdk.sos.model.IncidentType
import com.pelderix.sdk.sos.model.KochavaMetadataModel
import com.pelderix.sdk.sos.model.SubscriptionOptionGroupResponse
import com.pelderix.sdk.sos.model.SubscriptionRequestModel
import com.pelderix.sdk.sos.model.TrackMeStatus
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.ADTResult
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.Gson
import com.kochava.entitlements.Entitlements
import com.kochava.entitlements.log.LogLevel
import com.kochava.tracker.Tracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Implements LoadingService over injected managers. Its only mutable state is the cached roadside
 * numbers and the pending error LiveData.
 */
class DefaultLoadingService(
    private val sessionManager: SessionManager,
    val purchasesService: PurchasesService,
    private val adtStore: ADTStore,
    private val context: Context,
    private val analyticsServiceContainer: AnalyticsServiceContainer,
    private val emergencyContactsManager: EmergencyContactsManager,
    private val appRepo: AppContext,
    private val groupManager: GroupManager,
    private val sos: SOS,
    private val localNotificationsScheduler: LocalNotificationsScheduler,
    val firebaseService: FirebaseService,
    val protoStore: ProtoStore,
    val encryption: Encryption,
    val gson: Gson
) :
    LoadingService {
    /**
     * Filled only when syncRoadsideAndCrashPhoneNumbers succeeds. It stays null until then, and
     * neither a failed sync nor logOut clears it.
     */
    private var _roadsideAndCrashPhoneNumbers: RoadsideAndCrashPhoneNumbers? = null
    override val roadsideAndCrashPhoneNumbers: RoadsideAndCrashPhoneNumbers?
        get() = _roadsideAndCrashPhoneNumbers

    /**
     * Local copy of the three numbers from the server response, any of which may be null.
     */
    data class RoadsideAndCrashPhoneNumbers(
        val crashDetectionOutbound: String?,
        val crashDetectionInbound: String?,
        val roadsideAssistance: String?
    )

    /**
     * Posted only by syncPurchaseHistory when sending a purchase fails. It uses postValue, so it
     * can be set from the purchases callback without being on the main thread.
     */
    override val pendingSyncingError: MutableLiveData<Event<ADTError>> = MutableLiveData()

    /**
     * Logged-out users get null at once, so no profile sync or analytics ID sync happens.
     * syncAnalyticsID runs after the profile sync whatever that sync returned, and its own error
     * is dropped.
     */
    override suspend fun syncUser(force: Boolean): ADTError? {
        if (adtStore.isUserLoggedIn().not()) return null

        val syncProfileError = sessionManager.syncProfileAsync(force)
        syncAnalyticsID()

        /**
         * A network error with code 404 counts as non-fatal: analytics properties are filled from
         * locally known data and null is returned instead of the error. Any other error, including
         * a network error without a code, is returned unchanged.
         */
        if (syncProfileError is ADTError.Network) {
            syncProfileError.code?.let { code ->
                if (code == 404) {
                    // A null contact list counts as 0 guardians.
                    val emergencyContactsCount =
                        emergencyContactsManager.emergencyContacts?.size?.toLong() ?: 0L

                    analyticsServiceContainer.setProperty(
                        AnalyticsUserProperties.NumberOfGuardians(
                            number = emergencyContactsCount
                        ))

                    // The flag reflects only whether an email is stored on the user.
                    analyticsServiceContainer.setProperty(
                        AnalyticsUserProperties.EmailVerified(
                            isVerified = adtStore.user?.userEmail != null
                        )
                    )

                    analyticsServiceContainer.setProperty(
                        AnalyticsUserProperties.ProfilePicAdded(
                            wasAdded = adtStore.user?.profilePicture != null
                        )
                    )
                    return null
                }
            }
        }

        return syncProfileError
    }


    /**
     * Sends the server app name from resources together with a fixed version string and passes the
     * resulting error through unchanged.
     */
    override suspend fun syncAppSettings(): ADTError? {
        val appName = context.getString(R.string.app_server_name)
        val version = "4.4.2.3490"
        return sessionManager.getAppConfigurationAsync(appName, version)
    }

    /**
     * Maps the group sync to null on success and to its error on failure.
     */
    override suspend fun syncGroups(): ADTError? {
        when (val result = groupManager.syncAsync()) {
            is ADTResult.Success -> {
                val groups = result.value
            }
            is ADTResult.Failure -> return result.error
        }
        return null
    }

    /**
     * The features list download time is saved only after a successful subscription sync, so a
     * failure leaves the previous timestamp in place.
     */
    override suspend fun syncSubscriptionStatus(): ADTError? {
        val syncSubscriptionError: ADTError? = sessionManager.syncSubscriptionAsync()
        if (syncSubscriptionError != null) return syncSubscriptionError
        appRepo.saveFeaturesListDownloadTime(System.currentTimeMillis())
        return null
    }

    /**
     * The work runs inside the block given to purchasesService.create, and onSyncDone is invoked
     * from there. It receives null when there was nothing to send or the send succeeded.
     */
    override suspend fun syncPurchaseHistory(onSyncDone: ((ADTError?) -> Unit)?) {
        Timber.tag(LoadingService::class.java.simpleName).i("Syncing purchase history")
        purchasesService.create {
            val nonAcknowledgedPurchasesList = purchasesService.syncPurchaseHistory()
            // Only the last non-acknowledged purchase is sent. A null or empty list skips the buy
            // call and leaves syncError null.
            val lastPurchaseRecord = nonAcknowledgedPurchasesList?.lastOrNull()
            var syncError: ADTError? = null

            if (lastPurchaseRecord != null) {
                Timber.tag(LoadingService::class.java.simpleName)
                    .i("Purchase history: $lastPurchaseRecord")

                // Only the first SKU of that purchase becomes productId, with the purchase token
                // as receipt. A purchase with no SKUs sends nothing.
                lastPurchaseRecord.skus.firstOrNull()?.let { productId ->
                    syncError = sessionManager.buySubscriptionAsync(
                        SubscriptionRequestModel(
                            productId = productId,
                            receipt = lastPurchaseRecord.purchaseToken
                        ))
                }
            }

            // An error is both posted for observers and passed to onSyncDone.
            syncError?.let {
                Timber.tag(LoadingService::class.java.simpleName)
                    .i("Sync Subscription Error: ${it.message ?: "Unknown Error"}")
                pendingSyncingError.postValue(Event(it))
            }
            onSyncDone?.invoke(syncError)
        }
    }

    /**
     * Does the same sync and timestamp save as syncSubscriptionStatus, then fetches the option
     * groups and requests their store product details. The first failing step's error is returned,
     * and later steps are skipped.
     */
    override suspend fun syncSubscriptions(): ADTError? {
        val syncSubscriptionError: ADTError? = sessionManager.syncSubscriptionAsync()
        if (syncSubscriptionError != null) return syncSubscriptionError
        appRepo.saveFeaturesListDownloadTime(System.currentTimeMillis())

        when (val syncResult = syncSubscriptionOptionGroup()) {
            is ADTResult.Success -> {
                val subscriptionsOptionsGroups = syncResult.value
                loadStoreSubscriptionDetails(subscriptionsOptionsGroups)
            }

            is ADTResult.Failure -> return syncResult.error
        }
        return null
    }

    /**
     * Returns the raw ADTResult rather than an ADTError so that the caller gets the groups on
     * success. It uses the same fixed version string as syncAppSettings.
     */
    override suspend fun syncSubscriptionOptionGroup(): ADTResult<SubscriptionOptionGroupResponse, ADTError> {
        val version = "4.4.2.3490"
        return sessionManager.getSubscriptionOptionGroupAsync(version)
    }

    /**
     * Collects the product IDs of every group's regular and special-offer options into one list;
     * for example, options A and B plus special offer C give [A, B, C]. A null options list adds
     * nothing, null IDs among regular options are skipped, and an ID that appears in several
     * groups is added once per occurrence.
     */
    override suspend fun loadStoreSubscriptionDetails(response: SubscriptionOptionGroupResponse) {
        purchasesService.create {
            val ids = mutableListOf<String>()
            response.subscriptionOptionGroups.forEach { group ->
                group.options?.mapNotNull {
                    it.productId
                }?.let { ids.addAll(it) }

                group.specialOfferOptions?.map {
                    it.productId
                }?.let { ids.addAll(it) }
            }
            purchasesService.requestProducts(ids)
        }
    }

    /**
     * Uses the option group response already held in adtStore when there is one. Otherwise it runs
     * the full syncSubscriptions, which fetches the groups and loads their details itself, and
     * returns that call's error.
     */
    override suspend fun loadStoreSubscriptionDetails(): ADTError? {
        adtStore.subscriptionOptionGroupResponse?.let {
            loadStoreSubscriptionDetails(it)
        } ?: run {
            return syncSubscriptions()
        }
        return null
    }

    /**
     * Success replaces the cached numbers. Failure returns the error and keeps whatever numbers
     * were cached earlier.
     */
    override suspend fun syncRoadsideAndCrashPhoneNumbers(): ADTError? {
        when (val result = sessionManager.getRoadSideAssistanceContactNumbersAsync()) {
            is ADTResult.Success -> {
                val crashAndRoadsidePhoneNumbers = result.value
                _roadsideAndCrashPhoneNumbers = RoadsideAndCrashPhoneNumbers(
                    crashDetectionOutbound = crashAndRoadsidePhoneNumbers.crashDetectionOutbound,
                    crashDetectionInbound = crashAndRoadsidePhoneNumbers.crashDetectionInbound,
                    roadsideAssistance = crashAndRoadsidePhoneNumbers.roadsideAssistance
                )

            }
            is ADTResult.Failure -> return result.error
        }
        return null
    }

    /**
     * An ID already on the stored user is passed to analytics without any network call. Otherwise
     * the server call's success value is not read; the ID is read again from adtStore.user. If it
     * is still empty, no customer ID is set and null is returned anyway.
     */
    override suspend fun syncAnalyticsID(): ADTError? {
        val analyticsAccountId = adtStore.user?.analyticsAccountID
        if (!analyticsAccountId.isNullOrEmpty()) {
            Timber.tag(LoadingService::class.java.simpleName)
                .i("ID ON ADT SERVER $analyticsAccountId")
            analyticsServiceContainer.setCustomerID(analyticsAccountId)
            return null
        }

        when (val result = sessionManager.getAnalyticsAccountIDAsync()) {
            is ADTResult.Success -> {
                val analyticsID = adtStore.user?.analyticsAccountID
                Timber.tag(LoadingService::class.java.simpleName)
                    .i("ID ON ADT SERVER $analyticsID")
                if (!analyticsID.isNullOrEmpty()) analyticsServiceContainer.setCustomerID(analyticsID)
            }
            is ADTResult.Failure -> return result.error
        }
        return null
    }

    /**
     * Runs on the IO dispatcher because getAdvertisingIdInfo blocks and must not run on the main
     * thread. Each of the three device identifiers is read on its own, and a failure is logged and
     * leaves that identifier null instead of aborting.
     */
    @SuppressLint("HardwareIds")
    override suspend fun syncKochavaAdInfo(kochavaAppId: String): ADTError? =
        withContext(Dispatchers.IO) {
            val googleAdvertisementId = try {
                AdvertisingIdClient.getAdvertisingIdInfo(context).id
            } catch (ex: Exception) {
                Timber.tag(LoadingService::class.java.simpleName).e(ex)
                null
            }

            val trackerId = try {
                // The tracker device ID is sent below as kochavaDeviceId, next to the separate
                // advertising ID in adid.
                Tracker.getInstance().deviceId //This is the tracker id, not the Ad tracker Id
            } catch (ex: Exception) {
                Timber.tag(LoadingService::class.java.simpleName).e(ex)
                null
            }

            val androidId = try {
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            } catch (ex: Exception) {
                Timber.tag(LoadingService::class.java.simpleName).e(ex)
                null
            }

            // The app ID is checked only after the identifier lookups, so an empty ID still runs
            // them but returns a GenericError before anything is sent.
            if (kochavaAppId.isEmpty()) {
                val errorMessage = "\"Missing kochava App id\""
                Timber.tag(LoadingService::class.java.simpleName).e(errorMessage)

                return@withContext ADTError.GenericError("Missing kochava App id")
            }

            val kochavaMetadataModel = KochavaMetadataModel(
                adid = googleAdvertisementId,
                androidId = androidId,
                kochavaAppId = kochavaAppId,
                kochavaDeviceId = trackerId
            )

            val kochavaAdInfoResult =
                sessionManager.setKochavaAdvertisingInfoAsync(kochavaMetadataModel)

            // On success, the string returned by the server becomes the entitlements identity, and
            // null is returned. On failure, the error is logged and returned.
            when (kochavaAdInfoResult) {
                is ADTResult.Success -> {
                    setupEntitlement(kochavaAdInfoResult.value)
                    return@withContext null
                }

                is ADTResult.Failure -> {
                    val error = kochavaAdInfoResult.error
                    Timber.tag(LoadingService::class.java.simpleName)
                        .e(error.message ?: "Unknown error")
                    return@withContext error
                }
            }
        }

    /**
     * The identity is registered under the "user" key on every call, and the log level is set
     * before starting. The entitlements singleton is started only if it isn't already, so repeated
     * syncs don't start it twice.
     */
    private fun setupEntitlement(identity: String) {
        Entitlements.getInstance().registerIdentity("user", identity)
        if (getFlavor() == AppFlavors.junoDevFlavor) {
            // Verbose entitlement logging on the dev flavor.
            Entitlements.getInstance().setLogLevel(LogLevel.TRACE)
        }
        if(Entitlements.getInstance().isStarted().not()){
            Entitlements.getInstance().start(context)
        }
    }

    /**
     * Failure returns the error. Success returns null whether or not local state changed, because
     * handleAccountStatus runs only when the response has sendGeolocation set.
     */
    override suspend fun syncAccountStatusAsync(): ADTError? {
        return withContext(Dispatchers.IO) {
            when (val accountStatusResponse = sos.syncAccountStatusAsync()) {
                is ADTResult.Success -> {
                    val model = accountStatusResponse.value
                    if (model.sendGeolocation) {
                        handleAccountStatus(model)
                    }
                    return@withContext null
                }

                is ADTResult.Failure -> accountStatusResponse.error
            }
        }
    }

    /**
     * Updates the stored track-me and incident state from the server's account status. The
     * tracking session block and the incident block are independent, so both can run for one
     * response.
     */
    private fun handleAccountStatus(response: AccountStatusResponse) {
        response.trackingSessionStatus?.run {
            when (status) {
                // Active or expiring sessions store the dismissed-resolution flag as false.
                TrackMeStatus.ACTIVE,
                TrackMeStatus.EXPIRING -> {

                    appRepo.saveUserDismissedResolutionForTrackMe(false)
                }

                // A session ended by the system stores its sessionId as the last dismissed expired
                // session and marks the resolution as dismissed.
                TrackMeStatus.ENDED_BY_SYSTEM -> {
                    appRepo.saveLastDismissedExpiredTrackMeSessionId(sessionId)
                    appRepo.saveUserDismissedResolutionForTrackMe(true)
                }

                else -> {
                    // For any other status, the resolution is marked dismissed, with the sessionId
                    // saved, only when the incident is a missed check-in; otherwise the flag is
                    // stored as false.
                    if (response.incidentStatus?.incidentType == IncidentType.MISSED_CHECK_IN) {
                        val incidentType = response.incidentStatus?.incidentType

                        if (incidentType != null) {
                            appRepo.saveLastDismissedExpiredTrackMeSessionId(sessionId)
                            appRepo.saveUserDismissedResolutionForTrackMe(true)
                        } else {
                            appRepo.saveUserDismissedResolutionForTrackMe(false)
                        }

                    } else {
                        appRepo.saveUserDismissedResolutionForTrackMe(false)
                    }
                }
            }

            // The last track-me settings are rebuilt from the server session with an empty
            // guardian list, whichever status branch ran.
            appRepo.saveLastTrackMeSettings(
                lastTrackMeSettings = TrackerParameters(
                    notifyADT = agentInteractionRequested,
                    guardians = mutableListOf(),
                    trackingTime = durationInMinutes
                )
            )

            // The expiry notification is scheduled only for durations of at least 3 minutes.
            // Minutes are converted to milliseconds, so 10 minutes gives 600000.
            if (durationInMinutes >= 3) {
                localNotificationsScheduler.scheduleTrackingExpiring(durationInMinutes * 60000L)
            }
        }

        response.incidentStatus?.run {
            when (incidentType) {
                IncidentType.MOBILE_SOS,
                IncidentType.SILENT_ALERT,
                IncidentType.CHAT_REQUEST,
                IncidentType.REASSURANCE_CALL,
                IncidentType.REASSURANCE_CHAT,
                -> {
                    // Only the first event ID is stored, or null if there is none. A non-null
                    // resolutionCode marks the SOS resolution as dismissed.
                    appRepo.saveEventId(eventIds?.firstOrNull())
                    appRepo.saveUserDismissedResolutionForSOS(resolutionCode != null)
                }

                // Video incidents store the video dismissed flag the same way and also reset the
                // room-connected flag to false.
                IncidentType.VIDEO_CONFERENCE -> {
                    appRepo.saveEventId(eventIds?.firstOrNull())
                    appRepo.saveUserDismissedResolutionForVideo(resolutionCode != null)
                    appRepo.saveDidUserConnectedToRoom(false)

                }

                else -> {}
            }
        }
    }

    /**
     * The fetched keys are assigned to ADTConfiguration and SecretKeys before ADT.setUpLogs runs.
     * The callback receives the same Either in both branches.
     */
    override suspend fun setupApp(callback: (Either<ADTRemoteConfiguration, ADTError>) -> Unit) {
        fetchKeys {
            if (it is Either.Failure) {
                callback(it)
            } else if (it is Either.Success) {
                val value = it.value
                ADTConfiguration.apiKey = value.adtKey
                ADTConfiguration.resolveIncidentKey = value.adtResolveKey
                ADTConfiguration.localyticsApiKey = value.localyticsKey
                ADTConfiguration.loggerBugfenderAppKey = value.bugfenderKey
                SecretKeys.appCenterKey = value.appCenterKey
                SecretKeys.bugfenderKey = value.bugfenderKey
                SecretKeys.cmtKey = value.cmtKey
                SecretKeys.kochavaKey = value.kochavaKey
                SecretKeys.localyticsKey = value.localyticsKey
                ADT.setUpLogs()
                callback(it)
            }
        }
    }

    /**
     * generateKeys runs first so the keystore can decrypt the cache or encrypt a fresh copy. A
     * cached entry is decoded and returned without contacting Firebase. If the cache is empty or
     * decryption yields null, the remote fetch runs.
     */
    override suspend fun fetchKeys(callback: (Either<ADTRemoteConfiguration, ADTError>) -> Unit) {
        encryption.generateKeys()
        val savedConfig = protoStore.remoteConfigurationFlow.first()

        if (savedConfig.keyData.isNullOrEmpty().not()) {
            // The stored string is JSON of a KeyContainer whose keyValues hold the encrypted JSON
            // of an ADTRemoteConfiguration, which mirrors the save path below.
            val keysContainer = gson.fromJson(savedConfig.keyData, KeyContainer::class.java)

            encryption.keystoreDecrypt(keysContainer.keyValues)?.let {
                callback(Either.success(gson.fromJson(it.decodeToString(), ADTRemoteConfiguration::class.java)))
                return@fetchKeys
            }
        }

        // A fetch failure is rewrapped as Either.error with the same error and no caching.
        firebaseService.fetchConfiguration {
            if (it is Either.Failure) {
                callback(Either.error(it.error))
            } else if (it is Either.Success) {
                val adtRemoteConfiguration = firebaseService.getConfiguration()
                // The configuration goes to the callback at once while encrypting and saving it
                // runs in a separate coroutine. A save that hasn't finished yet leaves the next
                // call fetching from Firebase again.
                GlobalScope.launch {
                    val adtRemoteConfigurationJson = gson.toJson(adtRemoteConfiguration)
                    val resultEncrypted = encryption.keystoreEncrypt(adtRemoteConfigurationJson.encodeToByteArray())
                    val keysContainer = KeyContainer(keyValues = resultEncrypted)
                    protoStore.saveRemoteConfiguration(gson.toJson(keysContainer))
                }
                callback(Either.success(adtRemoteConfiguration))
            }
        }
    }

    /**
     * Clears the SOS sessions, destroys the purchases service and removes stored app data before
     * the session manager logs out and ADT is disposed.
     */
    override fun logOut() {
        sos.clearSessions()
        purchasesService.destroy()
        appRepo.removeAll()
        sessionManager.logOut()
        ADT.dispose()
    }
}
