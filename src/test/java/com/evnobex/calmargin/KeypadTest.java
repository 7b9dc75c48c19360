/*
 * Types on the two calculator keypads through Screens and checks the field texts, the refusal
 * toasts and which input box is highlighted. MainActivity's boxes take a won amount and a percent,
 * while MarMainActivity's take two won amounts. Every test starts from Screens.keypad, which first
 * empties both fields, because entered values outlast a screen.
 */
package com.evnobex.calmargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TableRow;

import com.evnobex.calmargin.uiviews.MainActivity;
import com.evnobex.calmargin.uiviews.MarMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KeypadTest {
    @Test
    public void sellingPriceKeypadEditsTheSelectedFieldAndMovesTheHighlight() {
        MainActivity main = Screens.keypad(MainActivity.class);
        Screens.type(main, "1234567");
        // The amount shows with thousands separators and a 원 suffix, and the first box stays
        // selected while typing.
        assertEquals("1,234,567원", Screens.text(main, R.id.TextView_Main_Money));
        assertHighlighted(main, R.id.MainLayoutType2);

        // Selecting the second box sends later digits there and leaves the first value as it was.
        Screens.press(main, R.id.MainLayoutType3);
        Screens.type(main, "30");
        assertEquals("30%", Screens.text(main, R.id.TextView_Main_Interest));
        assertEquals("1,234,567원", Screens.text(main, R.id.TextView_Main_Money));
        assertHighlighted(main, R.id.MainLayoutType3);
    }

    @Test
    public void keysKeepNoLeadingZeroAndDelAndDotActOnTheSelectedFieldOnly() {
        MainActivity main = Screens.keypad(MainActivity.class);
        Screens.type(main, "0");
        assertEquals("0원", Screens.text(main, R.id.TextView_Main_Money));
        // Typing 05 after a lone 0 gives 5원, not 005, so a leading zero is replaced by the next
        // digit.
        Screens.type(main, "05");
        Screens.press(main, R.id.MainLayoutType3);
        Screens.type(main, "25");

        // Del acts on the selected rate only: 25 → 2 → 0, and an emptied field shows 0% rather
        // than a blank.
        Screens.press(main, R.id.MainBtnDel);
        assertEquals("2%", Screens.text(main, R.id.TextView_Main_Interest));
        Screens.press(main, R.id.MainBtnDel);
        assertEquals("0%", Screens.text(main, R.id.TextView_Main_Interest));
        assertEquals("5원", Screens.text(main, R.id.TextView_Main_Money));

        Screens.type(main, "9");
        // Dot on this screen empties the selected field. The 9 just typed goes and 0% shows again,
        // while the first field keeps 5원.
        Screens.press(main, R.id.MainBtnDot);
        assertEquals("0%", Screens.text(main, R.id.TextView_Main_Interest));
        assertEquals("5원", Screens.text(main, R.id.TextView_Main_Money));
    }

    @Test
    public void digitLimitsAreTenForMoneyAndTwoForTheRate() {
        MainActivity main = Screens.keypad(MainActivity.class);
        // The 11th digit is refused with a toast, and the first ten stay: 1,234,567,890.
        Screens.type(main, "12345678901");
        assertEquals("11자리 이상은 입력 할 수 없습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("1,234,567,890원", Screens.text(main, R.id.TextView_Main_Money));

        Screens.press(main, R.id.MainLayoutType3);
        // The rate takes two digits, so the 5 in 995 is refused and 99 stays.
        Screens.type(main, "995");
        assertEquals("3자리 이상은 입력 할 수 없습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("99%", Screens.text(main, R.id.TextView_Main_Interest));
    }

    @Test
    public void marginRateKeypadTakesTenDigitsOfWonInBothFields() {
        MarMainActivity mar = Screens.keypad(MarMainActivity.class);
        Screens.type(mar, "10000");
        Screens.press(mar, R.id.MainLayoutType3);
        // Here the second box is also in won with the ten-digit cap, unlike the percent box of the
        // other screen.
        Screens.type(mar, "98765432101");
        assertEquals("11자리 이상은 입력 할 수 없습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("10,000원", Screens.text(mar, R.id.TextView_Main_Money));
        assertEquals("9,876,543,210원", Screens.text(mar, R.id.TextView_Main_Interest));
        assertHighlighted(mar, R.id.MainLayoutType3);

        // Del trims the selected second value to 987,654,321; then the first box is selected and
        // Dot empties it to 0원.
        Screens.press(mar, R.id.MainBtnDel, R.id.MainLayoutType2, R.id.MainBtnDot);
        assertEquals("0원", Screens.text(mar, R.id.TextView_Main_Money));
        assertEquals("987,654,321원", Screens.text(mar, R.id.TextView_Main_Interest));
    }

    @Test
    public void resultButtonsAskForEachEmptyField() {
        MainActivity main = Screens.keypad(MainActivity.class);
        // With nothing entered, Result names the first empty field in a toast, and the name
        // depends on the screen.
        Screens.press(main, R.id.MainBtnResult1);
        assertEquals("원가를 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        Screens.type(main, "100");
        Screens.press(main, R.id.MainBtnResult1);
        assertEquals("마진율를 입력해 주세요.", ShadowToast.getTextOfLatestToast());

        MarMainActivity mar = Screens.keypad(MarMainActivity.class);
        Screens.press(mar, R.id.MainBtnResult1);
        assertEquals("판매가를 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        Screens.type(mar, "100");
        Screens.press(mar, R.id.MainBtnResult1);
        assertEquals("원가를 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        // The refused presses start no result screen.
        assertNull(shadowOf(mar).getNextStartedActivity());
    }

    /** The selected box is light with the "on" mark and the wider share of the row. */
    private static void assertHighlighted(Activity activity, int selectedBox) {
        // Both boxes are checked on each call, so the unselected one must show the dark
        // background, box_off and weight 1.5.
        int[][] boxes = {{R.id.MainLayoutType2, R.id.MainImgType2}, {R.id.MainLayoutType3, R.id.MainImgType3}};
        for (int[] box : boxes) {
            boolean selected = box[0] == selectedBox;
            assertEquals(selected ? R.drawable.bg_light_tone : R.drawable.bg_dark_tone,
                    shadowOf(activity.findViewById(box[0]).getBackground()).getCreatedFromResId());
            assertEquals(selected ? R.drawable.box_on : R.drawable.box_off,
                    shadowOf(((ImageView) activity.findViewById(box[1])).getDrawable()).getCreatedFromResId());
            assertEquals(selected ? 2.5f : 1.5f,
                    ((TableRow.LayoutParams) activity.findViewById(box[0]).getLayoutParams()).weight, 0f);
        }
    }
}
