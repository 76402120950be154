/*
 * Acts as a single service locator for the SDK, building each component the first time it is asked
 * for and caching it in a nullable backing field. Each getter checks its field, creates the
 * default implementation (or a mock when ADTConfiguration.isSDKMockingServices is true) and wires
 * in dependencies by calling other getters, so asking for a top-level component such as
 * getGroupManager builds the whole chain beneath it. Settings are read from ADTConfiguration only
 * at creation time, so configuration must be complete before the first access. dispose drops most
 * cached instances so that the next access rebuilds them.
 */
package com.pelderix.sdk.sos.adtsos

import android.content.Context
import android.content.SharedPreferences

import androidx.annotation.Keep

import com.pelderix.sdk.sos.emergencyContactsManager.DefaultEmergencyContactsManager
import com.pelderix.sdk.sos.emergencyContactsManager.EmergencyContactsManager
import com.pelderix.sdk.sos.groupManager.ActivityRecognizer
import com.pelderix.sdk.sos.groupManager.DefaultActivityRecognizer
import com.pelderix.sdk.sos.groupManager.DefaultGroupManager
import com.pelderix.sdk.sos.groupManager.GroupManager
import com.pelderix.sdk.sos.locationService.Compass
import com.pelderix.sdk.sos.locationService.DefaultCompass
import com.pelderix.sdk.sos.locationService.DefaultLocationService
import com.pelderix.sdk.sos.locationService.LocationService
import com.pelderix.sdk.sos.locationService.MockLocationService
import com.pelderix.sdk.sos.logger.Log
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.DefaultADTStore
import com.pelderix.sdk.sos.remoteApi.ApiConstants
import com.pelderix.sdk.sos.remoteApi.CustomRegisterInterceptor
import com.pelderix.sdk.sos.remoteApi.CustomResponseInterceptor
import com.pelderix.sdk.sos.remoteApi.RetrofitFactoryBase
import com.pelderix.sdk.sos.repository.DefaultRepository
import com.pelderix.sdk.sos.repository.Repository
import com.pelderix.sdk.sos.sessionManager.DefaultSessionManager
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.sosAvailService.BlackListService
import com.pelderix.sdk.sos.sosAvailService.DefaultBlackListService
import com.pelderix.sdk.sos.sosAvailService.DefaultSOSAvailService
import com.pelderix.sdk.sos.sosAvailService.MockSOSAvailService
import com.pelderix.sdk.sos.sosAvailService.SOSAvailService
import com.pelderix.sdk.sos.utils.DefaultPermissionsService
import com.pelderix.sdk.sos.utils.PermissionsService
import com.pelderix.sdk.sos.webService.DefaultWebService
import com.pelderix.sdk.sos.webService.MockWebService
import com.pelderix.sdk.sos.webService.WebService

@Keep
object ADT {
    // Properties
    private var _retrofitBase: RetrofitFactoryBase? = null
    private var _sharedPreferences: SharedPreferences? = null
    private var _repository: Repository? = null
    private var _mainInterceptor: CustomResponseInterceptor? = null
    private var _registerInterceptor: CustomRegisterInterceptor? = null
    private var _webService: WebService? = null
    private var _adtStore: ADTStore? = null
    private var _compass: Compass? = null
    private var _permissionsService: PermissionsService? = null
    private var _sosAvailService: SOSAvailService? = null
    private var _sessionManager: SessionManager? = null
    private var _locationService: LocationService? = null
    private var _blackListService: BlackListService? = null
    /**
     * Unlike the other fields this one is public, so a caller can assign its own handler before
     * getAccountStatusHandler is first called, and then the default handler is never built.
     */
    var _accountStatusHandler: AccountStatusHandler? = null
    private var _sos: SOS? = null
    private var _groupManager: GroupManager? = null
    private var _emergencyContactsManager: EmergencyContactsManager? = null
    private var _activityRecognizer: ActivityRecognizer? = null

    /**
     * A Kotlin object is initialized on its first access, so this check runs once before any
     * getter. The default prefix is "sandbox", so it only fails when a caller has set the prefix
     * to empty. An exception here fails class initialization, and later accesses to ADT then fail
     * on the JVM as well.
     */
    init {
        // This is a good spot to validate if all required data has been set
        if (ADTConfiguration.serverUrlPrefix.isEmpty()) {
            throw IllegalStateException("SDK has not been initialized properly, please set a sever url prefix on ADT configuration")
        }
    }

    /**
     * Every lazy getter follows the same check-then-create pattern. The elvis throw can only fire
     * if the field became null between the assignment and the return, for example when dispose
     * runs on another thread, as LazyErrorMessage states.
     */
    private val retrofitBase: RetrofitFactoryBase
        get() {
            if (_retrofitBase == null)
                _retrofitBase = RetrofitFactoryBase()
            return _retrofitBase ?: throw AssertionError(LazyErrorMessage)
        }

    /**
     * Reading ADTConfiguration.application throws UninitializedPropertyAccessException if the host
     * has not assigned it yet. The preferences file is private to the app and named by
     * SHARED_PREFS_ADTSOS_REPOSITORY.
     */
    private val sharedPreferences: SharedPreferences
        get() {
            if (_sharedPreferences == null)
                _sharedPreferences = ADTConfiguration.application.baseContext.getSharedPreferences(
                    SHARED_PREFS_ADTSOS_REPOSITORY, Context.MODE_PRIVATE
                )
            return _sharedPreferences ?: throw AssertionError(LazyErrorMessage)
        }

    internal val repository: Repository
        get() {
            if (_repository == null)
                // The repository persists its data through the shared preferences above, so
                // building it also opens that file.
                _repository = DefaultRepository(sharedPreferences)
            return _repository ?: throw AssertionError(LazyErrorMessage)
        }

    private val mainInterceptor: CustomResponseInterceptor
        get() {
            if (_mainInterceptor == null)
                _mainInterceptor = CustomResponseInterceptor()
            return _mainInterceptor ?: throw AssertionError(LazyErrorMessage)
        }

    private val registerInterceptor: CustomRegisterInterceptor
        get() {
            if (_registerInterceptor == null)
                _registerInterceptor = CustomRegisterInterceptor()
            return _registerInterceptor ?: throw AssertionError(LazyErrorMessage)
        }

    internal val webService: WebService
        get() {
            if (_webService == null) {
                // The mocking flag is read only when the instance is first built. Changing it
                // afterwards has no effect until dispose clears the cache.
                _webService = if (ADTConfiguration.isSDKMockingServices)
                    MockWebService()
                else
                    DefaultWebService(
                        repository,
                        retrofitBase,
                        mainInterceptor,
                        registerInterceptor
                    )
            }
            return _webService ?: throw AssertionError()
        }

    private val compass: Compass
        get() {
            if (_compass == null) {
                _compass = DefaultCompass(ADTConfiguration.application.baseContext)
            }
            return _compass ?: throw AssertionError()
        }

    /**
     * Every component that checks permissions receives this same cached instance until dispose.
     */
    fun getPermissionsService(): PermissionsService {
        if (_permissionsService == null) {
            _permissionsService = DefaultPermissionsService(ADTConfiguration.application.baseContext)
        }
        return _permissionsService ?: throw AssertionError(LazyErrorMessage)
    }

    fun getAdtStore(): ADTStore {
        if (_adtStore == null) {
            _adtStore = DefaultADTStore(repository)
        }
        return _adtStore ?: throw AssertionError(LazyErrorMessage)
    }

    /**
     * Builds the repository, web service and store first, because the session manager is
     * constructed with all three.
     */
    fun getSessionManager(): SessionManager {
        if (_sessionManager == null) {
            _sessionManager = DefaultSessionManager(
                repository,
                webService,
                ADTConfiguration.application.baseContext,
                getAdtStore()
            )
        }
        return _sessionManager ?: throw AssertionError(LazyErrorMessage)
    }

    fun getEmergencyContactsManager(): EmergencyContactsManager {
        if (_emergencyContactsManager == null) {
            _emergencyContactsManager = DefaultEmergencyContactsManager(
                repository,
                webService,
                ADTConfiguration.application.baseContext
            )
        }
        return _emergencyContactsManager ?: throw AssertionError(LazyErrorMessage)
    }

    private val blackListService: BlackListService
        get() {
            if (_blackListService == null) {
                // Shares the cached web service, so the black list and other components use the
                // same client.
                _blackListService = DefaultBlackListService(
                    webService = webService
                )
            }
            return _blackListService ?: throw AssertionError(LazyErrorMessage)
        }

    private val sosAvailService: SOSAvailService
        get() {
            // In non-mock mode, creating this service also creates the black list service, the
            // permissions service and the session manager, and through them the repository and web
            // service.
            if (_sosAvailService == null) {
                _sosAvailService = if (ADTConfiguration.isSDKMockingServices)
                    MockSOSAvailService()
                else
                    DefaultSOSAvailService(
                        ADTConfiguration.application.baseContext, webService, blackListService,
                        getPermissionsService(),
                        repository,
                        getSessionManager()
                    )
            }
            return _sosAvailService ?: throw AssertionError(LazyErrorMessage)
        }

    internal val activityRecognizer: ActivityRecognizer
        get() {
            if (_activityRecognizer == null) {
                // Uses applicationContext, while the other components here receive baseContext.
                _activityRecognizer =
                    DefaultActivityRecognizer(
                        ADTConfiguration.application.applicationContext,
                        getPermissionsService()
                    )
            }
            return _activityRecognizer ?: throw AssertionError(LazyErrorMessage)
        }

    fun getLocationService(): LocationService {
        if (_locationService == null) {
            _locationService =
                when {
                    ADTConfiguration.isSDKMockingServices -> MockLocationService(
                        ADTConfiguration.application.baseContext
                    )
                    // The property is a mutable var in another object, so Kotlin cannot smart-cast
                    // it after the null check. The elvis expression reads it again and throws only
                    // if it was cleared in between.
                    ADTConfiguration.locationService != null -> ADTConfiguration.locationService ?: throw AssertionError(LazyErrorMessage)
                    else -> DefaultLocationService(
                        ADTConfiguration.application.baseContext,
                        compass,
                        sosAvailService,
                        getPermissionsService(),
                        activityRecognizer
                        )
                }
        }
        return _locationService ?: throw AssertionError(LazyErrorMessage)
    }

    fun getAccountStatusHandler(): AccountStatusHandler {
        if (_accountStatusHandler == null) {
            // The default handler needs the location service, which in non-mock mode also builds
            // the compass, SOS availability service and activity recognizer.
            _accountStatusHandler = DefaultAccountStatusHandler(getLocationService(), webService)
        }
        return _accountStatusHandler ?: throw AssertionError(LazyErrorMessage)
    }

    fun getSos(): SOS {
        if (_sos == null) {
            // The account status handler is requested last in this argument list, so the location
            // service is already cached by the time the handler reuses it.
            _sos = DefaultSOS(
                ADTConfiguration.application.baseContext,
                webService,
                repository,
                sosAvailService,
                getLocationService(),
                getAdtStore(),
                getAccountStatusHandler()
            )
        }
        return _sos ?: throw AssertionError(LazyErrorMessage)
    }

    fun getGroupManager(): GroupManager {
        if (_groupManager == null) {
            // The trailing getSos() call means that asking for the group manager builds the full
            // SOS dependency graph if it does not exist yet.
            _groupManager = DefaultGroupManager(
                webService,
                getLocationService(),
                getAdtStore(),
                ADTConfiguration.application.baseContext,
                blackListService,
                repository,
                getSos()
            )
        }
        return _groupManager ?: throw AssertionError(LazyErrorMessage)
    }

    fun getCurrentServerMode(): ServerMode {
        // Checks the registration endpoint for each mode's prefix in a fixed order. If an endpoint
        // contained both the training and production prefixes, TRAINING would be returned. If none
        // match, the result is SANDBOX.
        val serverUrl = ApiConstants.registrationApiEndPoint
        return when {
            serverUrl.contains(ServerMode.TRAINING.urlPrefix) -> ServerMode.TRAINING
            serverUrl.contains(ServerMode.DEMO.urlPrefix) -> ServerMode.DEMO
            serverUrl.contains(ServerMode.PRODUCTION.urlPrefix) -> ServerMode.PRODUCTION
            else -> ServerMode.SANDBOX
        }
    }

    fun setUpLogs() {
        Log.setUp()
    }

    /**
     * After this call the next getter rebuilds its component using the current ADTConfiguration
     * values. The retrofit base, both interceptors, the store, the compass and the account status
     * handler are not cleared here, so they keep their existing instances.
     */
    fun dispose() {
        _sos = null
        _locationService = null
        _sosAvailService = null
        _emergencyContactsManager = null
        _sessionManager = null
        _sharedPreferences = null
        _repository = null
        _webService = null
        _permissionsService = null
        _blackListService = null
        _groupManager = null
        _activityRecognizer = null
    }
}

/**
 * Message carried by the AssertionError thrown when a lazy getter finds its field null after
 * assigning it.
 */
@Keep
const val LazyErrorMessage = "Set to null by another thread"

/**
 * Name of the private shared preferences file that backs the repository.
 */
@Keep
const val SHARED_PREFS_ADTSOS_REPOSITORY = "SHARED_PREFS_ADTSOS_REPOSITORY"
