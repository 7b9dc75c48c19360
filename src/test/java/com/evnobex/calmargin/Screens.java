/*
 * Builds activities under Robolectric, clicks their views and advances the paused main looper
 * after every press, so posted UI updates land before a test reads a text.
 */
package com.evnobex.calmargin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Starts screens as the app joins them and drives their keys. */
final class Screens {
    private Screens() {
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the next activity in the app's queue of started ones (Robolectric keeps one). */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // A null intent or one naming another class fails the test, and the message shows what was
        // started instead.
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + next);
        }
        return start(type, next);
    }

    static void idle(long millis) {
        // Runs every main-looper task due within millis of simulated time; 0 runs only what is
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void press(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
        idle(0);
    }

    /** Clicks the view with that tag, as the layouts' linkBookmark buttons are found. */
    static void clickTag(Activity activity, String tag) {
        activity.getWindow().getDecorView().findViewWithTag(tag).performClick();
        idle(0);
    }

    /** Enters digits on a keypad key by key. */
    static void type(Activity activity, String digits) {
        for (char c : digits.toCharArray()) {
            // c - '0' picks the key, e.g. '7' → MainBtn7; any character outside '0'–'9' falls
            // outside MAIN_KEYS and throws.
            press(activity, MAIN_KEYS[c - '0']);
        }
    }

    /** Opens a calculator's keypad at once and empties it, with no started activity queued. */
    static <T extends Activity> T keypad(Class<T> type) {
        T activity = start(type, null);
        // btnStart dismisses the splash at once, so the keypad can be used without waiting.
        press(activity, R.id.btnStart);
        clearKeypad(activity);
        // Clears the intents queued so far, such as the help popup, so tests see only what their
        // own presses start.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /** Opens a result screen with both values, as the keypads pass them, and waits for its rows. */
    static <T extends Activity> T result(Class<T> type, String money, String leeja) throws InterruptedException {
        T activity = start(type, new Intent().putExtra("money", money).putExtra("leeja", leeja));
        awaitResult(activity);
        return activity;
    }

    /** Empties both fields, leaving the first one selected (the input state outlives screens). */
    private static void clearKeypad(Activity activity) {
        // The second box is emptied first so the first box ends selected; Dot empties whichever
        // box is selected.
        press(activity, R.id.MainLayoutType3, R.id.MainBtnDot, R.id.MainLayoutType2, R.id.MainBtnDot);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for a result screen's calculation thread to post its rows. */
    static void awaitResult(Activity activity) throws InterruptedException {
        // Polls up to 200 times, 10 ms of real time each, then returns without failing. An empty
        // summary line means the rows are not posted yet.
        for (int i = 0; i < 200 && text(activity, R.id.ResultItemTotalInterest).isEmpty(); i++) {
            Thread.sleep(10);
            idle(0);
        }
    }

    private static final int[] MAIN_KEYS = {R.id.MainBtn0, R.id.MainBtn1, R.id.MainBtn2,
            R.id.MainBtn3, R.id.MainBtn4, R.id.MainBtn5, R.id.MainBtn6, R.id.MainBtn7, R.id.MainBtn8,
            R.id.MainBtn9};
}
