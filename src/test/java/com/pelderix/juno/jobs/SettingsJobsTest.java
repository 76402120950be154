package com.pelderix.juno.jobs;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.pelderix.juno.services.navigation.SettingsFlow;
import com.pelderix.juno.start.Backend;
import com.pelderix.juno.start.Phone;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import sosplatform.SosPlatform;

/** J41-J51: settings and its items, PIN, notifications, legal, inbox, force upgrade, developer menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class SettingsJobsTest {
    @Before public void platform() throws Exception { Backend.fresh(); }
    @After public void stop() throws Exception {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
        Journeys.freshProcess();
    }

    /** A new account on the dashboard, with the settings screen open. */
    private static Phone settings(String number) throws Exception {
        Phone phone = new Phone(new File("target/screens")).launch();
        Journeys.signUp(phone, number, "Ann Lee");
        phone.step("tap userContainer");
        return phone;
    }

    private static boolean logged(String text) {
        return SosPlatform.log().stream().anyMatch(line -> line.contains(text));
    }

    /** J41, J42: the hub lists its items; the name and the email change on the platform. */
    @Test public void j42_myAccountChangesNameAndEmail() throws Exception {
        Phone phone = settings("5551610001");
        assertTrue(phone.screen(), phone.screen().contains("\"Settings security PIN\""));
        phone.step("tap Settings my account");
        phone.step("tap First and last name");
        phone.step("tap buttonChangeName");
        phone.step("type inputName/editTextInput Ann Marie Lee");
        phone.step("tap buttonChangeName");
        phone.step("tap leftButton");
        assertTrue(phone.screen(), phone.screen().contains("#textViewName \"Ann Marie Lee\""));
        phone.step("tap Email and phone number");
        phone.step("tap buttonEditEmail");
        phone.step("type inputEmail/editTextInput ann.lee@example.org");
        phone.step("tap buttonSaveEmail");
        assertTrue(logged("EMAIL to ann.lee@example.org"));
        assertTrue(phone.screen(), phone.screen().contains("#buttonResendEmail"));
    }

    /** J43: a reason, the warning, then the account is deleted and the user is signed out. */
    @Test public void j43_deleteAccount() throws Exception {
        Phone phone = settings("5551610002");
        phone.step("tap Settings my account");
        phone.step("tap Delete account");
        phone.step("tap Account deletion reason 2");
        phone.step("tap buttonPrimary");
        phone.step("tap checkbox");
        phone.step("tap buttonPrimary");
        assertTrue(logged("account 5551610002 deleted on request"));
        assertTrue(phone.screen(), phone.screen().contains("#buttonGetStarted"));
    }

    /** J43: a paying user is first told what to settle before leaving. */
    @Test public void j43_subscribedUserSeesBeforeYouGo() throws Exception {
        Phone phone = settings("5551610003");
        Backend.get().grantSubscription("5551610003", "plus");
        phone.step("tap Settings my account");
        phone.step("tap Delete account");
        phone.step("tap skipButton");
        assertTrue(phone.screen(), phone.screen().contains("#before_you_go_title")
                && phone.screen().contains("#manageSubscriptionButton"));
    }

    /** J44: the PIN is reset with the texted code and a new PIN is saved. */
    @Test public void j44_resetPin() throws Exception {
        Phone phone = settings("5551610004");
        phone.step("tap Settings security PIN");
        phone.step("tap buttonStartPinReset");
        phone.step("type verificationCode1 " + Backend.lastCode("5551610004"));
        phone.step("tap buttonNext");
        phone.step("type editTextPin1 2468");
        phone.step("tap buttonNext");
        assertTrue(logged("PUT /pins -> 200"));
        assertTrue(phone.screen(), phone.screen().contains("\"PIN saved\""));
    }

    /** J46: group alerts are snoozed and resumed. */
    @Test public void j46_pauseAndResumeGroupAlerts() throws Exception {
        Phone phone = settings("5551610006");
        phone.step("tap Setting notifications");
        phone.step("tap switchSnoozeAlerts");
        phone.step("tap button_start_snooze");
        assertTrue(phone.screen(), phone.screen().contains("#switchSnoozeAlerts [x]"));
        phone.step("tap switchSnoozeAlerts");
        phone.step("tap buttonPrimary");
        assertTrue(phone.screen(), phone.screen().contains("#switchSnoozeAlerts [ ]"));
        assertTrue(logged("POST /group-member/preferences -> 200"));
    }

    /** J47: legal opens a document in the web view; contact and about show. */
    @Test public void j47_legalContactAbout() throws Exception {
        Phone phone = settings("5551610007");
        phone.step("tap Settings legal");
        phone.step("tap Privacy policy");
        assertTrue(phone.screen(), phone.screen().contains("#webView"));
        phone.step("back");
        phone.step("back");
        phone.step("tap Settings contact monitoring center");
        assertTrue(phone.screen(), phone.screen().contains("\"Send email\""));
        phone.step("back");
        phone.step("tap Settings about this app");
        assertTrue(phone.screen(), phone.screen().contains("\"4.4.2.3490\""));
    }

    /** J49: the inbox opens from the dashboard; Localytics holds no campaigns here. */
    @Test public void j49_inbox() throws Exception {
        Phone phone = new Phone(new File("target/screens")).launch();
        Journeys.signUp(phone, "5551610009", "Ann Lee");
        phone.step("tap notifications");
        assertTrue(phone.screen(), phone.screen().contains("\"No notifications\""));
    }

    /** J50: a minimum version above the app's sends a signed-out user to the force upgrade sheet. */
    @SuppressWarnings("unchecked")
    @Test public void j50_forceUpgrade() throws Exception {
        Field field = SosPlatform.class.getDeclaredField("appConfigs");
        field.setAccessible(true);
        Map<String, JsonObject> configs = (Map<String, JsonObject>) field.get(Backend.get());
        JsonObject versions = new JsonObject();
        versions.addProperty("currentVersion", "9.0.0.0");
        versions.addProperty("minimumVersion", "9.0.0.0");
        synchronized (Backend.get()) {
            configs.put("juno-android", versions);
        }
        try {
            Phone phone = new Phone(new File("target/screens")).launch();
            assertTrue(phone.screen(), phone.screen().contains("#buttonUpdateNow"));
        } finally {
            configs.remove("juno-android");
        }
    }

    /** J51: the developer menu (hidden in this flavor, so opened by the test), its Track Me time and its test screens. */
    @Test public void j51_developerMenu() throws Exception {
        Phone phone = new Phone(new File("target/screens")).launch();
        Journeys.signUp(phone, "5551610010", "Ann Lee");
        ((SettingsFlow) org.koin.core.context.GlobalContext.INSTANCE.get().get(
                kotlin.jvm.JvmClassMappingKt.getKotlinClass(SettingsFlow.class), null, null)).developerMenu();
        phone.settle(1500);
        phone.step("type editText/15"); // the time cleared, then saved: not a number, refused
        phone.step("tap saveTrackMeTimeButton");
        assertTrue(phone.screen(), phone.screen().contains("\"max time permitted 15 minutes\""));
        phone.step("tap buttonAction");
        phone.step("tap startVideo");
        assertTrue(phone.screen(), phone.screen().contains("#resolveVideoSession"));
        phone.step("back");
        phone.step("tap showMap");
        assertTrue(phone.screen(), phone.screen().contains("#mapView"));
    }
}
