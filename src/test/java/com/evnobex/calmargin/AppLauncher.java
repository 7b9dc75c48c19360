/*
 * Each loop pass builds one activity from the current intent and advances the paused main looper.
 * It prints the screen unless the activity finished itself, then takes that activity's first
 * queued started intent as the next one. A null intent ends the loop. Printing recurses
 * depth-first through the visible views below the content root.
 */
package com.evnobex.calmargin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the Android system would: the manifest's launcher activity first, then each
 * activity that it starts, with the main looper let run, and prints the texts that each screen
 * then shows. Not a test: run it by name (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (intent != null) {
            // The intent's component names the class to build; asSubclass throws if that class is
            // not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Delayed posts such as splash timers run only when the paused looper is advanced,
            // hence the fixed 3 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            if (!activity.isFinishing()) {
                print(activity);
            }
            // Only the first started intent is taken; it is null when nothing was started, which
            // ends the walk.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        if (activity instanceof AppCompatActivity) {
            System.out.println("[" + ((AppCompatActivity) activity).getSupportActionBar().getTitle() + "]");
        }
        printTexts(activity.findViewById(android.R.id.content));
    }

    private static void printTexts(View view) {
        // Hidden or gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels print and they are not descended into.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
