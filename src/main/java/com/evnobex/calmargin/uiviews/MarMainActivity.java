/*
 * Runs a two-field margin-calculator screen: a numeric keypad edits a selling price or a cost, and
 * a result button hands both values to MarResultActivity. Input state lives in static fields, so
 * the static keypad, display and highlight helpers can share it with MarMainFragment's view. Each
 * key handler updates that state and then redraws the fields. Until a first interstitial ad has
 * been dismissed, has failed, or was skipped, a start overlay hides the action bar and covers the
 * calculator. A banner ad, a top menu that opens other apps or their store pages, and tag-driven
 * bookmark links complete the screen.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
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
import shared.common.base.util.PrefHelper;
import shared.common.base.util.AlertDialogHelper;

import java.math.BigInteger;
import java.text.DecimalFormat;

/**
 * 마진율계산기
 */
public class MarMainActivity extends AppCompatActivity {
  /**
   * Input state is static, so it is shared by every instance and outlives activity recreation; a
   * new fragment view shows the last typed values. "0" means no input. inputMode 1 edits
   * moneyInput and 2 edits costInput.
   */
  private static String costInput = "0";
  private static String moneyInput = "0";
  private static int inputMode = 1;
  /**
   * Banner at the bottom of the layout, filled once at the end of onCreate.
   */
  private AdView adView;
  /**
   * Holds a loaded interstitial between onAdLoaded and its dismissal or show failure, both of
   * which reset it to null; the start button shows it only while it is non-null.
   */
  InterstitialAd interstitialAd;
  /**
   * The start button, the animation box and the Lottie view together form the overlay that
   * showMainContent hides.
   */
  CircularProgressButton startButton;
  LinearLayout animationBox;
  LottieAnimationView animationView;

  /**
   * Created and attached in onCreate; onBackPressed depends on it, so it is null before onCreate
   * runs.
   */
  private ExitDialogHelper exitHelper;
  /**
   * Validates both inputs and opens the result screen with them as string extras plus the given
   * type. Its context is cast to Activity for the transition, so the view must belong to an
   * Activity.
   */
  private static void startResultActivity(final View paramView, int type)
  {
    // The press animation and click feedback run before validation, so the user still gets
    // feedback when a toast aborts the launch.
    Animation animation = AnimationHelper.createAnimation(paramView.getContext());
    paramView.startAnimation(animation);
    ClickFeedback.perform(paramView.getContext());

    // Checks the selling price (moneyInput) before the cost (costInput), so only the first
    // missing value is reported.
    if (moneyInput.equals("0")) {
      Toast.makeText(paramView.getContext(), "판매가를 입력해 주세요.", Toast.LENGTH_SHORT).show();
      return;
    }
    if (costInput.equals("0")) {
      Toast.makeText(paramView.getContext(), "원가를 입력해 주세요.", Toast.LENGTH_SHORT).show();
      return;
    }

    // isDelete false and id 0 are fixed extras for a new calculation; money and leeja carry the
    // raw digit strings, not formatted text.
    Intent intent = new Intent(paramView.getContext(), MarResultActivity.class);
    intent.putExtra("isDelete", false);
    intent.putExtra("id", 0);
    intent.putExtra("money", moneyInput);
    // costInput travels under the "leeja" key.
    intent.putExtra("leeja", costInput);
    intent.putExtra("type", type);
    paramView.getContext().startActivity(intent);
    ((Activity)paramView.getContext()).overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
  }

  /**
   * Resets only the field that inputMode selects back to the "0" sentinel and leaves the other
   * field as it is. The keypad binds this to the dot button.
   */
  private static void clearInput(View paramView) {
    ClickFeedback.perform(paramView.getContext());

    // Mode 0 selects no field, so the key does nothing and skips the redraw.
    if (inputMode == 0)
      return;
    if (inputMode == 1) {
      MarMainActivity.moneyInput = "0";
    }
    else if (inputMode == 2) {
      MarMainActivity.costInput = "0";
    }

    updateDisplay(paramView);
  }

  /**
   * Removes the last character of the active field. For example, "123" becomes "12", and "7"
   * becomes "0" rather than an empty string.
   */
  private static void deleteLastDigit(View paramView) {
    ClickFeedback.perform(paramView.getContext());

    if (inputMode == 0)
      return;
    if (inputMode == 1) {
      // Collapsing a one-character value to "0" keeps the string parseable by updateDisplay's
      // BigInteger and keeps the empty-input sentinel that startResultActivity checks.
      if ( (moneyInput.length() == 0) || (moneyInput.length() == 1))
        MarMainActivity.moneyInput = "0";
      else
        MarMainActivity.moneyInput = moneyInput.substring(0, moneyInput.length() - 1);
    }
    else if (inputMode == 2) {
      if ( (costInput.length() == 0) || (costInput.length() == 1))
        MarMainActivity.costInput = "0";
      else
        MarMainActivity.costInput = costInput.substring(0, costInput.length() - 1);
    }

    updateDisplay(paramView);
  }

  /**
   * Redraws both fields from the static strings every time, whichever field changed. It relies on
   * the strings holding only decimal digits, because the BigInteger constructor throws on anything
   * else.
   */
  private static void updateDisplay(View paramView) {
    Log.v("CHSV", "printValue:" + moneyInput);

    // The grouping pattern inserts thousands separators. For example, moneyInput "1234567" is
    // displayed as "1,234,567원", and "0" stays "0원".
    DecimalFormat df = new DecimalFormat("###,###,###,###,###,##0.############");

    BigInteger big1 = new BigInteger(moneyInput);
    BigInteger big2 = new BigInteger(costInput);

    TextView textView = (TextView)paramView.findViewById(R.id.TextView_Main_Money);

    textView.setText(df.format(big1) + "원");
    textView = (TextView)paramView.findViewById(R.id.TextView_Main_Interest);
    textView.setText(df.format(big2) + "원");
  }

  /**
   * Makes the active field stand out with a light background, a larger weight, 20dip text and a
   * checked box, and gives the other field the dark, 1.5-weight, 13dip, unchecked style. Mode 0
   * leaves the views untouched.
   */
  private static void updateModeHighlight(View paramView) {
    TableLayout modeRow1 = (TableLayout)paramView.findViewById(R.id.MainLayoutType2);
    TableLayout modeRow2 = (TableLayout)paramView.findViewById(R.id.MainLayoutType3);
    ImageView checkRow1 = (ImageView)paramView.findViewById(R.id.MainImgType2);
    ImageView checkRow2 = (ImageView)paramView.findViewById(R.id.MainImgType3);
    TextView inputRow1 = (TextView)paramView.findViewById(R.id.TextView_Main_Money);
    TextView inputRow2 = (TextView)paramView.findViewById(R.id.TextView_Main_Interest);

    if (inputMode == 1) {
      modeRow1.setBackgroundResource(R.drawable.bg_light_tone);
      modeRow2.setBackgroundResource(R.drawable.bg_dark_tone);
      // Width 0 with weights splits the row, giving the active field 2.5 / 4 = 62.5% of the space.
      modeRow1.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.5f));
      modeRow2.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.5f));
      inputRow1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
      inputRow2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
      checkRow1.setImageResource(R.drawable.box_on);
      checkRow2.setImageResource(R.drawable.box_off);
    } else if (inputMode == 2) {
      modeRow1.setBackgroundResource(R.drawable.bg_dark_tone);
      modeRow2.setBackgroundResource(R.drawable.bg_light_tone);
      // Mirror of the mode-1 branch, with the weights and text sizes swapped.
      modeRow1.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.5f));
      modeRow2.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.5f));
      inputRow1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
      inputRow2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
      checkRow1.setImageResource(R.drawable.box_off);
      checkRow2.setImageResource(R.drawable.box_on);
    }
  }

  /**
   * Wires every keypad button and both field rows on the fragment's root view. Each listener
   * captures paramView, not the clicked button, so the helpers can find both text views through
   * it.
   */
  private static void bindKeypad(final View paramView) {
    Button btn9 = (Button)paramView.findViewById(R.id.MainBtn9);
    Button btn8 = (Button)paramView.findViewById(R.id.MainBtn8);
    Button btn7 = (Button)paramView.findViewById(R.id.MainBtn7);
    Button btn6 = (Button)paramView.findViewById(R.id.MainBtn6);
    Button btn5 = (Button)paramView.findViewById(R.id.MainBtn5);
    Button btn4 = (Button)paramView.findViewById(R.id.MainBtn4);
    Button btn3 = (Button)paramView.findViewById(R.id.MainBtn3);
    Button btn2 = (Button)paramView.findViewById(R.id.MainBtn2);
    Button btn1 = (Button)paramView.findViewById(R.id.MainBtn1);
    Button btn0 = (Button)paramView.findViewById(R.id.MainBtn0);
    Button btnDot = (Button)paramView.findViewById(R.id.MainBtnDot);
    Button btnDel = (Button)paramView.findViewById(R.id.MainBtnDel);
    final Button result = (Button)paramView.findViewById(R.id.MainBtnResult1);

    btn9.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        MarMainActivity.appendDigit("9", paramView);
      }
    });
    btn8.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        MarMainActivity.appendDigit("8", paramView);
      }
    });
    btn7.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        MarMainActivity.appendDigit("7", paramView);
      }
    });
    btn6.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        MarMainActivity.appendDigit("6", paramView);
      }
    });
    btn5.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        MarMainActivity.appendDigit("5", paramView);
      }
    });
    btn4.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        MarMainActivity.appendDigit("4", paramView);
      }
    });
    btn3.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        MarMainActivity.appendDigit("3", paramView);
      }
    });
    btn2.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        MarMainActivity.appendDigit("2", paramView);
      }
    });
    btn1.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        MarMainActivity.appendDigit("1", paramView);
      }
    });
    btn0.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        MarMainActivity.appendDigit("0", paramView);
      }
    });
    // The dot key clears the active field rather than entering a decimal point, so the values can
    // never contain a dot.
    btnDot.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        MarMainActivity.clearInput(paramView);
      }
    });
    btnDel.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        MarMainActivity.deleteLastDigit(paramView);
      }
    });
    result.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        // The result button itself is passed in, so the press animation plays on it; type 1 is the
        // only type this screen sends.
        MarMainActivity.startResultActivity(result, 1);
      }
    });

    TableLayout modeRow1 = (TableLayout)paramView.findViewById(R.id.MainLayoutType2);
    TableLayout modeRow2 = (TableLayout)paramView.findViewById(R.id.MainLayoutType3);
    // Tapping a field's row makes it the target of later keypad input and restyles both rows; the
    // stored values are not changed.
    modeRow1.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        MarMainActivity.inputMode = 1;
        MarMainActivity.updateModeHighlight(paramView);
      }
    });
    modeRow2.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        MarMainActivity.inputMode = 2;
        MarMainActivity.updateModeHighlight(paramView);
      }
    });
  }

  /**
   * Appends one digit to the field chosen by inputMode, refusing input once the field already
   * holds 10 characters. For example, "0" plus "5" gives "5" and "12" plus "3" gives "123".
   */
  private static void appendDigit(String paramString, View paramView) {
    ClickFeedback.perform(paramView.getContext());
    String current = "";
    int limit = 0;
    if (inputMode == 1) {
      current = moneyInput;
      limit = 10;
    } else if (inputMode == 2) {
      current = costInput;
      limit = 10;
    }
    // In mode 0, current is "" and limit is 0, so 0 >= 0 is true and the toast is shown instead of
    // an append.
    if (current.length() >= limit) {
      // With limit 10, the toast tells the user that 11 or more digits cannot be entered.
      Toast.makeText(paramView.getContext(), (limit + 1) + "자리 이상은 입력 할 수 없습니다.", Toast.LENGTH_SHORT).show();
      return;
    }
    String updated;
    // The "0" sentinel is replaced rather than extended, so a field never keeps a leading zero,
    // and pressing 0 on an empty field leaves it at "0".
    if (current.equals("0"))
      updated = paramString;
    else
      updated = current + paramString;

    Log.v("CHSV", "paramString 1111:" + paramString + ",str1:" + updated);
    if (inputMode == 1) {
      MarMainActivity.moneyInput = updated;
    } else if (inputMode == 2) {
      MarMainActivity.costInput = updated;
    } else
      Log.v("CHSV", "paramString 3333:" + paramString + ",str1:" + updated);

    updateDisplay(paramView);
  }

  /**
   * Fragment holding the keypad and the two input fields.
   */
  public static class MarMainFragment extends Fragment {

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after a
     * configuration change or process restore.
     */
    public MarMainFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The view is rebuilt from the static fields, so the last typed values and the active mode
      // reappear after recreation.
      View rootView = inflater.inflate(R.layout.mar_fragment_main, container, false);
      bindKeypad(rootView);
      updateDisplay(rootView);
      updateModeHighlight(rootView);
      return rootView;
    }
  }


  /**
   * Ends the ad stage. It records INIT_AD_YN as true, which makes later onCreate calls skip the
   * interstitial, then hides the overlay views and brings back the action bar hidden in onCreate.
   */
  private void showMainContent() {
    PrefHelper.putBoolean("INIT_AD_YN", true, this);
    animationBox.setVisibility(View.GONE);
    startButton.setVisibility(View.GONE);
    animationView.setVisibility(View.GONE);
    getSupportActionBar().show();
  }

  //애드몹전면광고
  private void loadInterstitialAd(boolean isReTry) {
    // Loads the interstitial with the ad unit from resources. When isReTry is true, the first load
    // failure schedules one more attempt with isReTry false, so at most two loads happen before
    // showMainContent.
    try {
      AdRequest adRequest = new AdRequest.Builder().build();
      InterstitialAd.load(this, getString(R.string.ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
          interstitialAd = null;
          String error =
                  String.format(
                          "domain: %s, code: %d, message: %s",
                          loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
          Log.e("CHSV", "MainActivity IsReTry" + isReTry + ":::The ad error:" + error);
          // The retry runs 1100 ms later through a Handler. Passing false makes the second failure
          // fall through to showMainContent instead of retrying again.
          if (isReTry) {
            Log.e("CHSV", "MainActivity IsReTry Delay Re Call");
            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {
                loadInterstitialAd(false);
              }
            }, 1100);
          } else {
            Log.e("CHSV", "MainActivity IsReTry onBindSreenView");
            showMainContent();
          }
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
          MarMainActivity.this.interstitialAd = interstitialAd;
          // When the USE_YN preference is "Y", the ad is shown right away. Otherwise the start
          // button gets a new background and reverts its animation, and the ad waits for a tap on
          // that button.
          String useYn = PrefHelper.getString("USE_YN", "N", MarMainActivity.this);
          if(useYn.equals("Y")) {
            MarMainActivity.this.interstitialAd.show(MarMainActivity.this);
          } else {
            startButton.setBackgroundResource(R.drawable.round_btn98);
            startButton.revertAnimation();
          }
          // Dismissal and show failure both clear the stored ad so it is not shown twice, and then
          // reveal the calculator.
          interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
              // Called when fullscreen content is dismissed.
              // Make sure to set your reference to null so you don't
              // show it a second time.
              MarMainActivity.this.interstitialAd = null;
              Log.e("CHSV", "The ad was dismissed.");
              showMainContent();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
              // Called when fullscreen content failed to show.
              // Make sure to set your reference to null so you don't
              // show it a second time.
              MarMainActivity.this.interstitialAd = null;
              Log.e("CHSV", "The ad failed to show.");
              showMainContent();
            }

            @Override
            public void onAdShowedFullScreenContent() {
              // Called when fullscreen content is shown.
              Log.e("CHSV", "The ad was shown.");
            }
          });
        }
      });
    } catch (Exception x) {
      // Any exception thrown while building or starting the load goes straight to the calculator,
      // so the overlay never stays up because of a load error.
      showMainContent();
    }
  }

  /**
   * Sets up the fragment, the toolbar, the ad overlay, the exit dialog and the banner. Whether the
   * overlay is shown depends on the stored INIT_AD_YN flag.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mar_activity_main);
    // After recreation the fragment manager restores the existing fragment, so adding one again
    // would stack a second copy in the container.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction().add(R.id.container, new MarMainFragment()).commit();
    }

    // Stores "MAR" under START_MODE; nothing in this class reads that preference back.
    PrefHelper.putString("START_MODE", "MAR", MarMainActivity.this);

    // 툴바
    getSupportActionBar().setTitle("마진율계산기");
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setIcon(R.mipmap.ic_launcher);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setElevation(0f);

    //전면광고.
    getSupportActionBar().hide();
    // The overlay, with its looping animation at 1.3x speed, stays visible until showMainContent
    // hides it.
    animationBox = findViewById(R.id.animation_viewBox);
    animationView = findViewById(R.id.animation_view);
    animationView.setAnimation("house.json");
    animationView.setSpeed(1.3f);
    animationView.loop(true);
    animationView.playAnimation();
    startButton = findViewById(R.id.btnStart);
    startButton.m1();
    startButton.l();
    // A tap shows the loaded ad if one is ready. Otherwise it skips straight to the calculator,
    // for example while a load or its retry is still pending.
    startButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        if(interstitialAd != null) {
          interstitialAd.show(MarMainActivity.this);
        } else {
          MarMainActivity.this.showMainContent();
        }
      }
    });
    // The initialization listener is empty; the interstitial and banner requests do not wait for
    // initialization to complete.
    MobileAds.initialize(this, new OnInitializationCompleteListener() {
      @Override
      public void onInitializationComplete(InitializationStatus initializationStatus) {
      }
    });

    // INIT_AD_YN defaults to false, so on the first run, before showMainContent has ever stored
    // true, the interstitial load starts with one retry allowed.
    boolean isShowFirstAd = PrefHelper.getBoolean("INIT_AD_YN", false, this);
    if(!isShowFirstAd) {
      loadInterstitialAd(true);
    } else {
      showMainContent();
    }
    exitHelper = new ExitDialogHelper();
    exitHelper.attach(this);

    // An empty builder produces the default request configuration for all later ad requests.
    RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    MobileAds.setRequestConfiguration(requestConfiguration);

    // 애드뷰
    adView = findViewById(R.id.adView);
    // The banner is requested whichever way the interstitial path went.
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Returning true makes the inflated top menu visible.
    getMenuInflater().inflate(R.menu.st_menu_main_top, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // Each of the three menu items passes a package id, a display name and a description to
    // launchOrInstallApp and consumes the event. Any other item goes to the superclass, which
    // covers the home-as-up arrow enabled in onCreate.
    if (id == R.id.TopMenuBtn1) {
      String marketAppId = "com.example.postermaker";
      String marketAppName = "포스터만들기 전단지만들기";
      String marketAppDetailTitle = "간편히 쉽고 빠르게 멋진 전단지(포스터)를 만들어 인쇄 할 수 있어요.";
      launchOrInstallApp(marketAppId, marketAppName, marketAppDetailTitle);
      return true;
    }
    if (id == R.id.TopMenuBtn2) {
      String marketAppId = "com.example.namecardmaker";
      String marketAppName = "명함 만들기";
      String marketAppDetailTitle = "간편히 일반형 카드형 간편형 명함을 제작하고 이를 고객에게 전달하거나 인쇄할 수 있어요.";
      launchOrInstallApp(marketAppId, marketAppName, marketAppDetailTitle);
      return true;
    }
    if (id == R.id.TopMenuBtn3) {
      String marketAppId = "com.example.dojangmaker";
      String marketAppName = "직인(도장) 만들기";
      String marketAppDetailTitle = "간편하게 회사형 직인을 만들거나 개인용 인감과 도장을 만들어 전자 문서등에 기입할 수 있어요.";
      launchOrInstallApp(marketAppId, marketAppName, marketAppDetailTitle);
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Tries to open the given package directly. When that fails, it offers a store page through a
   * dialog built from the name and description.
   */
  public void launchOrInstallApp(final String marketAppId, String marketAppName, String marketAppDetailTitle)
  {
    PackageManager packageManager = getPackageManager();
    try
    {
      // getLaunchIntentForPackage returns null for a package that is not installed; startActivity
      // then throws, and the catch below opens the dialog.
      this.startActivity(packageManager.getLaunchIntentForPackage(marketAppId));
      return;
    } catch (Exception e){
      AlertDialogHelper.show(this, marketAppName,
              "★ " + marketAppDetailTitle + "\n" + "\n" + "※ 이 어플과 함께 사용하시면 좋아요.",
              "설치하러 가기", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  MarMainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + marketAppId)));
                  dialog.dismiss();
                }
              },
              "취소", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                }
              });

    }
  }


  /**
   * Dispatches on the clicked view's string tag, so the layout's tags must match the cases
   * exactly. Unknown tags do nothing.
   */
  public void linkBookmark(View paramView)
  {
    String tag = paramView.getTag().toString();

    switch (tag)
    {
      case "2":
        Toast.makeText(this, "유용한 무료 앱들을 다운받아 활용해 보세요.", Toast.LENGTH_LONG).show();
        // Opens a store search for the publisher's apps, with a long toast shown first.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExampleDev")));
        return;
      case "11":
      {
        Intent intent = new Intent(getApplication(), MainActivity.class);

        // CLEAR_TOP reuses an existing MainActivity in the task and finishes the activities above
        // it instead of piling on a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        return;
      }
      case "12":
      {
        Intent intent = new Intent(getApplication(), MarMainActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        return;
      }
      default:
        return;
    }
  }

  @Override
  public void onBackPressed() {
    exitHelper.show();
  }
}
