/*
 * Runs one long method that holds a hand-kept back stack of activity controllers, newest last, and
 * loops over three steps: advance the main looper, let follow apply the activities and services
 * the app asked for, then compare a text key of the screen against the last one. startActivity,
 * follow and allow drive each controller through pause, stop, restart, resume and close, with the
 * stopped set noting which controllers need a restart before their next resume. screen, dialogs
 * and button all read the same set of showing dialogs, and png draws the top window with those
 * dialogs over it into a numbered file.
 */
package com.nornelia.wytgold.gx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Starts the app under Robolectric as a user would; not a test (surefire's default includes skip
 * it). Run `mvn -B test -Dtest=StartApp` with the stand-in server already started on its own
 * (README "Start"). Robolectric has created the application (MyApplication.onCreate); this
 * launches the manifest's launcher activity with the launcher's intent, runs the main looper,
 * starts the activities and services the app starts (resolved through the manifest), taps
 * "同意" on the privacy dialog, and writes a PNG of the screen (top activity and its showing
 * dialogs) to target/screens/ whenever what it shows has settled.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in's certificate
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * The whole run's wall-clock limit; at its end the loop stops and takes a last picture.
     */
    private static final long RUN_MILLIS = 20000;
    /**
     * How long the screen key must stay unchanged, in real time, before the screen is captured.
     */
    private static final long SETTLE_MILLIS = 1500;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Used as a back stack: the last element is the top activity, and most methods here assume a
     * non-empty stack.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Controllers that were stopped when something started over them; follow restarts only these
     * before resuming.
     */
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    private final File dir = new File("target/screens");
    /**
     * Numbers the pictures in the order they were taken, starting at 1.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        for (File old : dir.listFiles()) {
            old.delete();
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(launcher);

        // shown is the last captured key, settling is the key being timed, and since is when
        // settling last changed.
        String shown = null;
        String settling = "";
        long since = System.currentTimeMillis();
        long end = since + RUN_MILLIS;
        while (System.currentTimeMillis() < end && !stack.isEmpty()) {
            // Runs 20 ms of the looper clock and sleeps 20 ms, so work on network threads can make
            // progress between turns.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            follow();
            if (stack.isEmpty()) {
                break;
            }
            String now = screen();
            // A changed key restarts the timer. A splash screen followed by the main screen is
            // timed twice, and a key already captured is never captured again.
            if (!now.equals(settling)) {
                settling = now;
                since = System.currentTimeMillis();
            } else if (!now.equals(shown) && System.currentTimeMillis() - since >= SETTLE_MILLIS) {
                shown = now;
                png();
                // The tap comes after png, so the picture still shows the dialog.
                Button agree = button("同意");
                if (agree != null) {
                    System.out.println("[start] tapping 同意 on the privacy dialog");
                    agree.performClick();
                }
            }
        }
        if (stack.isEmpty()) {
            System.out.println("[start] the app has finished all its activities");
        } else {
            // The run timed out with activities still open, so the last screen is captured even if
            // it never settled.
            png();
        }
    }

    /** Starts and stops what the app asked for since the last call, as Android would. */
    private void follow() {
        List<Intent> asked = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            // Inserting at index 0 restores the order of the starts, so the last one started ends
            // up on top.
            asked.add(0, intent); // handed back newest first
        }
        for (Intent next : asked) {
            // Permission requests are answered by allow rather than resolved as an activity.
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                allow(next);
            } else {
                startActivity(next);
            }
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            startService(intent);
        }
        // Walks from the top down, so removing one entry does not shift the ones not yet visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                stack.remove(i);
                c.close(); // through the lifecycle steps left, to destroyed
                // After removal, i equal to the size means the top was removed and the one below
                // is now on top. With [Splash, Main], if Main finishes, i is 1 and the size is 1,
                // so Splash is restarted and resumed.
                if (i == stack.size() && i > 0) {
                    ActivityController<? extends Activity> below = stack.get(i - 1);
                    if (stopped.remove(below)) {
                        below.restart();
                    }
                    below.resume();
                }
            }
        }
    }

    private void startActivity(Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null) {
            System.out.println("[start] no activity in the manifest for " + intent + ": not started");
            return;
        }
        System.out.println("[start] starting " + info.activityInfo.name);
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            // The current top is paused before the new activity is built, in the order Android
            // uses.
            below.pause();
        }
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // An activity that finished while the new one started up is not stopped; follow closes it
        // on its next pass.
        if (below != null && !below.get().isFinishing()) {
            below.stop();
            stopped.add(below);
        }
    }

    /**
     * The permission screen's part, as a user who allows: grants what the request names and hands
     * the result to the activity that asked.
     */
    private void allow(Intent request) {
        // Searches from the top down, so the newest activity with a request gets the answer.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity asking = stack.get(i).get();
            ShadowActivity.PermissionsRequest asked = shadowOf(asking).getLastRequestedPermission();
            if (asked != null) {
                System.out.println("[start] allowing " + String.join(", ", asked.requestedPermissions));
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                int[] results = new int[asked.requestedPermissions.length]; // PERMISSION_GRANTED is 0
                Intent answer = new Intent()
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
                shadowOf(asking).receiveResult(request, Activity.RESULT_OK, answer);
                return;
            }
        }
    }

    private void startService(Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        if (info == null || info.serviceInfo == null) {
            System.out.println("[start] no service in the manifest for " + intent + ": not started");
            return;
        }
        System.out.println("[start] starting service " + info.serviceInfo.name);
        try {
            Class<? extends Service> type = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
            // Flags 0 and start id 1; the controller is not kept, so the service is never stopped
            // here.
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private List<Dialog> dialogs() {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also lists dialogs shown earlier and since dismissed, so only those
            // still showing are kept.
            if (d.isShowing()) {
                showing.add(d);
            }
        }
        return showing;
    }

    /** What the screen shows: the top activity and the dialogs over it. */
    private String screen() {
        StringBuilder key = new StringBuilder(top().getClass().getSimpleName());
        for (Dialog d : dialogs()) {
            // The identity hash tells two dialogs of the same class apart, so a new dialog
            // instance counts as a changed screen.
            key.append('+').append(d.getClass().getSimpleName()).append('@').append(System.identityHashCode(d));
        }
        return key.toString();
    }

    private Button button(String text) {
        for (Dialog d : dialogs()) {
            Button b = find(d.getWindow().getDecorView(), text);
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    private static Button find(View v, String text) {
        // isShown skips buttons that are hidden or sit under a hidden parent.
        if (v instanceof Button && v.isShown() && text.contentEquals(((Button) v).getText())) {
            return (Button) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                Button b = find(g.getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * Draws the top activity's window (the one below where the top one floats or has no size) and,
     * centred over it, each showing dialog's window.
     */
    private void png() throws Exception {
        View decor = top().getWindow().getDecorView();
        // Walks down the stack while the window being looked at has no size or the activity above
        // it floats. With a floating activity over MainActivity, it draws MainActivity's window.
        for (int i = stack.size() - 2; i >= 0 && (decor.getWidth() == 0 || decor.getHeight() == 0
                || stack.get(i + 1).get().getWindow().isFloating()); i--) {
            decor = stack.get(i).get().getWindow().getDecorView();
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        List<String> names = new ArrayList<>();
        for (Dialog d : dialogs()) {
            WindowManager.LayoutParams lp = d.getWindow().getAttributes();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // The dim amount becomes the alpha of a black fill; with a dim amount of 0.5 the
                // alpha is 127, giving 0x7F000000.
                canvas.drawColor(((int) (lp.dimAmount * 255) << 24));
            }
            View view = d.getWindow().getDecorView();
            canvas.save();
            // Moves the origin so the dialog window is centred over the drawn window; the canvas
            // state is restored after each dialog.
            canvas.translate((decor.getWidth() - view.getWidth()) / 2f, (decor.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
            names.add(d.getClass().getSimpleName());
        }
        // Gives names such as "03-MainActivity+Dialog.png": the two-digit count, the top activity,
        // then each showing dialog's class.
        String name = String.format("%02d-%s%s.png", ++shots, top().getClass().getSimpleName(),
                names.isEmpty() ? "" : "+" + String.join("+", names));
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen: " + file.getPath());
    }
}

