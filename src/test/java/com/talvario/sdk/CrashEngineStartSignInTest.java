/*
 * Runs the crash-detection SDK end to end against an in-process HttpServer. The server stores each
 * request's body, session header and API key by path. It answers login_step2 with a fixed user,
 * session and profile, answers impact_alert with whatever impactReply holds, and answers every
 * other path with "{}". The test prepares package metadata and WorkManager, starts Sdk and
 * AppModel, and signs in. It checks what reached the server and then sends the same impact alert
 * twice. Because background work answers on the main looper, the test idles that looper after each
 * call.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sun.net.httpserver.HttpServer;
import com.talvario.sdk.internal.types.ImpactAlertPhone;
import com.talvario.sdk.internal.types.PhoneImpactData;
import com.talvario.sdk.types.AuthPinRequest;
import com.talvario.sdk.types.AuthPinResponse;
import com.talvario.sdk.types.CoreProfile;
import com.talvario.sdk.types.ModelConfiguration;
import com.talvario.sdk.types.ServiceConfiguration;
import com.talvario.sdk.types.ServiceState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The app's crash-detection path (J24, J23) against a local HTTP server: Sdk.init, AppModel,
 * sign-in with an authorization code, then an impact alert whose server answer reaches the app
 * as a local broadcast. One method, because the SDK keeps process-wide singletons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashEngineStartSignInTest {

    /**
     * This listener returns fixed notification values: a plain Notification, id 1 and channel "c".
     * The test names this class both as the model's service class and as the trip-recording
     * component.
     */
    public static class TestService extends CmtService {
        @Override
        public CmtServiceListener createListener(CmtService service) {
            return new CmtServiceListener(service) {
                @Override public Notification getNotification(@NonNull ServiceState state) { return new Notification(); }
                @Override public int getNotificationId() { return 1; }
                @Override public String getNotificationChannelId(@NonNull Context context) { return "c"; }
                @Override public CharSequence getNotificationChannelName(@NonNull Context context) { return "c"; }
                @Override public String getNotificationChannelDescription(@NonNull Context context) { return "c"; }
            };
        }
    }

    private HttpServer server;
    /**
     * All three maps are keyed by request path, so a second request to the same path overwrites
     * the first.
     */
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> apiKeys = new ConcurrentHashMap<>();
    /**
     * The test thread writes this field and the server thread reads it, hence volatile.
     */
    private volatile String impactReply = "{}";

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and the test reads it back to build the
        // endpoint.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            bodies.put(path, buf.toString("UTF-8"));
            String session = exchange.getRequestHeaders().getFirst("X-Cmt-Session-id");
            // A header is stored only when present, so a missing map entry means that header was
            // never sent to that path.
            if (session != null) sessions.put(path, session);
            String key = exchange.getRequestHeaders().getFirst("X-Cmt-Api-Key");
            if (key != null) apiKeys.put(path, key);
            String reply = "{}";
            if (path.equals("/mobile/v3/login_step2")) {
                // The session id "sess-1" given here is the one the impact alert request must
                // later carry.
                reply = "{\"user_id\":\"secret-1\",\"session_id\":\"sess-1\","
                        + "\"profile\":{\"short_user_id\":42,\"email\":\"a@b.c\"}}";
            } else if (path.equals("/mobile/v3/impact_alert")) {
                reply = impactReply;
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The declared length is the exact byte count of the UTF-8 reply.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Polls for up to 10 seconds, idling the main looper every 20 ms so callbacks posted there can
     * run. A timeout does not fail here; the caller's next assertion does. The last idle runs work
     * posted after the condition turned true.
     */
    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void engineStartsSignsInAndForwardsVerifiedImpact() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final String endpoint = "http://127.0.0.1:" + server.getAddress().getPort();

        // the app's manifest carries the Play services version the SDK's GMS check reads
        android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_META_DATA);
        // Package metadata can be null when the manifest has no meta-data entries.
        if (info.applicationInfo.metaData == null) info.applicationInfo.metaData = new android.os.Bundle();
        info.applicationInfo.metaData.putInt("com.google.android.gms.version",
                com.google.android.gms.common.GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        // Reinstalling the edited PackageInfo makes later package lookups see the version entry.
        shadowOf(app.getPackageManager()).installPackage(info);

        // as the app's androidx.startup provider does, where Robolectric has not run it
        try {
            // getInstance throws IllegalStateException when WorkManager has not been initialized.
            // In that case it is initialized here with a default configuration.
            androidx.work.WorkManager.getInstance(app);
        } catch (IllegalStateException e) {
            androidx.work.WorkManager.initialize(app, new androidx.work.Configuration.Builder().build());
        }

        // Sdk.init must come before AppModel is built and created, as this order keeps.
        Sdk.init(app, "test");
        AppModel model = new AppModel(app, new ModelConfiguration().setServiceClass(TestService.class),
                new ServiceConfiguration() {
                    @Override public String getCmtApiKey() { return "key-1"; }
                    @NonNull @Override public String getEndpoint() { return endpoint; }
                    @Override public boolean isReleaseMode() { return false; }
                    @NonNull @Override public ComponentName getTripRecordingService() {
                        return new ComponentName(app, TestService.class);
                    }
                    @NonNull @Override public ComponentName getAnomalyReceiver() {
                        return new ComponentName(app, BroadcastReceiver.class);
                    }
                });
        model.onCreate(null);
        assertFalse(model.isAuthenticated());

        // sign in with the authorization code, as DefaultCrashDetectionService.signIn does
        final AtomicReference<Object> result = new AtomicReference<>();
        // authenticatePin returns whether sign-in started. The observer stores either the response
        // or the error, so the assertion message below shows what went wrong.
        boolean started = UserManager.get(app).authenticatePin(new AuthPinRequest("code-9").withAccountId("acct-3"),
                new Observer<AuthPinResponse<CoreProfile>>() {
                    @Override public void onSubscribe(Disposable d) { }
                    @Override public void onNext(AuthPinResponse<CoreProfile> r) { result.set(r); }
                    @Override public void onError(Throwable e) { result.set(e); }
                    @Override public void onComplete() { }
                });
        assertTrue(started);
        waitFor(() -> result.get() != null);

        assertTrue("sign-in failed: " + result.get(), result.get() instanceof AuthPinResponse);
        String body = bodies.get("/mobile/v3/login_step2");
        // The request body must carry both the authorization code and the account id passed in the
        // request.
        assertTrue(body, body.contains("\"auth_code\":\"code-9\"") && body.contains("\"account_id\":\"acct-3\""));
        assertEquals("key-1", apiKeys.get("/mobile/v3/login_step2"));
        assertTrue(UserManager.get(app).isAuthenticated());
        assertTrue(model.isAuthenticated());
        assertFalse(model.getAccountManager().isTagUser());
        // Once a user is signed in, a second authenticatePin does not start and returns false.
        assertFalse(UserManager.get(app).authenticatePin(new AuthPinRequest("again"), new Observer<AuthPinResponse<CoreProfile>>() {
            @Override public void onSubscribe(Disposable d) { }
            @Override public void onNext(AuthPinResponse<CoreProfile> r) { }
            @Override public void onError(Throwable e) { }
            @Override public void onComplete() { }
        }));

        // setUpUser: drive detection allowed by the client
        model.getConfiguration().setDriveDetectionAllowedByClient(true, "DRIVE_DETECTION_ON_STANDBY_MODE_OFF");

        // impact handling: with backend_verified_only the app hears only of verified crashes
        final List<String> impacts = Collections.synchronizedList(new ArrayList<>());
        // The receiver is registered before any alert is sent, so no impact broadcast is missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                impacts.add(intent.getStringExtra("com.talvario.extra.EXTRA_IMPACT_JSON"));
            }
        }, new IntentFilter("com.talvario.action.ACTION_IMPACT_DETECTED"));
        // commit() writes synchronously, so the verified-only policy is in place before the first
        // sendAlert.
        com.talvario.sdk.util.Sp.get(app).edit()
                .putString("crash_detector_app_notification_policy", "backend_verified_only").commit();
        CoreEnv env = new DefaultCoreEnv(app);
        ImpactManager impactManager = new ImpactManager(env, DriveDb.get(app), CmtLocationManager.get(env),
                AnomalyChecker.get(app), new ImpactRecordingMonitor());
        long now = System.currentTimeMillis();
        // The same alert is sent twice. Its timestamps are given once in milliseconds (now) and
        // again in seconds (now / 1000).
        ImpactAlertPhone alert = new ImpactAlertPhone(0, new PhoneImpactData(3.5, 120, 0, 0, now, 0, now),
                0, now / 1000, now / 1000, null, "drive-1", null);

        // The server first marks the crash as not verified, so under this policy no impact
        // broadcast should follow.
        impactReply = "{\"id\":7,\"cmt_verified\":false}";
        assertTrue(impactManager.sendAlert(alert));
        shadowOf(Looper.getMainLooper()).idle();
        // The alert request carries the session id the login reply returned.
        assertEquals("sess-1", sessions.get("/mobile/v3/impact_alert"));
        assertTrue(impacts.isEmpty());

        // A verified reply produces exactly one broadcast, whose JSON includes the server's id 8.
        impactReply = "{\"id\":8,\"cmt_verified\":true}";
        assertTrue(impactManager.sendAlert(alert));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, impacts.size());
        assertTrue(impacts.get(0).contains("\"id\":8"));
        assertFalse(impactManager.isExpired(alert));

        // the sign-in's auth change reached each SDK receiver once (no re-forwarding)
        Thread.sleep(500);
        // Idling after the pause runs any late forwarding of the sign-in's auth change before the
        // broadcasts are counted.
        shadowOf(Looper.getMainLooper()).idle();
        int forwards = 0;
        // The shadow application records every broadcast sent, so this counts all auth-change
        // intents, not only those received.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("com.talvario.action.ACTION_USER_AUTH_CHANGE".equals(i.getAction())) forwards++;
        }
        // The count must be exactly 4, so any extra forward makes the test fail.
        assertEquals(4, forwards);
    }
}
