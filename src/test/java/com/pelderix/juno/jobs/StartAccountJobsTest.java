/*
 * Robolectric journeys for the start of the program and its accounts. Each test launches a Phone,
 * feeds it text commands through step, and then checks the dumped screen text and the lines of
 * SosPlatform.log(). Texted codes come back through Backend.lastCode, emailed codes are parsed out
 * of the log, and accounts that must exist beforehand come from Journeys.account or
 * accountWithEmail. Backend.fresh() runs before every test, and the Koin context and
 * Journeys.freshProcess() are torn down after it, so each test begins on a new platform and
 * process state. Every test uses its own phone number, which also forms its email address.
 */
package com.pelderix.juno.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import com.pelderix.juno.R;
import com.pelderix.juno.start.Backend;
import com.pelderix.juno.start.Phone;
import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import sosplatform.SosPlatform;

/** J1-J16: start and splash, welcome, sign-up, sign-in, app links, permissions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class StartAccountJobsTest {
    @Before public void platform() throws Exception { Backend.fresh(); }
    @After public void stop() throws Exception {
        // Koin keeps one global context that can be started only once at a time, so it is stopped
        // after each test before the next one launches its Phone.
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
        Journeys.freshProcess();
    }

    private static Phone start() throws Exception {
        // Each call builds and launches a new Phone that writes under target/screens; a second
        // call in the same test acts as a restart, which j01 relies on.
        return new Phone(new File("target/screens")).launch();
    }

    /** Sign-up from the welcome screen up to the PIN screen. */
    private static void upToPin(Phone phone, String number) throws Exception {
        phone.step("tap buttonGetStarted");
        phone.step("tap buttonSkip");
        phone.step("tap buttonCreateAccount");
        phone.step("tap checkboxLegal");
        // The legal box is ticked before the name and number are typed, and Continue is tapped
        // only after both, since j04 shows Continue disabled while the name is still missing.
        phone.step("type inputName/editTextInput Eve Moss");
        phone.step("type inputPhoneNumber/editTextInput " + number);
        phone.step("tap buttonContinue");
        // The code is fetched only after Continue, because that tap is what gets it texted;
        // Backend.lastCode gives the newest code for the number, as the resend in j04 shows.
        phone.step("type verificationCode1 " + Backend.lastCode(number));
        // The address is built from the number, so each test's address is its own.
        phone.step("type inputEmail/editTextInput " + number + "@example.com");
        phone.step("tap buttonContinue");
    }

    /** J1: a restart goes back to the saved step of the unfinished sign-up. */
    @Test public void j01_startResumesSavedStep() throws Exception {
        Journeys.allowLocation();
        upToPin(start(), "5551200011");
        // The second start() launches the program again with the sign-up unfinished; finding
        // buttonCreatePin means it reopened on the PIN screen where upToPin stopped.
        assertNotNull(start().activity().findViewById(R.id.buttonCreatePin));
    }

    /** J2: overview pages up to the last, whose button leads to the welcome screen, then sign in (skip: upToPin). */
    @Test public void j02_overviewThenSignIn() throws Exception {
        Phone phone = start();
        phone.step("tap buttonGetStarted");
        // Starting from page 1, two taps reach page 3 and a third reaches page 4; the tap on page
        // 4 leaves the overview for the welcome screen, where buttonSignIn is found.
        phone.step("tap buttonSharedElement");
        phone.step("tap buttonSharedElement");
        assertTrue(phone.screen().contains("\"Overview title 3\""));
        phone.step("tap buttonSharedElement");
        assertTrue(phone.screen().contains("\"Overview title 4\""));
        phone.step("tap buttonSharedElement");
        phone.step("tap buttonSignIn");
        // Passing the screen text as the message prints the whole screen when the check fails; the
        // other tests use the same form.
        assertTrue(phone.screen(), phone.screen().contains("\"Welcome back\""));
    }

    /** J3-J6, J7-J8 skipped, J13: the shared sign-up journey ends on the dashboard. */
    @Test public void j03_signUpReachesDashboard() throws Exception {
        Phone phone = start();
        Journeys.signUp(phone, "5551200001", "Ann Lee");
        // Journeys.signUp is given a full name, and the greeting shows only its first word after
        // "Hi,".
        assertTrue(phone.screen(), phone.screen().contains("#userName \"Hi, Ann\""));
    }

    /** J3-J4: Continue stays off until the form is complete; a wrong code is refused; resend sends a new one. */
    @Test public void j04_wrongCodeThenResend() throws Exception {
        String number = "5551200021";
        Phone phone = start();
        phone.step("tap buttonGetStarted");
        phone.step("tap buttonSkip");
        phone.step("tap buttonCreateAccount");
        phone.step("tap checkboxLegal");
        phone.step("type inputPhoneNumber/editTextInput " + number);
        // Only the number is typed so far and the name is still empty, so Continue must show as
        // disabled.
        assertTrue(phone.screen().contains("\"Continue\" (disabled)"));
        phone.step("type inputName/editTextInput Gus Hale");
        phone.step("tap buttonContinue");
        String first = Backend.lastCode(number);
        // The wrong code is chosen so it can never equal the real one: if the texted code is
        // 000000 the test types 111111, otherwise it types 000000.
        phone.step("type verificationCode1 " + (first.equals("000000") ? "111111" : "000000"));
        assertTrue(phone.screen().contains("Incorrect verification code"));
        // buttonAction is tapped on the error shown for the wrong code, and only then is the
        // resend link tapped.
        phone.step("tap buttonAction");
        phone.step("tap textViewResendCode");
        // The log keeps every SMS line for the number since Backend.fresh(), so exactly two means
        // the first code plus the resent one, and no more.
        assertEquals(2, SosPlatform.log().stream().filter(l -> l.contains("SMS to " + number)).count());
        // lastCode now returns the resent code, and typing it moves on to the email screen that
        // upToPin fills next.
        phone.step("type verificationCode1 " + Backend.lastCode(number));
        assertTrue(phone.screen(), phone.screen().contains("\"Add email address\""));
    }

    /** J9, J10, J13: a known number signs in with its code, "is this you", a wrong then the right PIN. */
    @Test public void j09_signInWithCodeAndPin() throws Exception {
        String number = "5551200031";
        // The account exists on the platform before the Phone launches, with the PIN 2468 that the
        // test types later.
        Journeys.account(number, "Dee Fox", "2468");
        Journeys.allowLocation();
        Phone phone = start();
        phone.step("tap buttonGetStarted");
        phone.step("tap buttonSkip");
        phone.step("tap buttonSignIn");
        phone.step("type inputPhoneNumber/editTextInput " + number);
        phone.step("tap buttonContinue");
        phone.step("type verificationCode1 " + Backend.lastCode(number));
        phone.step("tap buttonItsMe");
        // 1111 is not the account's PIN, so the screen must report it; the right PIN is then typed
        // into the same field and confirmed with buttonEnterPin.
        phone.step("type pin1 1111");
        assertTrue(phone.screen().contains("\"Incorrect PIN\""));
        phone.step("type pin1 2468");
        phone.step("tap buttonEnterPin");
        // Journeys.until keeps checking the screen for the text, with 20000 as its limit, rather
        // than checking it once.
        Journeys.until(phone, "#userName \"Hi, Dee\"", 20000);
    }

    /** J14, J11: the emailed link verifies the email; the same link again is expired. */
    @Test public void j14_emailLinkVerifies() throws Exception {
        String number = "5551200041";
        Phone phone = start();
        Journeys.signUp(phone, number, "Ivy Park");
        String code = null;
        // The whole log is scanned and each match overwrites code, so the last verification email
        // to this address wins; if none matches, code stays null.
        for (String line : SosPlatform.log()) {
            Matcher m = Pattern.compile("EMAIL to " + number + "@example.com.*validationCode=(\\d+)").matcher(line);
            if (m.find()) code = m.group(1);
        }
        // The link carries the code as its validationCode parameter, as the emailed one does.
        phone.step("intent https://links.example/nav/route?validationCode=" + code);
        assertTrue(phone.screen(), phone.screen().contains("\"Email verification successful\""));
        phone.step("tap buttonAction");
        // The same link a second time no longer verifies; the screen offers to resend the email
        // instead.
        phone.step("intent https://links.example/nav/route?validationCode=" + code);
        assertTrue(phone.screen(), phone.screen().contains("\"Resend verification email\""));
    }

    /** J16: location "all the time" screen, its settings sheet, the settings, and back with it allowed. */
    @Test public void j16_locationPermissionThroughSettings() throws Exception {
        Phone phone = start();
        // No location permission is granted in this test, so after the PIN the location screen
        // with buttonTurnOn appears, unlike in j07, where location is allowed before launch.
        upToPin(phone, "5551200051");
        phone.step("type editTextPin1 1357");
        phone.step("tap buttonCreatePin");
        phone.step("tap buttonTurnOn");
        phone.step("tap buttonOpenSettings");
        // Robolectric's shadow records the activities the app starts instead of opening them, so
        // the settings intent is read back from it.
        Intent settings = shadowOf(phone.activity()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Permission is granted only now, while the app is away in settings; the resume command
        // then returns to the app, which goes on to the gender question that j07 starts from.
        Journeys.allowLocation();
        phone.step("resume");
        assertTrue(phone.screen(), phone.screen().contains("#GenderGroup"));
    }

    /** J7: the identity answers are sent with the profile, then the photo screen follows. */
    @Test public void j07_identityProfile() throws Exception {
        Journeys.allowLocation();
        Phone phone = start();
        upToPin(phone, "5551200061");
        phone.step("type editTextPin1 1357");
        phone.step("tap buttonCreatePin");
        // Only log lines added from here on are checked, so the PUT /profiles must come from these
        // taps and not from an earlier step.
        int before = SosPlatform.log().size();
        phone.step("tap GenderFemale");
        phone.step("tap SkinToneLightBrown");
        phone.step("tap HairColorBrown");
        phone.step("tap buttonSave");
        assertTrue(SosPlatform.log().subList(before, SosPlatform.log().size()).contains("PUT /profiles -> 200"));
        assertTrue(phone.screen(), phone.screen().contains("\"Profile photo\""));
    }

    /** J15: a route link opens its screen in the signed-in program. */
    @Test public void j15_routeDeepLink() throws Exception {
        Phone phone = start();
        Journeys.signUp(phone, "5551200071", "Kai Lund");
        // The link's step parameter picks the screen to open; MANAGE_PIN lands on the screen
        // holding buttonStartPinReset.
        phone.step("intent https://links.example/nav/route?step=MANAGE_PIN");
        assertTrue(phone.screen(), phone.screen().contains("#buttonStartPinReset"));
    }

    /** J8: a camera photo, cropped, is uploaded with Continue; the sign-up ends on the dashboard. */
    @Test public void j08_profilePhotoFromCamera() throws Exception {
        Journeys.allowLocation();
        Phone phone = start();
        upToPin(phone, "5551200103");
        phone.step("type editTextPin1 1357");
        phone.step("tap buttonCreatePin");
        // Here rightButton is tapped once before the photo steps, whereas j12 taps it twice and
        // reaches the dashboard without a photo.
        phone.step("tap rightButton");
        phone.step("photo");
        phone.step("grant android.permission.CAMERA android.permission.WRITE_EXTERNAL_STORAGE");
        phone.step("tap imageViewCameraOnBoarding");
        phone.step("photo");
        phone.step("tap Crop");
        // The log mark sits just before Continue, so the PUT /photos check counts only requests
        // from that tap and the wait that follows.
        int before = SosPlatform.log().size();
        phone.step("tap buttonContinue");
        // The greeting uses the first word of the name typed in upToPin.
        Journeys.until(phone, "#userName \"Hi, Eve\"", 20000);
        assertTrue(SosPlatform.log().subList(before, SosPlatform.log().size()).contains("PUT /photos -> 200"));
    }

    /** From the welcome screen: sign in with a known number and its texted code, up to "is this you". */
    private static void signInUpToIsThisYou(Phone phone, String number) throws Exception {
        phone.step("tap buttonGetStarted");
        phone.step("tap buttonSkip");
        phone.step("tap buttonSignIn");
        phone.step("type inputPhoneNumber/editTextInput " + number);
        phone.step("tap buttonContinue");
        // Ends right after the texted code is typed, on the screen with buttonItsMe and
        // containerCreateNewAccount that j11 and j12 tap next.
        phone.step("type verificationCode1 " + Backend.lastCode(number));
    }

    /** J11: a known number with a confirmed email signs in with the link emailed on "It's me". */
    @Test public void j11_signInByEmailLink() throws Exception {
        String number = "5551200111";
        // Unlike Journeys.account, this account also has a confirmed email, which is where the
        // sign-in link goes after buttonItsMe.
        Journeys.accountWithEmail(number, "Uma Roy", "2468");
        Journeys.allowLocation();
        Phone phone = start();
        signInUpToIsThisYou(phone, number);
        phone.step("tap buttonItsMe");
        String code = null;
        // As in j14, the last matching email line wins; this one must also carry the words sign in
        // and a recoveryCode instead of a validationCode.
        for (String line : SosPlatform.log()) {
            Matcher m = Pattern.compile("EMAIL to " + number + "@example.com: sign in.*recoveryCode=(\\d+)").matcher(line);
            if (m.find()) code = m.group(1);
        }
        phone.step("intent https://links.example/nav/route?recoveryCode=" + code);
        // No PIN is typed: the link alone must bring the dashboard with the account's first name.
        Journeys.until(phone, "#userName \"Hi, Uma\"", 20000);
    }

    /** J12: "Create account" on "is this you" resets the account; the recovery runs through the sign-up screens. */
    @Test public void j12_accountRecoveryAfterReset() throws Exception {
        String number = "5551200121";
        Journeys.account(number, "Old Name", "2468");
        Journeys.allowLocation();
        Phone phone = start();
        signInUpToIsThisYou(phone, number);
        phone.step("tap containerCreateNewAccount");
        // The reset is checked in the log right after the tap, before any sign-up field is filled.
        assertTrue(SosPlatform.log().stream().anyMatch(l -> l.contains("account " + number + " was reset")));
        // Unlike upToPin, there is no number or code step: the name, the terms and the email
        // follow directly, then the PIN.
        phone.step("type inputName/editTextInput Nia Holt");
        phone.step("tap checkboxLegal");
        phone.step("tap buttonContinue");
        phone.step("type inputEmail/editTextInput " + number + "@example.com");
        phone.step("tap buttonContinue");
        phone.step("type editTextPin1 1357");
        phone.step("tap buttonCreatePin");
        // Two rightButton taps lead on from the PIN to the dashboard, whose greeting must show the
        // new name and not the old one.
        phone.step("tap rightButton");
        phone.step("tap rightButton");
        Journeys.until(phone, "#userName \"Hi, Nia\"", 20000);
    }

    /** J15: a route link that opens the program arrives during the splash: queued, then its screen opens. */
    @Test public void j15_linkQueuedDuringSplash() throws Exception {
        Phone first = start();
        Journeys.signUp(first, "5551200151", "Lia Ness");
        // The first Phone is closed after sign-up; Backend.fresh() runs only before the test, so
        // the account it made is still there for the second launch.
        first.close();
        // This launch passes the link as its starting ACTION_VIEW intent instead of sending it
        // later with the intent command.
        Phone phone = new Phone(new File("target/screens"))
                .launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/nav/route?step=MANAGE_PIN")));
        Journeys.until(phone, "#buttonStartPinReset", 20000);
    }

    /** J16: the guardians ask for the contacts first; allowed, the phone's contacts can be added. */
    @Test public void j16_contactsPermission() throws Exception {
        Phone phone = start();
        // The contact is put on the phone before sign-up, so it is already there when the
        // guardians screen asks to add the phone's contacts.
        phone.step("contact Bob Stone 555-150-0101");
        Journeys.signUp(phone, "5551200162", "Ada Bell");
        phone.step("tap guardians");
        phone.step("tap buttonAction");
        // allow answers the permission request that buttonAction brought up;
        // buttonAddContactsEmpty then lists the stored contact.
        phone.step("allow");
        phone.step("tap buttonAddContactsEmpty");
        assertTrue(phone.screen(), phone.screen().contains("\"Bob Stone\""));
    }

    /** J15, J16: the /listening link, no phrase set yet, opens the phrase setup; the microphone denied, its screen shows. */
    @Test public void j16_listeningLinkMicrophoneDenied() throws Exception {
        Phone phone = start();
        Journeys.signUp(phone, "5551200171", "Max Ray");
        Backend.get().grantSubscription("5551200171", "plus");
        phone.step("home"); // back in front, the app syncs the plan
        phone.step("intent https://links.example/listening");
        // deny refuses the microphone request, and the screen then shows the voice permission
        // title instead of the setup.
        phone.step("deny");
        assertTrue(phone.screen(), phone.screen().contains("#textViewVoicePermissionTitle"));
    }

    /** J15: the /sos link of a paid user starts an SOS: the countdown with its PIN to cancel shows. */
    @Test public void j15_sosLink() throws Exception {
        Phone phone = start();
        Journeys.signUp(phone, "5551200152", "Rae Lund");
        Backend.get().grantSubscription("5551200152", "premium");
        phone.step("home"); // back in front, the app syncs the plan
        // The location command sets the phone's position before the link starts the SOS.
        phone.step("location 40.7128 -74.0060");
        phone.step("intent https://links.example/sos");
        assertTrue(phone.screen(), phone.screen().contains("#editTextCancel1"));
    }
}
