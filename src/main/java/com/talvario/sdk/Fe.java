package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.talvario.FilterEngine.FilterEngine;
import com.talvario.FilterEngine.FilterEngineIF;
import com.talvario.FilterEngine.FilterEngineStub;
import com.talvario.sdk.internal.types.FilterEngineException;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.Device;
import com.talvario.sdk.util.ConfigUtil;
import com.talvario.sdk.util.Sp;

import java.io.File;
import java.util.Objects;

/**
 * Holds a static handle to the FilterEngine. The native library is loaded at most once per process.
 */
@SuppressLint("StaticFieldLeak")
class Fe {

    private static Fe INSTANCE = null; // Avoid using this directly; use getWrapper() instead

    private final FilterEngineIF engine;  // A handle to the FilterEngine (or an equivalent stub class)

    // TAG used for all CLog calls for this class
    private static final String TAG = "FilterEngine";

    private final Context context;
    private final Configuration configuration;

    private static boolean nativeLoaded = false; // Tracks whether the native library has already been loaded

    /**
     * 10 × 60 × 1000 = 600,000 ms.
     */
    private static final long logIntervalMillis = (10L * 60L * 1000L); // Every 10 minutes
    private final Handler handler;

    /**
     * The runnable reposts itself after each run, so the single post in the constructor keeps it
     * repeating. If logCurrentTime throws, the repost is skipped and the cycle stops.
     */
    private final Runnable clockLogRunner = new Runnable() {
        @Override
        public void run() {
            try {
                logCurrentTime();
            } catch (FilterEngineException e) {
                // Already logged by logCurrentTime; end the cycle without crashing the main thread
                return;
            }
            // Reschedule every interval
            handler.postDelayed(this, logIntervalMillis);
        }
    };

    @VisibleForTesting
    public Fe(@NonNull Context context, @NonNull Configuration configuration,
            boolean useStubFilterEngine) {
        this.context = context;
        this.configuration = configuration;

        if (!useStubFilterEngine) {
            // Load the native library unless the stub engine was requested
            CLog.i(TAG, "Loading native libraries");
            engine = new FilterEngine();
            // Guarded by Fe.class, the same lock the static synchronized methods use, so
            // separately built instances load the library only once.
            synchronized (Fe.class) {
                if (!nativeLoaded) {
                    System.loadLibrary("filterengine");
                    nativeLoaded = true;
                }
            }
            // Runs after the library load. A throw from initialize or reconfigure escapes the
            // constructor, so get() leaves INSTANCE null and tries again on the next call.
            initialize();
            reconfigureFilterEngineIfNecessary(false);
        } else {
            CLog.w(TAG, "Skipping loading of native libraries");
            engine = new FilterEngineStub();
        }


        // Runs for the stub as well, so both paths log the clock once at construction.
        logCurrentTime();

        // Created last; clockLogRunner reads handler only when it runs, which is after this post.
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(clockLogRunner, logIntervalMillis); // Schedule periodic clock logging
    }

    private void initialize() {
        CLog.i(TAG, "initialize");
        File filPath = context.getDir("fil", Context.MODE_PRIVATE);
        File etcPath = context.getDir("etc", Context.MODE_PRIVATE);
        try {
            // Each directory path gets a trailing slash before it is passed to the engine.
            engine.initialize(filPath.getAbsolutePath() + "/",
                    etcPath.getAbsolutePath() + "/",
                    900, configuration.isReleaseMode());
        } catch (Exception e) {
            CLog.e(TAG, "filterengine initialize failed due to exception: " + e.getMessage());
            throw new FilterEngineException(e);
        }
    }


    public static synchronized FilterEngineIF get(@NonNull Context context) {
        if (INSTANCE == null) {
            // N.B. setWrapper() may already have supplied an instance in tests.
            INSTANCE = new Fe(context, AppConfiguration.getConfiguration(context), Device.isFakeEnvironment());
        }
        return INSTANCE.getEngine();
    }

    /**
     * Used for retrieving FilterEngine that may not have been initialized yet.
     * @return the FilterEngine instance if it has been initialized, otherwise null
     */
    @Deprecated
    public static synchronized FilterEngineIF getMaybeNull() {
        if (INSTANCE == null) {
            CLog.d(TAG, "FilterEngine has not been initialized yet");
            return null;
        }
        return INSTANCE.getEngine();
    }

    /**
     * Returns the wrapper, creating it if necessary.
     * @return engine wrapper
     */
    public static synchronized Fe getWrapper(@NonNull Context context) {
        get(context);
        // The get() call above is there only to create INSTANCE when it is missing.
        return INSTANCE;
    }

    @VisibleForTesting
    public static synchronized void setWrapper(@NonNull Fe wrapper) {
        INSTANCE = wrapper;
    }

    @VisibleForTesting
    public FilterEngineIF getEngine() {
        return engine;
    }

    /**
     * Retrieves and logs the FilterEngine's concept of current time in epoch milliseconds.
     */
    public void logCurrentTime() {
        try {
            long fetime = engine.getClock();
            CLog.i(TAG, "current filterengine clock time in epoch milliseconds " + fetime);
        } catch (Exception e) {
            CLog.e(TAG, "exception thrown when trying to access filterengine clock: " + e.getMessage());
            throw new FilterEngineException(e);
        }
    }

    /**
     * Reconfigures the FilterEngine if the configuration has changed since the last time it was configured.
     *
     * @param isLast whether raw data output is enabled
     */
    public void reconfigureFilterEngineIfNecessary(boolean isLast) {

        CLog.v(TAG, "readConfiguration");

        // isLast becomes rawDataEnabled; the constructor passes false.
        FilterEngineConfig fec = new FilterEngineConfig(isLast);

        // Only reconfigure FilterEngine if the new values are different than the old values
        if (!fec.equals(lastConfig)) {
            try {
                engine.configure(fec.gyroEnabled, fec.magEnabled, fec.pressureEnabled, fec.gravEnabled, fec.rawDataEnabled,
                        fec.jsonTree, fec.defaultSampleRate, fec.gyroDataFormatString);
                CLog.i(TAG, "FilterEngine config has changed so FilterEngine reconfigured. Old config: [" + lastConfig + "] New config: [" + fec + "]");
                // lastConfig changes only after configure succeeds, so after a failure the same
                // settings are tried again on the next call.
                lastConfig = fec;
            } catch (Exception e) {
                CLog.e(TAG, "FilterEngine config failed so current configuration kept. Exception: " + e.getMessage());
                throw new FilterEngineException(e);
            }
        } else {
            CLog.i(TAG, "FilterEngine config has not changed so current configuration kept");
        }
    }

    /**
     * Static, so every Fe shares it. A second instance whose settings match skips configure for
     * its own engine.
     */
    private static FilterEngineConfig lastConfig = null;

    public static class FilterEngineConfig {

        public final boolean gyroEnabled;
        public final boolean magEnabled;
        public final boolean pressureEnabled;
        public final boolean gravEnabled;
        public final boolean rawDataEnabled;
        public final String jsonTree;
        public final int defaultSampleRate;
        public final String gyroDataFormatString;

        public FilterEngineConfig(boolean isLast) {
            gyroEnabled = true; // Gyro is always enabled
            magEnabled = Sp.get().getBoolean("sensor_mag_enabled", AppConfiguration.PREF_RECORD_MAGNETOMETER_DEFAULT);
            pressureEnabled = Sp.get().getBoolean("sensor_pressure_enabled", AppConfiguration.PREF_RECORD_PRESSURE_DEFAULT);
            gravEnabled = false; // Gravity is always disabled
            rawDataEnabled = isLast;
            jsonTree = Sp.get().getString("filterengine_config_json", "");
            // Validate the JSON config string
            ConfigUtil.validateFeJsonConfigString(jsonTree);
            // -1 is both the int default and the string default when the preference is unset.
            defaultSampleRate = Sp.getPreferenceAsInteger(Sp.get(), -1, "accel_gyro_sample_rate_hz", "-1");
            gyroDataFormatString = Sp.get().getString("filterengine_gyro_data_format_string", "%.3f");
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // getClass() is compared, so an instance of a subclass never equals this class.
            if (o == null || FilterEngineConfig.class != o.getClass()) return false;
            FilterEngineConfig that = (FilterEngineConfig) o;
            return gyroEnabled == that.gyroEnabled &&
                    magEnabled == that.magEnabled &&
                    pressureEnabled == that.pressureEnabled &&
                    gravEnabled == that.gravEnabled &&
                    rawDataEnabled == that.rawDataEnabled &&
                    defaultSampleRate == that.defaultSampleRate &&
                    Objects.equals(gyroDataFormatString, that.gyroDataFormatString) &&
                    Objects.equals(jsonTree, that.jsonTree);
        }

        @Override
        public int hashCode() {
            // Hashes the same fields that equals compares, so equal configs hash equally. With all
            // booleans false, both strings null and a rate of 0, the result is 0.
            int result = (gyroEnabled ? 1 : 0);
            result = 31 * result + (magEnabled ? 1 : 0);
            result = 31 * result + (pressureEnabled ? 1 : 0);
            result = 31 * result + (gravEnabled ? 1 : 0);
            result = 31 * result + (rawDataEnabled ? 1 : 0);
            result = 31 * result + (jsonTree != null ? jsonTree.hashCode() : 0);
            result = 31 * result + (defaultSampleRate);
            result = 31 * result + (gyroDataFormatString != null ? gyroDataFormatString.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("{");
            sb.append("enableGyro=").append(gyroEnabled);
            sb.append(", enableMag=").append(magEnabled);
            sb.append(", enablePressure=").append(pressureEnabled);
            sb.append(", enableGrav=").append(gravEnabled);
            sb.append(", enableRawData=").append(rawDataEnabled);
            sb.append(", jsonTree=").append(jsonTree);
            sb.append(", defaultSampleRate=").append(defaultSampleRate);
            sb.append(", gyroDataFormatString=").append(gyroDataFormatString);
            sb.append('}');
            return sb.toString();
        }
    }

}
