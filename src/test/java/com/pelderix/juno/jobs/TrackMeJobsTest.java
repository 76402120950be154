/*
 * Robolectric journeys for Track Me and for the services that run while the app is away.
 * startTracking takes a new paid account from sign-up into a running session; tests then mark the
 * platform log and use served to check which requests got a 200 after the mark. notifications()
 * reads every notification the app has posted through Robolectric's notification manager shadow.
 * resolve() plays the monitoring agent by posting an outcome for the current session's first event
 * to the backend's test-support endpoint. Backend.fresh() runs before each test, and Koin and
 * Journeys.freshProcess() are reset after it.
 */
package com.pelderix.juno.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import com.pelderix.juno.start.Backend;
import com.pelderix.juno.start.Phone;
import com.google.android.gms.location.DetectedActivity;
import com.pelderix.sdk.sos.adtsos.ADT;
import com.pelderix.sdk.sos.adtsos.ADTConfiguration;
import java.io.File;
import java.io.Reader;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Properties;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import sosplatform.SosPlatform;
import standin.gms.PlayServicesLocationStandIn;

/** J36-J37: start Track Me, the active tracker; J59: background location and activity recognition. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class TrackMeJobsTest {
    @Before public void platform() throws Exception { Backend.fresh(); }
    @After public void stop() throws Exception {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
        Journeys.freshProcess();
    }

    /** A paid account on the dashboard starts Track Me with the agents, the default duration and the summary. */
    private static Phone startTracking(String number) throws Exception {
        Phone phone = new Phone(new File("target/screens")).launch();
        // The same coordinates are set before sign-up and again after the plan grant; only the fix
        // before the summary differs, in the fourth decimal of latitude.
        phone.step("location 40.7128 -74.006");
        Journeys.signUp(phone, number, "Ann Lee");
        Backend.get().grantSubscription(number, "premium");
        phone.step("location 40.7128 -74.006");
        phone.step("tap Track me locked"); // the app syncs the plan it has not seen yet
        // until waits, with 10000 as its limit, for the guardians screen, which can appear only
        // once the tap has unlocked Track Me.
        Journeys.until(phone, "#checkBox \"Notify monitoring agents\"", 10000);
        phone.step("tap buttonContinue"); // guardians: monitoring agents only
        phone.step("tap buttonContinue"); // duration: the default
        phone.step("location 40.7129 -74.006"); // the phone's next fix
        phone.step("tap buttonSoundsGood"); // summary
        // The closing wait comes before callers read the screen or, in j37, mark the log, so
        // requests from the session start fall before that mark.
        phone.step("wait 3000");
        return phone;
    }

    /** The platform answered REQUEST with 200 since its log held FROM lines. */
    private static boolean served(int from, String request) {
        // The slice runs from index from to the current end, so from must not exceed the log size;
        // the line must match exactly, e.g. served(f, "POST /events") looks for "POST /events ->
        // 200".
        return SosPlatform.log().subList(from, SosPlatform.log().size()).contains(request + " -> 200");
    }

    @Test public void j36_startTrackMe() throws Exception {
        // The mark is taken before startTracking, so the start-session request it triggers is
        // inside the slice.
        int from = SosPlatform.log().size();
        Phone phone = startTracking("5553600101");
        assertTrue(phone.screen(), phone.screen().contains("#textViewAgent \"Monitoring agent\""));
        assertTrue(served(from, "POST /tracking/start-session"));
    }

    @Test public void j37_reassuranceCallFromTracker() throws Exception {
        Phone phone = startTracking("5553600102");
        // Here the mark follows startTracking, so only the requests from the call taps count.
        int from = SosPlatform.log().size();
        phone.step("tap buttonPhoneCall");
        phone.step("tap buttonStartPhoneCall");
        phone.step("wait 3000");
        assertTrue(phone.screen(), phone.screen().contains("#textViewTitleSOSActive"));
        assertTrue(served(from, "POST /events"));
    }

    /** The texts of the notifications the app shows. */
    private static String notifications() {
        StringBuilder texts = new StringBuilder();
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // Title, text and big text are joined with spaces, one line per notification; a
            // missing extra is appended by StringBuilder as the word null.
            texts.append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append(' ')
                    .append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append(' ')
                    .append(n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)).append('\n');
        }
        return texts.toString();
    }

    /** Two minutes before the end the reminder alarm fires while the app is away; back in the app, the user stops tracking. */
    @Test public void j37_expiringReminderAndStop() throws Exception {
        Phone phone = startTracking("5553600103");
        // The alarm command fires the reminder while the app is away, so the reminder is looked
        // for among notifications and not on screen.
        phone.step("alarm");
        assertTrue(notifications(), notifications().contains("Track Me ends soon"));
        phone.step("open");
        // The mark is taken after reopening, so end-session must come from the stop taps.
        int from = SosPlatform.log().size();
        phone.step("tap imageViewStop");
        phone.step("tap buttonCancel");
        assertTrue(served(from, "POST /tracking/end-session"));
    }

    /** The agent resolves the missed check-in of the expired session with CODE. */
    private static void resolve(String code) throws Exception {
        // The event id is read from the SDK's current Track Me session at call time; get(0) takes
        // its first event and throws if the list is empty.
        String eventId = ADT.INSTANCE.getSos().getTrackMeSession().getIncidentStatus().getEventIds().get(0);
        Properties setting = new Properties();
        // The key comes from the properties file named by the sos.config system property and is
        // sent as a Bearer token.
        try (Reader r = Files.newBufferedReader(Path.of(System.getProperty("sos.config")))) { setting.load(r); }
        // The URL is the backend's base URL with the test-support path appended directly, and the
        // JSON body is built by joining strings around the event id and the code.
        HttpRequest request = HttpRequest.newBuilder(URI.create(Backend.get().baseUrl() + "partner/test-support/resolve-incident"))
                .header("Authorization", "Bearer " + setting.getProperty("adtResolveKey"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"eventId\":\"" + eventId + "\",\"resolutionCode\":\"" + code + "\"}"))
                .build();
        // Only the status is read; the body is discarded, and any status but 200 fails the test.
        assertTrue(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.discarding()).statusCode() == 200);
    }

    /** The session's time runs out on the platform: the app shows it expired, then what the agent decided on the missed check-in; a second session starts without the first one's outcome. */
    @Test public void j37_expiredAndAgentOutcome() throws Exception {
        Phone phone = startTracking("5553600104");
        // passTime moves the account's session time on by 15 × 60000 = 900000; the same amount
        // ends the second session below.
        Backend.get().passTime("5553600104", 15 * 60_000L);
        Journeys.until(phone, "#textViewTitle \"Tracking ended\"", 15000);
        // With ALL_CLEAR the app must show the resolved title, while the POLICE_ADVISED outcome
        // below leads to the emergency title.
        resolve("ALL_CLEAR_NO_EMERGENCY_ASSISTANCE_REQUIRED");
        Journeys.until(phone, "#textViewTitleSOSResolved", 15000);
        phone.step("tap buttonMainScreen");
        // The second session skips the location steps of startTracking and repeats only its three
        // taps and the wait.
        phone.step("tap Track me unlocked");
        Journeys.until(phone, "#checkBox \"Notify monitoring agents\"", 10000);
        phone.step("tap buttonContinue");
        phone.step("tap buttonContinue");
        phone.step("tap buttonSoundsGood");
        phone.step("wait 3000");
        Backend.get().passTime("5553600104", 15 * 60_000L);
        Journeys.until(phone, "#textViewTitle \"Tracking ended\"", 15000);
        // resolve looks up the event id at call time, so this reads the second session's event;
        // the different screen shows the first outcome did not carry over.
        resolve("POLICE_ADVISED_CUSTOMER_REQUESTED_ASSISTANCE");
        Journeys.until(phone, "#textViewTitleEmergency", 15000);
    }

    /** Signed in, the app leaves the front: Android runs the location foreground service, which shows its notice. */
    @Test public void j59_backgroundLocationService() throws Exception {
        Phone phone = new Phone(new File("target/screens")).launch();
        Journeys.signUp(phone, "5553659001", "Ann Lee");
        phone.step("home");
        // After home, the services command runs the app's services; the notice text comes from the
        // app's own string resource, so the check follows that resource's wording.
        phone.step("services");
        String notice = RuntimeEnvironment.getApplication().getString(com.pelderix.juno.R.string.foreground_body);
        assertTrue(notifications(), notifications().contains(notice));
    }

    /** The platform asks for active monitoring: activity recognition starts, and a detected activity reaches the SDK (its debug notice). */
    @Test public void j59_activityRecognition() throws Exception {
        Phone phone = new Phone(new File("target/screens")).launch();
        // The activity recognition permission is granted before sign-up, ahead of the monitoring
        // request.
        phone.step("grant android.permission.ACTIVITY_RECOGNITION");
        Journeys.signUp(phone, "5553659002", "Ann Lee");
        // Debug notifications are turned on so that a detected activity becomes a notice the test
        // can find.
        ADTConfiguration.INSTANCE.setShouldShowDebugNotifications(true);
        // The instant is cut to whole seconds, so Instant.toString prints it in ISO-8601 with no
        // fraction; the expiry is 600 seconds later.
        Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        phone.step("push default={\"type\":\"GEOLOCATION_MONITORING\",\"notificationId\":\"n1\",\"occurred\":\"" + now
                + "\",\"defaultExpire\":\"" + now.plusSeconds(600) + "\"}");
        phone.step("services"); // BackgroundDetectedActivitiesService asks Play services for activity updates
        // The activity is reported as IN_VEHICLE with the value 90, and the notice checked below
        // names that activity.
        PlayServicesLocationStandIn.detect(RuntimeEnvironment.getApplication(), DetectedActivity.IN_VEHICLE, 90);
        phone.step("services"); // ActivityDetectionIntentService hands the result on
        // The notice may appear after a delay, so the loop waits in steps of 100, at most 50
        // times, before the final check.
        for (int i = 0; i < 50 && !notifications().contains("You are IN_VEHICLE"); i++) phone.step("wait 100");
        assertTrue(notifications(), notifications().contains("You are IN_VEHICLE"));
    }
}
