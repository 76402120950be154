/*
 * Runs the app inside Robolectric and acts on it as a user and the device would, with each action
 * given as one text step. launch prepares the process (key store, job scheduler, content
 * providers, a battery) and builds MainActivity through its controller. step splits a line,
 * dispatches on its first word, then lets simulated time pass and appends a printout of all
 * visible windows to screens. Views are found by resource id name or by text across the window
 * roots read from WindowManagerGlobal, top window first. The controller, widget id, contacts,
 * created services, start ids and denial counts live in one Phone, so steps must run in order on
 * the instance that was launched.
 */
package com.pelderix.juno.start;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.firebase.messaging.RemoteMessage;
import com.pelderix.juno.MainActivity;
import com.pelderix.juno.features.widget.AppWidget;
import com.pelderix.juno.junoFireBase.MessageService;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;
import standin.ablebutton.AbleButtonStandIn;
import standin.contacts.ContactsStandIn;
import standin.jobs.JobSchedulerStandIn;
import standin.keystore.AndroidKeyStoreStandIn;

/**
 * The phone that runs the program in its host (Robolectric): it starts the program as Android does
 * and performs steps as a user and the phone would (see {@link ProgramStart}). Job tests drive it too.
 */
public final class Phone {
    /**
     * launch sets this, and every step that drives the activity lifecycle uses it, so launch must
     * come first.
     */
    private ActivityController<MainActivity> controller;
    private final File out;
    /**
     * This counts unnamed screenshots, which are named screen1.png, screen2.png and so on.
     */
    private int shots;
    private final StringBuilder screens = new StringBuilder();
    /**
     * This stays 0 until the first widget step places the widget; show and widget print the widget
     * only when it is nonzero.
     */
    private int widgetId;
    /**
     * This is set by "button on", which press and battery need to have run first.
     */
    private AbleButtonStandIn button;
    private ContactsStandIn contacts;
    /**
     * Created services are kept by class name, so each one is created once and later starts reuse
     * it.
     */
    private final Map<String, ServiceController<?>> services = new HashMap<>();
    /**
     * Each startCommand gets the next id, as Android gives every start a new id.
     */
    private int startId;
    /**
     * These are denial counts per permission name, and they decide whether a rationale is
     * reported.
     */
    private final Map<String, Integer> permissionDenials = new HashMap<>();

    public Phone(File out) {
        this.out = out;
        // Screenshots are written to this directory.
        out.mkdirs();
    }

    /** JunoApp is up (Robolectric made it); MainActivity starts from its launcher intent. */
    public Phone launch() throws Exception {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** MainActivity starts from {@code launcher}: the launcher's intent, or e.g. an app link the user opened. */
    public Phone launch(Intent launcher) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is installed before the activity exists, so key store use during start finds it.
        AndroidKeyStoreStandIn.install();
        // Cleared on each launch, so work queued by an earlier launch in the process is not run by
        // this one.
        JobSchedulerStandIn.clear();
        // Providers must exist before MainActivity is built, as on Android, where they are created
        // before any activity.
        installProviders(app);
        battery(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)); // a phone has a battery, here 80% and not charging
        // An explicit component sends the launcher intent to MainActivity, whatever intent the
        // caller built.
        launcher.setComponent(new ComponentName(app, MainActivity.class));
        // setup drives the activity through create, start, post-create, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        // There is one printout right after launch and another after three seconds of settling, so
        // start work that finishes later shows in the second.
        show("launch");
        settle(3000);
        show("start");
        return this;
    }

    /** The user closes the program (swipes it away): MainActivity ends. */
    public void close() throws Exception {
        // The lifecycle is walked down as Android does for a finished task.
        controller.pause().stop().destroy();
        settle(500);
    }

    public MainActivity activity() {
        return controller.get();
    }

    /** Everything printed so far. */
    public String screens() {
        return screens.toString();
    }

    /** The screen as printed now: ids and texts of the visible views. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        // Every visible window, dialogs included, is printed in the order the windows were added.
        for (View root : windows()) print(root, 0, sb);
        return sb.toString();
    }

    /**
     * Android creates the manifest's content providers (androidx.startup, Firebase, the app's own)
     * as the process starts; Robolectric registers them but creates none.
     */
    static void installProviders(Application app) throws Exception {
        // The manifest's providers are read from the package manager; null means none are
        // declared.
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
            // asSubclass fails straight away if a declared provider class is not a
            // ContentProvider.
            Class<? extends ContentProvider> type = Class.forName(info.name).asSubclass(ContentProvider.class);
            // create(info) passes the manifest's provider info, including its authority, before
            // onCreate runs.
            Robolectric.buildContentProvider(type).create(info);
        }
    }

    /** One step of a steps file: tap, type, back, home, wait, screenshot, intent, broadcast, widget, services, push... */
    public void step(String line) throws Exception {
        // Endless Lottie animations are restarted before each action, so the screen is animated
        // when the user acts.
        for (View root : windows()) keepLooping(root);
        // Only the first word is the command and the rest stays one argument, so "type
        // editTextInput Blue canary" gives the argument "editTextInput Blue canary".
        String[] w = line.split("\\s+", 2);
        String arg = w.length > 1 ? w[1] : "";
        switch (w[0]) {
            case "tap": {
                View v = find(arg);
                if (v == null) throw new IllegalStateException("no visible view " + arg);
                // find hands back the label's clickable ancestor when the label is not clickable
                // itself, so a tap on text reaches the row that holds it.
                if (v.isEnabled()) v.performClick(); // a disabled view takes no tap
                break;
            }
            case "type": {
                // The first word is the field and the rest is its text; with no text the field is
                // cleared, which is how j45 disables Continue.
                String[] a = arg.split("\\s+", 2);
                View v = find(a[0]);
                if (!(v instanceof EditText)) throw new IllegalStateException("no text field " + a[0]);
                // The field takes focus first, as it does when a user taps into it.
                v.requestFocus();
                ((EditText) v).setText(a.length > 1 ? a[1] : "");
                break;
            }
            case "back": {
                // The key goes to the topmost window, so a dialog on top gets back before the
                // activity does.
                View top = windows().get(windows().size() - 1);
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            }
            case "resume": // the user leaves the program (e.g. for the system settings) and comes back
                // A full stop and restart runs the app's onRestart, onStart and onResume code.
                controller.pause().stop().restart().start().resume();
                break;
            case "wait":
                // wait settles for its own length, prints under its own line and returns early,
                // skipping the settle that other steps end with.
                settle(Long.parseLong(arg));
                show(line);
                return;
            case "screenshot":
                // A screenshot neither settles nor prints.
                screenshot(arg.isEmpty() ? "screen" + (++shots) + ".png" : arg);
                return;
            case "intent":
                // This reaches the running MainActivity as a new intent, like an app link opened
                // while the app is up.
                controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)));
                break;
            case "broadcast": {
                // The first word is the action and the rest are k=v extras, e.g. "broadcast ACTION
                // level=15 scale=100".
                String[] a = arg.split("\\s+");
                Intent intent = new Intent(a[0]).setPackage(RuntimeEnvironment.getApplication().getPackageName());
                extras(intent, a);
                // Battery changes go through battery so that BatteryManager agrees with the
                // broadcast.
                if (Intent.ACTION_BATTERY_CHANGED.equals(a[0])) battery(intent); // the phone's battery changed
                else RuntimeEnvironment.getApplication().sendBroadcast(intent);
                break;
            }
            case "widget": {
                // The user has the widget on the home screen; its buttons either broadcast to it
                // or open MainActivity with their action.
                String[] a = arg.split("\\s+");
                Application app = RuntimeEnvironment.getApplication();
                // The widget is placed once, and later widget steps reuse its id.
                if (widgetId == 0) widgetId = shadowOf(AppWidgetManager.getInstance(app))
                        .createWidget(AppWidget.class, com.pelderix.juno.R.layout.app_widget_sign_in);
                Intent intent = new Intent(a[0]).setPackage(app.getPackageName());
                extras(intent, a);
                // An action that no receiver declares belongs to a button that opens the app, so
                // it goes to MainActivity; any other action goes to AppWidget.
                if (app.getPackageManager().queryBroadcastReceivers(intent, 0).isEmpty()) {
                    controller.newIntent(intent.setClass(app, MainActivity.class));
                } else {
                    app.sendBroadcast(intent.setClass(app, AppWidget.class));
                }
                break;
            }
            case "contact": { // the phone's address book holds NAME... NUMBER
                if (contacts == null) contacts = ContactsStandIn.install();
                // The last space separates name from number, so names may contain spaces, e.g.
                // "Home Office 5550100".
                int i = arg.lastIndexOf(' ');
                contacts.add(arg.substring(0, i), arg.substring(i + 1));
                break;
            }
            case "services": { // Android runs the services the app started: each created once, then started
                Application app = RuntimeEnvironment.getApplication();
                // This drains every service start the app has asked for since the last services
                // step.
                for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                    Intent intent = i;
                    // computeIfAbsent creates a service only on its first start; each start then
                    // delivers its intent with the next start id.
                    services.computeIfAbsent(intent.getComponent().getClassName(), name -> Robolectric.buildService(
                            service(name), intent).create()).withIntent(intent).startCommand(0, ++startId);
                }
                JobSchedulerStandIn.runQueuedWork(); // and the work the app queued with the job scheduler
                break;
            }
            case "alarm": { // the app's next alarm comes due while the user is away from the app (on the home screen)
                // The activity is stopped first, because the alarm fires while the user is away.
                controller.pause().stop();
                org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(RuntimeEnvironment.getApplication()
                        .getSystemService(android.app.AlarmManager.class)).getNextScheduledAlarm();
                // Only the next scheduled alarm fires, and with none scheduled the step just
                // leaves the activity stopped.
                if (alarm != null) alarm.operation.send();
                break;
            }
            case "open": // after `alarm`: the user opens the app again
                // This is meant to follow alarm, which left the activity stopped.
                controller.restart().resume();
                break;
            case "home": // the user leaves the app for the home screen, then opens it again
                // Half a second away lets the work done on stop run before the app comes back.
                controller.pause().stop();
                settle(500);
                controller.restart().resume();
                break;
            case "allow": // the user taps Allow in the system's permission dialog now showing (none showing: nothing)
                answerPermissionDialog(true);
                break;
            case "deny": // the user taps Don't allow in the system's permission dialog now showing (none showing: nothing)
                answerPermissionDialog(false);
                break;
            case "grant": // the user allows permissions in the system dialog
                // The permissions are granted directly, with no dialog result, so no request
                // callback runs.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(arg.split("\\s+"));
                break;
            case "button": { // the remote SOS button: on [HARDWARE [VERSION [API]]], press [CODE], battery N
                String[] a = arg.split("\\s+");
                if (a[0].equals("on")) {
                    // Bluetooth is switched on before the button is created.
                    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
                    // Words left out take defaults: a[1] is the hardware, a[2] the firmware
                    // version and a[3] the API as MAJOR.MINOR.
                    button = new AbleButtonStandIn("C0:FF:EE:AB:1E:01", "ABLE Button", a.length > 2 ? a[2] : "1.3.0 (6)",
                            a.length > 1 ? a[1] : "ZEBU832", 90, api(a.length > 3 ? a[3] : "1.13"), -40).switchOn();
                } else if (a[0].equals("press")) {
                    // The click code is 2 when none is given.
                    button.click(a.length > 1 ? Integer.parseInt(a[1]) : 2);
                } else if (a[0].equals("battery")) {
                    button.setBatteryLevel(Integer.parseInt(a[1]));
                }
                break;
            }
            case "push": {
                Bundle data = new Bundle();
                // Each k=v word becomes a string entry, and words with no = or starting with = are
                // skipped.
                for (String kv : arg.split("\\s+")) {
                    int i = kv.indexOf('=');
                    if (i > 0) data.putString(kv.substring(0, i), kv.substring(i + 1));
                }
                // A new MessageService is created for each push and handed the message directly.
                MessageService service = Robolectric.buildService(MessageService.class).create().get();
                service.onMessageReceived(new RemoteMessage(data));
                break;
            }
            case "location": {
                String[] a = arg.split("\\s+");
                Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(Double.parseDouble(a[0]));
                location.setLongitude(Double.parseDouble(a[1]));
                // The fix is stamped with the current time.
                location.setTime(System.currentTimeMillis());
                LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
                // simulateLocation sets the last known location and notifies the app's listeners.
                shadowOf(manager).simulateLocation(location);
                break;
            }
            case "speech": // the phone has a speech recogniser; with WORDS, the user says them to the app's recogniser
                speech(arg);
                break;
            case "photo": // the phone has a camera and a gallery; the one the program opened for a result gives a small photo
                photo(activity());
                break;
            default:
                // Any other first word fails the step, so a mistyped step is caught.
                throw new IllegalArgumentException("unknown step: " + line);
        }
        // Every acting step ends with 1.5 s of simulated time and a printout titled with the
        // step's line.
        settle(1500);
        show(line);
    }

    /**
     * The phone's battery is as {@code change} (ACTION_BATTERY_CHANGED with EXTRA_LEVEL and EXTRA_SCALE) tells:
     * BatteryManager reports its level as a percentage, and Android's sticky battery broadcast goes out with it.
     */
    private static void battery(Intent change) {
        Application app = RuntimeEnvironment.getApplication();
        // -1 marks a missing extra, and the capacity is left unchanged when either extra is
        // missing or the scale is not positive.
        int level = change.getIntExtra(BatteryManager.EXTRA_LEVEL, -1), scale = change.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level >= 0 && scale > 0) {
            // The capacity is a percentage, e.g. level 15 of scale 200 gives 15*100/200 = 7 by
            // integer division.
            shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, level * 100 / scale);
        }
        // Defaults fill only what the caller did not set, so a step can still report charging or
        // no battery.
        if (!change.hasExtra(BatteryManager.EXTRA_PRESENT)) change.putExtra(BatteryManager.EXTRA_PRESENT, true);
        if (!change.hasExtra(BatteryManager.EXTRA_STATUS)) change.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING);
        // The broadcast is sticky, so receivers registered later still read the latest state.
        app.sendStickyBroadcast(change);
    }

    /**
     * The system's permission dialog closes with the user's answer, as Android closes it: the activity's
     * pending request (Activity.requestPermissions, which opened the dialog) is answered through
     * Activity.dispatchActivityResult for Android's "@android:requestPermissions:" request, which ends the
     * pending request and hands the result on (onRequestPermissionsResult, the fragments' and the
     * ActivityResultRegistry's callbacks). With no dialog showing, the user's tap does nothing. Allowed, the
     * permissions are granted; denied, they stay denied and, as on Android 11+, the app is told to show a
     * rationale after the first denial and not after the second (the user chose "don't ask again").
     */
    private void answerPermissionDialog(boolean allow) {
        Activity activity = activity();
        // Activity keeps this private flag while a request is pending; without it there is no
        // dialog, and nothing happens.
        if (!Boolean.TRUE.equals(ReflectionHelpers.getField(activity, "mHasCurrentPermissionsRequest"))) return;
        Application app = RuntimeEnvironment.getApplication();
        // The names are the ones in the last request the activity made.
        String[] names = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[names.length]; // PERMISSION_GRANTED is 0
        if (allow) {
            shadowOf(app).grantPermissions(names);
        } else {
            // Denied answers set every result to PERMISSION_DENIED; allowed ones keep the zeros.
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            shadowOf(app).denyPermissions(names);
        }
        for (String name : names) {
            // merge counts denials for each name, and allowing gives 0, so the first denial gives
            // 1 (rationale shown) and the second gives 2 (no rationale).
            int denials = allow ? 0 : permissionDenials.merge(name, 1, Integer::sum);
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(name, denials == 1);
        }
        // The dialog as Android started it (its request code and target, e.g. the activity itself) gets its result.
        Intent dialog = app.getPackageManager().buildRequestPermissionsIntent(names);
        Intent answer = new Intent(PackageManager.ACTION_REQUEST_PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // Activity reads the names and results extras from a RESULT_OK answer and passes them to
        // the permission callbacks.
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, answer);
    }

    /**
     * An endless Lottie animation is still playing when the user acts, as on a phone: Robolectric
     * repeats an endless animator once only (and a running one plays out within one idle), so one
     * that has ended plays its part again.
     */
    private static void keepLooping(View v) {
        // Only views that draw a LottieDrawable are checked, and other groups are searched through
        // their children.
        if (v instanceof LottieAnimationView && ((LottieAnimationView) v).getDrawable() instanceof LottieDrawable) {
            // The drawable's private animator is read by reflection.
            ValueAnimator animator = ReflectionHelpers.getField(((LottieAnimationView) v).getDrawable(), "animator");
            // It resumes only when the animator is set to repeat forever and has stopped, so a
            // finite animation that ended stays ended.
            if (shadowOf(animator).getActualRepeatCount() == ValueAnimator.INFINITE && !animator.isRunning()) {
                ((LottieAnimationView) v).resumeAnimation();
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) keepLooping(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Registers a speech recognition service on the phone (once); WORDS, if given, are heard by the latest recogniser. */
    private static void speech(String words) {
        Application app = RuntimeEnvironment.getApplication();
        Intent service = new Intent(android.speech.RecognitionService.SERVICE_INTERFACE);
        // A service is added only when none resolves, so repeated speech steps register nothing
        // more.
        if (app.getPackageManager().queryIntentServices(service, 0).isEmpty()) {
            android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
            info.serviceInfo = new android.content.pm.ServiceInfo();
            info.serviceInfo.packageName = "com.android.speech";
            info.serviceInfo.name = "com.android.speech.RecognitionService";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(service, info);
        }
        // Empty words only make a recogniser available.
        if (words.isEmpty()) return;
        Bundle results = new Bundle();
        // One result holding the whole phrase goes to the SpeechRecognizer the app created last.
        results.putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(words)));
        shadowOf(org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    }

    /**
     * Registers a camera and a gallery app on the phone (once). If the program started one of them for
     * a result, the camera writes a small photo to the EXTRA_OUTPUT Uri, or the gallery hands back a
     * file Uri of one, with RESULT_OK.
     */
    private static void photo(Activity activity) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (String action : new String[]{android.provider.MediaStore.ACTION_IMAGE_CAPTURE, Intent.ACTION_PICK}) {
            // This is skipped when an activity already resolves, so repeated photo steps add
            // nothing.
            if (new Intent(action).resolveActivity(app.getPackageManager()) != null) continue;
            android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
            info.activityInfo = new android.content.pm.ActivityInfo();
            info.activityInfo.packageName = "com.android.photos";
            // The activity is named after the action's last segment, e.g. ACTION_PICK gives
            // com.android.photos.PICK.
            info.activityInfo.name = "com.android.photos." + action.substring(action.lastIndexOf('.') + 1);
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
        }
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // With no activity started for a result, there is nothing to answer.
        if (started == null) return;
        // A chooser wraps the real request in EXTRA_INTENT, so the inner intent decides between
        // camera and gallery.
        Intent asked = started.intent.hasExtra(Intent.EXTRA_INTENT) ? started.intent.getParcelableExtra(Intent.EXTRA_INTENT) : started.intent;
        Uri output = asked.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        Intent data = new Intent();
        // Gallery picks, and camera requests with no output Uri, get a cache file returned as the
        // result's data; a camera request with EXTRA_OUTPUT gets its photo written there and
        // returns no data.
        if (!android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction()) || output == null) {
            output = Uri.fromFile(new File(app.getCacheDir(), "picked.png"));
            data.setData(output);
        }
        // A 320x240 PNG in one solid colour keeps the photo small.
        Bitmap image = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.rgb(200, 120, 60));
        try (java.io.OutputStream stream = app.getContentResolver().openOutputStream(output)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        // The result is answered against the intent as it was started, so it matches the app's
        // request.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    /** An API version as the button advertises it: MAJOR.MINOR, one byte each. */
    private static byte[] api(String version) {
        String[] v = version.split("\\.");
        // "1.13" gives {1, 13}; a part above 127 or a missing minor fails the step.
        return new byte[]{Byte.parseByte(v[0]), Byte.parseByte(v[1])};
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> service(String name) {
        try {
            return (Class<? extends Service>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A service class the app started that cannot be loaded fails the step.
            throw new IllegalStateException(e);
        }
    }

    /** k=v extras: whole numbers as int (e.g. level=15 scale=100), true/false as boolean, else text. */
    private static void extras(Intent intent, String[] a) {
        // a[0] is the action, so extras start at index 1.
        for (int i = 1; i < a.length; i++) {
            int j = a[i].indexOf('=');
            // A word with no key before = is skipped.
            if (j <= 0) continue;
            String k = a[i].substring(0, j), v = a[i].substring(j + 1);
            // A limit of nine digits keeps parseInt from overflowing, so level=15 becomes int 15
            // while a ten-digit value stays text.
            if (v.matches("-?\\d{1,9}")) intent.putExtra(k, Integer.parseInt(v));
            else if (v.equals("true") || v.equals("false")) intent.putExtra(k, Boolean.parseBoolean(v));
            else intent.putExtra(k, v);
        }
    }

    /** The home-screen widget as shown now (empty when none is placed). */
    public String widget() {
        StringBuilder sb = new StringBuilder();
        // Printed as detached, because the widget's views have no window, and isShown would hide
        // them all.
        if (widgetId != 0) print(shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
                .getViewFor(widgetId), 1, sb, true);
        return sb.toString();
    }

    /** Lets time pass: the main looper runs its due tasks while background threads (network) work. */
    public void settle(long millis) throws InterruptedException {
        // Each 100 ms of looper time costs 40 ms of real sleep, so network threads progress while
        // due main-thread tasks run; settle(1500) is 15 rounds and about 600 ms of real time.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            // WindowManagerGlobal keeps every added window's root view in mViews in the order
            // added, so the last one is the topmost.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> list = new ArrayList<>();
            for (View v : (List<View>) views.get(instance)) {
                // Hidden or detached roots are left out.
                if (v.getVisibility() == View.VISIBLE && v.isAttachedToWindow()) list.add(v);
            }
            return list;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String idName(View v) {
        // Only the app's own ids get a name, since Android gives the app's resources the package
        // byte 0x7f; framework and generated ids print no name.
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) != 0x7f) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The visible view whose id name or text is {@code key} (or PARENT/KEY within PARENT), top window down. */
    private static View find(String key) {
        int slash = key.indexOf('/');
        // For PARENT/KEY, the parent is found first and KEY is searched only beneath it, e.g.
        // "pickerMake/pickerButton".
        if (slash > 0) {
            View parent = find(key.substring(0, slash));
            return parent == null ? null : find(parent, key.substring(slash + 1));
        }
        List<View> roots = windows();
        // Windows are searched top first, so a dialog's view wins over the activity's.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), key);
            if (v != null) return v;
        }
        return null;
    }

    private static View find(View v, String key) {
        // A view that is not shown is skipped together with its whole subtree.
        if (!v.isShown()) return null;
        // A match on id is checked before text, and the search goes depth-first in child order, so
        // the first match wins.
        if (key.equals(idName(v))) return v;
        // Text matches ignore case and surrounding spaces.
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(key)) {
            // A label that is not clickable hands back its nearest clickable ancestor, so tapping
            // the text clicks the row that holds it.
            return v.isClickable() || !(v.getParent() instanceof View) ? v : clickable(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View clickable(View v) {
        // Parents are climbed until one is clickable; if none is, the label itself is returned.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable()) return p;
        }
        return v;
    }

    void show(String title) {
        StringBuilder sb = new StringBuilder("=== ").append(title).append('\n');
        Activity activity = controller.get();
        sb.append("activity: ").append(activity.getClass().getSimpleName());
        // A finishing activity is marked so that closing screens show in the printout.
        if (activity.isFinishing()) sb.append(" (finishing)");
        sb.append('\n');
        sb.append(screen());
        if (widgetId != 0) sb.append("widget:\n").append(widget());
        // The printout is kept for screens and echoed to standard output.
        screens.append(sb);
        System.out.print(sb);
        System.out.flush();
    }

    private static void print(View v, int depth, StringBuilder sb) {
        print(v, depth, sb, false);
    }

    private static void print(View v, int depth, StringBuilder sb, boolean detached) {
        // Detached trees check only each view's own visibility, while window trees use isShown,
        // which also needs visible ancestors.
        if (detached ? v.getVisibility() != View.VISIBLE : !v.isShown()) return;
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ').trim() : "";
        // A view with neither id nor text prints nothing itself, but its children are still
        // visited.
        if (id != null || !text.isEmpty()) {
            // Indentation stops growing after 12 levels.
            sb.append("  ".repeat(Math.min(depth, 12))).append(v.getClass().getSimpleName());
            if (id != null) sb.append(" #").append(id);
            if (!text.isEmpty()) sb.append(" \"").append(text).append('"');
            // Checkable views show their state as [x] or [ ].
            if (v instanceof CompoundButton) sb.append(((CompoundButton) v).isChecked() ? " [x]" : " [ ]");
            // The disabled marker is what tests match, as j45 does for Continue.
            if (!v.isEnabled()) sb.append(" (disabled)");
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1, sb, detached);
        }
    }

    public void screenshot(String name) throws Exception {
        List<View> roots = windows();
        View base = controller.get().getWindow().getDecorView();
        // The size is at least 1x1, since createBitmap rejects a zero size before layout.
        int w = Math.max(base.getWidth(), 1), h = Math.max(base.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A white background lies under transparent windows.
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            int[] at = new int[2];
            // Each window is drawn at its screen position in the order added, so dialogs land on
            // top.
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        // The file is written into the directory given to the constructor.
        File file = new File(out, name);
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
