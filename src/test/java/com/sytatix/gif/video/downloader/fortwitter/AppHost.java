/*
 * Test harness that stands in for Android around the app. The constructor clears the static state
 * a real process would lose, so it must be built before anything is started. launch and step keep
 * a stack of activity controllers, with the front activity last, and start the services the app
 * asks for. pumpUntil repeats step while giving real threads and delayed posts time to run. screen
 * prints the visible views for assertions and failure messages.
 */
package com.sytatix.gif.video.downloader.fortwitter;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the Android system's part for the app under Robolectric: it runs the main looper, creates the
 * activities and services the app starts, pauses the activity below a new one and resumes it when the
 * one above finishes.
 */
public class AppHost {
    /**
     * The front activity is the last element; launch pushes to it and step pops from it.
     */
    final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /**
     * A new process: Robolectric gives each test a new application but keeps the classes' statics, so
     * the modules' process state (their processBA, process globals) and the runtime's queues start anew.
     */
    public AppHost() {
        try {
            for (Class<?> module : new Class<?>[]{main.class, act_downloaditemvideo.class, api_tw_old.class,
                    clipboard_checker.class, chuyendoi_m3u8.class}) {
                set(module, "processBA", null);
                set(module, "mostCurrent", null);
                // Only activity modules carry the two layout flags; getDeclaredField on a missing
                // field would abort the constructor with a RuntimeException.
                if (Activity.class.isAssignableFrom(module)) {
                    set(module, "isFirst", true);
                    set(module, "afterFirstLayout", false);
                }
            }
            set(main.class, "processGlobalsRun", false);
            // What the old process left queued on its main thread dies with it.
            anywheresoftware.b4a.BA.handler.removeCallbacksAndMessages(null);
            set(act_downloaditemvideo.class, "previousOne", null);
            // twitter4j's singleton outlives the test as it never outlives a process: it forgets its consumer.
            java.lang.reflect.Field auth = Class.forName("twitter4j.TwitterBaseImpl").getDeclaredField("auth");
            auth.setAccessible(true);
            auth.set(twitter4j.TwitterFactory.getSingleton(), twitter4j.auth.NullAuthorization.getInstance());
            // Each static collection is cleared through its public clear method, found by
            // reflection, so calls queued for a module in an earlier test are not delivered to
            // this one.
            for (String list : new String[]{"callsWaitingForModule", "sleepersWaitingForModule", "waiters"}) {
                java.lang.reflect.Field f = anywheresoftware.b4a.BA.class.getDeclaredField(list);
                f.setAccessible(true);
                Object value = f.get(null);
                value.getClass().getMethod("clear").invoke(value);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Works for static fields only, since set is given a null target.
     */
    static void set(Class<?> cls, String field, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Starts the Twitter API stand-in on this machine once per JVM, serving stubs/twitterapi/data. */
    public static void standIn() {
        // A JVM-wide system property records the start, so later calls skip it; the local server
        // answers on ports 443 and 80.
        if (System.getProperty("standin.running") == null) {
            try {
                twitterapi.TwitterApiStandIn.start(java.nio.file.Path.of("stubs/twitterapi/data"), 443, 80);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Set only after start returns, so a failed start is tried again on the next call.
            System.setProperty("standin.running", "true");
        }
    }

    public main startMain() {
        launch(new Intent(app(), main.class));
        // Waits up to 10 s until main is current and its button wrapper is initialized. The cast
        // below assumes main is the front activity.
        pumpUntil(() -> main.mostCurrent != null && main.mostCurrent._btn.IsInitialized(), 10000);
        return (main) top();
    }

    /** Types the link into main's field and presses its button, as a user would. */
    public void lookUp(String link) {
        main m = startMain();
        // Sets the text on the view itself and clicks it. Nothing is stepped here, so callers pump
        // to see the result.
        m._txt_link.getObject().setText(link);
        m._btn.getObject().performClick();
    }

    /** Steps until the screen (or the dialog over it) shows the text. */
    public String waitFor(String text) {
        pumpUntil(() -> screen(top()).contains(text), 30000);
        return screen(top());
    }

    /** Presses the button with this caption on the dialog in front, and lets the app go on. */
    public void press(String caption) {
        // Looks at the latest alert dialog only and matches the caption exactly against the
        // positive, negative and neutral buttons, in that order.
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        for (int which : new int[]{android.content.DialogInterface.BUTTON_POSITIVE,
                android.content.DialogInterface.BUTTON_NEGATIVE, android.content.DialogInterface.BUTTON_NEUTRAL}) {
            android.widget.Button button = dialog.getButton(which);
            if (button != null && button.getVisibility() == View.VISIBLE && caption.equals(button.getText().toString())) {
                button.performClick();
                // One step after the click lets the app's reaction run before the caller
                // continues.
                step();
                return;
            }
        }
        throw new AssertionError("no button " + caption + " on\n" + screen(top()));
    }

    /** The user leaves the app: the activity in front pauses. */
    public void background() {
        stack.get(stack.size() - 1).pause();
        // Tells launch that the front activity is already paused, so it is not paused a second
        // time.
        inBackground = true;
    }

    boolean inBackground;

    /** The user comes back: the activity in front resumes. */
    public void foreground() {
        stack.get(stack.size() - 1).resume();
        inBackground = false;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    static Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    @SuppressWarnings("unchecked")
    void launch(Intent intent) {
        // Pauses the activity underneath unless background already did; setup takes the new
        // activity through create to resume.
        if (!stack.isEmpty() && !inBackground) {
            stack.get(stack.size() - 1).pause();
        }
        inBackground = false;
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** One turn of the system: runs what the main looper holds, then starts and finishes what the app asked for. */
    public void step() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowApplication sa = shadowOf(app());
        Intent service;
        // Each started service is built and started anew; none is ever destroyed.
        while ((service = sa.getNextStartedService()) != null) {
            startService(service);
        }
        Intent next;
        while ((next = sa.getNextStartedActivity()) != null) {
            // Intents without a component, or aimed at another package (mail, store page), are
            // only recorded in started.
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app().getPackageName())) {
                launch(next);
            } else {
                started.add(next);
            }
        }
        // Only the front activity is checked, so each step pops at most one finishing activity,
        // taking it through pause, stop and destroy before resuming the one below.
        if (!stack.isEmpty() && top().isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).resume();
            }
        }
        // The second idle runs what the newly started or resumed activities posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Intents the app sent to other apps (store page, mail). */
    public final ArrayList<Intent> started = new ArrayList<>();

    @SuppressWarnings("unchecked")
    void startService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // Passes 0 as both the flags and the start id.
            Robolectric.buildService(cls, intent).create().startCommand(0, 0);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Steps the system until the condition holds (failing after timeoutMs), letting background threads work in between. */
    public void pumpUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            step();
            // The condition is checked before the deadline, so a condition that holds on the last
            // step still passes.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting; screen:\n" + screen(top()));
            }
            // Moves the looper's clock forward 50 ms so delayed posts (such as WaitForLayout's 5
            // ms retries) fire; the real sleep gives worker threads time.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Each visible view's name (its tag) or type, and its text, one a line, indented by depth. */
    public static String screen(Activity activity) {
        StringBuilder sb = new StringBuilder();
        if (activity != null) {
            describe(activity.getWindow().getDecorView(), 0, sb);
        }
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The latest dialog is added only while it is showing, one level deeper, under a "dialog:"
        // line.
        if (dialog != null && dialog.isShowing()) {
            sb.append("dialog:\n");
            describe(dialog.getWindow().getDecorView(), 1, sb);
        }
        return sb.toString();
    }

    static void describe(View v, int depth, StringBuilder sb) {
        // An invisible view hides its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = v.getTag() instanceof String ? (String) v.getTag() : v.getClass().getSimpleName();
        // Only views with a String tag, and text views, get a line of their own; others add
        // nothing, but their children are still listed at the same depth. For example, an untagged
        // panel around a button reading OK prints just "Button: OK".
        if (v.getTag() instanceof String || v instanceof TextView) {
            sb.append("  ".repeat(depth)).append(name);
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                sb.append(": ").append(((TextView) v).getText());
            } else if (v.getContentDescription() != null) {
                sb.append(" (").append(v.getContentDescription()).append(")");
            }
            sb.append('\n');
            depth++;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                describe(g.getChildAt(i), depth, sb);
            }
        }
    }
}
