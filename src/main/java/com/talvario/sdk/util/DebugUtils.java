package com.talvario.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.talvario.sdk.AppConfiguration;
import com.talvario.sdk.CLog;

public class DebugUtils {
    /**
     * Throws on the first null element; later arguments are not checked.
     */
    public static void checkForNullArguments(Object... args) {
        for (Object arg : args) {
            checkNonNull(arg);
        }
    }

    /**
     * Throws an IllegalArgumentException if argument is null.
     */
    public static void checkNonNull(@Nullable Object arg) {
        if (arg == null) {
            throw new IllegalArgumentException("Argument cannot be null");
        }
    }

    /**
     * Logs the message and, if the configuration allows toasts, shows a long toast, always from the UI thread.
     *
     * @param showAlways not used
     */
    public static void toast(final Context context, final String tag, final String msg, final boolean showAlways) {
        // Posting to the main looper lets any thread call this; the log line and the configuration
        // check also run later, on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CLog.i(tag,"toast " + msg);
                if (AppConfiguration.getConfiguration(context).canShowToasts()) {
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
