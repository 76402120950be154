/*
 * Installs a process-wide default handler for uncaught exceptions. It logs the thread name, the
 * exception message and the full stack trace as one error entry. It then passes the exception on
 * to whichever default handler existed before install(). If there was none, it sleeps five seconds
 * and exits the process with status 1. The static fields hold the previous handler and an
 * installed flag, and these are shared by every caller.
 */
package com.talvario.sdk.util;

import com.talvario.sdk.CLog;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CMTUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

        private static final String TAG = "CMTUncaughtExHandler";

        /**
         * Previous default handler captured by install(); null when none had been set.
         */
        private static Thread.UncaughtExceptionHandler sDefaultUEH;
        /**
         * Makes install() run once; a second run would capture this class's own handler as the
         * previous one, and the chain would then call itself without end.
         */
        private static boolean sInstalled;

        /**
         * Private, so install() is the only place an instance is created.
         */
        private CMTUncaughtExceptionHandler() {
            CLog.v(TAG, "ctor");
        }

        /**
         * Call install() to set the default exception handler if not already set.
         */
        public static synchronized void install() {
            if (!sInstalled) {
                CLog.i(TAG, "installing handler");
                // Must be read before the replacement on the next line, otherwise the previous
                // handler would be lost.
                sDefaultUEH = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(new CMTUncaughtExceptionHandler());
                sInstalled = true;
            }
        }

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            // A null thread or exception still produces a log entry, using an empty name or an
            // empty trace.
            final String threadName = thread != null ? thread.getName() : "";
            String stackTrace = "";
            if (ex != null) {
                final StringWriter writer = new StringWriter();
                final PrintWriter printWriter = new PrintWriter(writer);
                ex.printStackTrace(printWriter);
                stackTrace = " ex.message = " + ex.getMessage();
                stackTrace += " stack =" + writer.toString();
            }

            // Rebuilds the message in chunks of 1000 chars.
            StringBuilder sb = new StringBuilder();
            int lineLength = 1000;
            final String message = "Thread name = " + threadName + stackTrace;
            // For a 2500-char message, pages is 2 and the slices are [0,1000), [1000,2000) and
            // [2000,2500); at exactly 2000 chars the last slice is empty, so sb always equals
            // message.
            int pages = message.length() / lineLength;
            for (int i = 0; i <= pages; i++) {
                final int first = i * lineLength;
                int last = (i + 1) * lineLength;
                if (last > message.length()) {
                    last = message.length();
                }
                sb.append(message.substring(first, last));
            }
            CLog.e(TAG, sb.toString());

            if (sDefaultUEH != null) {
                CLog.v(TAG, "Calling default Exception Handler");
                // Delegating keeps the platform's normal crash handling after logging.
                sDefaultUEH.uncaughtException(thread, ex);
            } else {
                CLog.v(TAG, "No default Exception Handler. Exiting...");
                // An interrupt during the sleep is swallowed, so the exit below still runs.
                try {
                    // Sleep for 5 seconds before exiting.
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    // ignored
                }
                System.exit(1);
            }
        }
    }
