package com.pelderix.juno.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pelderix.juno.start.Backend;
import com.pelderix.juno.start.Phone;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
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

/** J25-J29: guardians, creating, inviting to and joining groups, group details, leaving a group. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class GroupJobsTest {
    /** A new app process: the SOS SDK's singleton (kept by the JVM between tests) starts empty, as on a phone. */
    @Before public void platform() throws Exception {
        Backend.get();
        com.pelderix.sdk.sos.adtsos.ADT.INSTANCE.dispose();
        java.lang.reflect.Field store = com.pelderix.sdk.sos.adtsos.ADT.class.getDeclaredField("_adtStore");
        store.setAccessible(true);
        store.set(com.pelderix.sdk.sos.adtsos.ADT.INSTANCE, null);
    }
    @After public void stop() { org.koin.core.context.GlobalContext.INSTANCE.stopKoin(); }

    /** J25: a phone contact is imported as a guardian (stored on the platform), then removed. */
    @Test public void j25_guardians() throws Exception {
        Phone phone = new Phone(new File("target/screens")).launch();
        phone.step("contact Bob Stone 555-150-0101");
        phone.step("grant android.permission.READ_CONTACTS");
        Journeys.signUp(phone, "5551525001", "Ann Lee");
        phone.step("tap guardians");
        phone.step("tap buttonAddContactsEmpty");
        phone.step("tap Bob Stone");
        int mark = SosPlatform.log().size();
        phone.step("tap buttonAddContacts");
        assertTrue(phone.screen().contains("\"1 guardians\""));
        assertTrue(SosPlatform.log().subList(mark, SosPlatform.log().size()).contains("PUT /contacts -> 200"));
        phone.step("tap imageViewDelete");
        phone.step("tap Remove contact");
        assertTrue(phone.screen().contains("\"0 guardians\""));
        assertTrue(SosPlatform.log().subList(mark, SosPlatform.log().size()).contains("DELETE /contacts -> 200"));
    }

    /** J26 (and J34's activity-recognition prompt): a new group's invite code is shared, and another phone joins with it. */
    @Test public void j26_createGroupAndInvite() throws Exception {
        Phone phone = new Phone(new File("target/screens")).launch();
        Journeys.signUp(phone, "5551526001", "Ann Lee");
        phone.step("tap add_pod_button");
        phone.step("type inputPodName/editTextInput Family");
        phone.step("tap buttonSave");
        assertTrue(phone.screen().contains("Grant physical activity permission"));
        phone.step("tap buttonPrimary");
        phone.step("allow");
        String code = match(phone.screen(), "#inviteCode \"(\\w{6})\"");
        phone.step("tap buttonShareCode");
        Intent chooser = shadowOf(phone.activity()).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(code));
        Peer other = new Peer("5551526002", "Owen Park");
        other.call("POST", "accept-invite/" + code, null);
        assertEquals(2, other.call("GET", "memberships", null).getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonArray("groupMembers").size());
    }

    /** J27: joining another phone's group with a typed code, then with an invite link (step=INVITE). */
    @Test public void j27_joinByCodeAndLink() throws Exception {
        Peer owner = new Peer("5551527002", "Owen Park");
        String first = owner.invite(owner.group("Park family"));
        Peer another = new Peer("5551527003", "Ivy Park");
        String second = another.invite(another.group("Park club"));
        Phone phone = new Phone(new File("target/screens")).launch();
        Journeys.signUp(phone, "5551527001", "Ann Lee");
        phone.step("tap join_pod_button");
        phone.step("type character1 " + first);
        phone.step("tap buttonSubmitCode");
        assertTrue(phone.screen().contains("\"Park family\""));
        phone.step("intent https://links.example/nav/route?step=INVITE&code=" + second);
        assertTrue(phone.screen().contains("#character6 \"" + second.charAt(5) + "\""));
        phone.step("tap buttonSubmitCode");
        assertTrue(phone.screen().contains("You joined Park club"));
    }

    /** J28: the group's details list its members; all groups are listed. */
    @Test public void j28_groupDetails() throws Exception {
        Peer owner = new Peer("5551528002", "Owen Park");
        String code = owner.invite(owner.group("Park family"));
        Phone phone = new Phone(new File("target/screens")).launch();
        Journeys.signUp(phone, "5551528001", "Ann Lee");
        phone.step("tap join_pod_button");
        phone.step("type character1 " + code);
        phone.step("tap buttonSubmitCode");
        phone.step("tap Park family");
        String details = phone.screen();
        assertTrue(details.contains("#group_name \"Park family\"") && details.contains("#member_name \"Owen\""));
        phone.step("back");
        phone.step("back");
        phone.step("tap buttonShowAllGroups");
        assertTrue(phone.screen().contains("Park family"));
    }

    /** J29: a member leaves the group; the platform no longer lists them in it. */
    @Test public void j29_leaveGroup() throws Exception {
        Peer owner = new Peer("5551529002", "Owen Park");
        String code = owner.invite(owner.group("Park family"));
        Phone phone = new Phone(new File("target/screens")).launch();
        Journeys.signUp(phone, "5551529001", "Ann Lee");
        phone.step("tap join_pod_button");
        phone.step("type character1 " + code);
        phone.step("tap buttonSubmitCode");
        phone.step("tap Park family");
        if (phone.screen().contains("Grant physical activity permission")) phone.step("back");
        phone.step("tap buttonMore");
        phone.step("tap Leave group");
        phone.step("tap primaryButton");
        assertEquals(1, owner.call("GET", "memberships", null).getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonArray("groupMembers").size());
        assertTrue(phone.screen().contains("#add_pod_button"));
    }

    private static String match(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        assertTrue(regex + " in " + text, m.find());
        return m.group(1);
    }

    /** Another phone with its own account, using the platform's REST API as its app would. */
    static final class Peer {
        private final String token;

        Peer(String phone, String name) throws Exception {
            Properties setting = new Properties();
            try (FileReader reader = new FileReader(System.getProperty("sos.config"))) {
                setting.load(reader);
            }
            String key = setting.getProperty("adtKey");
            send("POST", "register?phoneNumber=" + phone, key, null);
            String device = send("POST", "verify?phoneNumber=" + phone + "&verificationCode=" + Backend.lastCode(phone), key, null)
                    .getAsJsonObject().get("deviceToken").getAsString();
            token = send("POST", "api-token", device, null).getAsJsonObject().get("apiToken").getAsString();
            call("PUT", "profiles", "{\"name\":\"" + name + "\",\"phoneNumber\":\"" + phone + "\"}");
        }

        String group(String name) throws Exception {
            return call("POST", "groups", "{\"name\":\"" + name + "\"}").getAsJsonObject().get("id").getAsString();
        }

        String invite(String groupId) throws Exception {
            return call("POST", "groups/" + groupId + "/create-invite", null).getAsJsonObject().get("code").getAsString();
        }

        JsonElement call(String method, String path, String body) throws Exception {
            return send(method, path, token, body);
        }

        private static JsonElement send(String method, String path, String bearer, String body) throws Exception {
            HttpURLConnection c = (HttpURLConnection) new URL(Backend.get().baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "Bearer " + bearer);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            assertTrue(method + " " + path + " -> " + c.getResponseCode(), c.getResponseCode() < 300);
            try (InputStream in = c.getInputStream()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return text.isEmpty() ? null : JsonParser.parseString(text);
            }
        }
    }
}
