/*
 * Holds the static helpers that AppTest imports. start builds, focuses and runs MainActivity;
 * press sends a down and up pair; shown, statusView and statusLine find the app's windows through
 * WindowManagerGlobal. The run test chains them: it gives the app nine seconds of main-looper
 * time, then presses each listed key and prints the status line after it.
 */
package com.zalmevik.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app with Robolectric as its host, as a device would, then presses the remote-control
 * keys given in -Dkeys (for example I,I,C,J) and prints the status line after each:
 * {@code mvn test -Dtest=StartApp -Dkeys=I,I,C,J}. Its name keeps it out of a plain {@code mvn test}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class StartApp {

    /** Starts MainActivity, gives it window focus and lets the main looper run for the given time. */
    static MainActivity start(Duration run) {
        // setup does not give the window focus, so windowFocusChanged(true) is called as well.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup()
                .windowFocusChanged(true).get();
        // With Duration.ZERO only tasks already due are run; work delayed by seconds, such as the
        // rotate hint, needs a longer run.
        shadowOf(Looper.getMainLooper()).idleFor(run);
        return activity;
    }

    /** Presses and releases a key on the activity, as a remote control does. */
    static void press(MainActivity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // Idled so that work posted by the key runs before the caller reads the status.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view that each window of the app shows: its popups, dialogs and the activity's own. */
    static List<View> shown() {
        List<View> views = new ArrayList<>();
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            // Only windows whose root holds exactly one child are taken, and that child is the one
            // collected.
            if (window instanceof ViewGroup && ((ViewGroup) window).getChildCount() == 1) {
                views.add(((ViewGroup) window).getChildAt(0));
            }
        }
        return views;
    }

    /** The status line: the window that shows a plain text view alone. */
    static TextView statusView() {
        for (View view : shown()) {
            // The class is compared exactly, so subclasses such as Button are not taken for the
            // status line.
            if (view.getClass() == TextView.class) {
                return (TextView) view;
            }
        }
        return null;
    }

    static String statusLine() {
        // Throws NullPointerException when no status window is shown, since statusView then gives
        // null.
        return statusView().getText().toString();
    }

    @Test
    public void run() {
        MainActivity activity = start(Duration.ofSeconds(9));
        System.out.println("status: " + statusLine());
        // With no keys property the empty default splits into one empty entry, which the check
        // below skips.
        for (String key : System.getProperty("keys", "").split(",")) {
            if (!key.trim().isEmpty()) {
                // An unknown key name gives KEYCODE_UNKNOWN, which is still pressed and printed.
                press(activity, KeyEvent.keyCodeFromString("KEYCODE_" + key.trim()));
                System.out.println(key.trim() + ": " + statusLine());
            }
        }
    }
}
