/*
 * Journey tests for background jobs: the caller ID directory, the home-screen widget, pairing and
 * managing the remote button, firmware update failure, push messages, battery reports and boot.
 * Each test starts from a fresh platform and drives a launched Phone through text steps. After
 * each test, Koin is stopped and the process and button SDK state are reset. Results are read from
 * the screen or widget dump, or from the platform's request log. Before the action under test, a
 * test records the log's size; logSince then returns only the lines added after that point.
 */
package com.pelderix.juno.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;
import com.pelderix.juno.start.Backend;
import com.pelderix.juno.start.Phone;
import java.io.File;
import java.util.List;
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

/** J52-J60: the remote SOS button, the widget, push messages, boot and battery, caller ID. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class BackgroundJobsTest {
    @Before public void platform() throws Exception { Backend.fresh(); }
    @After public void stop() throws Exception {
        // Koin's global context is stopped so that the next test's launch can start it again.
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
        Journeys.freshProcess();
        Journeys.freshButtonSdk();
    }

    /** The phone's dialer asks the directory for a caller: the platform's number has a name, others none. */
    @Test public void j60_callerIdDirectory() throws Exception {
        // The app is launched but not signed in; the caller ID directory answers queries anyway.
        new Phone(new File("target/screens")).launch();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        String[] columns = {PhoneLookup.DISPLAY_NAME, PhoneLookup._ID};
        // The query asks for the display name first, so column 0 of the first row is the caller's
        // name.
        try (Cursor c = resolver.query(lookup("(800) 555-0100"), columns, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Juno", c.getString(0));
        }
        try (Cursor c = resolver.query(lookup("555-123-9999"), columns, null, null, null)) {
            // A number not in the directory returns an empty cursor, so moveToFirst is false.
            assertFalse(c.moveToFirst());
        }
    }

    private static Uri lookup(String number) {
        // Uri.encode escapes the spaces and parentheses, so the whole number stays a single path
        // segment.
        return Uri.parse("content://com.pelderix.sosecure.android.callerid/phone_lookup/" + Uri.encode(number));
    }

    /** Signed out, the widget offers sign-in only. */
    @Test public void j56_widgetSignedOut() throws Exception {
        Phone phone = new Phone(new File("target/screens")).launch();
        phone.step("widget com.pelderix.sosecure.android.action.UPDATE_WIDGET");
        // The widget dump is also the assertion message, so a failure shows what the widget
        // offered.
        assertTrue(phone.widget(), phone.widget().contains("#buttonSignIn"));
    }
    /** The platform's log from {@code from} on, one line each. */
    private static String logSince(int from) {
        List<String> log = SosPlatform.log();
        // For example, with from 40 and a 43-line log, this returns the last three lines joined by
        // newlines.
        return String.join("\n", log.subList(from, log.size()));
    }

    /** Pairing from Settings: requirements met, the button found, linked and its test press sent as a test event. */
    @Test public void j52_pairRemoteButton() throws Exception {
        Journeys.allowLocation(); // granted earlier: the app tracks the phone from its start
        Phone phone = new Phone(new File("target/screens")).launch();
        Journeys.signUp(phone, "5551952001", "Ann Lee");
        // The log size is taken after sign-up, so only requests made during pairing are checked.
        int from = SosPlatform.log().size();
        Journeys.pairButton(phone);
        assertTrue(phone.screen(), phone.screen().contains("#recyclerViewLinkedDevices"));
        assertTrue(phone.screen().contains("\"ABLE Button\""));
        // The button's test press reaches the platform as an accepted POST to /events.
        assertTrue(logSince(from), logSince(from).contains("POST /events -> 200"));
    }

    /** A button whose firmware can't take updates (API 1.9) is not linked: the incompatible screen shows. */
    @Test public void j52_incompatibleButton() throws Exception {
        Journeys.allowLocation(); // granted earlier: the app tracks the phone from its start
        Phone phone = new Phone(new File("target/screens")).launch();
        Journeys.signUp(phone, "5551952002", "Ann Lee");
        // The last field of this step is the button's API version, 1.9, which the doc comment
        // names as unable to take updates.
        Journeys.openButtonSetup(phone, "button on ZEBU832 1.3.0(6) 1.9");
        Journeys.until(phone, "\"Device not compatible\"", 20000);
        // The linked-devices list never appears, because the button was not linked.
        assertFalse(phone.screen().contains("#recyclerViewLinkedDevices"));
    }

    /** The linked button's details (its firmware up to date: no update offered); renamed on the button itself; deleted, back to setup. */
    @Test public void j53_manageRemoteButton() throws Exception {
        Journeys.allowLocation(); // granted earlier: the app tracks the phone from its start
        Phone phone = new Phone(new File("target/screens")).launch();
        Journeys.signUp(phone, "5551953001", "Ann Lee");
        // Pairs a button whose firmware is 1.3.0(7), which the doc comment treats as up to date.
        Journeys.pairButton(phone, "button on ZEBU832 1.3.0(7)");
        phone.step("tap ABLE Button");
        assertTrue(phone.screen(), phone.screen().contains("\"Battery 90%\""));
        // Checks that the version text was filled in from the button, not built from a missing
        // value.
        assertTrue(phone.screen(), phone.screen().contains("\"Firmware version 1.3.0(7)\"") && !phone.screen().contains("Firmware version null"));
        phone.step("tap Rename remote device");
        phone.step("type inputRemoteDeviceName/editTextInput Red Button");
        phone.step("tap buttonRename");
        // The new name shows on the details screen, and the next step taps the button by that
        // name.
        assertTrue(phone.screen(), phone.screen().contains("#textViewPanicButtonName \"Red Button\""));
        phone.step("tap Red Button");
        phone.step("tap Delete remote device");
        // The primary button confirms the deletion; afterwards setup offers "Add device" again.
        phone.step("tap buttonPrimary");
        assertTrue(phone.screen(), phone.screen().contains("\"Delete remote device success\""));
        assertTrue(phone.screen().contains("#buttonPrimarySetup \"Add device\""));
    }

    /** An update reboots the button into DFU mode and hands it to the DFU service; its failure shows the error screen. */
    @Test public void j54_firmwareUpdateError() throws Exception {
        Journeys.allowLocation(); // granted earlier: the app tracks the phone from its start
        Phone phone = new Phone(new File("target/screens")).launch();
        Journeys.signUp(phone, "5551954001", "Ann Lee");
        Journeys.pairButton(phone);
        phone.step("tap ABLE Button");
        phone.step("tap Firmware updates remote device");
        assertTrue(phone.screen(), phone.screen().contains("\"Updating\""));
        // Android runs the DFU service once the button, rebooted into DFU mode, is found.
        for (int i = 0; i < 10 && phone.screen().contains("\"Updating\""); i++) phone.step("services");
        assertTrue(phone.screen(), phone.screen().contains("#buttonPrimary \"Try again\""));
        phone.step("tap buttonClose");
        // Closing the error returns to the details screen, where the update entry is still
        // offered.
        assertTrue(phone.screen(), phone.screen().contains("\"Firmware updates remote device\""));
    }

    /** On the dashboard: a low battery shows its alert, and a double press sends an SOS. */
    @Test public void j55_buttonPressSendsSos() throws Exception {
        Journeys.allowLocation(); // granted earlier: the app tracks the phone from its start
        Phone phone = new Phone(new File("target/screens")).launch();
        Journeys.signUp(phone, "5551955001", "Ann Lee");
        Journeys.pairButton(phone);
        phone.step("back");
        // Two backs leave the pairing screens for the dashboard, where the battery alert and the
        // SOS show.
        phone.step("back");
        // A 10% button battery counts as critical and raises the alert.
        phone.step("button battery 10");
        assertTrue(phone.screen(), phone.screen().contains("\"Critical battery alerter\""));
        int from = SosPlatform.log().size();
        phone.step("button press");
        // The 2000 ms wait gives the press time to become an SOS event before the log is read.
        phone.step("wait 2000");
        assertTrue(logSince(from), logSince(from).contains("POST /events -> 200"));
        // The first PIN field of the SOS countdown shows that the SOS started.
        assertTrue(phone.screen(), phone.screen().contains("#editTextCancel1"));
    }

    /** Signed in, the widget locks and unlocks, and its SOS button starts the SOS countdown. */
    @Test public void j56_widgetSignedIn() throws Exception {
        Journeys.allowLocation(); // granted earlier: the app tracks the phone from its start
        Phone phone = new Phone(new File("target/screens")).launch();
        Journeys.signUp(phone, "5551956001", "Ann Lee");
        phone.step("widget com.pelderix.sosecure.android.action.UPDATE_WIDGET");
        // Signed in, the widget starts locked and offers only unlocking.
        assertTrue(phone.widget(), phone.widget().contains("#buttonUnlock"));
        phone.step("widget com.pelderix.sosecure.android.action.UNLOCK_WIDGET");
        assertTrue(phone.widget(), phone.widget().contains("#buttonEmergency"));
        assertTrue(phone.widget().contains("#buttonSubscribe"));
        phone.step("location 40.7128 -74.0060");
        phone.step("widget com.pelderix.sosecure.android.action.START_SOS");
        assertTrue(phone.screen(), phone.screen().contains("#editTextCancel1"));
        // The app's screen and the widget both reflect the running SOS.
        assertTrue(phone.widget(), phone.widget().contains("\"SOS active\""));
        phone.step("widget com.pelderix.sosecure.android.action.LOCK_WIDGET");
        assertTrue(phone.widget(), phone.widget().contains("#buttonUnlock"));
    }

    /** With Track Me in the plan, the widget starts tracking through the app's summary and stops it itself. */
    @Test public void j56_widgetTrackMe() throws Exception {
        Journeys.allowLocation(); // granted earlier: the app tracks the phone from its start
        Phone phone = new Phone(new File("target/screens")).launch();
        Journeys.signUp(phone, "5551956002", "Ann Lee");
        // The plan is granted on the platform after sign-up; the widget offers Start tracking once
        // the app has the plan.
        Backend.get().grantSubscription("5551956002", "tracker");
        phone.step("home");
        phone.step("location 40.7128 -74.0060");
        phone.step("widget com.pelderix.sosecure.android.action.UNLOCK_WIDGET");
        assertTrue(phone.widget(), phone.widget().contains("#buttonStartTracking"));
        int from = SosPlatform.log().size();
        phone.step("widget com.pelderix.sosecure.android.action.START_TRACKER");
        phone.step("tap buttonContinue");
        phone.step("tap buttonContinue");
        // These taps walk through the app's screens before tracking starts, and the session
        // request is sent only after them.
        phone.step("tap buttonSoundsGood");
        assertTrue(logSince(from), logSince(from).contains("POST /tracking/start-session -> 200"));
        phone.step("widget com.pelderix.sosecure.android.action.UPDATE_WIDGET");
        // After refreshing, the widget offers to stop the running session.
        assertTrue(phone.widget(), phone.widget().contains("#buttonStopTracking"));
        phone.step("widget com.pelderix.sosecure.android.action.STOP_TRACK_ME");
        // from still marks the point before tracking started, so both the start and the end
        // requests fall inside this slice.
        assertTrue(logSince(from), logSince(from).contains("POST /tracking/end-session -> 200"));
    }

    /** The push token is registered at sign-up; pushes are handled and acknowledged to the platform. */
    @Test public void j57_pushMessages() throws Exception {
        Journeys.allowLocation(); // granted earlier: the app tracks the phone from its start
        Phone phone = new Phone(new File("target/screens")).launch();
        // Taken before sign-up, because the push token is registered during sign-up.
        int from = SosPlatform.log().size();
        Journeys.signUp(phone, "5551957001", "Ann Lee");
        assertTrue(logSince(from), logSince(from).contains("POST /notification-registrations -> 200"));
        // Each later check reads from this point on, so it covers every push sent since, not only
        // the latest.
        from = SosPlatform.log().size();
        // The payload carries a type and a notificationId; the acknowledgement line names that id
        // and the signed-up number.
        phone.step("push default={\"type\":\"SUBSCRIPTION_CHANGED\",\"notificationId\":\"n-57-1\"}");
        // A subscription-change push makes the app fetch the subscription summary again.
        assertTrue(logSince(from), logSince(from).contains("GET /accounts/subscriptions/summary"));
        assertTrue(logSince(from).contains("push n-57-1 acknowledged by 5551957001"));
        phone.step("push default={\"type\":\"CHECK_IN\",\"notificationId\":\"n-57-2\"}");
        assertTrue(logSince(from), logSince(from).contains("push n-57-2 acknowledged by 5551957001"));
        phone.step("push default={\"type\":\"OWNER_TRANSFER\",\"notificationId\":\"n-57-3\"}");
        assertTrue(logSince(from), logSince(from).contains("push n-57-3 acknowledged by 5551957001"));
    }

    /** The phone's battery level goes to the platform; after a reboot the app reports where the phone is. */
    @Test public void j58_batteryAndBoot() throws Exception {
        Journeys.allowLocation(); // granted earlier: the app tracks the phone from its start
        Phone phone = new Phone(new File("target/screens")).launch();
        Journeys.signUp(phone, "5551958001", "Ann Lee");
        int from = SosPlatform.log().size();
        // A level of 12 on a scale of 100, that is 12%, is reported to the platform as device
        // health.
        phone.step("broadcast android.intent.action.BATTERY_CHANGED level=12 scale=100");
        assertTrue(logSince(from), logSince(from).contains("POST /group-member/device-health -> 200"));
        // A fix is set before the reboot so the status report after boot has a position.
        phone.step("location 40.7128 -74.0060");
        from = SosPlatform.log().size();
        phone.step("broadcast android.intent.action.BOOT_COMPLETED");
        assertTrue(logSince(from), logSince(from).contains("POST /group-member/status -> 200"));
    }

    /** Before sign-in, a reboot sets nothing up and reports nothing. */
    @Test public void j58_bootSignedOut() throws Exception {
        Phone phone = new Phone(new File("target/screens")).launch();
        phone.step("location 40.7128 -74.0060");
        int from = SosPlatform.log().size();
        phone.step("broadcast android.intent.action.BOOT_COMPLETED");
        // Nothing under /group-member/ is requested at all while signed out.
        assertFalse(logSince(from), logSince(from).contains("/group-member/"));
    }
}
