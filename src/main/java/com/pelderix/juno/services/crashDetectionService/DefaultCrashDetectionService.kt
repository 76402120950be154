/*
 * Adapts the telematics SDK's AppModel into the app's crash detection service. start checks the
 * key, a prior start and the location and activity permissions, then initializes the SDK, builds
 * the model and validates the user through setUpUser; signIn reaches setUpUser too, after a PIN
 * login. Every method shares the one nullable model, so calls that depend on it do nothing until
 * createModel has built it. The started flag is set only by setUpUser and cleared by stop and
 * destroyModel, and manual trip recording moves the drive detector between external-only and
 * phone-only modes.
 */
package com.pelderix.juno.services.crashDetectionService

import android.app.Application
import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import com.pelderix.juno.JunoApp
import com.pelderix.juno.R
import com.pelderix.juno.sosSetting
import com.pelderix.juno.model.Either
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.sdk.sos.model.CrashDetectionAuthorizationInformation
import com.pelderix.sdk.sos.utils.PermissionsService
import com.talvario.sdk.AppModel
import com.talvario.sdk.ExternalTripManager
import com.talvario.sdk.Sdk
import com.talvario.sdk.UserManager
import com.talvario.sdk.types.AuthPinRequest
import com.talvario.sdk.types.AuthPinResponse
import com.talvario.sdk.types.CoreProfile
import com.talvario.sdk.types.DeauthorizeDeviceResponse
import com.talvario.sdk.types.DriveDetectorType
import com.talvario.sdk.types.ExternalTripCallback
import com.talvario.sdk.types.ModelConfiguration
import com.talvario.sdk.types.NetworkCallback
import com.talvario.sdk.types.ServiceConfiguration
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import timber.log.Timber

class DefaultCrashDetectionService constructor(
    val application: Application,
    val permissionsService: PermissionsService,
    val analyticsServiceContainer: AnalyticsServiceContainer
) : CrashDetectionService {
    /**
     * Null until createModel runs with a non-empty key, which is why every use goes through a safe
     * call.
     */
    private var model: AppModel? = null
    /**
     * Becomes true only in setUpUser's authenticated branch; while true, start refuses to
     * initialize again.
     */
    var started = false
    /**
     * Changed only from ExternalTripManager success callbacks, so it reflects confirmed state
     * rather than the last request.
     */
    private var manualRecording = false
    override val isUserLoggedIn: Boolean get() = model?.isAuthenticated ?: false
    /**
     * The checks run in order and the first match wins; for example, an empty key with location
     * denied yields invalidKey and tracks no analytics event, because the permission checks are
     * never reached.
     */
    override fun start(apiKey: String, callback: AuthenticationCallback) {
        when {
            apiKey.isEmpty() -> callback(Either.error(CrashDetectionError.invalidKey))
            started -> callback(Either.error(CrashDetectionError.alreadyInitialized))
            !permissionsService.isLocationAllTheTimeGranted() -> {
                analyticsServiceContainer.track(AnalyticsEvent.Regular(
                    kochavaAnalyticsEvents = KochavaAnalyticsEvents.CMT_SDK_FAIL_LOCATION_PERMISSION
                ))
                callback(Either.error(CrashDetectionError.locationNotAlways))
            }
            !permissionsService.isActivityRecognitionPermissionGranted() -> {
                analyticsServiceContainer.track(AnalyticsEvent.Regular(
                    kochavaAnalyticsEvents = KochavaAnalyticsEvents.CMT_SDK_FAIL_ACTIVITY_TRACKING_PERMISSION
                ))
                callback(Either.error(CrashDetectionError.physicalActivity))
            }
            else -> initializeSDK(apiKey, callback)
        }
    }
    /**
     * Sdk.init runs before createModel builds the model; if the model is not already
     * authenticated, for example with no earlier sign-in, the callback gets noUser.
     */
    private fun initializeSDK(apiKey: String, callback: AuthenticationCallback) {
        Sdk.init(application.applicationContext, JunoApp::class.java.simpleName)
        createModel(apiKey)
        callback(
            when {
                isUserLoggedIn -> setUpUser()
                else -> Either.error(CrashDetectionError.noUser)
            }
        )
    }

    /**
     * The detector is set to EXTERNAL_ONLY before the trip is requested. On error it goes back to
     * PHONE_ONLY only when no manual recording is active, so a failed second start leaves a
     * running recording in external mode.
     */
    override fun startTripRecording() {

        if(isUserLoggedIn) {
            model?.configuration?.activeDriveDetector = DriveDetectorType.EXTERNAL_ONLY
            ExternalTripManager.get(application.applicationContext.applicationContext)
                .startTrip(null, object : ExternalTripCallback {
                    override fun onSuccess() {
                        setManualRecording(true)
                        Timber.tag("TripRecordStart").i("Success: recording")
                    }

                    override fun onError(errorMessage: String) {
                        if (!manualRecording) {
                            model?.configuration?.activeDriveDetector = DriveDetectorType.PHONE_ONLY
                        }
                        Timber.tag("TripRecordStart").i("Error: not recording -- $errorMessage")
                    }
                })
        }


    }

    /**
     * The detector returns to PHONE_ONLY at once, whatever the stop outcome; manualRecording is
     * cleared only on success, so after a failed stop isManualRecording still reports true.
     */
    override fun stopTripRecording() {
        if(!isUserLoggedIn) return

        model?.configuration?.activeDriveDetector = DriveDetectorType.PHONE_ONLY

        ExternalTripManager.get(application.applicationContext.applicationContext)
            .stopTrip(object : ExternalTripCallback {
                override fun onSuccess() {
                    setManualRecording(false)
                    Timber.tag("TripRecordStop").i("onSuccess: stopped recording")
                }

                override fun onError(error: String) {
                    Timber.tag("TripRecordStop").i("Error: couldn't stop recording -- $error")
                }
            })

    }

    override fun startModel() { model?.onStart() }
    override fun stopModel() { model?.onStop() }
    override fun pauseModel() { model?.onPause() }
    override fun resumeModel() { model?.onResume() }
    /**
     * With an empty key the current model, if any, is kept; otherwise a new model is built with
     * DetectionService as its service and immediately given onCreate.
     */
    override fun createModel(apiKey: String) {
        if(apiKey.isEmpty()) return
        model = AppModel(
            application.applicationContext,
            ModelConfiguration().setServiceClass(DetectionService::class.java),
            CrashServiceConfiguration(application, apiKey)
        )
        model?.onCreate(null)

    }

    /**
     * Clearing started lets a later start call initialize again; the model reference itself is
     * kept.
     */
    override fun destroyModel() { model?.onDestroy(); started = false }

    override fun signIn(crashDetectionAuthorizationInformation: CrashDetectionAuthorizationInformation, callback: AuthenticationCallback) {
        // The PIN request is posted to the main looper, so signIn returns before authentication
        // begins and the result arrives only through the callback.
        Handler(Looper.getMainLooper()).post{
            UserManager.get(application.applicationContext).authenticatePin(
                AuthPinRequest(crashDetectionAuthorizationInformation.authorizationCode)
                    .withAccountId(crashDetectionAuthorizationInformation.cmtAccountId),
                object : Observer<AuthPinResponse<CoreProfile>> {
                    override fun onComplete() {}
                    override fun onSubscribe(d: Disposable) {}
                    // The error passed on is the throwable's localized message, or the app's
                    // unknown_error string when that message is null.
                    override fun onError(e: Throwable) {
                        analyticsServiceContainer.track(AnalyticsEvent.Regular(
                            kochavaAnalyticsEvents = KochavaAnalyticsEvents.CMT_SDK_FAIL_SIGN_IN_FAILURE
                        ))
                        callback(Either.error(CrashDetectionError.internal(
                            e.localizedMessage ?: application.baseContext.getString(R.string.unknown_error)
                        )))
                    }

                    // Success is judged by UserManager's authentication state, not by the response
                    // contents; if it is authenticated the result comes from setUpUser, otherwise
                    // a sign-in failure is tracked and internalUnknown is returned.
                    override fun onNext(authResponse: AuthPinResponse<CoreProfile>) {
                        callback(
                            when {
                                UserManager.get(application.applicationContext).isAuthenticated -> setUpUser()
                                else -> {
                                    analyticsServiceContainer.track(AnalyticsEvent.Regular(
                                        kochavaAnalyticsEvents = KochavaAnalyticsEvents.CMT_SDK_FAIL_SIGN_IN_FAILURE
                                    ))
                                    Either.error(CrashDetectionError.internalUnknown)
                                }
                            }
                        )
                    }
                }
            )
        }
    }
    /**
     * The tag-user check comes first, so an authenticated tag user still gets userHasTagFeatureOn.
     * Only an authenticated model enables drive detection and sets started; the final branch
     * reports success without setting started.
     */
    internal fun setUpUser(): Either<Unit, CrashDetectionError> = when {
        model?.accountManager?.isTagUser == true -> {
            analyticsServiceContainer.track(AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.CMT_SDK_FAIL_TAG_USER_ENABLED
            ))
            Either.error(CrashDetectionError.userHasTagFeatureOn)
        }
        model?.isAuthenticated == true  -> {
            model?.configuration?.setDriveDetectionAllowedByClient(
                true,
                "DRIVE_DETECTION_ON_STANDBY_MODE_OFF"
            )
            started = true
            Either.success(Unit)
        }
        else ->  Either.success(Unit)
    }
    override fun isManualRecording(): Boolean {
        return manualRecording
    }

    fun setManualRecording(isRecording: Boolean) {
        manualRecording = isRecording
    }

    /**
     * started is cleared even when no user is logged in; device deregistration runs only for a
     * logged-in user, and its outcome is only logged.
     */
    override fun stop() {
        started = false
        if (isUserLoggedIn) model?.accountManager?.deregisterDevice(
                object : NetworkCallback<DeauthorizeDeviceResponse>() {
                    // A null response is logged the same way as an unsuccessful one.
                    override fun post(response: DeauthorizeDeviceResponse?) = Timber.tag(CrashDetectionService::class.java.simpleName).i(
                            if (response != null && response.isSuccess) "Logout successful"
                            else "Logout encountered an error"
                    )
                }
            )
    }
    /**
     * Gives the SDK the API key, the endpoint, the release flag and the components for trip
     * recording and crash anomalies.
     */
    internal class CrashServiceConfiguration(
        var application: Application,
        var apiKey: String
    ) : ServiceConfiguration() {
        override fun getCmtApiKey(): String = apiKey
        // The local settings' baseUrl, when set, is also the telematics server (http://HOST:PORT).
        override fun getEndpoint(): String = sosSetting("baseUrl")?.trimEnd('/')
            ?: application.applicationContext.getString(R.string.cmt_endpoint)
        /**
         * Only an exact match with "release" enables release mode; any other resource value means
         * non-release.
         */
        override fun isReleaseMode(): Boolean = application.applicationContext.getString(R.string.cmt_release_mode) == "release"
        override fun getTripRecordingService(): ComponentName =
            ComponentName(application.applicationContext.applicationContext, DetectionService::class.java)
        override fun getAnomalyReceiver(): ComponentName =
            ComponentName(
                application.applicationContext.applicationContext,
                CrashImpactBroadCastReceiver::class.java)
    }
}
