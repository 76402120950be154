/*
 * Stand-in for servers that can't be had here: the SOS platform's registration, notification and
 * gateway REST APIs (one server answers all three base URLs; no paths collide) and, for crash
 * detection, the telematics SDK's own /mobile/v3 server. It listens on 127.0.0.1 only, keeps all
 * state in memory and answers each route from what earlier requests stored, with the platform's
 * error body {"errors":[{"errorCode","fieldName"}]} on bad input. Codes the platform would send by
 * SMS or email are printed to this log. Subscriptions stay unpaid: a store receipt can't be checked
 * here, so only a test's own call (grantSubscription) makes an account paid.
 *
 * Settings: a properties file named by -Dsos.config, $SOS_CONFIG or ~/.sos-platform.properties.
 * It holds baseUrl (read by the app), the remote-config keys and ADT_PROD_CONFIG (their JSON, as
 * the remote-config stand-in hands it to the app); adtKey, adtResolveKey and cmtKey are the
 * credentials checked here (any non-empty value passes while a key is unset); specialOfferCode is
 * the promo code that adds the Premium special offer (PROMO) to an account's plans.
 * Run alone: java -cp gson-2.10.1.jar:OUT sosplatform.SosPlatform [port, default 8089] [--write-config]
 */
package sosplatform;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.GZIPInputStream;

public final class SosPlatform {

    // ----------------------------------------------------------------- wire vocabulary (enum names)
    static final List<String> EVENT_TYPES = List.of("MOBILE_SOS", "LOW_HEART_RATE", "CANCEL", "CHAT_REQUEST",
            "UNRECOGNIZED_FACE", "SILENT_ALERT", "CHECK_IN", "REASSURANCE_CALL", "REASSURANCE_CHAT", "MISSED_CHECK_IN",
            "ASSISTANCE_REQUEST_CONFIRMED", "VIDEO_CONFERENCE");
    static final List<String> INCIDENT_TYPES = List.of("MOBILE_SOS", "LOW_HEART_RATE", "CHAT_REQUEST",
            "UNRECOGNIZED_FACE", "SILENT_ALERT", "REASSURANCE_CALL", "REASSURANCE_CHAT", "MISSED_CHECK_IN",
            "EMERGENCY_CONTACTS_ALERT", "CRASH_DETECTED", "VIDEO_CONFERENCE", "CHECK_IN_CALL", "CHECK_IN_CHAT");
    static final List<String> RESOLUTION_CODES = List.of("POLICE_ADVISED_CUSTOMER_REQUESTED_ASSISTANCE",
            "MEDICAL_ADVISED_CUSTOMER_REQUESTED_ASSISTANCE", "FIRE_DEPT_ADVISED_CUSTOMER_REQUESTED_ASSISTANCE",
            "ALL_CLEAR_NO_EMERGENCY_ASSISTANCE_REQUIRED", "UNABLE_TO_CONTACT_CUSTOMER_POLICE_ADVISED", "UNABLE_TO_DISPATCH",
            "CUSTOMER_CANCELED", "SILENT_ALERT_NO_CUSTOMER_CONTACT_POLICE_ADVISED", "CUSTOMER_CLOSED_NO_AGENT_INTERACTION",
            "USER_ADVISED_TESTING", "USER_ADVISED_CANCEL");
    static final List<String> FEATURES = List.of("REASSURANCE", "TRACK_ME", "VOICE_ACTIVATION", "MOBILE_SOS",
            "EMERGENCY_CONTACTS_ALERT", "CHAT_REQUEST", "ROADSIDE_ASSISTANCE", "CRASH_DETECTION", "VIDEO_CONFERENCE",
            "BLUETOOTH_DEVICE", "GROUPS");
    static final List<String> ATTRIBUTES = List.of("MEMBERS", "SPOTS", "SPOT_ALERTS", "CHECK_INS", "LOCATION_HISTORY", "GROUPS");
    static final List<String> STORES = List.of("IOS", "PLAY", "AFFILIATE", "PARTNER_MANAGED");
    static final Set<String> EXCLUDED_WORDS = Set.of("help", "fire", "stop", "police", "emergency", "sos", "danger");
    static final Pattern EMAIL = Pattern.compile("[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
    static final String TS = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'";

    /** The plan catalog: options list only paid features; an account always has the basic ones. */
    record Plan(String id, String name, int level, String productId, List<String> paid, int[] limits) {
        List<String> features() {
            List<String> all = new ArrayList<>(BASIC_FEATURES);
            all.addAll(paid);
            return all;
        }
    }
    static final List<String> BASIC_FEATURES = List.of("MOBILE_SOS", "EMERGENCY_CONTACTS_ALERT", "CHAT_REQUEST",
            "GROUPS", "VIDEO_CONFERENCE", "BLUETOOTH_DEVICE");
    /** The special offer a promo code (setting specialOfferCode) adds to an account: Premium at another price. */
    static final JsonObject PROMO = obj("period", "MONTH", "planId", "premium", "productId", "premium.promo.monthly", "replacedPlanId", "premium");
    static final List<Plan> PLANS = List.of(
            new Plan("basic", "Basic", 0, null, List.of(), new int[]{4, 2, 2, 5, 1, 1}),
            new Plan("tracker", "Tracker", 1, "tracker.monthly", List.of("TRACK_ME", "REASSURANCE"), new int[]{4, 2, 2, 5, 1, 1}),
            new Plan("plus", "Plus", 2, "plus.monthly", List.of("TRACK_ME", "REASSURANCE", "VOICE_ACTIVATION"), new int[]{10, 10, 10, 50, 7, 3}),
            new Plan("premium", "Premium", 3, "premium.monthly", List.of("TRACK_ME", "REASSURANCE", "VOICE_ACTIVATION",
                    "CRASH_DETECTION", "ROADSIDE_ASSISTANCE"), new int[]{20, 25, 25, 100, 30, 5}));

    // ----------------------------------------------------------------- state
    static final class Account {
        final String id = uuid(), photoId = uuid();
        String phone, deviceToken, recoveryToken, recoveryCode, pin, pushToken;
        final Set<String> apiTokens = new HashSet<>();
        JsonObject profile, location, health, settings, localytics, kochava;
        JsonObject prefs = obj("notificationsMuted", false);
        JsonArray contacts = new JsonArray();
        String email, emailValidated, pendingEmail, emailCode, monitorUntil, triggersUpdated;
        int recoveryFails;
        boolean promo;
        byte[] photo;
        long photoTime;
        final List<JsonObject> history = new ArrayList<>(), subscriptions = new ArrayList<>(), vehicles = new ArrayList<>();
        Incident incident;
        JsonObject tracking, crash, roadside;
        final Map<String, JsonObject> roadsides = new HashMap<>();
        String cmtAccountId;
        long cmtUserId;
        JsonObject cmtProfile;
    }

    static final class Incident {
        final Account account;
        final JsonObject status;
        JsonObject chat, video;
        String crashId;

        Incident(Account account, String type, String chatType) {
            this.account = account;
            status = obj("eventIds", new JsonArray(), "incidentId", uuid(), "incidentType", type, "occurred", now(), "chatType", chatType);
        }

        boolean open() { return !status.has("resolved"); }

        boolean has(String eventId) { return status.getAsJsonArray("eventIds").contains(new JsonPrimitive(eventId)); }
    }

    static final class Group {
        final String id = uuid(), created = now();
        String name, spotsUpdated = now();
        final List<Member> members = new ArrayList<>();
        final List<JsonObject> spots = new ArrayList<>();
    }

    static final class Member {
        final String id = uuid(), created = now();
        final Group group;
        final Account account;
        boolean owner, admin, paused;
        String relationship = "NONE";

        Member(Group group, Account account) { this.group = group; this.account = account; }
    }

    record Trigger(String id, String spotId, String memberId, String actionType, String created, Account watcher) {
        JsonObject json() { return obj("actionType", actionType, "created", created, "id", id, "memberId", memberId, "spotId", spotId); }
    }

    record Code(String code, long expires, int[] attempts) {}

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, List<Long>> codeSends = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, JsonObject> invites = new HashMap<>();
    private final List<Trigger> triggers = new ArrayList<>();
    private final Set<String> muted = new HashSet<>();
    private final List<JsonObject> spotActions = new ArrayList<>(), checkIns = new ArrayList<>(), requestCheckIns = new ArrayList<>();
    private final Map<String, Incident> events = new HashMap<>();
    private final Map<String, JsonObject> appConfigs = new HashMap<>();
    private final Map<String, Account> cmtCodes = new HashMap<>(), cmtSessions = new HashMap<>();
    private long nextCmtUserId = 1000;

    // ----------------------------------------------------------------- plumbing
    static final SecureRandom RANDOM = new SecureRandom();
    static final Gson GSON = new Gson();

    static final class Fail extends RuntimeException {
        final int status;
        final JsonElement body;

        Fail(int status, JsonElement body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    static Fail fail(int status, String field, String code) {
        return new Fail(status, obj("errors", arr(List.of(obj("errorCode", code, "fieldName", field)))));
    }

    record Raw(byte[] bytes, String type, long modified) {}

    interface Handler { Object run(Req r) throws Exception; }

    record Route(String method, String[] path, char auth, Handler handler) {}

    final class Req {
        final HttpExchange ex;
        final List<String> params = new ArrayList<>();
        final Map<String, String> query = new HashMap<>();
        final byte[] raw;
        Account acct;
        private JsonObject json;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) query.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
            }
            InputStream in = ex.getRequestBody();
            if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
            raw = in.readAllBytes();
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        String p(int i) { return params.get(i); }

        String q(String name) {
            String v = query.get(name);
            if (v == null || v.isBlank()) throw fail(400, name, "Required");
            return v;
        }

        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = raw.length == 0 ? new JsonObject() : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                    json = e.isJsonObject() ? e.getAsJsonObject() : null;
                } catch (RuntimeException e) {
                    json = null;
                }
                if (json == null) throw fail(400, "body", "Invalid");
            }
            return json;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();

    private SosPlatform(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "sos-platform");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        routes();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes any free port. */
    public static SosPlatform start(int port) {
        try {
            SosPlatform platform = new SosPlatform(port);
            platform.server.start();
            log("listening on " + platform.baseUrl());
            return platform;
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = 8089;
        boolean write = false;
        for (String arg : args) {
            if (arg.equals("--write-config")) write = true;
            else port = Integer.parseInt(arg);
        }
        SosPlatform platform = start(port);
        if (write) platform.writeConfig();
    }

    /** Path of the settings file shared with the app and the remote-config stand-in. */
    public static Path configPath() {
        String path = System.getProperty("sos.config");
        if (path == null || path.isBlank()) path = System.getenv("SOS_CONFIG");
        if (path == null || path.isBlank()) return Paths.get(System.getProperty("user.home"), ".sos-platform.properties");
        return Paths.get(path);
    }

    static Properties config() {
        Properties p = new Properties();
        try (Reader in = Files.newBufferedReader(configPath())) {
            p.load(in);
        } catch (IOException ignored) {
            // no file: every credential check takes any non-empty value
        }
        return p;
    }

    /**
     * Points the settings at this server. Remote-config keys missing from the file get fresh values,
     * and ADT_PROD_CONFIG / ADT_DEBUG_CONFIG (the JSON the app reads from remote config) repeat them.
     */
    public Path writeConfig() throws IOException {
        Properties p = config();
        p.setProperty("baseUrl", baseUrl());
        JsonObject remote = new JsonObject();
        for (String key : List.of("adtKey", "adtResolveKey", "cmtKey", "kochavaKey", "localyticsKey", "bugfenderKey", "appCenterKey")) {
            if (p.getProperty(key, "").isBlank()) p.setProperty(key, token());
            remote.addProperty(key, p.getProperty(key));
        }
        if (p.getProperty("specialOfferCode", "").isBlank()) p.setProperty("specialOfferCode", token().substring(0, 8));
        p.setProperty("ADT_PROD_CONFIG", remote.toString());
        p.setProperty("ADT_DEBUG_CONFIG", remote.toString());
        Path path = configPath();
        try (Writer out = Files.newBufferedWriter(path)) {
            p.store(out, "SOS platform stand-in settings");
        }
        log("settings written to " + path);
        return path;
    }

    /** A test's own call: gives the account with this phone number an active subscription to planId. */
    public synchronized void grantSubscription(String phone, String planId) {
        Account a = accounts.get(phone(phone));
        Plan plan = PLANS.stream().filter(p -> p.id().equals(planId)).findFirst().orElseThrow();
        if (a == null) throw new IllegalArgumentException("no account for " + phone);
        a.subscriptions.add(subscription(plan, "PLAY", "ACTIVE"));
    }

    /** A test's own call: MS pass for the Track Me session and the crash alert of this phone number (their starts move back). */
    public synchronized void passTime(String phone, long ms) {
        Account a = accounts.get(phone(phone));
        if (a.tracking != null) a.tracking.addProperty("startAt", ts(parseTs(s(a.tracking, "startAt")) - ms));
        if (a.crash != null) a.crash.addProperty("created", a.crash.get("created").getAsLong() - ms);
    }

    private void handle(HttpExchange ex) {
        int status = 200;
        Object out = null;
        try (ex) {
            try {
                Req r = new Req(ex);
                synchronized (this) {
                    out = dispatch(r);
                }
            } catch (Fail f) {
                status = f.status;
                out = f.body;
            } catch (Exception e) {
                status = 500;
                out = obj("errors", arr(List.of(obj("errorCode", "Failed", "fieldName", "server"))));
                e.printStackTrace();
            }
            if (out instanceof Integer code) {
                status = code;
                out = null;
            }
            log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
            byte[] body = null;
            String type = "application/json; charset=UTF-8";
            if (out instanceof Raw raw) {
                body = raw.bytes();
                type = raw.type();
                ex.getResponseHeaders().set("Last-Modified", httpDate(raw.modified()));
            } else if (out != null) {
                body = GSON.toJson(out instanceof JsonElement e ? e : new JsonPrimitive((Boolean) out)).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body == null ? -1 : body.length);
            if (body != null) try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        } catch (IOException e) {
            log("response failed: " + e);
        }
    }

    private Object dispatch(Req r) throws Exception {
        String path = r.ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
        String[] seg = path.split("/");
        boolean pathKnown = false;
        for (Route route : routes) {
            if (route.path().length != seg.length) continue;
            List<String> params = new ArrayList<>();
            boolean match = true;
            for (int i = 0; i < seg.length && match; i++) {
                if (route.path()[i].equals("{}")) params.add(decode(seg[i]));
                else match = route.path()[i].equals(seg[i]);
            }
            if (!match) continue;
            pathKnown = true;
            if (!route.method().equals(r.ex.getRequestMethod())) continue;
            r.params.addAll(params);
            authorize(r, route.auth());
            return route.handler().run(r);
        }
        throw pathKnown ? fail(405, "method", "Invalid") : fail(404, "path", "Invalid");
    }

    private void on(String method, String path, char auth, Handler handler) {
        routes.add(new Route(method, path.split("/"), auth, handler));
    }

    /**
     * K: the adtKey, X: the adtResolveKey, D: a device token, R: a recovery token, A: an api token,
     * C: the telematics API key, S: that key plus a telematics session.
     */
    private void authorize(Req r, char auth) {
        if (auth == 'C' || auth == 'S') {
            if (!keyMatches(r.header("X-Cmt-Api-Key"), "cmtKey")) throw new Fail(401, obj("error_code", "NOT_AUTHORIZED"));
            if (auth == 'S') {
                r.acct = cmtSessions.get(String.valueOf(r.header("X-Cmt-Session-id")));
                if (r.acct == null) throw new Fail(401, obj("error_code", "NOT_AUTHORIZED"));
            }
            return;
        }
        String h = r.header("Authorization");
        String bearer = h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : "";
        if (bearer.isEmpty() || bearer.equals("null")) throw fail(401, "Authorization", "Required");
        boolean ok = switch (auth) {
            case 'K' -> keyMatches(bearer, "adtKey");
            case 'X' -> keyMatches(bearer, "adtResolveKey");
            case 'D' -> (r.acct = find(a -> bearer.equals(a.deviceToken))) != null;
            case 'R' -> (r.acct = find(a -> bearer.equals(a.recoveryToken))) != null;
            case 'A' -> (r.acct = find(a -> a.apiTokens.contains(bearer))) != null;
            default -> true;
        };
        if (!ok) throw fail(401, "Authorization", "Invalid");
    }

    /** A credential from the settings: its own key, else the same field of ADT_PROD_CONFIG. */
    static boolean keyMatches(String given, String key) {
        Properties p = config();
        String expected = p.getProperty(key, "");
        if (expected.isBlank()) try {
            expected = String.valueOf(s(JsonParser.parseString(p.getProperty("ADT_PROD_CONFIG", "{}")).getAsJsonObject(), key));
        } catch (RuntimeException e) {
            expected = "";
        }
        if (expected.equals("null")) expected = "";
        return given != null && !given.isBlank() && (expected.isBlank() || expected.equals(given));
    }

    private Account find(Predicate<Account> p) {
        return accounts.values().stream().filter(p).findFirst().orElse(null);
    }

    // ----------------------------------------------------------------- route table
    private void routes() {
        // A. registration base
        on("POST", "register", 'K', r -> sendCode(phone(r.q("phoneNumber"))));
        on("POST", "recovery/initiate", 'K', r -> sendCode(phone(r.q("phoneNumber"))));
        on("POST", "verify", 'K', this::verify);
        on("POST", "recovery/verify", 'K', r -> {
            String phone = checkCode(phone(r.q("phoneNumber")), r.q("verificationCode"));
            Account a = accounts.get(phone);
            if (a == null || a.profile == null) throw fail(400, "Recovery", "InvalidState");
            return recoveryDetails(a);
        });
        on("POST", "api-token", 'D', r -> {
            String t = token();
            r.acct.apiTokens.add(t);
            return obj("apiToken", t);
        });
        on("POST", "recovery/reset", 'R', r -> {
            Account fresh = new Account();
            fresh.phone = r.acct.phone;
            remove(r.acct);
            accounts.put(fresh.phone, fresh);
            fresh.deviceToken = token();
            log("account " + fresh.phone + " was reset");
            return obj("deviceToken", fresh.deviceToken);
        });
        on("POST", "recovery/email/initiate", 'R', r -> {
            Account a = r.acct;
            if (a.emailValidated == null) throw fail(400, "Recovery", "InvalidState");
            a.recoveryCode = code();
            a.recoveryFails = 0;
            log("EMAIL to " + a.email + ": sign in with the link ending in ?recoveryCode=" + a.recoveryCode);
            return null;
        });
        on("POST", "recovery/email/verify", 'R', r -> {
            if (r.acct.recoveryCode == null) throw fail(400, "Recovery", "RecoveryMustBeInitiatedBeforeVerification");
            return recover(r.acct, r.acct.recoveryCode.equals(r.q("recoveryCode")));
        });
        on("POST", "recovery/pin/verify", 'R', r -> {
            if (r.acct.pin == null) throw fail(400, "Recovery", "InvalidState");
            return recover(r.acct, r.acct.pin.equals(r.q("pin")));
        });
        on("GET", "configurations/{}", 'K', r -> appConfigs.computeIfAbsent(r.p(0), name -> {
            Properties p = config();
            String version = r.q("appVersion");
            return obj("currentVersion", p.getProperty("appCurrentVersion", version),
                    "minimumVersion", p.getProperty("appMinimumVersion", version));
        }));
        on("GET", "vehicle-options", 'A', r -> obj(
                "colors", arr(List.of("Black", "Blue", "Brown", "Gray", "Green", "Red", "Silver", "White", "Yellow")),
                "makes", arr(List.of("Acura", "BMW", "Chevrolet", "Ford", "Honda", "Hyundai", "Kia", "Mazda",
                        "Nissan", "Subaru", "Tesla", "Toyota", "Volkswagen"))));
        on("POST", "push-notification/{}/acknowledge", 'A', r -> {
            log("push " + r.p(0) + " acknowledged by " + r.acct.phone);
            return null;
        });
        on("GET", "partner/test-support/video-conferences/token", 'X', r -> {
            Account a = accounts.get(phone(r.q("phoneNumber")));
            if (a == null) throw fail(404, "phoneNumber", "Invalid");
            return obj("roomName", "test-room-" + a.id, "userToken", token());
        });
        on("POST", "partner/test-support/resolve-incident", 'X', r -> {
            String eventId = need(r.json(), "eventId");
            String code = oneOf(r.json(), "resolutionCode", RESOLUTION_CODES, false);
            Incident inc = events.get(eventId);
            if (inc == null) throw fail(404, "eventId", "Invalid");
            if (!inc.open()) throw fail(400, "eventId", "InvalidState");
            resolve(inc, code);
            return null;
        });

        // B. notification base
        on("POST", "notification-registrations", 'A', r -> {
            need(r.json(), "registrationId");
            r.acct.pushToken = s(r.json(), "registrationId");
            return null;
        });

        // C. gateway base: profile and account
        on("PUT", "profiles", 'A', r -> {
            JsonObject p = r.json();
            if (s(p, "name") == null || s(p, "name").isBlank()) throw fail(400, "name", "Required");
            if (!r.acct.phone.equals(phoneOrNull(s(p, "phoneNumber")))) throw fail(400, "phoneNumber", "Invalid");
            if (s(p, "voiceActivationPhrase") != null) checkPhrase(s(p, "voiceActivationPhrase"), s(p, "name"));
            r.acct.profile = p;
            return Boolean.TRUE;
        });
        on("GET", "profile-details", 'A', r -> {
            if (r.acct.profile == null) throw fail(404, "profile", "Required");
            return obj("profile", r.acct.profile, "contacts", r.acct.contacts, "emailStatus", emailStatus(r.acct));
        });
        on("PUT", "photos", 'A', r -> {
            byte[] photo = filePart(r.raw, String.valueOf(r.header("Content-Type")));
            if (photo == null || photo.length == 0) throw fail(400, "file", "Required");
            r.acct.photo = photo;
            r.acct.photoTime = System.currentTimeMillis();
            return null;
        });
        on("GET", "photos", 'A', r -> {
            Account a = r.acct;
            if (a.photo == null) return 404; // no photo yet: a bare 404, which the profile sync lets pass
            if (a.photoTime / 1000 <= sinceHeader(r) / 1000) return 304;
            return new Raw(a.photo, imageType(a.photo), a.photoTime);
        });
        on("GET", "emails", 'A', r -> emailStatus(r.acct));
        on("PUT", "emails", 'A', r -> {
            String email = need(r.json(), "email").trim();
            if (!EMAIL.matcher(email).matches() || email.length() > 100) throw fail(400, "email", "Invalid");
            r.acct.pendingEmail = email;
            r.acct.emailCode = code();
            log("EMAIL to " + email + ": confirm with the link ending in ?validationCode=" + r.acct.emailCode);
            return emailStatus(r.acct);
        });
        on("POST", "emails/validate", 'A', r -> {
            Account a = r.acct;
            if (a.pendingEmail == null || !a.pendingEmail.equalsIgnoreCase(need(r.json(), "email"))) throw fail(400, "email", "Invalid");
            if (!a.emailCode.equals(need(r.json(), "validationCode"))) throw fail(400, "validationCode", "Invalid");
            a.email = a.pendingEmail;
            a.emailValidated = now();
            a.pendingEmail = a.emailCode = null;
            return emailStatus(a);
        });
        on("DELETE", "emails", 'A', r -> {
            r.acct.email = r.acct.emailValidated = r.acct.pendingEmail = r.acct.emailCode = null;
            return null;
        });
        on("PUT", "pins", 'A', r -> {
            String newPin = need(r.json(), "newPin");
            if (!newPin.matches("\\d{4}")) throw fail(400, "newPin", "Invalid");
            if (r.acct.pin != null && !r.acct.pin.equals(s(r.json(), "currentPin"))) throw fail(400, "currentPin", "Invalid");
            r.acct.pin = newPin;
            return null;
        });
        on("DELETE", "pins", 'A', r -> {
            r.acct.pin = null;
            return null;
        });
        on("PUT", "contacts", 'A', this::putContacts);
        on("DELETE", "contacts", 'A', r -> {
            r.acct.contacts = new JsonArray();
            return null;
        });
        on("GET", "validate-voice-activation-phrase", 'A', r -> {
            checkPhrase(r.q("voiceActivationPhrase"), r.acct.profile == null ? null : s(r.acct.profile, "name"));
            return null;
        });
        on("POST", "data-purge/account-delete-request", 'A', r -> {
            remove(r.acct);
            log("account " + r.acct.phone + " deleted on request");
            return null;
        });
        on("POST", "accounts/localytics", 'A', r -> {
            need(r.json(), "applicationId");
            if (r.acct.localytics == null) r.acct.localytics = obj("created", now(), "localyticsId", uuid());
            return r.acct.localytics;
        });
        on("POST", "accounts/kochava", 'A', r -> {
            r.acct.kochava = r.json();
            return obj("id", r.acct.id);
        });

        // subscriptions (unpaid unless a test grants one)
        on("GET", "accounts/subscriptions/options", 'A', r -> {
            String store = oneOf(r.query.get("appStoreType"), "appStoreType", STORES);
            JsonArray out = new JsonArray();
            if (store.equals("PLAY")) for (Plan p : PLANS) if (p.productId() != null) out.add(obj("appStoreType", store,
                    "features", arr(p.paid()), "freeTrialEligible", r.acct.subscriptions.isEmpty(), "planId", p.id(), "productId", p.productId()));
            return out;
        });
        on("GET", "accounts/subscriptions/option-groups", 'A', r -> optionGroups(r.acct,
                oneOf(r.query.get("appStoreType"), "appStoreType", STORES), r.query.getOrDefault("appVersion", "")));
        on("GET", "accounts/subscriptions/summary", 'A', r -> summary(r.acct));
        on("POST", "accounts/subscriptions", 'A', r -> {
            String productId = need(r.json(), "productId");
            boolean promo = r.acct.promo && productId.equals(s(PROMO, "productId"));
            Plan plan = PLANS.stream().filter(p -> promo ? p.id().equals(s(PROMO, "planId")) : productId.equals(p.productId())).findFirst().orElseThrow(() -> fail(400, "productId", "Invalid"));
            need(r.json(), "receipt");
            String store = oneOf(r.json(), "appStoreType", STORES, false);
            r.acct.subscriptions.add(subscription(plan, store == null ? "PLAY" : store, "PENDING_VERIFICATION"));
            if (promo) r.acct.subscriptions.get(r.acct.subscriptions.size() - 1).addProperty("productId", productId);
            log("receipt for " + productId + " can't be checked with the store here: subscription stays unpaid");
            return summary(r.acct);
        });
        on("POST", "accounts/special-offer", 'A', r -> {
            if (!need(r.json(), "specialOfferCode").equals(config().getProperty("specialOfferCode"))) throw fail(400, "specialOfferCode", "Invalid");
            r.acct.promo = true;
            return null;
        });
        on("GET", "plans/{}", 'A', r -> {
            Plan p = PLANS.stream().filter(x -> x.id().equals(r.p(0))).findFirst().orElseThrow(() -> fail(404, "planId", "Invalid"));
            return obj("appStoreType", p.productId() == null ? null : "PLAY", "freeTrialEligible", r.acct.subscriptions.isEmpty(),
                    "id", p.id(), "level", p.level(), "name", p.name(), "period", p.productId() == null ? null : "MONTH",
                    "planFeatureAttributes", attributes(p), "planFeatures", planFeatures(p.features()),
                    "productId", p.productId(), "releasedAppVersion", "1.0");
        });

        // SOS, incidents and polling
        on("GET", "service-available", 'A', r -> {
            double lat = number(r.q("latitude"), "latitude"), lng = number(r.q("longitude"), "longitude");
            boolean served = Math.abs(lat) <= 90 && Math.abs(lng) <= 180;
            String status = served ? "AVAILABLE" : "NOT_AVAILABLE", reason = served ? null : "NO_SERVICE_IN_LOCATION";
            JsonArray features = new JsonArray();
            for (String f : FEATURES) features.add(obj("feature", f, "serviceStatus", status, "statusReason", reason));
            return obj("serviceStatus", status, "statusReason", reason, "featureAvailabilities", features);
        });
        on("POST", "events", 'A', this::postEvent);
        on("POST", "events/{}/geolocations", 'A', r -> {
            Incident inc = events.get(r.p(0));
            if (inc == null || inc.account != r.acct) throw fail(404, "eventId", "Invalid");
            locate(r.acct, r.json());
            return obj("id", uuid());
        });
        on("POST", "events/{}/status", 'A', r -> {
            Incident inc = events.get(r.p(0));
            if (inc == null || inc.account != r.acct) throw fail(404, "eventId", "Invalid");
            if (r.json().get("geolocationCreationModel") instanceof JsonObject g) locate(r.acct, g);
            return obj("eventId", r.p(0), "incidentId", s(inc.status, "incidentId"), "incidentOpen", inc.open(),
                    "resolutionCode", s(inc.status, "resolutionCode"), "sendGeolocation", inc.open());
        });
        on("POST", "accounts/status", 'A', r -> {
            if (r.json().get("geolocationCreationModel") instanceof JsonObject g) locate(r.acct, g);
            return accountStatus(r.acct);
        });
        on("POST", "tracking/start-session", 'A', r -> {
            Account a = r.acct;
            paid(a, "TRACK_ME");
            JsonObject b = r.json();
            int minutes = (int) number(need(b, "durationInMinutes"), "durationInMinutes");
            if (minutes < 1) throw fail(400, "durationInMinutes", "Min");
            if (trackingActive(a)) throw fail(400, "tracking", "SessionAlreadyInProgress");
            boolean agent = b.has("agentInteractionRequested") && b.get("agentInteractionRequested").getAsBoolean();
            List<String> ids = strings(b.get("contactIds"));
            if (!contactIds(a).containsAll(ids)) throw fail(400, "contactIds", "Invalid");
            if (!agent && ids.isEmpty()) throw fail(400, "contactIds", "Required");
            String startAt = s(b, "startAt");
            if (startAt != null && parseTs(startAt) == 0) throw fail(400, "startAt", "Invalid");
            if (a.incident != null && !a.incident.open()) a.incident = null; // a new session starts without an earlier outcome
            a.tracking = obj("agentInteractionRequested", agent, "durationInMinutes", minutes, "sessionId", uuid(),
                    "startAt", startAt == null ? now() : startAt, "status", "ACTIVE");
            for (JsonElement c : a.contacts) if (ids.contains(s(c.getAsJsonObject(), "id")))
                log("SMS to " + s(c.getAsJsonObject(), "phoneNumber") + ": " + name(a) + " shares a Track Me session for " + minutes + " min");
            return obj("id", s(a.tracking, "sessionId"));
        });
        on("POST", "tracking/end-session", 'A', r -> {
            if (!trackingActive(r.acct)) throw fail(400, "tracking", "NoActiveSession");
            r.acct.tracking.addProperty("status", "ENDED_BY_USER");
            r.acct.tracking.addProperty("endedAt", now());
            return null;
        });
        on("GET", "video-conferences/{}/token", 'A', r -> {
            Incident inc = r.acct.incident;
            if (inc == null || inc.video == null || !r.p(0).equals(s(inc.video, "videoConferenceId"))) throw fail(404, "videoConferenceId", "Invalid");
            return obj("roomName", "room-" + r.p(0), "userToken", token());
        });
        on("GET", "chat-sessions/{}/token", 'A', r -> {
            Incident inc = r.acct.incident;
            if (inc == null || inc.chat == null || !r.p(0).equals(s(inc.chat, "chatSessionId"))) throw fail(404, "chatSessionId", "Invalid");
            return obj("identity", r.acct.id, "userToken", token());
        });

        // crash detection
        on("POST", "crash-detection/authorization", 'A', r -> {
            Account a = r.acct;
            paid(a, "CRASH_DETECTION");
            if (a.cmtAccountId == null) a.cmtAccountId = uuid();
            String code = token();
            cmtCodes.put(code, a);
            return obj("authorizationCode", code, "cmtAccountId", a.cmtAccountId);
        });
        on("POST", "crash-detection/crash-alerts", 'A', r -> {
            Account a = r.acct;
            paid(a, "CRASH_DETECTION");
            String impactId = need(r.json(), "impactId");
            if (r.json().get("geolocation") instanceof JsonObject g) locate(a, g);
            if (a.crash != null && impactId.equals(s(a.crash, "impactId"))) return obj("id", crashId(a)); // an impact already reported
            a.crash = obj("crashAlertIds", arr(List.of(uuid())), "displayScreenSeconds", 30, "pollingFrequencySeconds", 5,
                    "status", "PENDING", "updated", now(), "impactId", impactId);
            a.crash.addProperty("created", System.currentTimeMillis());
            return obj("id", crashId(a));
        });
        on("POST", "crash-detection/crash-alerts/{}/confirmation", 'A', r -> {
            Account a = r.acct;
            if (a.crash == null || !r.p(0).equals(crashId(a))) throw fail(404, "crashAlertId", "Invalid");
            String type = oneOf(r.json(), "accidentConfirmationType", List.of("IN_CRASH", "NO_CRASH"), true);
            oneOf(r.json(), "assistanceRequestedType", List.of("NONE", "GENERAL"), true);
            if (!"PENDING".equals(s(a.crash, "status"))) throw fail(400, "crashAlertId", "InvalidState");
            if (type.equals("NO_CRASH")) crashUpdate(a, "COMPLETED", "CUSTOMER_CANCELED");
            else escalateCrash(a);
            return null;
        });

        // roadside and vehicles
        on("GET", "roadside/contact-numbers", 'A', r -> {
            Properties p = config();
            return obj("crashDetectionInbound", p.getProperty("crashDetectionInbound", "8005550101"),
                    "crashDetectionOutbound", p.getProperty("crashDetectionOutbound", "8005550102"),
                    "roadsideAssistance", p.getProperty("roadsideAssistance", "8005550103"));
        });
        on("POST", "roadside-assistance", 'A', r -> {
            Account a = r.acct;
            paid(a, "ROADSIDE_ASSISTANCE");
            String vehicleId = need(r.json(), "vehicleId");
            vehicle(a, vehicleId, "vehicleId");
            if (r.json().get("geolocation") instanceof JsonObject g) locate(a, g);
            a.roadside = obj("id", uuid(), "created", now(), "status", "PENDING", "statusUpdated", now(), "vehicleId", vehicleId);
            a.roadsides.put(s(a.roadside, "id"), a.roadside);
            log("roadside assistance dispatched for " + a.phone);
            return obj("displayScreenSeconds", 10, "id", s(a.roadside, "id"));
        });
        on("GET", "roadside-assistance/{}", 'A', r -> {
            JsonObject ra = r.acct.roadsides.get(r.p(0));
            if (ra == null) throw fail(404, "roadsideAssistanceId", "Invalid");
            return roadside(ra);
        });
        on("GET", "vehicles", 'A', r -> arr(r.acct.vehicles));
        on("POST", "vehicles", 'A', r -> {
            JsonObject v = r.json().deepCopy();
            for (String f : List.of("make", "model")) need(v, f);
            v.addProperty("id", uuid());
            v.addProperty("preferred", r.acct.vehicles.isEmpty());
            r.acct.vehicles.add(v);
            return obj("id", s(v, "id"));
        });
        on("POST", "vehicles/preferred", 'A', r -> {
            JsonObject chosen = vehicle(r.acct, need(r.json(), "vehicleId"), "vehicleId");
            for (JsonObject v : r.acct.vehicles) v.addProperty("preferred", v == chosen);
            return null;
        });
        on("DELETE", "vehicles/{}", 'A', r -> {
            JsonObject v = vehicle(r.acct, r.p(0), "vehicleId");
            r.acct.vehicles.remove(v);
            if (v.get("preferred").getAsBoolean() && !r.acct.vehicles.isEmpty()) r.acct.vehicles.get(0).addProperty("preferred", true);
            return null;
        });

        // groups, members and invites
        on("GET", "groups", 'A', r -> arr(groupsOf(r.acct).stream().map(SosPlatform::groupModel).toList()));
        on("POST", "groups", 'A', r -> {
            String name = need(r.json(), "name").trim();
            if (name.isEmpty()) throw fail(400, "name", "Required");
            long owned = groupsOf(r.acct).stream().filter(g -> owner(g).account == r.acct).count();
            if (owned >= limit(plan(r.acct), "GROUPS")) throw fail(400, "maxGroups", "limitExceeded");
            Group g = new Group();
            g.name = name;
            Member m = new Member(g, r.acct);
            m.owner = m.admin = true;
            g.members.add(m);
            groups.put(g.id, g);
            return groupModel(g);
        });
        on("GET", "groups/{}", 'A', r -> groupModel(member(r, r.p(0)).group));
        on("PATCH", "groups/{}", 'A', r -> {
            Group g = admin(member(r, r.p(0))).group;
            String name = need(r.json(), "name").trim();
            if (name.isEmpty()) throw fail(400, "name", "Required");
            g.name = name;
            return groupModel(g);
        });
        on("DELETE", "groups/{}", 'A', r -> {
            Member me = member(r, r.p(0));
            if (!me.owner) throw fail(403, "accountId", "memberAccessRestricted");
            deleteGroup(me.group);
            return null;
        });
        on("POST", "groups/{}/transfer", 'A', r -> {
            Member me = member(r, r.p(0));
            if (!me.owner) throw fail(403, "accountId", "memberAccessRestricted");
            String id = need(r.json(), "memberId");
            Member to = me.group.members.stream().filter(m -> m.id.equals(id)).findFirst().orElseThrow(() -> fail(400, "memberId", "Invalid"));
            me.owner = false;
            to.owner = to.admin = true;
            return groupModel(me.group);
        });
        on("GET", "groups/{}/limits", 'A', r -> limits(member(r, r.p(0)).group));
        on("GET", "groups/{}/members", 'A', r -> arr(member(r, r.p(0)).group.members.stream().map(this::memberJson).toList()));
        on("POST", "groups/{}/create-invite", 'A', r -> {
            Member me = admin(member(r, r.p(0)));
            String code;
            do code = randomCode(6); while (invites.containsKey(code));
            JsonObject invite = obj("code", code, "created", now(), "expiration", ts(System.currentTimeMillis() + 48 * 3600_000L),
                    "groupId", me.group.id, "id", uuid(), "memberId", me.id);
            invites.put(code, invite);
            return invite;
        });
        on("POST", "accept-invite/{}", 'A', this::acceptInvite);
        on("GET", "members/{}", 'A', r -> memberJson(memberById(r, r.p(0))));
        on("PATCH", "members/{}", 'A', r -> {
            Member m = memberById(r, r.p(0)), me = me(m.group, r.acct);
            JsonObject b = r.json();
            if (b.has("adminStatus") && !b.get("adminStatus").isJsonNull()) {
                boolean admin = b.get("adminStatus").getAsBoolean();
                if (!me.admin || (m.owner && !admin)) throw fail(403, "accountId", "memberAccessRestricted");
                m.admin = admin;
            }
            if ((b.has("locationPaused") || b.has("relationship")) && m != me) throw fail(403, "accountId", "memberAccessRestricted");
            if (b.has("locationPaused") && !b.get("locationPaused").isJsonNull()) m.paused = b.get("locationPaused").getAsBoolean();
            String relationship = oneOf(b, "relationship", List.of("PARENT", "CHILD", "OTHER", "NONE"), false);
            if (relationship != null) m.relationship = relationship;
            return memberJson(m);
        });
        on("DELETE", "members/{}", 'A', r -> {
            Member m = memberById(r, r.p(0)), me = me(m.group, r.acct);
            if (m != me && !me.admin) throw fail(403, "accountId", "memberAccessRestricted");
            if (m.owner) throw fail(400, "accountId", "requiredAccountOwnerPerGroup");
            leave(m);
            return null;
        });
        on("GET", "members/{}/geolocation-history", 'A', r -> {
            Member m = memberById(r, r.p(0));
            long since = System.currentTimeMillis() - limit(plan(owner(m.group).account), "LOCATION_HISTORY") * 86_400_000L;
            if (m.paused) return new JsonArray();
            return arr(m.account.history.stream().filter(g -> parseTs(s(g, "observed")) >= since).toList());
        });
        on("GET", "memberships", 'A', r -> arr(groupsOf(r.acct).stream().map(g -> {
            Member me = me(g, r.acct);
            return obj("created", g.created, "groupId", g.id, "groupLimits", limits(g), "groupName", g.name,
                    "groupMembers", arr(g.members.stream().map(this::memberJson).toList()), "memberId", me.id, "ownerStatus", me.owner);
        }).toList()));
        on("GET", "memberships/photos", 'A', r -> {
            long since = sinceHeader(r);
            Set<Account> seen = new LinkedHashSet<>();
            for (Group g : groupsOf(r.acct)) for (Member m : g.members) if (m.account.photo != null && m.account.photoTime / 1000 > since / 1000) seen.add(m.account);
            return arr(seen.stream().map(a -> obj("data", Base64.getEncoder().encodeToString(a.photo),
                    "lastModified", ts(a.photoTime), "photoId", a.photoId)).toList());
        });

        // group-member reports
        on("GET", "group-member/account-summary", 'A', r -> memberSummary(r.acct));
        on("POST", "group-member/status", 'A', r -> {
            JsonObject b = r.json();
            if (b.get("deviceHealthCreationModel") instanceof JsonObject h) r.acct.health = h;
            if (b.get("deviceSettingsCreationModel") instanceof JsonObject st) r.acct.settings = st;
            if (b.get("geolocationCreationModel") instanceof JsonObject g) locate(r.acct, g);
            return memberSummary(r.acct);
        });
        on("POST", "group-member/device-health", 'A', r -> {
            r.acct.health = r.json();
            return memberSummary(r.acct);
        });
        on("POST", "group-member/device-settings", 'A', r -> {
            oneOf(r.json(), "locationPermissionStatus", List.of("NOT_ASKED", "NOT_GRANTED", "GRANTED", "NOT_DETERMINED",
                    "PARTIALLY_GRANTED", "FULLY_GRANTED"), true);
            r.acct.settings = r.json();
            return memberSummary(r.acct);
        });
        on("POST", "group-member/preferences", 'A', r -> {
            if (!(r.json().get("notificationPreferencesCreationModel") instanceof JsonObject p)) throw fail(400, "notificationPreferencesCreationModel", "Required");
            r.acct.prefs = obj("notificationsMuted", p.has("muted") && p.get("muted").getAsBoolean(), "notificationsMutedUntil", s(p, "mutedUntil"));
            return memberSummary(r.acct);
        });
        on("POST", "group-member/geolocations", 'A', r -> {
            locate(r.acct, r.json());
            return memberSummary(r.acct);
        });

        // spots, action triggers and geofence actions
        on("GET", "spots", 'A', r -> {
            String monitored = r.query.get("monitored");
            List<JsonObject> out = new ArrayList<>();
            for (Group g : groupsOf(r.acct)) {
                String mine = me(g, r.acct).id;
                for (JsonObject spot : g.spots) {
                    boolean watched = triggers.stream().anyMatch(t -> t.spotId().equals(s(spot, "id")) && t.memberId().equals(mine));
                    if (monitored == null || Boolean.parseBoolean(monitored) == watched) out.add(spotJson(spot, g, r.acct));
                }
            }
            return arr(out);
        });
        on("GET", "spots/{}", 'A', r -> {
            JsonObject spot = spot(r, r.p(0));
            return spotJson(spot, groups.get(s(spot, "groupId")), r.acct);
        });
        on("PATCH", "spots/{}", 'A', r -> {
            JsonObject spot = spot(r, r.p(0)), b = r.json();
            Group g = groups.get(s(spot, "groupId"));
            if (b.has("name")) spot.addProperty("name", need(b, "name"));
            for (String f : List.of("latitude", "longitude")) if (b.has(f)) spot.addProperty(f, number(need(b, f), f));
            if (b.has("radius")) spot.addProperty("radius", (int) number(need(b, "radius"), "radius"));
            String units = oneOf(b, "radiusUnits", List.of("FT", "M"), false);
            if (units != null) spot.addProperty("radiusUnits", units);
            if (b.get("updateSpotCategoryName") instanceof JsonObject c && s(c, "categoryName") != null) spot.addProperty("categoryName", s(c, "categoryName"));
            g.spotsUpdated = now();
            return spotJson(spot, g, r.acct);
        });
        on("DELETE", "spots/{}", 'A', r -> {
            JsonObject spot = spot(r, r.p(0));
            Group g = groups.get(s(spot, "groupId"));
            g.spots.remove(spot);
            g.spotsUpdated = now();
            triggers.removeIf(t -> t.spotId().equals(r.p(0)));
            return null;
        });
        on("GET", "groups/{}/spots", 'A', r -> {
            Group g = member(r, r.p(0)).group;
            return arr(g.spots.stream().map(spot -> spotJson(spot, g, r.acct)).toList());
        });
        on("POST", "groups/{}/spots", 'A', r -> {
            Member me = member(r, r.p(0));
            Group g = me.group;
            JsonObject b = r.json();
            String name = need(b, "name").trim();
            int radius = (int) number(need(b, "radius"), "radius");
            if (radius <= 0) throw fail(400, "radius", "Invalid");
            if (g.spots.size() >= limit(plan(owner(g).account), "SPOTS")) throw fail(400, "maxSpotsInGroup", "limitExceeded");
            String units = b.has("radiusUnits") ? oneOf(b, "radiusUnits", List.of("FT", "M"), true) : oneOf(b, "radiusUnit", List.of("FT", "M"), false);
            String category = s(b, "categoryName") != null ? s(b, "categoryName") : s(b, "category");
            JsonObject spot = obj("created", now(), "groupId", g.id, "id", uuid(), "latitude", number(need(b, "latitude"), "latitude"),
                    "longitude", number(need(b, "longitude"), "longitude"), "name", name, "memberId", me.id, "radius", radius,
                    "radiusUnits", units == null ? "FT" : units, "categoryName", category);
            g.spots.add(spot);
            g.spotsUpdated = now();
            return spotJson(spot, g, r.acct);
        });
        on("GET", "spots/{}/action-triggers", 'A', r -> {
            spot(r, r.p(0));
            return arr(triggers.stream().filter(t -> t.spotId().equals(r.p(0)) && t.watcher() == r.acct).map(Trigger::json).toList());
        });
        on("POST", "spots/{}/action-triggers", 'A', r -> {
            JsonObject spot = spot(r, r.p(0));
            Group g = groups.get(s(spot, "groupId"));
            List<Trigger> added = new ArrayList<>();
            JsonElement list = r.json().get("spotActionTriggerRequests");
            if (list == null || !list.isJsonArray()) throw fail(400, "spotActionTriggerRequests", "Required");
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject t = e.getAsJsonObject();
                String type = oneOf(t, "actionType", List.of("ARRIVES", "LEAVES"), true), memberId = need(t, "memberId");
                if (g.members.stream().noneMatch(m -> m.id.equals(memberId))) throw fail(400, "memberId", "Invalid");
                added.add(new Trigger(uuid(), r.p(0), memberId, type, now(), r.acct));
            }
            triggers.removeIf(t -> t.spotId().equals(r.p(0)) && t.watcher() == r.acct);
            triggers.addAll(added);
            for (Member m : g.members) m.account.triggersUpdated = now();
            return arr(added.stream().map(Trigger::json).toList());
        });
        on("DELETE", "action-triggers/{}", 'A', r -> {
            if (!triggers.removeIf(t -> t.id().equals(r.p(0)) && t.watcher() == r.acct)) throw fail(404, "spotActionTriggerId", "Invalid");
            return null;
        });
        on("POST", "spots/{}/mute-action-triggers", 'A', r -> {
            spot(r, r.p(0));
            muted.add(r.p(0) + "|" + r.acct.id);
            return null;
        });
        on("POST", "spots/{}/unmute-action-triggers", 'A', r -> {
            spot(r, r.p(0));
            muted.remove(r.p(0) + "|" + r.acct.id);
            return null;
        });
        on("GET", "spots/{}/actions", 'A', r -> {
            spot(r, r.p(0));
            return arr(spotActions.stream().filter(a -> r.p(0).equals(s(a, "spotId"))).toList());
        });
        on("POST", "spots/{}/actions", 'A', r -> {
            JsonObject spot = spot(r, r.p(0));
            String type = oneOf(r.json(), "actionType", List.of("ARRIVES", "LEAVES"), true);
            String mine = me(groups.get(s(spot, "groupId")), r.acct).id;
            JsonObject action = obj("actionType", type, "created", now(), "id", uuid(), "observed", need(r.json(), "observed"), "spotId", r.p(0));
            spotActions.add(action);
            for (Trigger t : triggers) if (t.spotId().equals(r.p(0)) && t.memberId().equals(mine) && t.actionType().equals(type)
                    && !muted.contains(r.p(0) + "|" + t.watcher().id)) push(t.watcher(), name(r.acct) + " " + type.toLowerCase(Locale.US) + " " + s(spot, "name"));
            return action;
        });

        // check-ins
        on("GET", "check-ins", 'A', r -> arr(visible(checkIns, r.acct)));
        on("GET", "check-ins/{}", 'A', r -> visibleOne(checkIns, r.acct, r.p(0)));
        on("POST", "check-ins", 'A', r -> checkIn(r, checkIns, "checked in"));
        on("GET", "request-check-ins", 'A', r -> arr(visible(requestCheckIns, r.acct)));
        on("GET", "request-check-ins/{}", 'A', r -> visibleOne(requestCheckIns, r.acct, r.p(0)));
        on("POST", "request-check-ins", 'A', r -> checkIn(r, requestCheckIns, "asks you to check in"));

        // telematics SDK server, reached by crash detection
        on("POST", "mobile/v3/login_step2", 'C', r -> {
            Account a = null;
            for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
                if (e.getValue().isJsonPrimitive() && cmtCodes.containsKey(e.getValue().getAsString())) a = cmtCodes.remove(e.getValue().getAsString());
            }
            if (a == null) throw new Fail(401, obj("error_code", "WRONG_AUTH_CODE"));
            if (a.cmtUserId == 0) a.cmtUserId = nextCmtUserId++;
            if (a.cmtProfile == null) a.cmtProfile = obj("email", a.email, "first_name", name(a), "short_user_id", a.cmtUserId, "tag_user", false);
            String session = token();
            cmtSessions.put(session, a);
            return obj("success", true, "user_id", a.cmtUserId, "session_id", session, "email", a.email, "profile", a.cmtProfile);
        });
        on("POST", "mobile/v3/refresh_session", 'S', r -> {
            cmtSessions.values().remove(r.acct);
            String session = token();
            cmtSessions.put(session, r.acct);
            return obj("success", true, "session_id", session);
        });
        on("POST", "mobile/v3/deauthorize_device", 'S', r -> {
            cmtSessions.values().remove(r.acct);
            return obj("success", true, "user_id", r.acct.cmtUserId, "email", r.acct.email, "profile", r.acct.cmtProfile);
        });
        on("GET", "mobile/v3/get_profile", 'S', r -> r.acct.cmtProfile);
        on("POST", "mobile/v3/update_profile", 'S', r -> {
            for (Map.Entry<String, JsonElement> e : r.json().entrySet()) if (!e.getKey().equals("short_user_id")) r.acct.cmtProfile.add(e.getKey(), e.getValue());
            return r.acct.cmtProfile;
        });
        on("GET", "mobile/v3/get_config", 'C', r -> obj("config_version", r.query.getOrDefault("config_version", "1")));
    }

    // ----------------------------------------------------------------- registration and recovery
    private Object sendCode(String phone) {
        long now = System.currentTimeMillis();
        List<Long> sends = codeSends.computeIfAbsent(phone, k -> new ArrayList<>());
        sends.removeIf(t -> t < now - 600_000);
        if (sends.size() >= 5) throw fail(429, "Registration", "RateLimitExceeded");
        sends.add(now);
        Code c = new Code(code(), now + 600_000, new int[1]);
        codes.put(phone, c);
        log("SMS to " + phone + ": your verification code is " + c.code());
        return null;
    }

    /** Checks a texted code; three wrong tries use it up. */
    private String checkCode(String phone, String given) {
        Code c = codes.get(phone);
        if (c == null || c.expires() < System.currentTimeMillis()) throw fail(400, "verificationCode", "Invalid");
        if (!c.code().equals(given)) {
            if (++c.attempts()[0] >= 3) {
                codes.remove(phone);
                throw fail(400, "verificationCode", "VerificationAttemptsExceeded");
            }
            throw fail(400, "verificationCode", "Invalid");
        }
        codes.remove(phone);
        return phone;
    }

    /** A new number (or one whose profile was never made) gets a device token; a known one gets its recovery options. */
    private Object verify(Req r) {
        String phone = checkCode(phone(r.q("phoneNumber")), r.q("verificationCode"));
        Account a = accounts.get(phone);
        if (a != null && a.profile != null) return obj("recoveryDetails", recoveryDetails(a));
        if (a == null) {
            a = new Account();
            a.phone = phone;
            accounts.put(phone, a);
        }
        a.deviceToken = token();
        a.apiTokens.clear();
        return obj("deviceToken", a.deviceToken);
    }

    private JsonObject recoveryDetails(Account a) {
        a.recoveryToken = token();
        a.recoveryCode = null;
        a.recoveryFails = 0;
        boolean byEmail = a.emailValidated != null;
        return obj("emailRecoveryEligible", byEmail, "maskedEmail", byEmail ? a.email.charAt(0) + "*****" + a.email.substring(a.email.indexOf('@')) : null,
                "name", name(a), "pinRecoveryEligible", a.pin != null, "recoveryToken", obj("token", a.recoveryToken));
    }

    private Object recover(Account a, boolean ok) {
        if (!ok) {
            if (++a.recoveryFails >= 3) {
                a.recoveryToken = null;
                throw fail(400, "Recovery", "MaxRecoveryAttemptsReached");
            }
            throw fail(400, "Recovery", "RecoveryFailed");
        }
        a.recoveryToken = a.recoveryCode = null;
        a.deviceToken = token();
        a.apiTokens.clear();
        return obj("deviceToken", a.deviceToken);
    }

    private void remove(Account a) {
        accounts.remove(a.phone, a);
        for (Group g : groupsOf(a)) {
            Member m = me(g, a);
            if (m.owner && g.members.size() > 1) {
                Member next = g.members.stream().filter(x -> x != m).findFirst().orElseThrow();
                next.owner = next.admin = true;
            }
            leave(m);
        }
        cmtSessions.values().removeIf(x -> x == a);
        cmtCodes.values().removeIf(x -> x == a);
    }

    // ----------------------------------------------------------------- profile helpers
    private Object putContacts(Req r) {
        JsonElement list = r.json().get("contacts");
        if (list == null || !list.isJsonArray()) throw fail(400, "contacts", "Required");
        Map<String, JsonObject> old = new HashMap<>();
        for (JsonElement c : r.acct.contacts) old.put(s(c.getAsJsonObject(), "id"), c.getAsJsonObject());
        JsonArray out = new JsonArray();
        Set<String> phones = new HashSet<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            String name = need(c, "name"), phone = phoneOrNull(s(c, "phoneNumber")), id = s(c, "id");
            if (phone == null) throw fail(400, "phoneNumber", "Invalid");
            if (!phones.add(phone)) throw fail(400, "contacts", "Invalid");
            out.add(obj("name", name, "phoneNumber", s(c, "phoneNumber"), "id", id != null && old.containsKey(id) ? id : uuid()));
        }
        r.acct.contacts = out;
        return out;
    }

    private List<String> contactIds(Account a) {
        List<String> ids = new ArrayList<>();
        for (JsonElement c : a.contacts) ids.add(s(c.getAsJsonObject(), "id"));
        return ids;
    }

    static void checkPhrase(String phrase, String name) {
        String p = phrase.trim();
        if (!p.matches("[A-Za-z ]+")) throw fail(400, "voiceActivationPhrase", "SpecialCharactersNotAllowed");
        List<String> words = Arrays.asList(p.toLowerCase(Locale.US).split(" +"));
        if (words.size() < 2) throw fail(400, "voiceActivationPhrase", "MultipleWordsRequired");
        if (words.stream().anyMatch(EXCLUDED_WORDS::contains)) throw fail(400, "voiceActivationPhrase", "ExcludedWordsNotAllowed");
        if (name != null) for (String n : name.toLowerCase(Locale.US).split("[^a-z]+")) {
            if (n.length() > 1 && words.contains(n)) throw fail(400, "voiceActivationPhrase", "NameNotAllowed");
        }
    }

    static JsonObject emailStatus(Account a) {
        return obj("email", a.email, "validated", a.emailValidated, "pendingEmail", a.pendingEmail);
    }

    static String name(Account a) {
        return a.profile == null ? null : s(a.profile, "name");
    }

    private void locate(Account a, JsonObject g) {
        double lat = number(need(g, "latitude"), "latitude"), lng = number(need(g, "longitude"), "longitude");
        String observed = s(g, "observed");
        a.location = obj("accuracy", g.has("accuracy") ? number(s(g, "accuracy"), "accuracy") : 0.0,
                "heading", s(g, "heading") == null ? 0.0 : number(s(g, "heading"), "heading"), "latitude", lat, "longitude", lng,
                "observed", observed == null ? now() : observed, "speed", s(g, "speed") == null ? null : number(s(g, "speed"), "speed"));
        a.history.add(a.location);
        if (a.history.size() > 5000) a.history.remove(0);
    }

    private void push(Account to, String text) {
        log("PUSH to " + to.phone + (to.pushToken == null ? " (not registered)" : "") + ": " + text);
    }

    // ----------------------------------------------------------------- subscriptions
    static JsonObject subscription(Plan p, String store, String status) {
        return obj("appStoreType", store, "freeTrialEligible", false, "name", p.name(), "period", "MONTH", "planId", p.id(),
                "productId", p.productId(), "releasedAppVersion", "1.0", "status", status);
    }

    static Plan plan(Account a) {
        Plan best = PLANS.get(0);
        for (JsonObject s : a.subscriptions) {
            if (!"ACTIVE".equals(s(s, "status"))) continue;
            for (Plan p : PLANS) if (p.id().equals(s(s, "planId")) && p.level() > best.level()) best = p;
        }
        return best;
    }

    static int limit(Plan p, String type) {
        return p.limits()[ATTRIBUTES.indexOf(type)];
    }

    static void paid(Account a, String feature) {
        if (!plan(a).features().contains(feature)) throw fail(402, "subscription", "Required");
    }

    static JsonObject summary(Account a) {
        return obj("features", arr(plan(a).features()), "subscriptions", arr(a.subscriptions));
    }

    static JsonArray attributes(Plan p) {
        JsonArray out = new JsonArray();
        for (String type : ATTRIBUTES) out.add(obj("feature", "GROUPS", "limit", limit(p, type), "type", type));
        return out;
    }

    static JsonArray planFeatures(List<String> features) {
        return arr(features.stream().map(f -> obj("feature", f, "releasedAppVersion", "1.0")).toList());
    }

    static String title(String constant) {
        return Arrays.stream(constant.split("_")).map(w -> w.charAt(0) + w.substring(1).toLowerCase(Locale.US)).collect(Collectors.joining(" "));
    }

    static JsonObject optionGroups(Account a, String store, String appVersion) {
        Plan basic = PLANS.get(0);
        JsonArray groups = new JsonArray();
        if (store.equals("PLAY")) for (Plan p : PLANS) if (p.productId() != null) groups.add(obj("appStoreType", store,
                "freeTrialEligible", a.subscriptions.isEmpty(), "name", p.name(),
                "options", arr(List.of(obj("period", "MONTH", "planId", p.id(), "productId", p.productId()))),
                "planFeatures", planFeatures(p.features()), "releasedAppVersion", "1.0", "planFeatureAttributes", attributes(p),
                "specialOfferOptions", a.promo && p.id().equals(s(PROMO, "replacedPlanId")) ? arr(List.of(PROMO)) : new JsonArray()));
        return obj("defaultSubscription", obj("name", basic.name(), "versionedFeatures", planFeatures(basic.features()),
                        "featureAttributes", attributes(basic), "id", basic.id()),
                "featureDetails", arr(FEATURES.stream().map(f -> obj("description", title(f), "feature", f, "title", title(f))).toList()),
                "latestAppVersion", appVersion, "subscriptionOptionGroups", groups,
                "featureAttributeDetails", arr(ATTRIBUTES.stream().map(t -> obj("featureAttributeType", t, "title", title(t))).toList()));
    }

    // ----------------------------------------------------------------- events, incidents and status
    private Object postEvent(Req r) {
        Account a = r.acct;
        JsonObject b = r.json();
        String type = oneOf(b, "eventType", EVENT_TYPES, true);
        String id = uuid();
        Incident open = a.incident != null && a.incident.open() ? a.incident : null;
        if (type.equals("CANCEL")) {
            if (a.pin == null || !a.pin.equals(s(b, "pin"))) throw fail(400, "currentPin", "Invalid");
            if (open != null) {
                join(open, id);
                resolve(open, "CUSTOMER_CANCELED");
            }
            return obj("id", id);
        }
        if (type.equals("VIDEO_CONFERENCE")) paid(a, "VIDEO_CONFERENCE");
        if (type.startsWith("REASSURANCE")) paid(a, "REASSURANCE");
        if (open == null && !type.equals("ASSISTANCE_REQUEST_CONFIRMED")) {
            boolean chat = List.of("SILENT_ALERT", "CHAT_REQUEST", "REASSURANCE_CHAT").contains(type);
            String chatType = chat ? oneOf(b, "chatType", List.of("SMS", "IN_APP_CHAT"), false) : null;
            open = a.incident = new Incident(a, INCIDENT_TYPES.contains(type) ? type : "MOBILE_SOS", chat && chatType == null ? "SMS" : chatType);
            if ("IN_APP_CHAT".equals(chatType)) open.chat = obj("chatSessionId", uuid(), "conversationSid", "CH" + token(), "status", "CREATED", "updated", now());
            if (type.equals("VIDEO_CONFERENCE")) open.video = obj("videoConferenceId", uuid(), "status", "CREATED", // opened after its incident
                    "updated", ts(parseTs(s(open.status, "occurred")) + 1));
            for (JsonElement c : a.contacts) log("SMS to " + s(c.getAsJsonObject(), "phoneNumber") + ": " + name(a) + " started " + title(type)
                    + (b.has("testMode") && b.get("testMode").getAsBoolean() ? " (test)" : ""));
        }
        if (open != null) join(open, id);
        return obj("id", id);
    }

    private void join(Incident inc, String eventId) {
        inc.status.getAsJsonArray("eventIds").add(eventId);
        events.put(eventId, inc);
    }

    private void resolve(Incident inc, String code) {
        inc.status.addProperty("resolved", now());
        if (code != null) inc.status.addProperty("resolutionCode", code);
        if (inc.chat != null) update(inc.chat, "COMPLETED");
        if (inc.video != null) update(inc.video, "COMPLETED");
        if (inc.crashId != null && inc.account.crash != null && inc.crashId.equals(crashId(inc.account))) {
            String c = code == null ? "" : code;
            crashUpdate(inc.account, "COMPLETED", c.startsWith("POLICE") || c.startsWith("SILENT") || c.startsWith("UNABLE_TO_CONTACT") ? "POLICE_REQUESTED"
                    : c.startsWith("MEDICAL") || c.startsWith("FIRE") ? "EMS_REQUESTED" : c.equals("UNABLE_TO_DISPATCH") ? "UNABLE_TO_DISPATCH"
                    : c.startsWith("CUSTOMER") || c.startsWith("USER") ? "CUSTOMER_CANCELED" : "ALL_CLEAR");
        }
        log("incident " + s(inc.status, "incidentId") + " of " + inc.account.phone + " resolved: " + code);
    }

    static void update(JsonObject o, String status) {
        o.addProperty("status", status);
        o.addProperty("updated", now());
    }

    static String crashId(Account a) {
        return a.crash.getAsJsonArray("crashAlertIds").get(0).getAsString();
    }

    private void crashUpdate(Account a, String status, String resolution) {
        update(a.crash, status);
        if (resolution != null) a.crash.addProperty("resolution", resolution);
    }

    /** A confirmed crash (or one left unanswered) goes to an agent as an incident. */
    private void escalateCrash(Account a) {
        crashUpdate(a, "PROCESSING", null);
        Incident inc = a.incident = new Incident(a, "CRASH_DETECTED", null);
        inc.crashId = crashId(a);
        join(inc, inc.crashId);
        a.crash.addProperty("crashIncidentId", s(inc.status, "incidentId"));
    }

    private boolean trackingActive(Account a) {
        if (a.tracking == null) return false;
        String status = s(a.tracking, "status");
        if (!status.equals("ACTIVE") && !status.equals("EXPIRING")) return false;
        long end = parseTs(s(a.tracking, "startAt")) + a.tracking.get("durationInMinutes").getAsLong() * 60_000L;
        long now = System.currentTimeMillis();
        if (now >= end) {
            a.tracking.addProperty("status", "EXPIRED");
            a.tracking.addProperty("endedAt", ts(end));
            // The user never ended the session: an agent follows it up as a missed check-in.
            join(a.incident = new Incident(a, "MISSED_CHECK_IN", null), uuid());
            return false;
        }
        if (end - now <= 300_000L) a.tracking.addProperty("status", "EXPIRING");
        return true;
    }

    private JsonObject roadside(JsonObject ra) {
        if ("PENDING".equals(s(ra, "status")) && System.currentTimeMillis() - parseTs(s(ra, "created")) > 10_000) {
            ra.addProperty("status", "PROCESSING");
            ra.addProperty("statusUpdated", now());
        }
        return ra;
    }

    private JsonObject accountStatus(Account a) {
        boolean tracking = trackingActive(a);
        if (a.crash != null && "PENDING".equals(s(a.crash, "status"))
                && System.currentTimeMillis() - a.crash.get("created").getAsLong() > a.crash.get("displayScreenSeconds").getAsLong() * 1000) escalateCrash(a);
        Incident inc = a.incident;
        JsonObject crash = null, rs = null;
        if (a.crash != null) {
            crash = a.crash.deepCopy();
            crash.remove("created");
            crash.remove("impactId");
        }
        if (a.roadside != null) {
            JsonObject ra = roadside(a.roadside);
            rs = obj("activeRoadsideAssistanceId", s(ra, "id"), "pollingFrequencySeconds", 10, "status", s(ra, "status"), "updated", s(ra, "statusUpdated"));
        }
        boolean active = tracking || (inc != null && inc.open()) || (a.crash != null && !"COMPLETED".equals(s(a.crash, "status")));
        return obj("crashDetectionStatus", crash, "incidentStatus", inc == null ? null : inc.status, "roadsideAssistanceStatus", rs,
                "sendGeolocation", active, "sendGeolocationFrequencySeconds", active ? 10 : 60, "trackingSessionStatus", a.tracking,
                "videoConferenceStatus", inc == null ? null : inc.video, "pollStatusFrequencySeconds", active ? 5 : 60,
                "chatSessionStatus", inc == null ? null : inc.chat);
    }

    // ----------------------------------------------------------------- groups
    private List<Group> groupsOf(Account a) {
        return groups.values().stream().filter(g -> g.members.stream().anyMatch(m -> m.account == a)).toList();
    }

    static Member me(Group g, Account a) {
        return g.members.stream().filter(m -> m.account == a).findFirst().orElseThrow(() -> fail(404, "groups", "groupDoesNotExist"));
    }

    static Member owner(Group g) {
        return g.members.stream().filter(m -> m.owner).findFirst().orElse(g.members.get(0));
    }

    private Member member(Req r, String groupId) {
        Group g = groups.get(groupId);
        if (g == null) throw fail(404, "groups", "groupDoesNotExist");
        return me(g, r.acct);
    }

    static Member admin(Member m) {
        if (!m.admin && !m.owner) throw fail(403, "accountId", "memberAccessRestricted");
        return m;
    }

    private Member memberById(Req r, String memberId) {
        for (Group g : groupsOf(r.acct)) for (Member m : g.members) if (m.id.equals(memberId)) return m;
        throw fail(404, "memberId", "Invalid");
    }

    static JsonObject groupModel(Group g) {
        return obj("created", g.created, "id", g.id, "name", g.name);
    }

    private JsonObject limits(Group g) {
        Plan p = plan(owner(g).account);
        JsonArray limits = new JsonArray();
        for (String type : ATTRIBUTES) limits.add(obj("limit", limit(p, type), "type", type));
        return obj("limits", limits, "planIds", arr(List.of(p.id())));
    }

    private JsonObject memberJson(Member m) {
        Account a = m.account;
        return obj("adminStatus", m.admin, "created", m.created, "deviceHealth", a.health, "deviceSettings", a.settings,
                "geolocation", m.paused ? null : a.location, "groupId", m.group.id, "id", m.id, "locationPaused", m.paused,
                "name", name(a), "ownerStatus", m.owner, "profilePhotoId", a.photo == null ? null : a.photoId, "relationship", m.relationship);
    }

    private void leave(Member m) {
        Group g = m.group;
        g.members.remove(m);
        triggers.removeIf(t -> t.memberId().equals(m.id) || (t.watcher() == m.account && g.spots.stream().anyMatch(s -> s(s, "id").equals(t.spotId()))));
        if (g.members.isEmpty()) deleteGroup(g);
    }

    private void deleteGroup(Group g) {
        groups.remove(g.id);
        Set<String> spotIds = g.spots.stream().map(s -> s(s, "id")).collect(Collectors.toSet());
        triggers.removeIf(t -> spotIds.contains(t.spotId()));
        invites.values().removeIf(i -> g.id.equals(s(i, "groupId")));
        for (Member m : g.members) if (!m.owner) push(m.account, "group " + g.name + " was deleted");
    }

    private Object acceptInvite(Req r) {
        JsonObject invite = invites.get(r.p(0).toUpperCase(Locale.US));
        if (invite == null) return 404;
        if (invite.has("used")) throw fail(400, "code", "inviteReused");
        if (parseTs(s(invite, "expiration")) < System.currentTimeMillis()) throw fail(400, "code", "inviteExpired");
        Group g = groups.get(s(invite, "groupId"));
        if (g == null) throw fail(400, "groups", "groupDoesNotExist");
        if (g.members.stream().anyMatch(m -> m.account == r.acct)) throw fail(400, "code", "duplicateAccountPerGroup");
        if (g.members.size() >= limit(plan(owner(g).account), "MEMBERS")) throw fail(400, "maxGroupMembers", "limitExceeded");
        Member m = new Member(g, r.acct);
        g.members.add(m);
        invite.addProperty("used", true);
        for (Member other : g.members) if (other != m) push(other.account, name(r.acct) + " joined " + g.name);
        JsonObject out = invite.deepCopy();
        out.remove("used");
        out.addProperty("memberId", m.id);
        return out;
    }

    private JsonObject memberSummary(Account a) {
        String spots = groupsOf(a).stream().map(g -> g.spotsUpdated).max(String::compareTo).orElse(null);
        return obj("spotMonitoringLastUpdated", a.triggersUpdated, "spotsLastUpdated", spots, "activeMonitoringUntil", a.monitorUntil, "preferences", a.prefs);
    }

    // ----------------------------------------------------------------- spots and check-ins
    private JsonObject spot(Req r, String spotId) {
        for (Group g : groupsOf(r.acct)) for (JsonObject s : g.spots) if (s(s, "id").equals(spotId)) return s;
        throw fail(404, "spotId", "Invalid");
    }

    private JsonObject spotJson(JsonObject spot, Group g, Account viewer) {
        JsonObject out = spot.deepCopy();
        out.addProperty("disabled", g.spots.indexOf(spot) >= limit(plan(owner(g).account), "SPOTS"));
        out.addProperty("mutedActionTriggers", muted.contains(s(spot, "id") + "|" + viewer.id));
        return out;
    }

    private JsonObject checkIn(Req r, List<JsonObject> store, String text) {
        JsonObject b = r.json();
        Member me = member(r, need(b, "groupId"));
        String memberId = s(b, "memberId");
        if (memberId != null && !memberId.equals(me.id)) throw fail(400, "memberId", "Invalid");
        List<String> to = strings(b.get("memberIds"));
        List<Member> targets = me.group.members.stream().filter(m -> to.isEmpty() ? m != me : to.contains(m.id)).toList();
        if (targets.size() != (to.isEmpty() ? targets.size() : to.size())) throw fail(400, "memberIds", "Invalid");
        String observed = s(b, "observed") == null ? now() : s(b, "observed");
        JsonObject c = obj("created", now(), "groupIds", arr(List.of(me.group.id)), "id", uuid(),
                "latitude", s(b, "latitude") == null ? null : number(s(b, "latitude"), "latitude"),
                "longitude", s(b, "longitude") == null ? null : number(s(b, "longitude"), "longitude"),
                "memberIds", arr(targets.stream().map(m -> m.id).toList()), "name", s(b, "name") == null ? name(r.acct) : s(b, "name"), "observed", observed);
        c.addProperty("from", me.id);
        store.add(c);
        boolean silent = b.has("silent") && !b.get("silent").isJsonNull() && b.get("silent").getAsBoolean();
        for (Member m : targets) {
            if (store == requestCheckIns) m.account.monitorUntil = ts(System.currentTimeMillis() + 600_000L);
            if (!silent) push(m.account, name(r.acct) + " " + text);
        }
        return withoutFrom(c);
    }

    private List<JsonObject> visible(List<JsonObject> store, Account a) {
        Set<String> mine = groupsOf(a).stream().map(g -> me(g, a).id).collect(Collectors.toSet());
        return store.stream().filter(c -> mine.contains(s(c, "from")) || strings(c.get("memberIds")).stream().anyMatch(mine::contains))
                .map(SosPlatform::withoutFrom).toList();
    }

    private JsonObject visibleOne(List<JsonObject> store, Account a, String id) {
        return visible(store, a).stream().filter(c -> id.equals(s(c, "id"))).findFirst().orElseThrow(() -> fail(404, "checkInId", "Invalid"));
    }

    static JsonObject withoutFrom(JsonObject c) {
        JsonObject out = c.deepCopy();
        out.remove("from");
        return out;
    }

    private JsonObject vehicle(Account a, String id, String field) {
        return a.vehicles.stream().filter(v -> id.equals(s(v, "id"))).findFirst().orElseThrow(() -> fail(400, field, "Invalid"));
    }

    // ----------------------------------------------------------------- small helpers
    private static final List<String> LOG = new java.util.concurrent.CopyOnWriteArrayList<>();

    static void log(String message) {
        LOG.add(message);
        System.out.println("[sos-platform] " + message);
    }

    /** What the log has said so far: tests read the codes sent here, as a person reads the log. */
    public static List<String> log() {
        return LOG;
    }

    static String uuid() { return UUID.randomUUID().toString(); }

    static String token() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static String code() { return String.format("%06d", RANDOM.nextInt(1_000_000)); }

    static String randomCode(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }

    static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /** Ten digits, an optional leading country code 1 dropped, as the app formats numbers. */
    static String phoneOrNull(String raw) {
        if (raw == null) return null;
        String digits = raw.replaceAll("\\D+", "");
        if (digits.length() == 11 && digits.charAt(0) == '1') digits = digits.substring(1);
        return digits.length() == 10 ? digits : null;
    }

    static String phone(String raw) {
        String p = phoneOrNull(raw);
        if (p == null) throw fail(400, "phoneNumber", "Invalid");
        return p;
    }

    /** Timestamps as the app writes and reads them: SimpleDateFormat, UTC, milliseconds padded to six digits. */
    static String ts(long ms) {
        SimpleDateFormat f = new SimpleDateFormat(TS, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }

    static String now() { return ts(System.currentTimeMillis()); }

    static long parseTs(String s) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(TS, Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return f.parse(s).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static String httpDate(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(ms));
    }

    /** If-Modified-Since as the app sends it ("EEE, d MMM yyyy HH:mm:ss z"); 0 when absent or unreadable. */
    static long sinceHeader(Req r) {
        String h = r.header("If-Modified-Since");
        if (h == null) return 0;
        try {
            return new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.US).parse(h).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static double number(String v, String field) {
        try {
            double d = Double.parseDouble(v);
            if (Double.isNaN(d) || Double.isInfinite(d)) throw new NumberFormatException();
            return d;
        } catch (RuntimeException e) {
            throw fail(400, field, "Invalid");
        }
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String need(JsonObject o, String key) {
        String v = s(o, key);
        if (v == null || v.isBlank()) throw fail(400, key, "Required");
        return v;
    }

    static String oneOf(JsonObject o, String key, List<String> allowed, boolean required) {
        String v = s(o, key);
        if (v == null && !required) return null;
        return oneOf(v, key, allowed);
    }

    static String oneOf(String v, String key, List<String> allowed) {
        if (v == null) throw fail(400, key, "Required");
        if (!allowed.contains(v)) throw fail(400, key, "Invalid");
        return v;
    }

    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive()) out.add(x.getAsString());
        return out;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v != null) o.add((String) kv[i], json(v));
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object v : items) a.add(v == null ? JsonNull.INSTANCE : json(v));
        return a;
    }

    static JsonElement json(Object v) {
        if (v instanceof JsonElement e) return e;
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Collection<?> c) return arr(c);
        return new JsonPrimitive(v.toString());
    }

    /** The "file" part of a multipart/form-data body. */
    static byte[] filePart(byte[] body, String contentType) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!m.find()) throw fail(400, "file", "Required");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + m.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"file\"")) continue;
            String data = part.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            return data.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    static String imageType(byte[] b) {
        if (b.length > 3 && b[0] == (byte) 0x89 && b[1] == 'P') return "image/png";
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I') return "image/gif";
        if (b.length > 11 && b[8] == 'W' && b[9] == 'E') return "image/webp";
        return "image/jpeg";
    }
}
