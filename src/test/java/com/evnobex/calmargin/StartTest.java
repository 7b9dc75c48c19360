/*
 * Checks start-up behaviour where no ad loads: the launch route, the splash timing, the one-time
 * help popup and the remembered calculator choice. It also covers the store link, the exit dialog
 * and the empty banners. Preferences persist between screens within a test, and several tests rely
 * on that.
 */
package com.evnobex.calmargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieTask;
import com.evnobex.calmargin.uiviews.HelperPopupActivity;
import com.evnobex.calmargin.uiviews.MainActivity;
import com.evnobex.calmargin.uiviews.MarMainActivity;
import com.evnobex.calmargin.uiviews.PanResultActivity;
import com.evnobex.calmargin.uiviews.WelcomeActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import shared.common.base.util.PrefHelper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchOpensTheSellingPriceCalculatorWhoseKeypadShowsAfterTheAdFails() {
        WelcomeActivity welcome = Screens.start(WelcomeActivity.class, null);
        // WelcomeActivity finishes at once and only forwards; with no saved mode it opens the
        // selling-price calculator.
        assertTrue(welcome.isFinishing());
        MainActivity main = Screens.follow(welcome, MainActivity.class);
        // 1,100 ms of simulated time is past the splash's end, as the next test shows at 1,000 and
        // 1,100 ms.
        Screens.idle(1100);

        assertEquals(View.GONE, main.findViewById(R.id.animation_viewBox).getVisibility());
        Fragment keypad = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(keypad instanceof MainActivity.MainFragment);
        assertTrue(keypad.isVisible());
    }

    @Test
    public void splashWaitsForTheAdRetryThenShowsTheKeypadAndActionBar() {
        // Lottie normally parses compositions on a background executor; running them inline makes
        // the composition ready before the assertion below.
        LottieTask.EXECUTOR = Runnable::run;
        MarMainActivity mar = Screens.start(MarMainActivity.class, null);
        View splash = mar.findViewById(R.id.animation_viewBox);
        assertNotNull(((LottieAnimationView) mar.findViewById(R.id.animation_view)).getComposition());
        // The action bar stays hidden while the splash shows.
        assertFalse(mar.getSupportActionBar().isShowing());

        Screens.idle(1000);
        // At 1,000 ms the splash is still up and INIT_AD_YN is unset.
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertFalse(PrefHelper.getBoolean("INIT_AD_YN", false, mar));

        Screens.idle(100);
        // By 1,100 ms the splash and start button are gone, the bar shows and INIT_AD_YN is true.
        assertEquals(View.GONE, splash.getVisibility());
        assertEquals(View.GONE, mar.findViewById(R.id.btnStart).getVisibility());
        assertTrue(mar.getSupportActionBar().isShowing());
        assertTrue(PrefHelper.getBoolean("INIT_AD_YN", false, mar));
    }

    @Test
    public void startButtonOpensTheKeypadAtOnce() {
        MainActivity main = Screens.start(MainActivity.class, null);
        // btnStart reaches the same end state as waiting, with no looper advance beyond the press.
        Screens.press(main, R.id.btnStart);

        assertEquals(View.GONE, main.findViewById(R.id.animation_viewBox).getVisibility());
        assertTrue(main.getSupportActionBar().isShowing());
        assertTrue(PrefHelper.getBoolean("INIT_AD_YN", false, main));
    }

    @Test
    public void helpPopupOpensOnceAndCloses() {
        MainActivity first = Screens.start(MainActivity.class, null);
        Screens.press(first, R.id.btnStart);
        // The first start of the keypad queues the help popup.
        HelperPopupActivity popup = Screens.follow(first, HelperPopupActivity.class);
        Screens.press(popup, R.id.btnClose);
        assertTrue(popup.isFinishing());

        // A second screen in the same test sees the saved state: after 2 s the splash is gone and
        // no popup was started.
        MainActivity second = Screens.start(MainActivity.class, null);
        Screens.idle(2000);
        assertEquals(View.GONE, second.findViewById(R.id.animation_viewBox).getVisibility());
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void switchingCalculatorsIsRememberedForTheNextLaunch() {
        MainActivity main = Screens.start(MainActivity.class, null);
        // Tag 12 switches to the margin-rate calculator and saves START_MODE as MAR.
        Screens.clickTag(main, "12");
        MarMainActivity mar = Screens.follow(main, MarMainActivity.class);
        assertEquals("MAR", PrefHelper.getString("START_MODE", "PAN", mar));
        // follow throws unless the expected class started, so these calls are the checks that a
        // fresh launch opens the saved calculator.
        Screens.follow(Screens.start(WelcomeActivity.class, null), MarMainActivity.class);

        // Tag 11 switches back, and the next launch returns to MainActivity.
        Screens.clickTag(mar, "11");
        Screens.follow(mar, MainActivity.class);
        Screens.follow(Screens.start(WelcomeActivity.class, null), MainActivity.class);
    }

    @Test
    public void storeButtonSearchesThePublishersApps() {
        MarMainActivity mar = Screens.start(MarMainActivity.class, null);
        Screens.clickTag(mar, "2");
        Intent store = shadowOf(mar).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://search?q=pub:"));
    }

    @Test
    public void backOnAMainScreenAsksBeforeLeaving() {
        MainActivity main = Screens.start(MainActivity.class, null);
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button closes the dialog and keeps the screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle(0);
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // Each back press opens a new dialog, and its positive button finishes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerSlotsShowNothing() throws InterruptedException {
        Activity[] screens = {Screens.start(MarMainActivity.class, null),
                Screens.result(PanResultActivity.class, "1", "1")};
        for (Activity screen : screens) {
            View banner = screen.findViewById(R.id.adView);
            // The AdView class used here measures itself 0 × 0, so laid-out banners have no
            // height.
            assertTrue(banner instanceof AdView);
            assertEquals(0, banner.getHeight());
        }
    }
}
