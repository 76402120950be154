/*
 * Static helpers for the job tests, in three groups. UI journeys run through `Phone` steps:
 * sign-up, remote-button setup and pairing, and waiting for screen text. Platform-side helpers
 * make accounts through the REST API with `HttpURLConnection` against `Backend.get().baseUrl()`,
 * and fail on any non-2xx reply. Reset helpers, called after a test, clear static state in the SOS
 * SDK's `ADT` and the BLE SDK's lists, so the next test behaves like a new process. `register`
 * needs the `sos.config` system property to name a properties file that holds `adtKey`.
 */
package com.pelderix.juno.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import com.pelderix.juno.start.Backend;
import com.pelderix.juno.start.Phone;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.RuntimeEnvironment;

/** Journeys that several job tests start from. Methods are added at the end; existing ones stay. */
public final class Journeys {
    private Journeys() {
    }

    /** The user allows location all the time (the phone's permission state). */
    public static void allowLocation() {
        // The permissions are granted on the application's shadow, so the app finds location
        // allowed and shows no prompt for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    /**
     * From the welcome screen to the dashboard (newDashboardFragment): a new account for {@code number}
     * (10 digits, unused on the platform), with its texted code, the email {@code <digits>@example.com},
     * PIN 1357; identity and photo skipped. Location is allowed all the time first.
     */
    public static void signUp(Phone phone, String number, String name) throws Exception {
        allowLocation();
        phone.step("tap buttonGetStarted");
        phone.step("tap buttonSkip");
        phone.step("tap buttonCreateAccount");
        phone.step("tap checkboxLegal");
        phone.step("type inputName/editTextInput " + name);
        phone.step("type inputPhoneNumber/editTextInput " + number);
        phone.step("tap buttonContinue");
        // `Backend.lastCode` gives the last verification code texted to this number.
        phone.step("type verificationCode1 " + Backend.lastCode(number));
        phone.step("type inputEmail/editTextInput " + number + "@example.com");
        phone.step("tap buttonContinue");
        phone.step("type editTextPin1 1357");
        phone.step("tap buttonCreatePin");
        // The no-thanks offer doesn't always appear; it is tapped only when the screen shows it.
        if (phone.screen().contains("#buttonNoThanks")) phone.step("tap buttonNoThanks");
        phone.step("tap rightButton");
        phone.step("tap rightButton");
        // A 2 s settle, then polling for up to 20 s until the dashboard greeting shows.
        phone.settle(2000);
        until(phone, "#userName \"Hi, ", 20000);
    }

    /** An account made on the platform through its REST API, as another phone would: name and PIN set. */
    public static void account(String number, String name, String pin) throws Exception {
        // `register` returns the new account's token, which then authorises setting the PIN.
        call("PUT", "pins", register(number, name), "{\"newPin\":\"" + pin + "\"}");
    }

    /** Registers {@code number} with its texted code and sets its name, as its app would; gives the API token. */
    static String register(String number, String name) throws Exception {
        Properties config = new Properties();
        // Without `sos.config` set, `System.getProperty` returns null and opening the file throws
        // before any request is made.
        try (InputStream in = new FileInputStream(System.getProperty("sos.config"))) {
            config.load(in);
        }
        String key = config.getProperty("adtKey");
        // Register and verify use the `adtKey` as bearer. The verify reply holds a `deviceToken`,
        // which `api-token` exchanges for the `apiToken` used for everything after.
        call("POST", "register?phoneNumber=" + number, key, null);
        String device = call("POST", "verify?phoneNumber=" + number + "&verificationCode=" + Backend.lastCode(number), key, null);
        String token = field(call("POST", "api-token", field(device, "deviceToken"), null), "apiToken");
        call("PUT", "profiles", token, "{\"name\":\"" + name + "\",\"phoneNumber\":\"" + number + "\"}");
        return token;
    }

    private static String field(String json, String name) {
        // Matches only string values, takes the first occurrence of the name, and fails the test
        // if the field is absent.
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]+)\"").matcher(json);
        if (!m.find()) throw new AssertionError(name + " not in " + json);
        return m.group(1);
    }

    static String call(String method, String path, String bearer, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.get().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + bearer);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Integer division puts every status from 200 to 299 in bucket 2; any other, for example
        // 404, throws with a message like `GET path -> 404`.
        if (c.getResponseCode() / 100 != 2) throw new AssertionError(method + " " + path + " -> " + c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            // The whole body is read as UTF-8; an empty body gives an empty string, which
            // `Peer.call` turns into null.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Call after a test (with stopKoin): drops the SOS SDK's process-wide singletons (the object ADT, which
     * keeps the first test's preferences and store), as a new process would start without them.
     */
    public static void freshProcess() throws Exception {
        for (Field f : com.pelderix.sdk.sos.adtsos.ADT.class.getDeclaredFields()) {
            // Only static fields that aren't final are nulled; final constants are left as they
            // are.
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
    }
    /**
     * From the dashboard to the remote button's setup, search started: Settings (after the app comes back
     * to the front, which syncs the plan's features; the phone has a location fix), Bluetooth and
     * nearby-devices allowed, the stand-in
     * button switched on by {@code buttonStep} (a `button on ...` step).
     */
    public static void openButtonSetup(Phone phone, String buttonStep) throws Exception {
        phone.step("location 40.7128 -74.0060");
        phone.step("home");
        phone.step("tap userContainer");
        phone.step("tap Settings panic");
        phone.step("grant android.permission.BLUETOOTH_SCAN android.permission.BLUETOOTH_CONNECT");
        phone.step(buttonStep);
        phone.step("home");
        // `buttonPrimarySetup` is tapped three times to pass the setup screens before the search.
        for (int i = 0; i < 3; i++) phone.step("tap buttonPrimarySetup");
    }

    /** From the dashboard, pairs the stand-in button and passes its test press; ends on the device list. */
    public static void pairButton(Phone phone) throws Exception {
        pairButton(phone, "button on");
    }

    /** Lets time pass until the screen shows {@code text}. */
    public static void until(Phone phone, String text, long millis) throws Exception {
        // Settles 500 ms per round while the text is missing, so 5000 ms allows ten rounds. The
        // screen is checked once more afterwards so the failure message can show it.
        for (long t = 0; t < millis && !phone.screen().contains(text); t += 500) phone.settle(500);
        if (!phone.screen().contains(text)) throw new AssertionError("no " + text + " in\n" + phone.screen());
    }

    /** Call after a test that linked a button: the BLE SDK's in-memory list of remotes, as a new process has it. */
    public static void freshButtonSdk() throws Exception {
        for (String name : new String[]{"devices", "upgrading"}) {
            // `devices` and `upgrading` get new empty lists, and the scan manager's active
            // connections are cleared.
            Field f = com.fenravan.able.utils.RemoteManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, new java.util.ArrayList<>());
        }
        com.fenravan.able.scanning.ScanManager.INSTANCE.getActiveConnects().clear();
    }

    /** As {@link #account}, and the email {@code <number>@example.com} confirmed with its emailed code. */
    public static void accountWithEmail(String number, String name, String pin) throws Exception {
        String token = register(number, name);
        // An unclosed JSON prefix, reused so both the update and the validation send the same
        // email field.
        String email = "{\"email\":\"" + number + "@example.com\"";
        call("PUT", "emails", token, email + "}");
        String code = null;
        // Every log line is scanned, so the last emailed code for this address wins; if no email
        // was logged, `null` is sent as the code.
        for (String line : sosplatform.SosPlatform.log()) {
            Matcher m = Pattern.compile("EMAIL to " + number + "@example.com.*validationCode=(\\d+)").matcher(line);
            if (m.find()) code = m.group(1);
        }
        call("POST", "emails/validate", token, email + ",\"validationCode\":\"" + code + "\"}");
        call("PUT", "pins", token, "{\"newPin\":\"" + pin + "\"}");
    }

    /** As {@link #pairButton(Phone)}, with the button that {@code buttonStep} switches on. */
    public static void pairButton(Phone phone, String buttonStep) throws Exception {
        openButtonSetup(phone, buttonStep);
        // Waits up to 30 s for setup to ask for a double press, presses the button, then waits up
        // to 20 s for the primary button to show.
        until(phone, "Waiting for a double press", 30000);
        phone.step("button press");
        until(phone, "#buttonPrimary \"", 20000);
        phone.step("tap buttonPrimary");
    }
}
