/*
 * Drives the app under Robolectric through `Phone` steps (tap, type, intent, push, location,
 * services) and checks each group journey in two places: the rendered screen text, and the
 * platform. The platform side is checked either through slices of `SosPlatform.log()` or through
 * `Peer` accounts that call the REST API directly. `Backend.fresh()` runs before each test. Koin
 * is stopped and the SDK statics are cleared after each test, so every test starts like a new
 * process. The shared helpers `ownGroupWithPeer`, `addSpot`, `nameSpot` and `match` build the
 * common starting states; each `Peer` holds a token from `Journeys.register`.
 */
package com.pelderix.juno.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import sosplatform.SosPlatform;
import standin.geo.GeocoderStandIn;

/** J25-J35: guardians, groups (create, invite, join, details, manage, members), check-ins, spots and alerts, plan limits, group pushes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class GroupJobsTest {
    /**
     * A new backend is made before any `Phone` or `Peer` is created, since both register accounts
     * and read codes through `Backend`.
     */
    @Before public void platform() throws Exception { Backend.fresh(); }
    @After public void stop() throws Exception {
        // Koin's global context is stopped first so the next test's launch can start it again;
        // `freshProcess` then nulls the SDK's static fields.
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
        Journeys.freshProcess();
    }

    /** J25: a phone contact is imported as a guardian (stored on the platform), then removed. */
    @Test public void j25_guardians() throws Exception {
        Phone phone = new Phone(new File("target/screens")).launch();
        // The contact is put on the phone and `READ_CONTACTS` granted before sign-up, so the
        // guardians picker can list the contact later.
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
        // The slice reuses the same `mark`, so it also holds the `PUT`; this check only needs the
        // `DELETE` to be in it.
        assertTrue(SosPlatform.log().subList(mark, SosPlatform.log().size()).contains("DELETE /contacts -> 200"));
    }

    /** J26 (and J34's activity-recognition prompt): a new group's invite code is shared, and another phone joins with it. */
    @Test public void j26_createGroupAndInvite() throws Exception {
        Phone phone = new Phone(new File("target/screens")).launch();
        Journeys.signUp(phone, "5551526001", "Ann Lee");
        phone.step("tap add_pod_button");
        phone.step("type inputPodName/editTextInput Family");
        phone.step("tap buttonSave");
        // Saving the first group brings up the activity permission prompt; `buttonPrimary` and
        // then `allow` grant it before the invite code screen shows.
        assertTrue(phone.screen().contains("Grant physical activity permission"));
        phone.step("tap buttonPrimary");
        phone.step("allow");
        // `match` pulls the six word characters inside `#inviteCode`'s quotes and fails with the
        // whole screen if none are found.
        String code = match(phone.screen(), "#inviteCode \"(\\w{6})\"");
        phone.step("tap buttonShareCode");
        // Sharing starts a chooser; the intent that carries the text is the chooser's
        // `EXTRA_INTENT`, so the code is looked for there.
        Intent chooser = shadowOf(phone.activity()).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(code));
        Peer other = new Peer("5551526002", "Owen Park");
        other.call("POST", "accept-invite/" + code, null);
        // The peer's first membership is the joined group, and two members means the creator plus
        // the peer.
        assertEquals(2, other.call("GET", "memberships", null).getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonArray("groupMembers").size());
    }

    /** J27: joining another phone's group with a typed code, then with an invite link (step=INVITE). */
    @Test public void j27_joinByCodeAndLink() throws Exception {
        // Two groups with different owners, so one can be joined by a typed code and the other by
        // a link.
        Peer owner = new Peer("5551527002", "Owen Park");
        String first = owner.invite(owner.group("Park family"));
        Peer another = new Peer("5551527003", "Ivy Park");
        String second = another.invite(another.group("Park club"));
        Phone phone = new Phone(new File("target/screens")).launch();
        Journeys.signUp(phone, "5551527001", "Ann Lee");
        phone.step("tap join_pod_button");
        // The whole code is typed starting at the first code box.
        phone.step("type character1 " + first);
        phone.step("tap buttonSubmitCode");
        assertTrue(phone.screen().contains("\"Park family\""));
        // The link carries `step=INVITE` and the code; the next check proves the code boxes were
        // filled from the link, because the sixth box shows the code's sixth character.
        phone.step("intent https://links.example/nav/route?step=INVITE&code=" + second);
        assertTrue(phone.screen().contains("#character6 \"" + second.charAt(5) + "\""));
        phone.step("tap buttonSubmitCode");
        assertTrue(phone.screen().contains("You joined Park club"));
    }

    /**
     * J28: the group's details list its members; all groups are listed, and their saved order stays after a sync.
     * J34: a member's location is off (notice), and a spot beyond the plan of the group's new owner is locked.
     */
    @Test public void j28_groupDetails() throws Exception {
        Peer owner = new Peer("5551528002", "Owen Park");
        // The owner reports `NOT_GRANTED` location permission, which is what later brings up the
        // "Location permissions needed" notice on the owner's card.
        owner.call("POST", "group-member/status", "{\"deviceSettingsCreationModel\":{\"locationPermissionStatus\":\"NOT_GRANTED\"},"
                + "\"geolocationCreationModel\":{\"latitude\":40.71,\"longitude\":-74.0}}");
        // Plus lets the owner add all three spots. After ownership moves to the user, whose basic
        // plan is full at two spots (see j34), "Pool" is the one expected to be locked.
        Backend.get().grantSubscription("5551528002", "plus");
        String groupId = owner.group("Park family");
        for (String n : new String[]{"Gym", "Club", "Pool"}) owner.call("POST", "groups/" + groupId + "/spots", "{\"name\":\"" + n + "\",\"latitude\":40.7,\"longitude\":-74.0,\"radius\":100}");
        String code = owner.invite(groupId);
        Phone phone = new Phone(new File("target/screens")).launch();
        Journeys.signUp(phone, "5551528001", "Ann Lee");
        phone.step("tap join_pod_button");
        phone.step("type character1 " + code);
        phone.step("tap buttonSubmitCode");
        // Ownership goes to every member that isn't the owner; after the user's join, that is only
        // the user, so the group's new owner is on the basic plan.
        for (JsonElement m : owner.call("GET", "groups/" + groupId + "/members", null).getAsJsonArray()) {
            if (!m.getAsJsonObject().get("ownerStatus").getAsBoolean()) owner.call("POST", "groups/" + groupId + "/transfer", "{\"memberId\":\"" + m.getAsJsonObject().get("id").getAsString() + "\"}");
        }
        phone.step("tap Park family");
        String details = phone.screen();
        assertTrue(details.contains("#group_name \"Park family\"") && details.contains("#member_name \"Owen\""));
        assertTrue(details, details.contains("\"Battery 80%\"")); // the user's own card: the phone's battery (Phone: 80%)
        // The activity permission prompt may appear on the first visit to the details; `back` is
        // pressed only when it does.
        if (details.contains("Grant physical activity permission")) phone.step("back");
        phone.step("tap Owen");
        // Polls every 500 ms, for up to 5 s, until the notice shows on the owner's card.
        Journeys.until(phone, "Location permissions needed", 5000);
        phone.step("tap buttonDismiss");
        phone.step("back");
        phone.step("tap Spots");
        phone.step("tap Pool");
        assertTrue(phone.screen().contains("Spots are locked"));
        phone.step("back");
        phone.step("back");
        phone.step("back");
        // A second group is joined through a link, so the group list has two entries to reorder.
        phone.step("intent https://links.example/nav/route?step=INVITE&code=" + owner.invite(owner.group("Park club")));
        phone.step("tap buttonSubmitCode");
        phone.step("tap buttonShowAllGroups");
        assertTrue(phone.screen().contains("Park family"));
        // Reorder: the first group dragged below the other; the saved order stays after the next sync.
        boolean familyFirst = phone.screen().indexOf("\"Park family\"") < phone.screen().indexOf("\"Park club\"");
        phone.step("tap Reorder");
        DashboardSosJobsTest.drag(phone.activity().findViewById(com.pelderix.juno.R.id.recycler_view_reorder_groups));
        phone.step("tap doneButton");
        phone.step("back");
        phone.step("home");
        phone.step("tap buttonShowAllGroups");
        // `==` binds more loosely than `<`, so this compares `familyFirst` with "club now shown
        // before family". If family was first, club must now lead, and the reverse; going home in
        // between makes the app sync, and the saved order has to survive it.
        assertTrue(phone.screen(), familyFirst == phone.screen().indexOf("\"Park club\"") < phone.screen().indexOf("\"Park family\""));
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
        // After the user leaves, the owner's group lists only one member, the owner.
        assertEquals(1, owner.call("GET", "memberships", null).getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonArray("groupMembers").size());
        // Seeing `#add_pod_button` means the dashboard is back in its no-groups state.
        assertTrue(phone.screen().contains("#add_pod_button"));
    }

    /**
     * J29: the owner renames the group and hands its ownership to another member, then deletes a group of their own
     * (J31: where, alone, a check-in invites members first).
     */
    @Test public void j29_renameTransferDelete() throws Exception {
        Phone phone = new Phone(new File("target/screens")).launch();
        // Leaves the phone on the details of "Family", owned by the user, with the peer as a
        // member.
        Peer owen = ownGroupWithPeer(phone, "5553329001", "5553329002");
        phone.step("tap buttonMore");
        phone.step("tap Rename group");
        phone.step("type inputPodName/editTextInput Lees");
        phone.step("tap buttonSaveChanges");
        phone.step("tap buttonMore");
        phone.step("tap Transfer ownership");
        phone.step("tap memberPicker");
        phone.step("tap Owen Park");
        phone.step("tap confirmButton");
        phone.step("tap buttonPrimary");
        assertTrue(phone.screen().contains("#admin_tag \"Admin\""));
        // Reading the peer's membership confirms on the platform both the rename to "Lees" and
        // that the peer now holds ownership.
        JsonObject lees = owen.call("GET", "memberships", null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Lees", lees.get("groupName").getAsString());
        assertTrue(lees.get("ownerStatus").getAsBoolean());
        phone.step("back");
        phone.step("tap buttonShowAllGroups");
        phone.step("tap buttonCreateNewGroup");
        phone.step("type inputPodName/editTextInput Club");
        phone.step("tap buttonSave");
        // Skipping the invite leaves "Club" with the user alone, which is why Check in offers to
        // invite members instead.
        phone.step("tap buttonSkipInvite");
        phone.step("tap Club");
        phone.step("tap Check in");
        assertTrue(phone.screen().contains("\"Invite member to check in\""));
        phone.step("tap Invite member");
        assertTrue(phone.screen().contains("#inviteCode"));
        phone.step("back");
        phone.step("tap buttonMore");
        phone.step("tap Delete group");
        int mark = SosPlatform.log().size();
        phone.step("tap deleteButton");
        // The log slice is joined with newlines, and `(?s)` lets `.*` span them. `-> 2` accepts
        // any 2xx status for a `DELETE` of any group id.
        assertTrue(String.join("\n", SosPlatform.log().subList(mark, SosPlatform.log().size())).matches("(?s).*DELETE /groups/\\S+ -> 2.*"));
        // The user is still a member of "Lees" under the peer, while "Club" is gone from the
        // dashboard.
        assertTrue(phone.screen().contains("\"Lees\"") && !phone.screen().contains("\"Club\""));
    }

    /** J30: the owner makes a member an admin, then removes them from the group. */
    @Test public void j30_manageMember() throws Exception {
        Phone phone = new Phone(new File("target/screens")).launch();
        Peer owen = ownGroupWithPeer(phone, "5553330001", "5553330002");
        phone.step("tap Owen");
        phone.step("tap buttonManageMember");
        phone.step("tap Grant admin access");
        phone.step("tap buttonPrimary");
        JsonObject family = owen.call("GET", "memberships", null).getAsJsonArray().get(0).getAsJsonObject();
        // The regex needs `"adminStatus":true` twice in the members array: the owner and the newly
        // promoted peer.
        assertTrue(family.getAsJsonArray("groupMembers").toString().matches(".*\"adminStatus\":true.*\"adminStatus\":true.*"));
        phone.step("tap buttonManageMember");
        phone.step("tap Remove member from group");
        phone.step("tap buttonPrimary");
        // Once removed, the peer has no memberships at all, so the array is empty.
        assertEquals(0, owen.call("GET", "memberships", null).getAsJsonArray().size());
    }

    /** J31: the user checks in with the group and asks a member to check in. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w820dp-h900dp")
    public void j31_checkIn() throws Exception {
        Phone phone = new Phone(new File("target/screens")).launch();
        Peer owen = ownGroupWithPeer(phone, "5553331001", "5553331002");
        phone.step("tap Check in");
        phone.step("type inputCheckInName/editTextInput Home safe");
        phone.step("tap checkInButton");
        // The peer's check-ins hold the name the user typed.
        assertTrue(owen.call("GET", "check-ins", null).toString().contains("Home safe"));
        phone.step("tap Owen");
        phone.step("tap Request check in");
        // Exactly one request: the single tap made one pending check-in request for the peer.
        assertEquals(1, owen.call("GET", "request-check-ins", null).getAsJsonArray().size());
    }

    /** J32: a spot is added at a searched place (location, radius, name, icon), renamed, then deleted. */
    @Test @Config(shadows = GeocoderStandIn.class) public void j32_spots() throws Exception {
        // Registers a place for `GeocoderStandIn`, so typing "central" finds it; the latitude
        // 40.7829 checked on the platform below comes from here.
        GeocoderStandIn.know("Central Park", "Central Park, New York, NY 10024, USA", "US", 40.7829, -73.9654);
        Phone phone = new Phone(new File("target/screens")).launch();
        Peer owen = ownGroupWithPeer(phone, "5553332001", "5553332002");
        phone.step("tap Add spot");
        phone.step("tap searchViewText");
        phone.step("type searchViewText central");
        // Waits for the search result, then (below) for the search field to show the chosen
        // address, before going on.
        Journeys.until(phone, "\"Central Park\"", 5000);
        phone.step("tap Central Park");
        Journeys.until(phone, "#searchViewText \"Central Park, New York", 5000);
        nameSpot(phone, "Park");
        // The group id is read from the peer's only membership, so spots can be listed through the
        // API.
        String groupId = owen.call("GET", "memberships", null).getAsJsonArray().get(0).getAsJsonObject().get("groupId").getAsString();
        String spots = owen.call("GET", "groups/" + groupId + "/spots", null).toString();
        // Passing `spots` as the message shows the platform's list when the check fails.
        assertTrue(spots, spots.contains("\"name\":\"Park\"") && spots.contains("\"latitude\":40.7829"));
        phone.step("tap Spots");
        phone.step("tap Park");
        phone.step("tap buttonManageSpot");
        phone.step("type inputEditSpotName/editTextInput Gym");
        phone.step("tap buttonSaveChanges");
        assertTrue(owen.call("GET", "groups/" + groupId + "/spots", null).toString().contains("\"name\":\"Gym\""));
        phone.step("tap buttonManageSpot");
        phone.step("tap buttonDeleteSpot");
        phone.step("tap buttonDeleteSpot");
        // After the delete taps, the group has no spots left on the platform.
        assertEquals(0, owen.call("GET", "groups/" + groupId + "/spots", null).getAsJsonArray().size());
    }

    /** J35: pushes tell the app that the user became an admin (acknowledged) and was removed (shown, group dropped). */
    @Test public void j35_removedByPush() throws Exception {
        Peer owner = new Peer("5553335002", "Owen Park");
        String groupId = owner.group("Parks");
        String code = owner.invite(groupId);
        Phone phone = new Phone(new File("target/screens")).launch();
        Journeys.signUp(phone, "5553335001", "Ann Lee");
        phone.step("tap join_pod_button");
        phone.step("type character1 " + code);
        phone.step("tap buttonSubmitCode");
        phone.step("back");
        String ann = null;
        // The user is the only member without `ownerStatus`, so the last non-owner id found is the
        // user's.
        for (JsonElement m : owner.call("GET", "groups/" + groupId + "/members", null).getAsJsonArray()) {
            if (!m.getAsJsonObject().get("ownerStatus").getAsBoolean()) ann = m.getAsJsonObject().get("id").getAsString();
        }
        // The push is an `ADMIN_UPDATED` message with notification id `n35`; the platform logs an
        // acknowledgement naming the user's number.
        phone.step("push default={\"type\":\"ADMIN_UPDATED\",\"adminStatus\":true,\"groupId\":\"" + groupId + "\",\"notificationId\":\"n35\"}");
        assertTrue(SosPlatform.log().contains("push n35 acknowledged by 5553335001"));
        // The membership is deleted on the platform before the `MEMBER_DELETED` push, so when the
        // app refreshes it finds no groups.
        owner.call("DELETE", "members/" + ann, null);
        phone.step("push default={\"type\":\"MEMBER_DELETED\",\"groupName\":\"Parks\"}");
        // Polls for up to 10 s for the empty dashboard text.
        Journeys.until(phone, "#textView3 \"No groups yet\"", 10000);
        assertTrue(phone.screen().contains("You were removed from Parks"));
    }

    /** J33: a spot's alerts are changed: the other member's arrivals no longer alert. */
    @Test public void j33_spotAlerts() throws Exception {
        Phone phone = new Phone(new File("target/screens")).launch();
        Peer owen = ownGroupWithPeer(phone, "5553333001", "5553333002");
        // The spot is made at the phone's fix set in `ownGroupWithPeer`, 40.7128, -74.0060.
        addSpot(phone, "Home");
        phone.step("tap Spots");
        phone.step("tap Home");
        phone.step("tap Manage spot alerts");
        phone.step("tap Arrives");
        // `mark` isolates the requests caused by saving the alert change.
        int mark = SosPlatform.log().size();
        phone.step("tap addSpotButton");
        assertTrue(SosPlatform.log().subList(mark, SosPlatform.log().size()).toString().matches(".*POST /spots/\\S+/action-triggers -> 200.*"));
        // Owen watches Ann leave the spot; Ann's phone then has its geofence, and leaving it is reported.
        String spotId = match(SosPlatform.log().toString(), "POST /spots/(\\S+)/action-triggers");
        String groupId = owen.call("GET", "memberships", null).getAsJsonArray().get(0).getAsJsonObject().get("groupId").getAsString();
        String annId = null;
        for (JsonElement m : owen.call("GET", "groups/" + groupId + "/members", null).getAsJsonArray()) {
            // The user's member id is found by the name prefix used at sign-up.
            if (m.getAsJsonObject().get("name").getAsString().startsWith("Ann")) annId = m.getAsJsonObject().get("id").getAsString();
        }
        // The peer asks for `LEAVES` alerts on the user, which is what should give the user's
        // phone a geofence around the spot.
        owen.call("POST", "spots/" + spotId + "/action-triggers",
                "{\"spotActionTriggerRequests\":[{\"actionType\":\"LEAVES\",\"memberId\":\"" + annId + "\"}]}");
        phone.step("home");
        // Two fixes at and next to the spot's centre put the phone inside. The third, about 0.09°
        // north and 0.2° west (roughly 10 km and 17 km), puts it well outside; running services
        // then has to report the exit as an action.
        phone.step("location 40.7128 -74.0061");
        phone.step("location 40.7128 -74.0060");
        phone.step("location 40.80 -74.20");
        phone.step("services");
        assertTrue(SosPlatform.log().toString(), SosPlatform.log().contains("POST /spots/" + spotId + "/actions -> 200"));
    }

    /** From the group's details: a spot named {@code name} at the phone's location, radius and icon as offered. */
    private static void addSpot(Phone phone, String name) throws Exception {
        phone.step("tap Add spot");
        phone.step("tap buttonCurrentLocation");
        nameSpot(phone, name);
    }

    /** From the spot's location: radius and icon as offered, named {@code name}. */
    private static void nameSpot(Phone phone, String name) throws Exception {
        // Accepts the location, then the offered radius; after the name is typed, accepts the
        // offered icon and saves.
        phone.step("tap buttonNext");
        phone.step("tap nextButton");
        phone.step("type inputSpotName/editTextInput " + name);
        phone.step("tap nextButton");
        phone.step("tap addSpotButton");
    }

    /** J34: the basic plan's limits: a full group and full spots offer the upgrade; the plan's details are shown. */
    @Test public void j34_planLimits() throws Exception {
        Phone phone = new Phone(new File("target/screens")).launch();
        Peer owen = ownGroupWithPeer(phone, "5553334001", "5553334002");
        String groupId = owen.call("GET", "memberships", null).getAsJsonArray().get(0).getAsJsonObject().get("groupId").getAsString();
        // Each new peer joins with the code shown on Add member, which brings the group to four
        // members: the user, the first peer and these two.
        for (String n : new String[]{"5553334003", "5553334004"}) {
            phone.step("tap Add member");
            new Peer(n, "Ivy Park").call("POST", "accept-invite/" + match(phone.screen(), "#inviteCode \"(\\w{6})\""), null);
            phone.step("back");
        }
        // Two spots made through the API fill the basic plan's spots, which `#spotFullTitle` then
        // confirms.
        for (String n : new String[]{"Gym", "Club"}) owen.call("POST", "groups/" + groupId + "/spots", "{\"name\":\"" + n + "\",\"latitude\":40.7,\"longitude\":-74.0,\"radius\":100}");
        phone.step("home");
        phone.step("tap Add member");
        // Four members is the basic plan's cap, so Add member shows the full-group notice instead
        // of a code.
        assertTrue(phone.screen().contains("\"This group is full: 4 members at most\""));
        phone.step("back");
        phone.step("tap Add spot");
        assertTrue(phone.screen().contains("#spotFullTitle"));
        phone.step("back");
        phone.step("tap buttonMore");
        phone.step("tap Plan details");
        assertTrue(phone.screen().contains("#planDetailsTitle") && phone.screen().contains("#buttonUpgradePlan"));
    }

    /**
     * Signs {@code number} up, creates the group "Family" (the activity-recognition prompt allowed), has another
     * phone join it and opens its details.
     */
    private static Peer ownGroupWithPeer(Phone phone, String number, String peerNumber) throws Exception {
        // A location fix is set before the group exists, so later spot steps can use the current
        // location.
        Journeys.signUp(phone, number, "Ann Lee");
        phone.step("location 40.7128 -74.0060");
        phone.step("tap add_pod_button");
        phone.step("type inputPodName/editTextInput Family");
        phone.step("tap buttonSave");
        phone.step("tap buttonPrimary");
        phone.step("allow");
        Peer peer = new Peer(peerNumber, "Owen Park");
        // The peer joins with the code read off the invite screen; `back` and `home` then return
        // to the dashboard.
        peer.call("POST", "accept-invite/" + match(phone.screen(), "#inviteCode \"(\\w{6})\""), null);
        phone.step("back");
        phone.step("home");
        phone.step("tap Family");
        // The peer joined outside the app, so this waits up to 15 s for the dashboard to show the
        // peer's card.
        Journeys.until(phone, "#member_name \"Owen\"", 15000);
        return peer;
    }

    /**
     * Returns capture group 1 of the first match of `regex` in `text`, so `regex` needs at least
     * one group. A miss fails the test with the regex and the text searched.
     */
    private static String match(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        assertTrue(regex + " in " + text, m.find());
        return m.group(1);
    }

    /** Another phone with its own account, using the platform's REST API as its app would. */
    static final class Peer {
        /**
         * The bearer token from registration, sent with every call this peer makes.
         */
        private final String token;

        Peer(String phone, String name) throws Exception {
            token = Journeys.register(phone, name);
        }

        String group(String name) throws Exception {
            // The group id is the `id` field of the JSON that `POST groups` returns.
            return call("POST", "groups", "{\"name\":\"" + name + "\"}").getAsJsonObject().get("id").getAsString();
        }

        String invite(String groupId) throws Exception {
            // The `code` field of the created invite, which other accounts pass to
            // `accept-invite/<code>`.
            return call("POST", "groups/" + groupId + "/create-invite", null).getAsJsonObject().get("code").getAsString();
        }

        JsonElement call(String method, String path, String body) throws Exception {
            // A non-2xx status throws in `Journeys.call`; an empty body gives `null`, and any
            // other body is parsed into a Gson tree.
            String text = Journeys.call(method, path, token, body);
            return text.isEmpty() ? null : JsonParser.parseString(text);
        }
    }
}
