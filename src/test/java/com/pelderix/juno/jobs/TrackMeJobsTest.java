package com.pelderix.juno.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import com.pelderix.juno.start.Backend;
import com.pelderix.juno.start.Phone;
import java.io.File;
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

/** J36-J37: start Track Me, the active tracker; J59: background location. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class TrackMeJobsTest {
    @Before public void platform() throws Exception { Backend.get(); }
    @After public void stop() throws Exception {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
        Journeys.freshProcess();
    }

    /** A paid account on the dashboard starts Track Me with the agents, the default duration and the summary. */
    private static Phone startTracking(String number) throws Exception {
        Phone phone = new Phone(new File("target/screens")).launch();
        phone.step("location 40.7128 -74.006");
        Journeys.signUp(phone, number, "Ann Lee");
        Backend.get().grantSubscription(number, "premium");
        phone.step("location 40.7128 -74.006");
        phone.step("tap Track me locked"); // the app syncs the plan it has not seen yet
        Journeys.until(phone, "#checkBox \"Notify monitoring agents\"", 10000);
        phone.step("tap buttonContinue"); // guardians: monitoring agents only
        phone.step("tap buttonContinue"); // duration: the default
        phone.step("location 40.7129 -74.006"); // the phone's next fix
        phone.step("tap buttonSoundsGood"); // summary
        phone.step("wait 3000");
        return phone;
    }

    /** The platform answered REQUEST with 200 since its log held FROM lines. */
    private static boolean served(int from, String request) {
        return SosPlatform.log().subList(from, SosPlatform.log().size()).contains(request + " -> 200");
    }

    @Test public void j36_startTrackMe() throws Exception {
        int from = SosPlatform.log().size();
        Phone phone = startTracking("5553600101");
        assertTrue(phone.screen(), phone.screen().contains("#textViewAgent \"Monitoring agent\""));
        assertTrue(served(from, "POST /tracking/start-session"));
    }

    @Test public void j37_reassuranceCallFromTracker() throws Exception {
        Phone phone = startTracking("5553600102");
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
            texts.append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append(' ')
                    .append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append(' ')
                    .append(n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)).append('\n');
        }
        return texts.toString();
    }

    /** Two minutes before the end the reminder alarm fires while the app is away; back in the app, the user stops tracking. */
    @Test public void j37_expiringReminderAndStop() throws Exception {
        Phone phone = startTracking("5553600103");
        phone.step("alarm");
        assertTrue(notifications(), notifications().contains("Track Me ends soon"));
        phone.step("open");
        int from = SosPlatform.log().size();
        phone.step("tap imageViewStop");
        phone.step("tap buttonCancel");
        assertTrue(served(from, "POST /tracking/end-session"));
    }

    /** Signed in, the app leaves the front: Android runs the location foreground service, which shows its notice. */
    @Test public void j59_backgroundLocationService() throws Exception {
        Phone phone = new Phone(new File("target/screens")).launch();
        Journeys.signUp(phone, "5553659001", "Ann Lee");
        phone.step("home");
        phone.step("services");
        String notice = RuntimeEnvironment.getApplication().getString(com.pelderix.juno.R.string.foreground_body);
        assertTrue(notifications(), notifications().contains(notice));
    }
}
