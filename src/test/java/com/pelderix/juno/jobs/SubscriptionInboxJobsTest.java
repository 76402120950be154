/*
 * Robolectric journeys for paid plans and the inbox: each test signs up a new account with
 * Journeys.signUp on a freshly launched Phone, then drives it with step commands. Results are
 * checked on the dumped screen text and on the slice of SosPlatform.log() written after a marked
 * point, so only requests caused by the steps under test count. Backend.fresh() runs before each
 * test, and Koin's global context and Journeys.freshProcess() are reset after it.
 */
package com.pelderix.juno.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelderix.juno.start.Backend;
import com.pelderix.juno.start.Phone;
import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import sosplatform.SosPlatform;
import standin.billing.PlayBillingStandIn;

/** J48 subscriptions (plans with store prices, buy, success, promo code) and J49 the inbox. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class SubscriptionInboxJobsTest {
    @Before public void platform() throws Exception { Backend.fresh(); }
    @After public void stop() throws Exception {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
        Journeys.freshProcess();
    }

    /** J48: a plan from settings shows its store price; backing out of the store buys nothing, a purchase shows success,
     *  whose setup opens voice activation's upgrade screen (J39). */
    @Test public void j48_buyPlan() throws Exception {
        Phone phone = new Phone(new File("target/screens")).launch();
        Journeys.signUp(phone, "5554800001", "Ann Lee");
        phone.step("tap userContainer");
        phone.step("tap Settings subscriptions");
        phone.step("tap Plus");
        assertTrue(phone.screen(), phone.screen().contains("#textViewPrice \"$4.99\""));
        int before = SosPlatform.log().size();
        // The first Subscribe tap comes before any purchase is confirmed, so no purchase goes
        // through and no success screen appears.
        phone.step("tap buttonSubscribe");
        assertFalse(phone.screen(), phone.screen().contains("Welcome to Plus"));
        // It is called just before the second Subscribe tap, so that tap's purchase is the one
        // confirmed.
        PlayBillingStandIn.buyerConfirmsNextPurchase();
        Backend.get().grantSubscription("5554800001", "plus"); // the receipt check the platform can't make here
        phone.step("tap buttonSubscribe");
        List<String> log = SosPlatform.log();
        // The slice starts before the first tap, so the check passes if either tap led to the
        // subscription post with a 200.
        assertTrue(log.subList(before, log.size()).contains("POST /accounts/subscriptions -> 200"));
        assertTrue(phone.screen(), phone.screen().contains("\"Welcome to Plus\""));
        phone.step("tap Start using Voice activation"); // J39: voice activation set up after the upgrade
        assertTrue(phone.screen(), phone.screen().contains("#buttonSetupVoiceAlerts"));
    }

    /** J48: a promo link with a wrong code is refused; the platform's code adds the Premium offer, and the promo screen shows it. */
    @Test public void j48_promoCode() throws Exception {
        Phone phone = new Phone(new File("target/screens")).launch();
        Journeys.signUp(phone, "5554800003", "Ann Lee");
        int before = SosPlatform.log().size();
        phone.step("intent https://links.example/nav/route?step=PROMOTIONAL_PLAN&value=WRONG1");
        List<String> log = SosPlatform.log();
        // log.toString() is the failure message here, so a failed check prints the platform's
        // whole log.
        assertTrue(log.toString(), log.subList(before, log.size()).contains("POST /accounts/special-offer -> 400"));
        assertFalse(phone.screen(), phone.screen().contains("#textViewPromoPrice"));
        Properties settings = new Properties();
        // The accepted code is read from the platform's own config file as Java properties, under
        // specialOfferCode, instead of being written into the test.
        try (Reader in = Files.newBufferedReader(SosPlatform.configPath())) { settings.load(in); }
        phone.step("intent https://links.example/nav/route?step=PROMOTIONAL_PLAN&value=" + settings.getProperty("specialOfferCode"));
        // until waits for the promo field to show $4.99, then the price field beside it must show
        // $9.99.
        Journeys.until(phone, "#textViewPromoPrice \"$4.99\"", 10000);
        assertTrue(phone.screen(), phone.screen().contains("#textViewPrice \"$9.99\""));
    }

    /** J49: a Localytics push brings an inbox campaign; the inbox lists it and opens its details. */
    @Test public void j49_inboxShowsPushedCampaign() throws Exception {
        Phone phone = new Phone(new File("target/screens")).launch();
        Journeys.signUp(phone, "5554800002", "Ann Lee");
        // The push command carries the campaign JSON in ll and a creative link; title and message
        // are single words joined by underscores, and the same texts are then looked for on
        // screen.
        phone.step("push ll={\"ca\":7} title=Winter_tips message=Check_your_tyres creative=https://example.com/inbox/7");
        phone.step("tap notifications");
        assertTrue(phone.screen(), phone.screen().contains("#textViewNotificationTitle \"Winter_tips\""));
        // The campaign is opened by its title text, and the details container must show the pushed
        // message.
        phone.step("tap Winter_tips");
        assertTrue(phone.screen(), phone.screen().contains("#container_notification_details")
                && phone.screen().contains("Check_your_tyres"));
    }
}
