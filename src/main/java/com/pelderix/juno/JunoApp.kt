/*
 * Boots the application process: before Android Q it stops early if required splits are missing.
 * It then starts Koin so the injected fields resolve, and configures the ADT SOS SDK, notification
 * channels, a widget refresh hook and the TKAble BLE layer, in that order. Settings go into shared
 * singleton objects before the SDK calls that follow them. Endpoint URLs may come from a local
 * properties file via sosSetting, and mock-flavor timeouts depend on getFlavor.
 */
package com.pelderix.juno

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import com.pelderix.juno.di.appModule
import com.pelderix.juno.features.widget.AppWidget
import com.pelderix.juno.model.AppFlavors
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.bleService.BLEService
import com.pelderix.juno.services.eventHandler.EventHandler
import com.pelderix.juno.services.inAppNotificationsService.NotificationChannelsFactory
import com.pelderix.sdk.sos.adtsos.ADT
import com.pelderix.sdk.sos.adtsos.ADTConfiguration
import com.pelderix.sdk.sos.locationService.BackgroundLocationProviderConfig
import com.pelderix.sdk.sos.model.ADTFeatureFlags
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory
import com.localytics.androidx.Localytics
import com.fenravan.able.logging.LogListener
import com.fenravan.able.tkAble.TKAble
import com.fenravan.able.tkAble.TKAbleConfiguration
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import java.io.File
import java.util.Properties

class JunoApp : Application() {
    /**
     * Koin resolves these lazily on first access, so none may be touched before startKoin runs in
     * onCreate.
     */
    private val notificationChannelsFactory: NotificationChannelsFactory by inject()
    private val bleService: BLEService by inject()
    private val eventListener: EventHandler by inject()
    private val appContext: AppContext by inject()
    private val logListener: LogListener by inject()

    override fun onCreate() {
        // The split check runs before super.onCreate; when it disables the app, onCreate returns
        // at once and nothing below is set up.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (MissingSplitsManagerFactory.create(this).disableAppIfMissingRequiredSplits()) {
                // Skip app initialization.
                return
            }
        }
        super.onCreate()
        Localytics.autoIntegrate(this)

        // Must precede the later steps, because startADTSDK reads appContext and configureTkAble
        // reads bleService, logListener and eventListener.
        startKoin {
            androidLogger(level = Level.NONE)
            androidContext(this@JunoApp)
            modules(listOf(appModule))
        }
        setDispositionTimeout()
        startADTSDK()
        notificationChannelsFactory.createGeneralChannel()
        notificationChannelsFactory.createCMTChannel()
        notificationChannelsFactory.createBLEChannel()
        // Each event update from the ADT store asks the widget to refresh, passing the application
        // context.
        ADT.getAdtStore().onEventUpdated = {
            AppWidget.startActionUpdateWidget(applicationContext)
        }
        configureTkAble()
    }

    //Shorten the SOS timeouts for the mock flavor
    private fun setDispositionTimeout() {
        // Only the mock flavor changes timeouts; a null flavor or any other flavor keeps the
        // ADTConfiguration defaults.
        val flavor = getFlavor()
        if (flavor == AppFlavors.junoMockFlavor) {
            ADTConfiguration.apply {
                SOSNotDispositionTimeout = 60_000L
                SOSEmergencyTimeout = 60_000L
                SOSErrorTimeOut = 60_000L
            }
        }
    }

    private fun configureTkAble() {
        TKAbleConfiguration.apply {
            context = this@JunoApp
            eventListener = bleService
            statusListener = bleService
            logListener = this@JunoApp.logListener
            notificationRebootFlag = false
        }

        TKAble.requireBackgroundLocationPermission()
        eventListener.onAppInit()
    }

    //------------------------------- ADT SDK ------------------------------------
    private fun startADTSDK() {
        ADTConfiguration.apply {
            application = this@JunoApp
            isSDKMockingServices = BuildConfig.IS_SDK_MOCKING_SERVICES
            serverUrlPrefix = "training"
            // The local settings' baseUrl, when set, points all three APIs at one platform server.
            val platformUrl = sosSetting("baseUrl")
            registrationApiEndPointUrl = platformUrl ?: "https://prod.registration-service.backend.example/"
            notificationApiEndPointUrl = platformUrl ?: "https://prod.notification-service.backend.example/"
            eventStatusApiEndPointUrl = platformUrl ?: "https://prod.api-gateway.backend.example/"
            useBugfender = BuildConfig.USE_BUGFENDER
            shouldShowDebugNotifications = appContext.isUserDebuggingNotifications
        }

        ADTFeatureFlags.apply {
            crashDetection = BuildConfig.CRASH_DETECTION
            premiumPlan = BuildConfig.PREMIUM_PLAN
            roadside = BuildConfig.ROAD_SIDE
            video = BuildConfig.VIDEO
        }

        BackgroundLocationProviderConfig.apply {
            // The foreground location notification takes its channel id, title, body and icon from
            // app resources.
            CHANNEL_ID = applicationContext.getString(R.string.foreground_channel_id)
            locationNotificationTitle = applicationContext.getString(R.string.foreground_title)
            locationNotificationText = applicationContext.getString(R.string.foreground_body)
            icon = R.drawable.ic_pin_shine
        }

    }
}

/**
 * One value of the local settings file: system property sos.config, else env SOS_CONFIG, else
 * ~/.sos-platform.properties. Null when the file or the key is missing or blank.
 */
fun sosSetting(key: String): String? = try {
    // Lookup order: a non-blank sos.config property, else a non-blank SOS_CONFIG variable, else
    // the file in the user home; with only SOS_CONFIG=/tmp/a.properties set, that file is read.
    val path = System.getProperty("sos.config")?.takeIf { it.isNotBlank() }
        ?: System.getenv("SOS_CONFIG")?.takeIf { it.isNotBlank() }
        ?: File(System.getProperty("user.home"), ".sos-platform.properties").path
    // A path that is not a regular file yields null, use closes the reader after loading, and a
    // blank value also comes back as null.
    File(path).takeIf { it.isFile }?.reader()?.use { reader -> Properties().apply { load(reader) } }
        ?.getProperty(key)?.takeIf { it.isNotBlank() }
} catch (e: Exception) {
    // Any exception while resolving or reading the file is swallowed, so callers just see no
    // override.
    null
}

@SuppressLint("LogNotTimber")
fun getFlavor(): AppFlavors? {
    return try {
        // The name is fixed, so valueOf returns junoProductionFlavor if AppFlavors has that
        // constant and throws otherwise, which yields null.
        val flavor = "junoProductionFlavor"
        AppFlavors.valueOf(flavor)
    } catch (ex: Exception) {
        ex.localizedMessage
        null
    }
}

/** The build flavor, as getFlavor() reads it. */
val flavor: AppFlavors?
    @JvmName("currentFlavor") get() = getFlavor()
