/*
 * Runs a selling-price calculator screen: a splash with an animation and a start button, then a
 * fragment with a numeric keypad that fills in a cost price and a margin rate. The keypad
 * listeners edit two static digit strings, re-render both fields after each change, and hand the
 * values to a result activity. On first launch an interstitial ad is loaded, with one delayed
 * retry, before the splash is hidden; on later launches a stored flag skips straight to the
 * calculator. The action bar menu and bookmark taps either launch companion apps or open store
 * pages and sibling screens.
 */
package com.evnobex.calmargin.uiviews;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.evnobex.calmargin.R;

import shared.common.base.util.AlertDialogHelper;
import shared.common.base.util.PrefHelper;

import java.math.BigInteger;
import java.text.DecimalFormat;

public class MainActivity extends AppCompatActivity {
    // 1 = cost price is being edited, 2 = margin rate is being edited
    private static int inputMode = 1;
    /**
     * Digits typed for the cost price, kept as a string so BigInteger can parse it; "0" stands for
     * an empty field. Being static, the value lives as long as the process, so it is still shown
     * when the fragment or activity is recreated.
     */
    private static String costPrice = "0";
    /**
     * Digits typed for the margin rate, with the same "0"-means-empty rule; appendDigit caps it at
     * two digits, so it stays between 0 and 99.
     */
    private static String marginRate = "0";
    CircularProgressButton startButton;
    LottieAnimationView animationView;
    LinearLayout animationBox;
    /**
     * Holds the loaded interstitial only between onAdLoaded and its dismissal or show failure; the
     * start button shows it when it is set and otherwise skips to the calculator.
     */
    InterstitialAd interstitialAd;
    private ExitDialogHelper exitHelper;
    private AdView adView;

    /**
     * Checks both inputs and opens the result screen with them as string extras. The zero checks
     * work because the fields only ever hold "0" or a digit string with no leading zero. Example:
     * costPrice "0" stops at the first toast and nothing is launched.
     */
    private static void openResult(View root, int type) {
        root.startAnimation(AnimationHelper.createAnimation(root.getContext()));
        ClickFeedback.perform(root.getContext());
        if (costPrice.equals("0")) {
            Toast.makeText(root.getContext(), "원가를 입력해 주세요.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (marginRate.equals("0")) {
            Toast.makeText(root.getContext(), "마진율를 입력해 주세요.", Toast.LENGTH_SHORT).show();
            return;
        }
        // isDelete false and id 0 are passed along with the two typed values and the calculation
        // type.
        Intent intent = new Intent(root.getContext(), PanResultActivity.class);
        intent.putExtra("isDelete", false);
        intent.putExtra("id", 0);
        intent.putExtra("money", costPrice);
        intent.putExtra("leeja", marginRate);
        intent.putExtra("type", type);
        // The transition override casts the view's context to Activity, so this only works for
        // views inflated inside an activity.
        root.getContext().startActivity(intent);
        ((Activity) root.getContext()).overridePendingTransition(R.anim.anim_slide_in_right,
                R.anim.anim_slide_out_left);
    }

    /**
     * Resets only the field picked by inputMode back to "0", then redraws. A mode other than 1 or
     * 2 leaves both values untouched and skips the redraw.
     */
    private static void clearValue(View root) {
        ClickFeedback.perform(root.getContext());
        if (inputMode == 0) {
            return;
        }
        if (inputMode == 1) {
            costPrice = "0";
        } else if (inputMode == 2) {
            marginRate = "0";
        }
        updateDisplay(root);
    }

    /**
     * Drops the last digit of the active field. A one-character value becomes "0" instead of an
     * empty string, which keeps BigInteger parsing valid. Examples: "123" becomes "12", "5"
     * becomes "0".
     */
    private static void deleteDigit(View root) {
        ClickFeedback.perform(root.getContext());
        if (inputMode == 0) {
            return;
        }
        if (inputMode == 1) {
            if (costPrice.length() == 0 || costPrice.length() == 1) {
                costPrice = "0";
            } else {
                costPrice = costPrice.substring(0, costPrice.length() - 1);
            }
        } else if (inputMode == 2) {
            if (marginRate.length() == 0 || marginRate.length() == 1) {
                marginRate = "0";
            } else {
                marginRate = marginRate.substring(0, marginRate.length() - 1);
            }
        }
        updateDisplay(root);
    }

    /**
     * Parses both strings as BigInteger and shows them with thousands separators. This relies on
     * the fields holding only digits, which appendDigit and deleteDigit ensure. Example: costPrice
     * "1234567" is shown as "1,234,567원". The fraction pattern never adds digits, because the
     * values are whole numbers.
     */
    private static void updateDisplay(View root) {
        Log.v("CHSV", "printValue:" + costPrice);
        DecimalFormat df = new DecimalFormat("###,###,###,###,###,##0.############");
        BigInteger big1 = new BigInteger(costPrice);
        BigInteger big2 = new BigInteger(marginRate);
        ((TextView) root.findViewById(R.id.TextView_Main_Money))
                .setText(df.format(big1) + "원");
        ((TextView) root.findViewById(R.id.TextView_Main_Interest))
                .setText(df.format(big2) + "%");
    }

    /**
     * Shows which field is being edited by swapping backgrounds, widths, text sizes and box icons
     * between the two tables. The return after mode 1 keeps the mode 2 branch from running; any
     * other mode changes nothing.
     */
    private static void updateTabHighlight(View root) {
        TableLayout table2 = (TableLayout) root.findViewById(R.id.MainLayoutType2);
        TableLayout table3 = (TableLayout) root.findViewById(R.id.MainLayoutType3);
        ImageView img2 = (ImageView) root.findViewById(R.id.MainImgType2);
        ImageView img3 = (ImageView) root.findViewById(R.id.MainImgType3);
        TextView text1 = (TextView) root.findViewById(R.id.TextView_Main_Money);
        TextView text2 = (TextView) root.findViewById(R.id.TextView_Main_Interest);
        if (inputMode == 1) {
            table2.setBackgroundResource(R.drawable.bg_light_tone);
            table3.setBackgroundResource(R.drawable.bg_dark_tone);
            // A width of 0 with weights 2.5 against 1.5 lets the active field take most of the
            // row.
            table2.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.5f));
            table3.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.5f));
            text1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
            text2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
            img2.setImageResource(R.drawable.box_on);
            img3.setImageResource(R.drawable.box_off);
            return;
        }
        if (inputMode == 2) {
            table2.setBackgroundResource(R.drawable.bg_dark_tone);
            table3.setBackgroundResource(R.drawable.bg_light_tone);
            table2.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.5f));
            table3.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.5f));
            text1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
            text2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
            img2.setImageResource(R.drawable.box_off);
            img3.setImageResource(R.drawable.box_on);
        }
    }

    /**
     * Wires the keypad buttons and the two field tables of the given root to the static editing
     * helpers. Each listener captures root, so every edit updates the same inflated view.
     */
    private static void bindKeypad(View root) {
        Button btn9 = (Button) root.findViewById(R.id.MainBtn9);
        Button btn8 = (Button) root.findViewById(R.id.MainBtn8);
        Button btn7 = (Button) root.findViewById(R.id.MainBtn7);
        Button btn6 = (Button) root.findViewById(R.id.MainBtn6);
        Button btn5 = (Button) root.findViewById(R.id.MainBtn5);
        Button btn4 = (Button) root.findViewById(R.id.MainBtn4);
        Button btn3 = (Button) root.findViewById(R.id.MainBtn3);
        Button btn2 = (Button) root.findViewById(R.id.MainBtn2);
        Button btn1 = (Button) root.findViewById(R.id.MainBtn1);
        Button btn0 = (Button) root.findViewById(R.id.MainBtn0);
        Button btnDot = (Button) root.findViewById(R.id.MainBtnDot);
        Button btnDel = (Button) root.findViewById(R.id.MainBtnDel);
        // Declared final so the anonymous listener below can hand this button to openResult as the
        // view to animate.
        final Button result = (Button) root.findViewById(R.id.MainBtnResult1);
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendDigit("9", root);
            }
        });
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendDigit("8", root);
            }
        });
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendDigit("7", root);
            }
        });
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendDigit("6", root);
            }
        });
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendDigit("5", root);
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendDigit("4", root);
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendDigit("3", root);
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendDigit("2", root);
            }
        });
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendDigit("1", root);
            }
        });
        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendDigit("0", root);
            }
        });
        // The dot key clears the active field rather than appending a character, so a value can
        // never contain a decimal point.
        btnDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearValue(root);
            }
        });
        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDigit(root);
            }
        });
        result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is always requested with type 1 from this screen.
                openResult(result, 1);
            }
        });
        // Tapping a field's table switches the active field; only the highlight is redrawn,
        // because the values themselves do not change.
        TableLayout tableType2 = (TableLayout) root.findViewById(R.id.MainLayoutType2);
        TableLayout tableType3 = (TableLayout) root.findViewById(R.id.MainLayoutType3);
        tableType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMode = 1;
                updateTabHighlight(root);
            }
        });
        tableType3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMode = 2;
                updateTabHighlight(root);
            }
        });
    }

    /**
     * Appends one digit to the active field. The current value is copied into a local first and
     * written back afterwards, so the length check and the leading-zero rule work the same way for
     * both fields.
     */
    private static void appendDigit(String paramString, View root) {
        ClickFeedback.perform(root.getContext());
        String value = "";
        // In any mode other than 1 or 2 the limit stays 0 and the empty value fails the length
        // check, so nothing is appended.
        int limit = 0;
        if (inputMode == 1) {
            value = costPrice;
            limit = 10;
        } else if (inputMode == 2) {
            value = marginRate;
            limit = 2;
        }
        // Cost price is limited to 10 digits and rate to 2. The toast reports limit + 1, for
        // example "11자리 이상" when costPrice already has 10 digits.
        if (value.length() >= limit) {
            Toast.makeText(root.getContext(), (limit + 1) + "자리 이상은 입력 할 수 없습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Replacing a lone "0" prevents leading zeros: "0" plus "7" gives "7", while "12" plus "3"
        // gives "123". Pressing 0 on an empty field leaves it at "0".
        if (value.equals("0")) {
            value = paramString;
        } else {
            value = value + paramString;
        }
        Log.v("CHSV", "paramString 1111:" + paramString + ",str1:"
                + value);
        if (inputMode == 1) {
            costPrice = value;
        } else if (inputMode == 2) {
            marginRate = value;
        } else {
            Log.v("CHSV", "paramString 3333:" + paramString + ",str1:"
                    + value);
        }
        updateDisplay(root);
    }

    /**
     * Ends the splash phase. It records that the startup ad step has run, so onCreate skips ad
     * loading from then on, hides the splash views and shows the action bar.
     */
    private void showMainContent() {
        PrefHelper.putBoolean("INIT_AD_YN", true, this);
        animationBox.setVisibility(View.GONE);
        startButton.setVisibility(View.GONE);
        animationView.setVisibility(View.GONE);
        getSupportActionBar().show();
        // The helper popup opens only once: the flag moves from "N" to "Y" before the popup
        // starts, so later calls skip it.
        String helper = PrefHelper.getString("HELPER_YN", "N", this);
        if (helper.equals("N")) {
            PrefHelper.putString("HELPER_YN", "Y", this);
            startActivity(new Intent(this, HelperPopupActivity.class));
        }
    }

    /**
     * Loads the startup interstitial. isReTry true allows one more attempt after a failure; that
     * attempt passes false, so a second failure ends the splash instead of retrying again.
     */
    private void loadInterstitial(final boolean isReTry) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(MainActivity.this, getString(R.string.ad_unit_id), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            interstitialAd = null;
                            String error = String.format("domain: %s, code: %d, message: %s",
                                    loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                            Log.e("CHSV", "MainActivity IsReTry" + isReTry + ":::The ad error:" + error);
                            if (isReTry) {
                                Log.e("CHSV", "MainActivity IsReTry Delay Re Call");
                                // Waits 1100 ms before the second load attempt. The return
                                // prevents showMainContent from running while that attempt is
                                // still pending.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadInterstitial(false);
                                    }
                                }, 1100L);
                                return;
                            }
                            Log.e("CHSV", "MainActivity IsReTry onBindSreenView");
                            showMainContent();
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            MainActivity.this.interstitialAd = ad;
                            // When USE_YN is "Y" the ad is shown right away. Otherwise the start
                            // button is restored from its progress state, so the user taps it and
                            // its listener shows the stored ad.
                            if (PrefHelper.getString("USE_YN", "N", MainActivity.this).equals("Y")) {
                                interstitialAd.show(MainActivity.this);
                            } else {
                                startButton.setBackgroundResource(R.drawable.round_btn98);
                                startButton.revertAnimation();
                            }
                            // Both dismissal and show failure clear the stored ad and end the
                            // splash, so the user reaches the calculator whichever way the ad
                            // ends.
                            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    MainActivity.this.interstitialAd = null;
                                    Log.e("CHSV", "The ad was dismissed.");
                                    showMainContent();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    MainActivity.this.interstitialAd = null;
                                    Log.e("CHSV", "The ad failed to show.");
                                    showMainContent();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    Log.e("CHSV", "The ad was shown.");
                                }
                            });
                        }
                    });
        } catch (Exception e) {
            // If building the request or starting the load throws, the splash is dismissed at once
            // so the screen does not stay stuck.
            showMainContent();
        }
    }

    /**
     * Starts another installed app by package name, or offers its store page when launching fails.
     * The return after startActivity keeps the dialog from appearing when the launch succeeds.
     */
    public void launchOrInstallApp(final String packageName, final String title, final String description) {
        try {
            PackageManager pm = getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            startActivity(intent);
            return;
        } catch (Exception e) {
            // app is not installed: offer the store page below
        }
        AlertDialogHelper.show(this, title, "★ " + description + "\n\n※ 이 어플과 함께 사용하시면 좋아요.", "설치하러 가기",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                        dialog.dismiss();
                    }
                }, "취소", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Picks an action from the string form of the view's tag: "2" opens a publisher search in the
     * store, "11" brings this activity back to the top, and "12" opens the margin calculator
     * screen. Any other tag does nothing.
     */
    public void linkBookmark(View v) {
        Intent intent;
        switch (v.getTag().toString()) {
            case "2":
                Toast.makeText(this, "유용한 무료 앱들을 다운받아 활용해 보세요.", Toast.LENGTH_LONG).show();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExamplePublisher")));
                break;
            case "11":
                intent = new Intent(getApplication(), MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing instance of the
                // target in the task instead of stacking another copy on them.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                break;
            case "12":
                intent = new Intent(getApplication(), MarMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are handed to the exit dialog helper, which must already be attached;
        // onCreate does this.
        this.exitHelper.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pan_activity_main);
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new MainFragment())
                    .commit();
        }
        PrefHelper.putString("START_MODE", "PAN", this);
        getSupportActionBar().setTitle("판매가계산기");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0.0f);
        // The action bar stays hidden during the splash; showMainContent shows it again.
        getSupportActionBar().hide();
        animationBox = (LinearLayout) findViewById(R.id.animation_viewBox);
        animationView = (LottieAnimationView) findViewById(R.id.animation_view);
        animationView.setAnimation("house.json");
        animationView.setSpeed(1.3f);
        animationView.loop(true);
        animationView.playAnimation();
        startButton = (CircularProgressButton) findViewById(R.id.btnStart);
        startButton.m1();
        startButton.l();
        // Lets the user leave the splash: it shows a loaded ad, whose callbacks then end the
        // splash, or goes straight to the calculator when no ad is held.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd != null) {
                    interstitialAd.show(MainActivity.this);
                } else {
                    showMainContent();
                }
            }
        });
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        // The stored boolean is turned into the text "false" or "true" before the comparison; it
        // stays false until showMainContent has run once.
        String init_ad_yn = PrefHelper.getBoolean("INIT_AD_YN", Boolean.FALSE, this) + "";
        if (init_ad_yn.equals("false")) {
            loadInterstitial(true);
        } else {
            showMainContent();
        }
        // The exit helper is attached only after the splash decision, so a back press before this
        // point would find exitHelper still null.
        this.exitHelper = new ExitDialogHelper();
        this.exitHelper.attach(this);
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        // The banner ad loads on every start, unlike the interstitial, which is only requested
        // until the first showMainContent.
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.st_menu_main_top, menu);
        return true;
    }

    /**
     * Each of the three top menu items offers a companion app through launchOrInstallApp and
     * reports the event as handled; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.TopMenuBtn1) {
            launchOrInstallApp("com.examplestudio.postermaker", "포스터만들기 전단지만들기",
                    "간편히 쉽고 빠르게 멋진 전단지(포스터)를 만들어 인쇄 할 수 있어요.");
        } else if (item.getItemId() == R.id.TopMenuBtn2) {
            launchOrInstallApp("com.examplesoft.namecardmaker", "명함 만들기",
                    "간편히 일반형 카드형 간편형 명함을 제작하고 이를 고객에게 전달하거나 인쇄할 수 있어요.");
        } else if (item.getItemId() == R.id.TopMenuBtn3) {
            launchOrInstallApp("com.examplesoft.dojangmaker", "직인(도장) 만들기",
                    "간편하게 회사형 직인을 만들거나 개인용 인감과 도장을 만들어 전자 문서등에 기입할 수 있어요.");
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Holds the keypad screen. Its public no-argument constructor lets the fragment manager create
     * it again when it restores state.
     */
    public static class MainFragment extends Fragment {
        public MainFragment() {
        }

        /**
         * Inflates the keypad layout, binds its listeners, then draws the current static values
         * and the active-field highlight, so recreated views show the numbers typed earlier.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.pan_fragment_main, container, false);
            bindKeypad(rootView);
            updateDisplay(rootView);
            updateTabHighlight(rootView);
            return rootView;
        }
    }
}
