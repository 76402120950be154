package com.pelderix.juno.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import com.pelderix.juno.start.Backend;
import com.pelderix.juno.start.Phone;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import sosplatform.SosPlatform;

/** J21, J38-J40, J45: voice activation and its silent alert, video call, roadside assistance. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class VoiceVideoRoadsideJobsTest {
    @Before public void platform() throws Exception { Backend.fresh(); }
    @After public void stop() throws Exception {
        GlobalContext.INSTANCE.stopKoin();
        Journeys.freshProcess();
    }

    /** Signed up to the dashboard with the microphone and camera allowed and a speech recogniser; the plan granted and synced. */
    private static Phone dashboard(String number, String plan) throws Exception {
        Phone phone = new Phone(new File("target/screens")).launch();
        phone.step("grant android.permission.RECORD_AUDIO android.permission.CAMERA android.permission.ACTIVITY_RECOGNITION");
        phone.step("speech");
        phone.step("location 40.7128 -74.0060");
        Journeys.signUp(phone, number, "Ann Lee");
        if (plan != null) {
            Backend.get().grantSubscription(number, plan);
            phone.step("home");
        }
        return phone;
    }

    private static boolean logged(String text) {
        return SosPlatform.log().stream().anyMatch(line -> line.contains(text));
    }

    /** From the dashboard of a paid user: the phrase typed, checked by the platform, said in its test and saved. */
    private static void setUpPhrase(Phone phone, String phrase) throws Exception {
        openVoiceActivation(phone);
        setUpPhraseFromSwitch(phone, phrase);
    }

    /** From the dashboard: the card reads "unlock" until the plan's features are in, then "setup": either starts voice activation. */
    private static void openVoiceActivation(Phone phone) throws Exception {
        phone.step("tap " + (phone.screen().contains("\"Voice activation setup dashboard\"") ? "Voice activation setup dashboard" : "Voice activation unlock"));
    }

    /** From voice activation's switch: the phrase typed, checked by the platform, said in its test and saved. */
    private static void setUpPhraseFromSwitch(Phone phone, String phrase) throws Exception {
        phone.step("tap buttonSwitch");
        phone.step("type editTextInput " + phrase);
        phone.step("tap buttonContinue");
        phone.step("wait 2000");
        phone.step("speech " + phrase.toLowerCase());
        phone.step("tap buttonAction");
    }

    /**
     * J39, J21: voice activation set up (phrase checked by the platform, said in its test, saved); the phrase then starts a
     * silent alert. The microphone, not allowed yet, is denied on the phrase screen, then allowed when the app asks again.
     */
    @Test public void j39_voiceActivation() throws Exception {
        Phone phone = dashboard("5553810039", "plus");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        phone.step("intent https://links.example/listening"); // the phrase screen asks for the microphone
        phone.step("deny");
        assertTrue(phone.screen(), phone.screen().contains("#textViewVoicePermissionTitle"));
        phone.step("back");
        openVoiceActivation(phone);
        phone.step("allow"); // the app asked again: allowed, its setup goes on
        assertTrue(phone.screen(), phone.screen().contains("#buttonSwitch") && !phone.screen().contains("#textViewVoicePermissionTitle"));
        setUpPhraseFromSwitch(phone, "Blue canary");
        assertTrue(logged("GET /validate-voice-activation-phrase?voiceActivationPhrase=blue%20canary -> 200"));
        Journeys.until(phone, "#userName", 5000);
        phone.step("speech please blue canary");
        Journeys.until(phone, "#textViewTitleSilentAlert", 10000);
        assertTrue(logged("POST /events -> 200"));
    }

    /** J45: Settings -> voice activation shows the phrase masked, then reveals it; reset sets a new phrase, tested and saved.
     *  J38 before it: a video call pauses listening; help can't be dispatched to it, and the program, closed and opened
     *  again, shows that outcome, whose screen leads back to the dashboard, listening again. */
    @Test public void j45_resetVoiceActivation() throws Exception {
        Phone phone = dashboard("5553810045", "plus");
        setUpPhrase(phone, "Blue canary");
        phone.step("tap buttonVideo");
        phone.step("tap buttonContinue");
        Journeys.until(phone, "#videoConnectionErrorTitle", 10000);
        DashboardSosJobsTest.resolve(phone, "UNABLE_TO_DISPATCH");
        phone.close();
        phone = new Phone(new File("target/screens")).launch();
        phone.step("tap buttonBackToMainScreen");
        assertTrue(phone.screen(), phone.screen().contains("\"Voice activation disable dashboard\""));
        phone.step("tap userContainer");
        phone.step("tap Settings voice activation");
        assertTrue(phone.screen(), phone.screen().contains("#v3 \"**** ***ary\""));
        phone.step("tap constraintLayout4");
        assertTrue(phone.screen(), phone.screen().contains("#v3 \"blue canary\""));
        phone.step("tap buttonMainScreen");
        phone.step("type editTextInput Green lantern");
        phone.step("type editTextInput"); // the phrase typed, then cleared: nothing to continue with
        assertTrue(phone.screen(), phone.screen().matches("(?s).*#buttonContinue[^\n]*\\(disabled\\).*"));
        phone.step("type editTextInput Green lantern");
        phone.step("tap buttonContinue");
        phone.step("wait 2000");
        phone.step("speech green lantern");
        phone.step("tap buttonAction");
        phone.step("tap userContainer");
        phone.step("tap Settings voice activation");
        assertTrue(phone.screen(), phone.screen().contains("#v3 \"***** ****ern\""));
    }

    /** J38: video monitor -> continue -> a video event; the platform's session token -> the connect attempt, which Twilio's
     *  unreachable server fails -> the connection error screen. */
    @Test public void j38_video() throws Exception {
        Phone phone = dashboard("5553810038", null);
        phone.step("tap buttonVideo");
        phone.step("tap buttonContinue");
        Journeys.until(phone, "#videoConnectionErrorTitle \"Video connection error\"", 10000);
        assertTrue(SosPlatform.log().stream().anyMatch(l -> l.matches(".*GET /video-conferences/.+/token -> 200")));
    }

    /** J40: the dashboard's banner opens the vehicle setup; closed without a vehicle, the requirements screen (vehicle
     *  missing, permissions granted) leads back to the setup (make and colour picked), all set; roadside assistance requested;
     *  asked again while active: the in-progress sheet, whose button dials the platform's roadside number. */
    @Test public void j40_roadside() throws Exception {
        Phone phone = dashboard("5553810040", "premium");
        phone.step("home");
        phone.step("tap bannerButtonAction");
        phone.step("tap buttonClose");
        assertTrue(phone.screen(), phone.screen().contains("#textViewTitle \"Roadside and crash requirements title 2\""));
        phone.step("tap buttonAction");
        pick(phone, "pickerMake", "Honda");
        phone.step("type editTextModel/editTextSearch Civic");
        pick(phone, "pickerColor", "Blue");
        phone.step("tap continueButton");
        assertTrue(logged("POST /vehicles -> 200"));
        assertTrue(phone.screen(), phone.screen().contains("\"Roadside assistance and crash detection all set\""));
        phone.step("tap buttonSecondary");
        phone.step("tap Roadside enable");
        phone.step("tap buttonPrimary");
        assertTrue(logged("roadside assistance dispatched for 5553810040"));
        assertTrue(phone.screen(), phone.screen().contains("#textViewNotificationTitle \"Will be calling\""));
        phone.step("tap Roadside enable");
        phone.step("tap buttonPrimary");
        assertTrue(phone.screen(), phone.screen().contains("#textViewTitle \"Request in progress roadside assistance\""));
        phone.step("tap buttonPrimary");
        Intent dial = Shadows.shadowOf(phone.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:8005550103", dial.getDataString());
    }

    /** In the vehicle setup, a picker's search dialog: the item chosen, then OK. */
    private static void pick(Phone phone, String picker, String item) throws Exception {
        phone.step("tap " + picker + "/pickerButton");
        phone.step("tap " + item);
        phone.step("tap buttonOk");
    }
}
