/*
 * Checks the two result screens: their rows, summary line, shared text, companion-app menu and the
 * ways they close. The result helper reaches a result screen through its keypad, as a user does.
 * The other tests start the screen straight from an intent with Screens.result.
 */
package com.evnobex.calmargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnobex.calmargin.uiviews.MainActivity;
import com.evnobex.calmargin.uiviews.MarMainActivity;
import com.evnobex.calmargin.uiviews.MarResultActivity;
import com.evnobex.calmargin.uiviews.PanResultActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    /** Enters both fields on a calculator's keypad and opens its result screen. */
    private static <T extends Activity> T result(Class<? extends Activity> calculator, String first,
            String second, Class<T> resultType) throws InterruptedException {
        Activity main = Screens.keypad(calculator);
        Screens.type(main, first);
        // Selecting the second box first is what makes the second value go to the second field.
        Screens.press(main, R.id.MainLayoutType3);
        Screens.type(main, second);
        Screens.press(main, R.id.MainBtnResult1);
        // follow fails unless the next queued intent names this class, then builds the screen from
        // that same intent, so its extras are the ones the keypad sent.
        T result = Screens.follow(main, resultType);
        // The rows come from a background thread, so they must be awaited before reading.
        Screens.awaitResult(result);
        return result;
    }

    private static List<String> rows(Activity activity) {
        ListView list = activity.findViewById(R.id.ListView_Result);
        List<String> rows = new ArrayList<>();
        int[] columns = {R.id.ResultItemP0, R.id.ResultItemP1, R.id.ResultItemP2};
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder line = new StringBuilder();
            for (int column : columns) {
                // The separator goes before every column but the first, e.g. "1 | 원가(입력) | 10,000
                // 원".
                line.append(line.length() == 0 ? "" : " | ").append(((TextView) row.findViewById(column)).getText());
            }
            rows.add(line.toString());
        }
        return rows;
    }

    @Test
    public void sellingPriceIsTheCostOverOneLessTheRateRoundedUp() throws InterruptedException {
        PanResultActivity pan = result(MainActivity.class, "10000", "30", PanResultActivity.class);
        // Selling price = cost / (1 − rate): 10,000 / 0.7 = 14,285.71, rounded up to 14,286, and
        // the margin row is the difference, 4,286.
        assertEquals(Arrays.asList("1 | 원가(입력) | 10,000 원", "2 | 마진율(입력) | 30 %",
                "3 | 마진 | 4,286 원", "4 | 판매가 | 14,286 원"), rows(pan));
        assertEquals("판매가 : 14,286 원", Screens.text(pan, R.id.ResultItemTotalInterest));
    }

    @Test
    public void sellingPriceOfATenDigitCostIsNotCutToAnInt() throws InterruptedException {
        PanResultActivity pan = Screens.result(PanResultActivity.class, "3000000000", "30");
        // 3,000,000,000 / 0.7 = 4,285,714,285.71, which rounds up to 4,285,714,286. That is above
        // the int maximum of 2,147,483,647, so only a type wider than int holds it.
        assertEquals("판매가 : 4,285,714,286 원", Screens.text(pan, R.id.ResultItemTotalInterest));
    }

    @Test
    public void marginRateIsTheMarginOverTheSalePrice() throws InterruptedException {
        MarResultActivity mar = result(MarMainActivity.class, "10000", "7000", MarResultActivity.class);
        // Margin rate = (sale − cost) / sale: (10,000 − 7,000) / 10,000 = 30.00 % with two
        // decimals, and the margin row is 3,000.
        assertEquals(Arrays.asList("1 | 판매가(입력) | 10,000 원", "2 | 원가(입력) | 7,000 원",
                "3 | 마진율 | 30.00 %", "4 | 마진 | 3,000 원"), rows(mar));
        assertEquals("마진율 : 30.00 %", Screens.text(mar, R.id.ResultItemTotalInterest));
    }

    @Test
    public void shareSendsTheAppNameAndTheRowsAsPlainText() throws InterruptedException {
        PanResultActivity pan = Screens.result(PanResultActivity.class, "10000", "30");
        // The expected text is the app name and three line breaks, then one line per row with its
        // fields joined by " / ".
        assertEquals("판매가 마진율 계산기\n\n\n4 / 원가(입력) / 10,000 원\n5 / 마진율(입력) / 30 %"
                + "\n6 / 마진 / 4,286 원\n7 / 판매가 / 14,286 원", sharedText(pan));

        MarResultActivity mar = Screens.result(MarResultActivity.class, "10000", "7000");
        assertEquals("판매가 마진율 계산기\n\n\n4 / 판매가(입력) / 10,000 원\n5 / 원가(입력) / 7,000 원"
                + "\n6 / 마진율 / 30.00 %\n7 / 마진 / 3,000 원", sharedText(mar));
    }

    private static String sharedText(Activity result) {
        // The share item is fed straight to onOptionsItemSelected; no menu is inflated.
        result.onOptionsItemSelected(new RoboMenuItem(R.id.TopResultBtnShare));
        Intent chooser = shadowOf(result).getNextStartedActivity();
        // The share intent arrives wrapped in a chooser, so it is read from EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        return share.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void companionAppOpensWhenInstalledElseItsStorePageIsOffered() throws Exception {
        MainActivity main = Screens.start(MainActivity.class, null);
        // Drops whatever the screen queued while starting, so the next intent read is the one the
        // dialog starts.
        shadowOf(main).clearNextStartedActivities();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.TopMenuBtn1));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("포스터만들기 전단지만들기", shadowOf(offer).getTitle());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's posted work run before the queue is read.
        Screens.idle(0);
        // With the companion app not installed, the positive button opens its store details page.
        assertEquals("market://details?id=com.examplestudio.postermaker",
                shadowOf(main).getNextStartedActivity().getDataString());

        PanResultActivity pan = Screens.result(PanResultActivity.class, "1", "1");
        pan.onOptionsItemSelected(new RoboMenuItem(R.id.TopMenuBtnTotal));
        assertEquals("퀵!퀵! 이력서 작성", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        MarResultActivity mar = Screens.result(MarResultActivity.class, "1", "1");
        ComponentName app = new ComponentName("com.evnobex.perprice", "com.evnobex.perprice.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // An activity with a MAIN/LAUNCHER filter makes the package manager report the app as
        // installed and launchable. Tag 302 then starts it directly.
        shadowOf(mar.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(mar.getPackageManager()).addIntentFilterForActivity(app, launcher);
        Screens.clickTag(mar, "302");
        assertEquals(app, shadowOf(mar).getNextStartedActivity().getComponent());
    }

    @Test
    public void resultScreensCloseByUpBackAndTheirButton() throws InterruptedException {
        PanResultActivity up = Screens.result(PanResultActivity.class, "1", "1");
        up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(up.isFinishing());

        MarResultActivity back = Screens.result(MarResultActivity.class, "1", "1");
        back.onBackPressed();
        assertTrue(back.isFinishing());

        PanResultActivity button = Screens.result(PanResultActivity.class, "1", "1");
        // Tag 1 is the result screen's close button.
        Screens.clickTag(button, "1");
        assertTrue(button.isFinishing());
    }
}
