package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: runs the app from its launcher activity under Robolectric, as a person would.
 * It does nothing unless a start.* setting is given:
 * <pre>
 *   -Dstart.data=FILE     data file for the web-service stand-in (stubs/webservice), started first
 *                         (default stubs/webservice/sample-data.json)
 *   -Dstart.steps="click:Menu;type:EmailId=a@b.example;row:ListView=2;back;wait:2000"
 *   -Dstart.stepsFile=FILE  the same steps, one per line or separated by ';'
 *   -Dstart.out=DIR       where the screens go (default target/screens)
 *   -Dstart.location=LAT,LONG  the device's GPS fix (last known, and an update each second of the run)
 *   -Dstart.permissions=deny   answer the app's permission requests with Deny (default: Allow)
 *   -Dstart.screen=w360dp-h740dp-xxhdpi  another phone's screen (default 360 by 640 dp)
 * </pre>
 * Steps: {@code click:X} (a view whose id name or text is X, else an options-menu item with that
 * id name), {@code type:ID=TEXT}, {@code back}, {@code row:N} or {@code row:ID=N} (row N of the
 * list or grid with that id, else of the first one showing), {@code wait:MS}, {@code push:TITLE|BODY[|DEVICEID]}
 * (the device's push service hands the app's messaging service a push for this install, or for DEVICEID;
 * the notifications it posts are printed), {@code notification} (tap the latest notification). Every
 * Intent the app starts for one of its activities is followed. A click or a list's row is a touch at the
 * view's middle, through its window. After the start and after each step the showing screen is printed
 * (activity, then each shown view's id name, class, text, place and what hides it) and drawn to a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartRunner {
    /** The screen in pixels (360 by 640 dp at xxhdpi unless -Dstart.screen says another). */
    private int W, H;
    private static final String LAUNCHER = "caltaDex.BusinessApp.UI.SoulWaffle.ECloudBiz";

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private File outDir;
    private PrintStream log;
    private int shot;

    @Test
    public void start() throws Exception {
        String data = System.getProperty("start.data");
        String steps = System.getProperty("start.steps", "");
        String stepsFile = System.getProperty("start.stepsFile");
        Assume.assumeTrue("no start.* setting given", data != null || !steps.isEmpty() || stepsFile != null);
        if (stepsFile != null) {
            steps = steps + ";" + Files.readString(new File(stepsFile).toPath(), StandardCharsets.UTF_8).replace('\n', ';');
        }
        if (System.getProperty("start.screen") != null) {
            // -Dstart.screen=w360dp-h740dp-xxhdpi: another phone's screen.
            RuntimeEnvironment.setQualifiers(System.getProperty("start.screen"));
        }
        begin(data != null ? data : "stubs/webservice/sample-data.json", System.getProperty("start.out", "target/screens"));
        try {
            for (String step : steps.split(";")) {
                step(step);
            }
        } finally {
            end();
        }
    }

    /** Starts the web services with the data file and the launcher, and shows the first screen. */
    void begin(String data, String out) throws Exception {
        outDir = new File(out);
        outDir.mkdirs();
        log = new PrintStream(new FileOutputStream(new File(outDir, "screens.txt")), true, "UTF-8");
        W = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        H = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels;

        // An installed app is signed; Robolectric's package has no signature unless the host gives one.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).signatures =
                new android.content.pm.Signature[] {new android.content.pm.Signature(new byte[] {1, 2, 3})};
        // The device has Google Maps installed, as the app's Directions pages check before asking for location.
        android.content.pm.PackageInfo maps = new android.content.pm.PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);
        // The device's media player plays the app's sounds (Robolectric's plays none it isn't told of).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        webServices = startWebServices(data);
        giveFix();
        // By name, so that this runner builds (and says so) while the launcher is out of the build.
        launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LAUNCHER));
        settle(Long.getLong("start.wait", 8000), true);
        show("start");
    }

    /** Does one step, lets the app run until the screen stays the same, and shows it. */
    void step(String step) {
        step = step.trim();
        if (step.isEmpty()) {
            return;
        }
        try {
            long wait = doStep(step);
            // A wait step runs its whole time; any other step until the screen stays the same.
            settle(wait, !step.toLowerCase().startsWith("wait"));
        } catch (Throwable t) {
            say("step " + step + " failed: " + t);
            faults.add("step " + step + " failed: " + t);
            if (!(t instanceof IllegalArgumentException || t instanceof IllegalStateException)) {
                t.printStackTrace();
            }
        }
        show(step);
    }

    void end() throws Exception {
        if (webServices != null) {
            webServices.close();
        }
    }

    private AutoCloseable webServices;

    /**
     * What a person could not see or reach: a control of 0 px or off the screen (with the step it was found
     * after), a click that a touch at the view's middle did not reach, and a step that failed.
     */
    final List<String> faults = new ArrayList<>();

    /**
     * The web-service stand-in with the data file. It is always started before the launcher: it also
     * gives the run's device its way out to hosts off this machine (ECloudBiz probes one).
     */
    private AutoCloseable startWebServices(String data) throws Exception {
        webservice.WebServiceStandIn ws = webservice.WebServiceStandIn.start(new File(data));
        standIn = ws;
        say("web-service stand-in on " + ws.address() + " with " + data);
        return ws;
    }

    // ---------------------------------------------------------------- what the device supplies

    private android.location.Location fix;
    private long nextFix;

    /** -Dstart.location=LAT,LONG: the GPS provider is on and has that fix, as a device's does. */
    private void giveFix() {
        String at = System.getProperty("start.location", "");
        if (at.isEmpty()) {
            return;
        }
        String[] latLong = at.split(",");
        fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(latLong[0].trim()));
        fix.setLongitude(Double.parseDouble(latLong[1].trim()));
        fix.setAccuracy(5f);
        org.robolectric.shadows.ShadowLocationManager lm = shadowOf((android.location.LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE));
        lm.setLocationEnabled(true);
        lm.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        updateFix();
        say("device location " + fix.getLatitude() + "," + fix.getLongitude());
    }

    /** A new fix each second, delivered to the registered listeners as GPS updates are. */
    private void updateFix() {
        if (fix == null || System.currentTimeMillis() < nextFix) {
            return;
        }
        nextFix = System.currentTimeMillis() + 1000;
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(new android.location.Location(fix));
    }

    private final java.util.Map<String, Integer> denials = new java.util.HashMap<>();
    private final java.util.Set<Object> answered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /** Answers the top activity's permission request as a person who taps Allow (or Deny, -Dstart.permissions=deny). */
    private void answerPermissions() {
        if (stack.isEmpty()) {
            return;
        }
        Activity a = top();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        if (request == null || !answered.add(request)) {
            return;
        }
        boolean allow = !"deny".equalsIgnoreCase(System.getProperty("start.permissions", "allow"));
        String[] asked = request.requestedPermissions;
        int[] results = new int[asked.length];
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(asked);
            java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
            // As on a device: after a first Deny the app may explain and ask again; a second is for good.
            for (String p : asked) {
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                        .setShouldShowRequestPermissionRationale(p, denials.merge(p, 1, Integer::sum) == 1);
            }
        }
        say((allow ? "allowed " : "denied ") + String.join(", ", asked));
        a.onRequestPermissionsResult(request.requestCode, asked, results);
    }

    // ---------------------------------------------------------------- pushes and notifications

    private static final String MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    /**
     * push:TITLE|BODY[|DEVICEID]: as the device's push service hands a push to the app: the service the
     * app declares for MESSAGING_EVENT is created and started with the message's data (its DeviceId this
     * install's token unless given); then the notifications it posted are printed.
     */
    private void push(String[] part) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        List<android.content.pm.ResolveInfo> declared = app.getPackageManager().queryIntentServices(
                new Intent(MESSAGING_EVENT).setPackage(app.getPackageName()), 0);
        if (declared.isEmpty()) {
            throw new IllegalStateException("the app declares no service for " + MESSAGING_EVENT);
        }
        String service = declared.get(0).serviceInfo.name;
        String deviceId = part.length > 2 ? part[2]
                : com.google.firebase.messaging.FirebaseMessaging.getInstance().getToken().getResult();
        Intent intent = new Intent(MESSAGING_EVENT).setClassName(app, service)
                .putExtra("title", part[0]).putExtra("body", part.length > 1 ? part[1] : "").putExtra("DeviceId", deviceId);
        java.util.Set<String> before = new java.util.HashSet<>();
        for (android.service.notification.StatusBarNotification n : notifications().getActiveNotifications()) {
            before.add(n.getKey());
        }
        say("push to " + service + " for " + (part.length > 2 ? deviceId : "this install's token"));
        org.robolectric.android.controller.ServiceController<? extends android.app.Service> c =
                Robolectric.buildService(Class.forName(service).asSubclass(android.app.Service.class), intent);
        c.create().startCommand(0, 1);
        if (shadowOf(c.get()).isStoppedBySelf()) {
            c.destroy();
        }
        int posted = 0;
        for (android.service.notification.StatusBarNotification n : notifications().getActiveNotifications()) {
            if (!before.contains(n.getKey())) {
                posted++;
                say("notification: \"" + n.getNotification().extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                        + "\" \"" + n.getNotification().extras.getCharSequence(android.app.Notification.EXTRA_TEXT) + "\"");
            }
        }
        if (posted == 0) {
            say("no notification posted");
        }
    }

    /**
     * notification: taps the latest notification showing, as the system does: sends its content intent
     * (an activity started from outside any activity starts in a new task) and, for an auto-cancel one,
     * removes it.
     */
    private void tapNotification() throws Exception {
        android.service.notification.StatusBarNotification latest = null;
        for (android.service.notification.StatusBarNotification n : notifications().getActiveNotifications()) {
            if (latest == null || n.getPostTime() >= latest.getPostTime()) {
                latest = n;
            }
        }
        if (latest == null) {
            throw new IllegalStateException("no notification is showing");
        }
        android.app.Notification n = latest.getNotification();
        say("tap notification \"" + n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + "\"");
        if ((n.flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) {
            notifications().cancel(latest.getTag(), latest.getId());
        }
        if (n.contentIntent != null) {
            n.contentIntent.send();
        }
    }

    private android.app.NotificationManager notifications() {
        return (android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    }

    // ---------------------------------------------------------------- activities and intents

    private void launch(Intent intent) {
        Class<?> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName());
        } catch (Exception e) {
            say("intent not followed: " + intent.getComponent().getClassName() + (intent.getComponent().getPackageName()
                    .equals(RuntimeEnvironment.getApplication().getPackageName()) ? " is not in the build" : " is another app's: " + intent));
            return;
        }
        if (!Activity.class.isAssignableFrom(cls)) {
            say("intent not followed (not an activity): " + intent);
            return;
        }
        ActivityController<? extends Activity> top = stack.peek();
        if (top != null && !top.get().isFinishing()) {
            top.pause().stop();
        }
        say("starting " + cls.getName());
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> c = Robolectric.buildActivity((Class<? extends Activity>) cls, intent);
        stack.push(c);
        try {
            c.setup();
        } catch (Throwable t) {
            say("the app threw while starting " + cls.getName() + ": " + t);
        }
    }

    /** Runs the main looper (its clock 5x real time) until the screen stays the same, following intents. */
    private void settle(long maxMs, boolean untilQuiet) {
        long end = System.currentTimeMillis() + maxMs;
        long quietSince = System.currentTimeMillis();
        String last = "";
        long nextLook = 0;
        while (System.currentTimeMillis() < end) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            } catch (Throwable t) {
                // A crash of the app is part of what the screen shows; the run goes on.
                say("the app threw: " + t + (t.getCause() != null ? " (" + t.getCause() + ")" : ""));
            }
            answerPermissions();
            updateFix();
            boolean changed = followIntents();
            changed |= dropFinished();
            if (System.currentTimeMillis() >= nextLook) {
                frame();
                String now = describe(false);
                changed |= !now.equals(last);
                last = now;
                nextLook = System.currentTimeMillis() + 100;
            }
            if (changed) {
                quietSince = System.currentTimeMillis();
            } else if (untilQuiet && System.currentTimeMillis() - quietSince > Long.getLong("start.quiet", 1500)) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private Bitmap frame;

    /** Draws the top window as the device does each frame: views that move on their own (a drawer's slide) move on. */
    private void frame() {
        if (stack.isEmpty() || W == 0) {
            return;
        }
        try {
            if (frame == null) {
                frame = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
            }
            top().getWindow().getDecorView().draw(new Canvas(frame));
        } catch (Throwable t) {
            // What a frame can't draw the screen's picture shows.
        }
    }

    private boolean followIntents() {
        boolean any = false;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            any = true;
            if (android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                say("the system asks for the permission (the answer follows)");
            } else if (next.getComponent() == null) {
                say("intent not followed (outside the app): " + next);
                if (next.getStringExtra(Intent.EXTRA_TEXT) != null) {
                    say("  its text: \"" + next.getStringExtra(Intent.EXTRA_TEXT) + "\"");
                }
            } else {
                launch(next);
            }
        }
        // Services the app starts run as the host runs them: created, then handed the start command.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            any = true;
            try {
                Class<? extends android.app.Service> cls =
                        Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Service.class);
                Robolectric.buildService(cls, next).create().startCommand(0, 1);
                say("started service " + cls.getName());
            } catch (Throwable t) {
                say("service not started: " + next + ": " + t);
            }
        }
        return any;
    }

    /** Destroys finished activities on top and brings the one below back. */
    private boolean dropFinished() {
        boolean any = false;
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            say("finished " + done.get().getClass().getName());
            try {
                done.pause().stop().destroy();
            } catch (RuntimeException e) {
                say("  while closing: " + e);
            }
            any = true;
            if (!stack.isEmpty() && !stack.peek().get().isFinishing()) {
                stack.peek().restart().resume();
            }
        }
        return any;
    }

    // ---------------------------------------------------------------- steps

    /** Does one step; answers how long to wait for its effects at most. */
    private long doStep(String step) throws Exception {
        say("> " + step);
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb.toLowerCase()) {
            case "back":
                if (showingDialog() != null) {
                    showingDialog().onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "wait":
                return Long.parseLong(arg.trim());
            case "push":
                push(arg.split("\\|", 3));
                break;
            case "notification":
                tapNotification();
                break;
            case "click": {
                View v = find(arg);
                if (v != null) {
                    click(v);
                } else {
                    Activity a = top();
                    int id = a.getResources().getIdentifier(arg, "id", a.getPackageName());
                    if (id == 0 || !shadowOf(a).clickMenuItem(id)) {
                        throw new IllegalArgumentException("nothing showing is named " + arg);
                    }
                }
                break;
            }
            case "type": {
                int eq = arg.indexOf('=');
                View v = find(arg.substring(0, eq));
                if (!(v instanceof TextView)) {
                    throw new IllegalArgumentException("no text field " + arg.substring(0, eq));
                }
                v.requestFocus();
                String text = arg.substring(eq + 1);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{\\{otp:([0-9]+)}}").matcher(text);
                if (m.find()) {
                    text = String.valueOf(standIn.otpCode(m.group(1)));
                    say("  (the code texted to " + m.group(1) + ": " + text + ")");
                }
                // As the keyboard's input does: typing hides the field's error unless the app sets it again.
                ((TextView) v).resetErrorChangedFlag();
                ((TextView) v).setText(text);
                ((TextView) v).hideErrorIfUnchanged();
                break;
            }
            case "row": {
                int eq = arg.indexOf('=');
                int row = Integer.parseInt(arg.substring(eq + 1).trim());
                View list = eq < 0 ? firstList(root()) : find(arg.substring(0, eq));
                pickRow(list, row);
                break;
            }
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        return Long.getLong("start.wait", 8000);
    }

    private static webservice.WebServiceStandIn standIn;

    private void click(View v) {
        // As a finger does: a tap at the middle of the view's shown part, through its window.
        if (touch(v)) {
            return;
        }
        View target = v;
        while (target != null && !target.isClickable() && !(target.getParent() instanceof AdapterView)) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target != null && target.getParent() instanceof AdapterView && !target.isClickable()) {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            int pos = list.getPositionForView(target);
            list.performItemClick(target, pos, list.getItemIdAtPosition(pos));
        } else {
            (target != null ? target : v).performClick();
        }
    }

    /**
     * Puts a finger down at the middle of the view's shown part and answers whether the view that took
     * it is the one a click of the view goes to (it, the clickable view it lies in, or its list) or one
     * inside that; then lifts it there (tap), or, when the touch went elsewhere, moves it away (cancel),
     * so that nothing else is clicked. A touch that did not reach is a fault.
     */
    private boolean touch(View v) {
        android.graphics.Rect shown = shownOnWindow(v);
        if (shown == null || shown.width() < v.getWidth() || shown.height() < v.getHeight()) {
            // As a person first scrolls what holds the view (a list, a scroll view) until it shows.
            v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
            shown = shownOnWindow(v);
        }
        View window = v.getRootView();
        View took = null;
        if (shown != null) {
            float x = shown.exactCenterX(), y = shown.exactCenterY();
            long now = android.os.SystemClock.uptimeMillis();
            dispatch(window, android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            took = window;
            for (Object target; took instanceof ViewGroup
                    && (target = org.robolectric.util.ReflectionHelpers.getField(took, "mFirstTouchTarget")) != null; ) {
                took = org.robolectric.util.ReflectionHelpers.getField(target, "child");
            }
            // The view a click of v goes to: v, the clickable view it lies in, or the list whose row it is.
            View clicked = v;
            while (clicked != null && !clicked.isClickable() && !(clicked instanceof AdapterView)) {
                clicked = clicked.getParent() instanceof View ? (View) clicked.getParent() : null;
            }
            boolean reached = took != window && related(took, clicked != null ? clicked : v);
            // A list clicks no row that holds a view taking focus (a button, a list of its own).
            View row = v;
            while (clicked instanceof AdapterView && row.getParent() != clicked) {
                row = (View) row.getParent();
            }
            if (reached && clicked instanceof AdapterView && row != v.getRootView() && row.hasExplicitFocusable()) {
                reached = false;
                took = row;
            }
            dispatch(window, android.view.MotionEvent.obtain(now, now + 50, reached
                    ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_CANCEL, x, y, 0));
            if (reached) {
                return true;
            }
        }
        String fault = "not reached by a touch: " + label(v) + (took == null ? " (no part of it shows)"
                : took == window ? " (nothing took it)" : related(v, took) && took.getParent() instanceof AdapterView
                ? " (its row holds a view that takes focus, so the list clicks no row)" : " (" + label(took) + " took it)");
        say(fault);
        faults.add(fault);
        return false;
    }

    private void dispatch(View window, android.view.MotionEvent e) {
        Dialog d = showingDialog();
        if (!stack.isEmpty() && window == top().getWindow().getDecorView()) {
            top().dispatchTouchEvent(e);
        } else if (d != null && window == d.getWindow().getDecorView()) {
            d.dispatchTouchEvent(e);
        } else {
            window.dispatchTouchEvent(e);
        }
        e.recycle();
    }

    /** Whether v is inside (or is) the group. */
    private static boolean related(View v, View group) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == group) {
                return true;
            }
        }
        return false;
    }

    private String label(View v) {
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        return (id != null ? id : v.getClass().getSimpleName())
                + (text != null && text.length() > 0 ? " \"" + text.toString().replace("\n", "\\n") + "\"" : "");
    }

    private void pickRow(View list, int row) {
        if (list instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) list;
            if (av instanceof android.widget.AbsSpinner) {
                // As a tap in the drop-down does: the selection listener gets the row's view once
                // the spinner lays out (Robolectric's setSelection(int) hands it a null view).
                ((android.widget.AbsSpinner) av).setSelection(row, false);
                return;
            }
            if (row < av.getFirstVisiblePosition() || row > av.getLastVisiblePosition()) {
                // As a person scrolls the list to the row first.
                av.setSelection(row);
                av.measure(View.MeasureSpec.makeMeasureSpec(av.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(av.getHeight(), View.MeasureSpec.EXACTLY));
                av.layout(av.getLeft(), av.getTop(), av.getRight(), av.getBottom());
            }
            View child = av.getChildAt(row - av.getFirstVisiblePosition());
            if (child == null || !touch(child)) {
                av.performItemClick(child, row, av.getItemIdAtPosition(row));
            }
        } else if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            if (rv.findViewHolderForAdapterPosition(row) == null) {
                // As a person scrolls the list to the row first.
                rv.scrollToPosition(row);
                rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
                rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            }
            RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(row);
            if (vh == null) {
                throw new IllegalArgumentException("row " + row + " is not showing");
            }
            click(vh.itemView);
        } else {
            throw new IllegalArgumentException("no list showing");
        }
    }

    private View firstList(View v) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof AdapterView || v instanceof RecyclerView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = firstList(((ViewGroup) v).getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * A shown view whose id name is the key, else whose text (or description) is the key; "navigation"
     * is a toolbar's navigation button (the drawer's), which has neither.
     */
    private View find(String key) {
        View v = findShown(key);
        if (v == null && scrollListsToEnd()) {
            v = findShown(key);
        }
        return v;
    }

    /**
     * Scrolls each showing list that holds more rows than it shows to its last row (as a person
     * scrolls down to a button in a list's footer); answers whether any list moved.
     */
    private boolean scrollListsToEnd() {
        List<View> all = new ArrayList<>();
        collect(root(), all);
        boolean moved = false;
        for (View v : all) {
            if (v instanceof android.widget.AbsListView) {
                android.widget.AbsListView list = (android.widget.AbsListView) v;
                if (list.getCount() > 0 && list.getLastVisiblePosition() < list.getCount() - 1) {
                    list.setSelection(list.getCount() - 1);
                    moved = true;
                }
            }
        }
        if (moved) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return moved;
    }

    private View findShown(String key) {
        List<View> all = new ArrayList<>();
        collect(root(), all);
        for (View v : all) {
            if (key.equals(idName(v)) || ("navigation".equals(key) && v instanceof android.widget.ImageButton
                    && v.getParent() instanceof androidx.appcompat.widget.Toolbar
                    && ((android.widget.ImageButton) v).getDrawable()
                            == ((androidx.appcompat.widget.Toolbar) v.getParent()).getNavigationIcon())) {
                return v;
            }
        }
        for (View v : all) {
            if (v instanceof TextView && key.equalsIgnoreCase(((TextView) v).getText().toString().trim())) {
                return v;
            }
            if (v.getContentDescription() != null && key.equalsIgnoreCase(v.getContentDescription().toString())) {
                return v;
            }
        }
        return null;
    }

    private void collect(View v, List<View> out) {
        if (v == null || !v.isShown()) {
            return;
        }
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    // ---------------------------------------------------------------- the screen

    private Activity top() {
        if (stack.isEmpty()) {
            throw new IllegalStateException("no activity is showing");
        }
        return stack.peek().get();
    }

    /**
     * The latest dialog that still shows over the top activity (a dialog left on another activity is
     * not shown); one shown over another and dismissed, like a progress dialog, uncovers the one below.
     */
    private Dialog showingDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0 && !stack.isEmpty(); i--) {
            Dialog d = shown.get(i);
            if (!d.isShowing()) {
                continue;
            }
            Activity owner = d.getOwnerActivity();
            // A dialog made with an activity's context belongs to that activity's window even
            // without an owner set; it goes with that activity when it finishes.
            for (android.content.Context c = d.getContext(); owner == null && c instanceof android.content.ContextWrapper;
                    c = ((android.content.ContextWrapper) c).getBaseContext()) {
                owner = c instanceof Activity ? (Activity) c : null;
            }
            if (owner == null || owner == top()) {
                return d;
            }
        }
        return null;
    }

    /**
     * The dialog's view when one is showing, else a pop-up's shown over the top activity that takes the
     * touches (a focusable one, such as a menu; a field's error bubble takes none), else its window.
     */
    private View root() {
        Dialog d = showingDialog();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (d == null && popup != null && popup.isShowing() && popup.isFocusable()) {
            android.content.Context c = popup.getContentView().getContext();
            while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            if (!(c instanceof Activity) || c == top()) {
                return popup.getContentView();
            }
        }
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() == 0) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private String describe(boolean full) {
        if (stack.isEmpty()) {
            return "(no activity)";
        }
        StringBuilder sb = new StringBuilder("screen: " + top().getClass().getName()
                + (top().isFinishing() ? " (finishing)" : "") + "\n");
        Dialog d = showingDialog();
        if (d != null) {
            sb.append("  dialog: ").append(d.getClass().getName()).append('\n');
        }
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast != null && toast != toastShown) {
            sb.append("  toast: \"").append(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).append("\"\n");
        }
        List<View> all = new ArrayList<>();
        collect(root(), all);
        for (View v : all) {
            String id = idName(v);
            CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
            if (id == null && (text == null || text.length() == 0) && !(full && v.isClickable())) {
                continue;
            }
            sb.append("  ").append(id == null ? "-" : id).append("  ").append(v.getClass().getSimpleName());
            if (text != null && text.length() > 0) {
                sb.append("  \"").append(text.toString().replace("\n", "\\n")).append('"');
            } else if (v instanceof EditText && ((EditText) v).getHint() != null) {
                sb.append("  hint \"").append(((EditText) v).getHint()).append('"');
            }
            if (v instanceof TextView && ((TextView) v).getError() != null) {
                sb.append("  error \"").append(((TextView) v).getError()).append('"');
            }
            if (full) {
                String fault = layoutFault(v);
                sb.append("  ").append(place(v)).append(fault != null ? "  !" + fault : "");
                if (fault != null && (fault.equals("0 px") || fault.equals("off the screen"))
                        && (v.isClickable() || v instanceof EditText)) {
                    faults.add("after " + shownAfter + ": " + label(v) + " is " + fault);
                }
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    /** The toast last printed: a toast is printed once, on the screen after the step that made it. */
    private android.widget.Toast toastShown;

    private void show(String after) {
        shot++;
        String name = String.format("%02d-%s.png", shot, stack.isEmpty() ? "none" : top().getClass().getSimpleName());
        picture = null;
        try {
            Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            if (!stack.isEmpty()) {
                draw(top().getWindow().getDecorView(), canvas, W, H);
                pictured = top().getWindow().getDecorView();
            }
            Dialog d = showingDialog();
            if (d != null) {
                canvas.drawColor(0x99000000);
                View dv = d.getWindow().getDecorView();
                dv.measure(View.MeasureSpec.makeMeasureSpec(W * 9 / 10, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(H * 9 / 10, View.MeasureSpec.AT_MOST));
                canvas.save();
                pictureLeft = (W - dv.getMeasuredWidth()) / 2;
                pictureTop = (H - dv.getMeasuredHeight()) / 2;
                canvas.translate(pictureLeft, pictureTop);
                draw(dv, canvas, dv.getMeasuredWidth(), dv.getMeasuredHeight());
                canvas.restore();
                pictured = dv;
            } else {
                pictureLeft = pictureTop = 0;
            }
            picture = bitmap;
            try (FileOutputStream out = new FileOutputStream(new File(outDir, name))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Throwable t) {
            name = "(no picture: " + t + ")";
        }
        shownAfter = after;
        String text = describe(true);
        toastShown = org.robolectric.shadows.ShadowToast.getLatestToast();
        say("=== after " + after + " -> " + name + "\n" + text);
    }

    /** The last screen's picture, the window drawn on top in it, and where. */
    private Bitmap picture;
    private View pictured;
    private int pictureLeft, pictureTop;
    private String shownAfter;

    /** Where the view is drawn on its window (turned or moved with it), in dp: [left,top widthxheight]. */
    private String place(View v) {
        android.graphics.RectF box = new android.graphics.RectF(0, 0, v.getWidth(), v.getHeight());
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c != v) {
                box.offset(-c.getScrollX(), -c.getScrollY());
            }
            c.getMatrix().mapRect(box);
            box.offset(c.getLeft(), c.getTop());
        }
        float dp = v.getResources().getDisplayMetrics().density;
        return "[" + Math.round(box.left / dp) + "," + Math.round(box.top / dp) + " "
                + Math.round(box.width() / dp) + "x" + Math.round(box.height() / dp) + "dp]";
    }

    /** The part of the view that shows, on its window's coordinates; null when none does. */
    private static android.graphics.Rect shownOnWindow(View v) {
        android.graphics.Rect shown = new android.graphics.Rect(), window = new android.graphics.Rect();
        if (!v.getGlobalVisibleRect(shown) || !v.getRootView().getGlobalVisibleRect(window)) {
            return null;
        }
        shown.offset(-window.left, -window.top);
        return shown;
    }

    /**
     * What keeps a person from seeing or touching the view: 0 px; off the screen (outside a view it lies in
     * that doesn't scroll, or the window) or cut off (partly); covered by another view drawn over its middle;
     * its text not seen in the picture (one colour all over, as text in the colour of its background).
     */
    private String layoutFault(View v) {
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            // Robolectric's WebView draws and lays out nothing.
            return v instanceof android.webkit.WebView ? null : "0 px";
        }
        boolean cut = false;
        for (View c = v; c.getParent() instanceof ViewGroup; c = (View) c.getParent()) {
            ViewGroup p = (ViewGroup) c.getParent();
            if (p instanceof AdapterView || p instanceof RecyclerView || p instanceof android.widget.ScrollView
                    || p instanceof android.widget.HorizontalScrollView || p instanceof androidx.core.widget.NestedScrollView
                    || p instanceof androidx.viewpager.widget.ViewPager) {
                continue;
            }
            float left = c.getLeft() + c.getTranslationX() - p.getScrollX(), top = c.getTop() + c.getTranslationY() - p.getScrollY();
            float right = left + c.getWidth(), bottom = top + c.getHeight();
            if (right <= 0 || bottom <= 0 || left >= p.getWidth() || top >= p.getHeight()) {
                return "off the screen";
            }
            cut |= left < 0 || top < 0 || right > p.getWidth() || bottom > p.getHeight();
        }
        if (cut) {
            return "cut off";
        }
        android.graphics.Rect shown = shownOnWindow(v);
        if (shown == null) {
            return null;
        }
        View window = v.getRootView();
        View over = window instanceof ViewGroup ? topAt((ViewGroup) window, shown.exactCenterX(), shown.exactCenterY()) : null;
        boolean text = v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0;
        if ((v.isClickable() || text) && over != null && !related(over, v) && !related(v, over)) {
            return "covered by " + label(over);
        }
        if (text && picture != null && window == pictured
                && shown.width() == v.getWidth() && shown.height() == v.getHeight()) {
            shown.offset(pictureLeft, pictureTop);
            if (!shown.intersect(0, 0, W, H)) {
                return null;
            }
            int first = picture.getPixel(shown.left, shown.top);
            for (int y = shown.top; y < shown.bottom; y += 2) {
                for (int x = shown.left; x < shown.right; x += 2) {
                    if (picture.getPixel(x, y) != first) {
                        return null;
                    }
                }
            }
            return "text not seen";
        }
        return null;
    }

    /** The view drawn on top at (x, y) of the group that takes a touch or shows something there. */
    private static View topAt(ViewGroup g, float x, float y) {
        List<View> order = new ArrayList<>();
        for (int i = 0; i < g.getChildCount(); i++) {
            order.add(g.getChildAt(i));
        }
        order.sort(java.util.Comparator.comparingDouble(View::getZ));
        for (int i = order.size() - 1; i >= 0; i--) {
            View c = order.get(i);
            float cx = x + g.getScrollX() - c.getLeft() - c.getTranslationX();
            float cy = y + g.getScrollY() - c.getTop() - c.getTranslationY();
            if (c.getVisibility() != View.VISIBLE || cx < 0 || cy < 0 || cx >= c.getWidth() || cy >= c.getHeight()) {
                continue;
            }
            View inner = c instanceof ViewGroup ? topAt((ViewGroup) c, cx, cy) : null;
            if (inner != null) {
                return inner;
            }
            if (c.isClickable() || c.getAlpha() > 0 && (c.getBackground() != null
                    && c.getBackground().getOpacity() != android.graphics.PixelFormat.TRANSPARENT
                    || c instanceof TextView && ((TextView) c).getText().length() > 0
                    || c instanceof android.widget.ImageView && ((android.widget.ImageView) c).getDrawable() != null)) {
                return c;
            }
        }
        return null;
    }

    private void draw(View v, Canvas canvas, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
        v.draw(canvas);
    }

    private void say(String s) {
        System.out.println(s);
        if (log != null) {
            log.println(s);
        }
    }
}
