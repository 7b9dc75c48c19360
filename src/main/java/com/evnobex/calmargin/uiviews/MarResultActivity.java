/*
 * Shows a margin calculation result screen. Sale and cost prices arrive as string extras. A
 * background thread turns them into four display rows and a share text, and a handler on the main
 * thread then binds those rows to a list and shows the rate in a header view. readExtras must run
 * before the thread starts, because calculateMargin parses the values it stores. The options menu
 * offers sharing, a link to another app and back navigation, and launchOrInstall opens other apps
 * by package name or offers their store page.
 */
package com.evnobex.calmargin.uiviews;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.evnobex.calmargin.R;

import shared.common.base.util.AlertDialogHelper;
import shared.common.base.util.PrefHelper;
import shared.common.base.model.MarginRow;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MarResultActivity extends AppCompatActivity {

	AdView adView;
	private ArrayList<MarginRow> resultRows;
	private ListView resultList;
	/**
	 * The handler is created during activity construction, so its messages are handled on the main
	 * thread. The message carries no data; it only signals that resultRows and marginRateText are
	 * ready to be shown.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			bindResultList();
			showTotalInterest();
		}
	};

	// Extras
	private int resultId;	
	/**
	 * Raw string extras parsed by calculateMargin; a null or non-numeric value makes parseDouble
	 * throw on the worker thread.
	 */
	private String salePrice;
	private String costPrice;
	private String marginRateText;
	private int resultType;	
	private boolean deleteMode = false;
	private boolean isSaved = false;
	/**
	 * Collects numbered lines for the share intent; calculateMargin appends to it rather than
	 * resetting it.
	 */
	private String shareText = "";

	private void bindResultList() {
		ResultAdapter adapter = new ResultAdapter(this, R.layout.mar_result_list_row, resultRows);
		resultList.setAdapter(adapter);
	}
	
	/**
	 * Example: sale 10000 and cost 7000 give margin 3000 and rate 3000 / 10000 * 100 = 30.00,
	 * shown as 10,000 원, 7,000 원, 30.00 % and 3,000 원. The pattern groups thousands and keeps up
	 * to four decimals without trailing zeros, while the rate always shows two decimals. A sale
	 * price of 0 divides by zero in double arithmetic, giving an infinite or NaN rate instead of
	 * an exception.
	 */
	private void calculateMargin(){
		DecimalFormat df = new DecimalFormat("###,###.####");
		double margin = Double.parseDouble(salePrice) - Double.parseDouble(costPrice); 
		double marginRate = (margin / Double.parseDouble(salePrice)) * 100;
		// A fresh list on each call, so the adapter sees exactly four rows: both inputs, then the
		// rate, then the margin.
		resultRows = new ArrayList<MarginRow>();
		resultRows.add(new MarginRow(1, "판매가(입력)", df.format(Double.parseDouble(salePrice))+ " 원", "", ""));
		resultRows.add(new MarginRow(2, "원가(입력)",  df.format(Double.parseDouble(costPrice))+ " 원", "", ""));
		resultRows.add(new MarginRow(3, "마진율",  String.format("%.2f", marginRate)+ " %", "", ""));
		resultRows.add(new MarginRow(4, "마진",  df.format(margin)+ " 원", "", ""));
		
		// 공유
		shareText += "\n4 / 판매가(입력) / " + df.format(Double.parseDouble(salePrice))+ " 원";
		// Together with the line above, the share lines repeat the four row values, each prefixed
		// with its own number from 4 to 7 and slash separators.
		shareText += "\n5 / 원가(입력) / " + df.format(Double.parseDouble(costPrice))+ " 원";
		shareText += "\n6 / 마진율 / " + String.format("%.2f", marginRate) + " %";
		shareText += "\n7 / 마진 / " + df.format(margin) + " 원";
		// Kept separately so showTotalInterest can display the rate without reading the rows.
		marginRateText = String.format("%.2f", marginRate) + " %";
		
	}
    
    /**
     * Missing int extras default to 0 and the missing boolean to false, while missing string
     * extras stay null.
     */
    private void readExtras(){
        
    	Intent intent = getIntent();    	
    	deleteMode = intent.getBooleanExtra("isDelete", false);
    	
    	resultId = intent.getIntExtra("id", 0);
    	
    	salePrice = intent.getStringExtra("money");
    	costPrice = intent.getStringExtra("leeja");
       	resultType = intent.getIntExtra("type", 0);
       	    	
    	isSaved = false;
        
    }
    
    private void findListView(){
    	
    	resultList = (ListView)findViewById(R.id.ListView_Result);
    	
    }
    
    
	/**
	 * Renders each MarginRow into the row layout, numbering rows from 1 and giving input rows and
	 * result rows separate alternating background pairs.
	 */
	public class ResultAdapter extends ArrayAdapter<MarginRow> {
        private ArrayList<MarginRow> rows;

        public ResultAdapter(Context context, int textViewResourceId, ArrayList<MarginRow> rows) {
            super(context, textViewResourceId, rows);
            this.rows = rows;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Reuses the recycled row view when one is passed in and inflates only when none is
            // available.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.mar_result_list_row, null);
            }                                 
           
            
            MarginRow row = rows.get(position);
            String bg = "#E5E5E5";
            
            // Example: position 0 gets #E5E5E5, 1 gets #FFFFFF, 2 gets #80DEEA and 3 gets #B2EBF2.
            if( position < 2 ){
            	bg = (position % 2 == 1) ? "#FFFFFF" : "#E5E5E5";
            }
            else {
            	bg = (position % 2 == 1) ? "#B2EBF2" : "#80DEEA";
            }
           
            v.setBackgroundColor(Color.parseColor(bg));
            
            if (row != null) {
                     	
            	TextView p0 = ((TextView) v.findViewById(R.id.ResultItemP0));
            	TextView p1 = ((TextView) v.findViewById(R.id.ResultItemP1));
            	TextView p2 = ((TextView) v.findViewById(R.id.ResultItemP2));
            	TextView p3 = ((TextView) v.findViewById(R.id.ResultItemP3));
            	TextView p4 = ((TextView) v.findViewById(R.id.ResultItemP4));	
            	
        		// Shows the 1-based row number, so position 0 displays 1.
        		p0.setText(position+1+"");
            	p1.setText(row.label);
            	p2.setText(row.value);
            	p3.setText(row.detail);
            	p4.setText(row.note);
            } 
            return v;
        }
    }
	
	/**
	 * Must run after calculateMargin; before that, marginRateText is still null.
	 */
	private void showTotalInterest(){

		TextView tvTotalInterest = (TextView) findViewById(R.id.ResultItemTotalInterest);
		
		tvTotalInterest.setText("마진율 : " + marginRateText);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mar_result_list);   
        PrefHelper.putString("USE_YN", "Y", this);

        // The layout has to be set first so that findViewById can find the list view.
        findListView();        
        readExtras();
        	

	  	getSupportActionBar().setTitle("마진율계산결과");
	  	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	  	getSupportActionBar().setIcon(R.mipmap.ic_launcher);
	  	getSupportActionBar().setDisplayShowHomeEnabled(true);
	  	getSupportActionBar().setElevation(0.0F);	          	
	  	
	    // Applies a default request configuration before the banner ad request is loaded.
	    MobileAds.setRequestConfiguration(
		        new RequestConfiguration.Builder()
		        .build()
		);
	  	// *********** AdMob AD Start ***********
	  	adView = (AdView)findViewById(R.id.adView);
	  	AdRequest adRequest = new AdRequest.Builder()
		.build()
		;
	  	adView.loadAd(adRequest);
	  	// ***********  AdMob AD END ***********
	  	
	  	
		new CalcThread().start();
    }
    
    /**
     * Calculation runs off the main thread, then posts an empty message so list binding happens on
     * the handler's thread. If parsing throws here, no message is sent and the list stays empty.
     */
    class CalcThread extends Thread {
        @Override
        public void run() {
        	Log.v("CHSV", "MyThread");
        	calculateMargin();
            Message msg=handler.obtainMessage();
            handler.sendMessage(msg);
        }
    }   
    
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
        // Called after finish to replace the default exit animation with a slide.
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
	}		
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // deleteMode comes from the isDelete extra and chooses the remove menu over the save menu.
        // readExtras has already run in onCreate by the time the menu is created.
        if(deleteMode){
            this.getMenuInflater().inflate(R.menu.st_menu_remove, menu);
            }
            else {
            	this.getMenuInflater().inflate(R.menu.st_menu_save, menu);     	
            	}
        
        return true;
        
    }

    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int i = item.getItemId();
        Log.v("CHSV", "int i:" + i + ",this.isDelete:" + deleteMode
                + ",this.isSaved:" + isSaved);

        // The action bar up button behaves like back and closes with the same slide animation.
        if (i == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.anim_slide_in_left,
                    R.anim.anim_slide_out_right);
            return true;
        } else if (i == R.id.TopResultBtnShare) {
            // The shared text is the app name, a blank line, then the numbered result lines from
            // shareText.
            String kakaoMessage = getString(R.string.app_name) + "\n";
            kakaoMessage += "\n";
            kakaoMessage += shareText;

            Intent sharing = new Intent(Intent.ACTION_SEND);
            sharing.addCategory(Intent.CATEGORY_DEFAULT);
            sharing.putExtra(Intent.EXTRA_TEXT, kakaoMessage);
            sharing.putExtra(Intent.EXTRA_SUBJECT, "");
            sharing.putExtra(Intent.EXTRA_TITLE, "");
            sharing.setType("text/plain");
            startActivity(Intent.createChooser(sharing,
                    getString(R.string.share)));

            return true;

        } else if (i == R.id.TopMenuBtnTotal) {

        	launchOrInstall("com.norangsoft.makeresumes", "퀵!퀵! 이력서 작성",
                    "쉽고 빠르게 자기소개서를 자동으로 작성해주고, 고퀄리티 이력서를 작성해 전달할 수 있어요.");
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
    
    /**
     * Dispatches on the clicked view's tag as a string. Tag 1 closes the screen like back, tags
     * 301 to 304 pick another app to open or promote, and any other tag does nothing.
     */
    public void linkBookmark(View view) {
        String packageName = "";
        String title = "";
        String content = "";

        String value = view.getTag().toString();

        switch (value) {

            case "1":
                finish();
                overridePendingTransition(R.anim.anim_slide_in_left,
                        R.anim.anim_slide_out_right);
                return;
            case "301":
                packageName = "com.evnobex.savingaddtax";
                title = "부가세계산기 (공급가액계산)";
                content = "합계금액 공급가액 부가세 3가지 중 한가지 요건만 입력하면, " +
                        "합계금액 공급가액 부가세를 계산해줘요.";
                break;

            case "302":
                packageName = "com.evnobex.perprice";
                title = "단가계산기 (단가비교계산)";
                content = "제품별 단가를 자동 계산하고 가장 좋은 단가의 제품을 제시해줘요.";
                break;

            case "303":
                packageName = "com.strong.appsoft.timecalculator";
                title = "시급계산기 (주휴수당계산)";
                content = "직원의 시간당 급여와 근무시간을 기준으로 주급/주휴수당/월급을 계산하거나, " +
                        "직원의 월급 또는 주급으로 시급을 계산할 수 있어요.";
                break;

            case "304":
                packageName = "com.simplelooksoft.simplecompass";
                title = "간편견적서 거래명세서 작성";
                content = "견적서와 거래명세서를 가장 쉽고 빠른 방식으로 간편하게 작성하여 바로 고객에서 전달하거나 인쇄할 수 있어요.";
                break;

            default:
                return;
        }

        launchOrInstall(packageName, title, content);
    }

    public void launchOrInstall(String packageName, String title, String content) {
        try {
            // For a package that is not installed, getLaunchIntentForPackage returns null and
            // startActivity then throws, so the catch branch shows a dialog offering the store
            // page instead.
            Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
            startActivity(intent);

        } catch (Exception e) {
            AlertDialogHelper.show(this, title,
                    "★ " + content + "\n\n※ 이 어플과 함께 사용하시면 좋아요.",
                    "설치하러 가기",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A market URI opens the package's listing in an installed store app.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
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


}
