package com.pelderix.juno.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.pelderix.juno.R;
import com.pelderix.juno.repository.AppContext;
import com.pelderix.juno.start.Backend;
import com.pelderix.juno.start.Phone;
import java.io.File;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import sosplatform.SosPlatform;

/** J17-J24: dashboard, safety kit, rating, SOS and its outcomes, chat, crash detection. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class DashboardSosJobsTest {
    @Before public void platform() throws Exception { Backend.fresh(); }
    @After public void stop() throws Exception {
        GlobalContext.INSTANCE.stopKoin();
        Journeys.freshProcess();
    }

    /** A phone where location was allowed before the app started, at a fix; signed up to the dashboard. */
    private static Phone dashboard(String number) throws Exception {
        Journeys.allowLocation();
        Phone phone = new Phone(new File("target/screens")).launch();
        phone.step("location 40.7128 -74.0060");
        Journeys.signUp(phone, number, "Ann Lee");
        return phone;
    }

    /** The user taps the round button beside a FAB menu label (fab1 SOS, fab2 chat, fab3 video). */
    private static void fab(Phone phone, int item) throws Exception {
        ((ViewGroup) visible(item)).getChildAt(1).performClick();
        phone.step("wait 1500");
    }

    /** The user drags the dashboard's SOS slider to its end. */
    private static void slide(Phone phone) throws Exception {
        View slider = visible(R.id.buttonSlider);
        long t = SystemClock.uptimeMillis();
        float y = slider.getHeight() / 2f;
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, slider.getWidth()},
                {MotionEvent.ACTION_UP, slider.getWidth()}}) {
            MotionEvent event = MotionEvent.obtain(t, t, e[0], e[1], y, 0);
            slider.dispatchTouchEvent(event);
            event.recycle();
        }
        phone.step("wait 1500");
    }

    /** An agent of the platform resolves the app's current event with this code. */
    static void resolve(Phone phone, String code) throws Exception {
        AppContext app = GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(AppContext.class), null, null);
        resolve(phone, app.getEventId(), code);
    }

    /** An agent of the platform resolves this event with this code. */
    private static void resolve(Phone phone, String eventId, String code) throws Exception {
        Properties setting = new Properties();
        try (Reader r = Files.newBufferedReader(Path.of(System.getProperty("sos.config")))) { setting.load(r); }
        HttpRequest request = HttpRequest.newBuilder(URI.create(Backend.get().baseUrl() + "partner/test-support/resolve-incident"))
                .header("Authorization", "Bearer " + setting.getProperty("adtResolveKey"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"eventId\":\"" + eventId + "\",\"resolutionCode\":\"" + code + "\"}"))
                .build();
        assertEquals(200, HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.discarding()).statusCode());
        phone.step("wait 10000");
    }

    /** The telematics SDK reports an impact of this intensity in-process, as its ImpactManager does. */
    private static void impact(Phone phone, int intensity) throws Exception {
        Intent intent = new Intent("com.talvario.action.ACTION_IMPACT_DETECTED").putExtra("com.talvario.extra.EXTRA_IMPACT_JSON",
                "{\"cmt_verified\":true,\"cmt_verified_datetime\":\"2026-01-02T03:04:05.000000Z\",\"crash_datetime\":"
                        + "\"2026-01-02T03:04:05.000000Z\",\"id\":" + (1000 + intensity) + ",\"intensity\":" + intensity + ",\"user_id\":7}");
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(intent);
        phone.step("wait 3000");
    }

    @SuppressWarnings("unchecked")
    private static View visible(int id) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(global.getMethod("getInstance").invoke(null));
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        throw new AssertionError("not shown: " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    private static boolean logged(String text) {
        return SosPlatform.log().stream().anyMatch(line -> line.contains(text));
    }

    /** J17: name, SOS slider, service availability asked for the fix, banner, groups; the FAB menu. */
    @Test public void j17_dashboard() throws Exception {
        Phone phone = dashboard("5551310017");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("#userName \"Hi, Ann\"") && screen.contains("#buttonSlider")
                && screen.contains("#bannerNotification") && screen.contains("#emptyPodsCard"));
        assertTrue(logged("GET /service-available?latitude=40.7128&longitude=-74.006"));
        phone.step("tap fabSOS");
        assertTrue(phone.screen(), phone.screen().contains("#fab2") && phone.screen().contains("\"Chat with agent\""));
        phone.step("back");
        assertTrue(phone.screen(), !phone.screen().contains("#fab2"));
    }

    /** J20: slider -> countdown -> PIN cancels on the platform -> dashboard with the feedback sheet. */
    @Test public void j20_sosCancelledWithPin() throws Exception {
        Phone phone = dashboard("5551310020");
        slide(phone);
        assertTrue(phone.screen(), phone.screen().contains("#editTextCancel1"));
        phone.step("type editTextCancel1 1");
        phone.step("type editTextCancel2 3");
        phone.step("type editTextCancel3 5");
        phone.step("type editTextCancel4 7");
        phone.step("wait 3000");
        assertTrue(logged("of 5551310020 resolved: CUSTOMER_CANCELED"));
        assertTrue(phone.screen(), phone.screen().contains("#userName") && phone.screen().contains("#buttonFeedback"));
    }

    /** J20: FAB SOS -> countdown runs out -> in progress -> the agent's resolution picks the outcome. */
    @Test public void j20_sosOutcomes() throws Exception {
        Phone phone = dashboard("5551320020");
        phone.step("tap fabSOS");
        fab(phone, R.id.fab1);
        phone.step("wait 10000");
        assertTrue(phone.screen(), phone.screen().contains("#textViewTitleSOSActive"));
        resolve(phone, "POLICE_ADVISED_CUSTOMER_REQUESTED_ASSISTANCE");
        assertTrue(phone.screen(), phone.screen().contains("#textViewTitleSOSEmergencyService"));
        phone.step("tap buttonBackToMainScreen");
        phone.step("tap fabSOS");
        fab(phone, R.id.fab1);
        phone.step("tap skipCountdownButton");
        resolve(phone, "UNABLE_TO_DISPATCH");
        assertTrue(phone.screen(), phone.screen().contains("#imageViewWarning"));
    }

    /** J18: all safety kit features; the first is dragged below the others and the order saved. */
    @Test public void j18_safetyKitReorder() throws Exception {
        Phone phone = dashboard("5551310018");
        phone.step("tap Show all");
        String first = title(0);
        phone.step("tap buttonReorder");
        drag((androidx.recyclerview.widget.RecyclerView) visible(R.id.recycler_view_reorder_safety_kit));
        phone.step("tap buttonDone");
        assertTrue(phone.screen(), phone.screen().contains("#recycler_view_show_all_safety_kit"));
        assertTrue(phone.screen(), !first.equals(title(0)));
    }

    private static String title(int index) throws Exception {
        ViewGroup list = (ViewGroup) visible(R.id.recycler_view_show_all_safety_kit);
        return String.valueOf(((android.widget.TextView) list.getChildAt(index).findViewById(R.id.textViewButtonTitle)).getText());
    }

    /** The user touches the first item and drags it past the last one. */
    static void drag(ViewGroup list) throws Exception {
        View from = list.getChildAt(0), to = list.getChildAt(list.getChildCount() - 1);
        float x = from.getWidth() / 2f, y = from.getTop() + from.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            float dy = y + (to.getBottom() - y) * i / 10f;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, MotionEvent.ACTION_MOVE, x, dy, 0));
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, to.getBottom(), 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /** J19: settings -> rate this app -> the store page opens. */
    @Test public void j19_rateApp() throws Exception {
        Phone phone = dashboard("5551310019");
        phone.step("tap userContainer");
        phone.step("tap Settings rate this app");
        phone.step("tap Rate now");
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(store), store != null && String.valueOf(store.getData()).equals("https://play.google.com/store/apps/details?id="
                + RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** J22: chat with an agent: confirmation, the chat incident in progress, closed by the agent. */
    @Test public void j22_chat() throws Exception {
        Phone phone = dashboard("5551310022");
        phone.step("tap buttonChat");
        phone.step("tap buttonAction");
        phone.step("tap buttonStartChat");
        assertTrue(phone.screen(), phone.screen().contains("\"SOS active chat\""));
        resolve(phone, "ALL_CLEAR_NO_EMERGENCY_ASSISTANCE_REQUIRED");
        assertTrue(phone.screen(), phone.screen().contains("#textViewTitleSOSResolved"));
    }

    /** J23: an impact of level three left unanswered goes to an agent after its clock; one of level two: the user asks for help, the alert is confirmed; help can't be dispatched: the user calls the crash line. */
    @Test public void j23_crashDetected() throws Exception {
        Phone phone = dashboard("5551310023");
        Backend.get().grantSubscription("5551310023", "premium");
        impact(phone, 3); // its clock runs on while the app polls and reports it again
        assertTrue(phone.screen(), phone.screen().contains("\"Possible crash\""));
        Backend.get().passTime("5551310023", 15_000);
        phone.step("wait 6000");
        Backend.get().passTime("5551310023", 15_000);
        Journeys.until(phone, "\"Will be calling\"", 10000);
        impact(phone, 2);
        assertTrue(logged("POST /crash-detection/crash-alerts -> 200"));
        phone.step("tap buttonYes");
        phone.step("tap buttonSendHelp");
        assertTrue(logged("/confirmation -> 200"));
        assertTrue(phone.screen(), phone.screen().contains("\"Will be calling\""));
        // the agent can't dispatch help: the sheet's button dials the platform's inbound crash line
        String confirmation = SosPlatform.log().stream().filter(line -> line.endsWith("/confirmation -> 200")).reduce((a, b) -> b).get();
        resolve(phone, confirmation.split("/")[3], "UNABLE_TO_DISPATCH");
        phone.step("tap buttonPrimary");
        assertEquals("tel:8005550101", shadowOf(phone.activity()).getNextStartedActivity().getDataString());
    }

    /** J24: a paid user with the permissions: the engine starts and signs in on the telematics server. */
    @Test public void j24_crashEngineSignIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        Phone phone = dashboard("5551310024");
        Backend.get().grantSubscription("5551310024", "premium");
        phone.step("tap buttonSubscription");
        phone.step("wait 3000");
        assertTrue(logged("POST /crash-detection/authorization -> 200"));
        assertTrue(logged("mobile/v3/login_step2 -> 200"));
    }
}
