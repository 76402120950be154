/*
 * Keeps one SosPlatform server for the test process and resets it between tests. get returns that
 * server and starts it on first use. fresh clears the shared log, restarts the server on the same
 * port and rewrites the config file named by the sos.config system property. lastCode searches
 * that log backwards for the newest verification SMS sent to a number.
 */
package com.pelderix.juno.start;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import sosplatform.SosPlatform;

/**
 * The SOS platform stand-in for job tests: started on a free port, empty again for each test, with the setting
 * (system property sos.config) pointing the app at it. Tests use @LazyApplication(ON), so that
 * JunoApp, which reads the setting, starts after this.
 */
public final class Backend {
    /**
     * This is shared by every test in the process and stays null until the first get or fresh.
     */
    private static SosPlatform platform;

    private Backend() {
    }

    public static synchronized SosPlatform get() throws Exception {
        return platform == null ? fresh() : platform;
    }

    /**
     * An empty platform for the next test (a rerun signs up its numbers again), its log started
     * anew: on the port of the one before, which the SOS SDK's clients keep for the process.
     */
    public static synchronized SosPlatform fresh() throws Exception {
        SosPlatform.log().clear();
        if (platform == null) {
            // On the first start the property is set before the app could read it, and port 0 lets
            // the system choose a free port.
            Path config = Files.createTempFile("sos-platform", ".properties");
            System.setProperty("sos.config", config.toString());
            platform = SosPlatform.start(0);
        } else {
            int port = platform.port();
            // Stopping first frees the port so that the new server can bind it again.
            platform.stop();
            platform = SosPlatform.start(port);
        }
        // The config is written after every start so that the file matches the running server.
        platform.writeConfig();
        return platform;
    }

    /** The last code the platform sent to this phone number, read from its log. */
    public static String lastCode(String phone) {
        List<String> log = SosPlatform.log();
        // The +1 prefix is optional in whole or in part, so "SMS to +15550100: your verification
        // code is 4821" gives 4821 for 5550100.
        Pattern pattern = Pattern.compile("SMS to \\+?1?" + Pattern.quote(phone) + ": your verification code is (\\d+)");
        // The search starts at the end so that the newest code wins when several were sent.
        for (int i = log.size() - 1; i >= 0; i--) {
            Matcher m = pattern.matcher(log.get(i));
            if (m.find()) return m.group(1);
        }
        // If none is found, the test fails and the message lists the whole log.
        throw new AssertionError("no code sent to " + phone + " in " + log);
    }
}
