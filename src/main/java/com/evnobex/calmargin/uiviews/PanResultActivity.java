/*
 * Shows the selling price worked out from a cost and a margin rate passed in the Intent. onCreate
 * reads the extras, finds the list view, loads an ad banner and starts a background thread. That
 * thread builds the result rows, the share text and the total label, then posts a message to the
 * handler. The handler binds the rows to the list and writes the total on the main thread. Menu
 * items and tagged buttons share the results as plain text, close the screen with a slide
 * animation, or start another app, offering its store page when that start throws.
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

/**
 *  판매가 최종 계산 결과 화면
 */
public class PanResultActivity extends AppCompatActivity {

	private static final String TAG = "CHSV";

	/** 원가 */
	private String money;
	/** 마진율 */
	private String marginRate;
	/** 전달받은 타입 */
	private int calcType;
	/** 계산된 판매가 */
	private String sellingPriceText;
	
	private ArrayList<MarginRow> resultRows;

	private ListView resultList;
	AdView adView;
	
	
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there.
	 * bindList and showTotal touch views, and they read resultRows and sellingPriceText, which
	 * calculate must fill before the message arrives.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			bindList();
			showTotal();
		}
	};
	
	/**
	 * 계산 수행
	 */
	private void calculate(){
		// Adds thousands separators and keeps at most four decimals without trailing zeros, e.g.
		// 12500 becomes "12,500".
		DecimalFormat ds = new DecimalFormat("###,###.####");
		// Margin is a share of the selling price, not of the cost: price = cost / (1 - rate/100),
		// rounded up to a whole unit. For cost 1000 and rate 30, 1000/0.7 = 1428.57, which becomes
		// 1429 with a margin of 429. A null or non-numeric extra makes parseDouble throw on the
		// calculation thread.
		double sprice = Math.ceil((Double.parseDouble(money) / (1-(Double.parseDouble(marginRate) / 100))));
		double margin = sprice - Double.parseDouble(money);

		resultRows = new ArrayList<MarginRow>();
		
		resultRows.add(new MarginRow(1,"원가(입력)", ds.format(Double.parseDouble(money)) + " 원", "", ""));
		resultRows.add(new MarginRow(2,"마진율(입력)", ""+marginRate + " %", "", ""));
		resultRows.add(new MarginRow(3,"마진", ""+ds.format(margin) + " 원", "", ""));
		resultRows.add(new MarginRow(4,"판매가", ""+ds.format(sprice) + " 원", "", ""));

		// These lines are appended to the field rather than assigned, so the share text grows each
		// time calculate runs.
		shareText += "\n" + "4 / 원가(입력) / "+ds.format(Double.parseDouble(money)) + " 원";
		shareText += "\n" + "5 / 마진율(입력) / "+marginRate + " %";
		shareText += "\n" + "6 / 마진 / "+ds.format(margin) + " 원";
		shareText += "\n" + "7 / 판매가 / "+ds.format(sprice) + " 원";
	
		sellingPriceText = ds.format(sprice) + " 원";
	}
	
	/**
	 * 계산 Thread
	 */
	class CalcThread extends Thread {  
	    public CalcThread() 	{  
	    }  
	    
	    /**
	     * The message is sent only after calculate returns, so the handler always sees the
	     * finished rows and total.
	     */
	    public void run() {  
			Log.v(TAG, "MyThread");
			
			// 계산 수행 & 결과 전달 
			calculate();
			Message message = handler.obtainMessage();
			handler.sendMessage(message);
	    }  
	  }  
	
	
	
	private int savedId;
	private boolean isDelete = false;
	private boolean isSaved = false;
		
	/**
	 * 넘어온 파라미터 처리
	 */
	private void readIntent() {
		// The "leeja" extra carries the margin rate. The "isDelete" flag decides which menu
		// onCreateOptionsMenu inflates.
		Intent i = getIntent();
		isDelete = i.getBooleanExtra("isDelete", false);
		savedId = i.getIntExtra("id", 0);

		money = i.getStringExtra("money");
		marginRate = i.getStringExtra("leeja");
		calcType = i.getIntExtra("type", 0);

		isSaved = false;
	}
	/**
	 * 리스트 Control 연결
	 */
	private void findList() {
		resultList = (ListView) findViewById(R.id.ListView_Result);
	}
	
	private void bindList() {
		// Passes resultRows to the adapter, so this must run after calculate; before that the list
		// is null.
		ResultAdapter adapter = new ResultAdapter(this, R.layout.pan_result_list_row, resultRows);
		resultList.setAdapter(adapter);
	}
	
	/**
	 * 결과 Adapter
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
			// Inflates a row only when the list gives no recycled view to reuse.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.pan_result_list_row, null);
			}
			MarginRow row = rows.get(position);
			String color = "";
			// The first two rows (the inputs) alternate grey and white, and the later rows (the
			// results) alternate two cyan shades. For example, position 0 is #E5E5E5, 1 is white,
			// 2 is #80DEEA and 3 is #B2EBF2.
			if (position < 2 )
				color = (position % 2 == 1) ? "#FFFFFF" : "#E5E5E5";            		  
			else
				color = (position % 2 == 1) ? "#B2EBF2" : "#80DEEA";
			v.setBackgroundColor(Color.parseColor(color));
			if (row != null) {
				TextView numText = (TextView) v.findViewById(R.id.ResultItemP0);
				TextView p1 = (TextView) v.findViewById(R.id.ResultItemP1);
				TextView p2 = (TextView) v.findViewById(R.id.ResultItemP2);
				TextView p3 = (TextView) v.findViewById(R.id.ResultItemP3);
				TextView p4 = (TextView) v.findViewById(R.id.ResultItemP4);
				// The number column shows the 1-based list position, not the number stored in
				// MarginRow.
				numText.setText("" + (position + 1));
				p1.setText(row.label);
				p2.setText(row.value);
				p3.setText(row.detail);
				p4.setText(row.note);
			}
			return v;
		}
	}
	
	private void showTotal() {
		((TextView) findViewById(R.id.ResultItemTotalInterest)).setText("판매가 : " + sellingPriceText);		
	}

	private String shareText = "";
	public void openOrInstall(String appId, String retitle, String redesc) {
    	try {
    		Intent i = getPackageManager().getLaunchIntentForPackage(appId);
    		startActivity(i);
    	} catch (Exception e) {
    		AlertDialogHelper.show(this, retitle, 
    				"★ "+redesc +"\n\n※ 이 어플과 함께 사용하시면 좋아요.",				 
    				"설치하러 가기", new DialogInterface.OnClickListener() {
    					@Override
    					public void onClick(DialogInterface dialog, int which) {
    						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
    						dialog.dismiss();
    					}
    				}, "취소", new DialogInterface.OnClickListener() {
    					@Override
    					public void onClick(DialogInterface dialog, int which) {
    						dialog.dismiss();
    					}
    				});
    	}  
    }
	
	public void linkBookmark(View v) {

		String appId = "";
		String redesc = "";
		String retitle = "";
		// The clicked view must carry a tag. Tag "1" closes the screen, tags 301 to 304 choose an
		// app to open, and any other tag does nothing.
		String viewTag = v.getTag().toString();
		switch (viewTag) {
		case "1":
			finish();
			overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);				
			return;
		case "301":
			appId = "com.example.vattax";
			retitle = "부가세계산기 (공급가액계산)";
			redesc = "합계금액 공급가액 부가세 3가지 중 한가지 요건만 입력하면, 합계금액 공급가액 부가세를 계산해줘요.";
			break;
		case "302":
			appId = "com.example.unitprice";
			retitle = "단가계산기 (단가비교계산)";
			redesc = "제품별 단가를 자동 계산하고 가장 좋은 단가의 제품을 제시해줘요.";
			break;
		case "303":
			appId = "com.example.hourlywage";
			retitle = "시급계산기 (주휴수당계산)";
			redesc = "직원의 시간당 급여와 근무시간을 기준으로 주급/주휴수당/월급을 계산하거나, 직원의 월급 또는 주급으로 시급을 계산할 수 있어요.";
			break;
		case "304":
			appId = "com.example.estimate";
			retitle = "간편견적서 거래명세서 작성";
			redesc = "견적서와 거래명세서를 가장 쉽고 빠른 방식으로 간편하게 작성하여 바로 고객에서 전달하거나 인쇄할 수 있어요.";
			break;
		default:
			return;
		}
		
		openOrInstall(appId, retitle, redesc);
	}
	
	/**
	 * Home, share and the total button are handled here and return true; every other id goes to
	 * the superclass.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		int i = item.getItemId();
		Log.v(TAG, "int i:"+i+",this.isDelete:"+isDelete+",this.isSaved:"+isSaved);
		
		if (i == android.R.id.home) {
			finish();
			overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);				
		} else if (i == R.id.TopResultBtnShare) {
			// The shared body is the app name, a blank line, then the text built up in calculate.
			String allText = getString(R.string.app_name) + "\n\n";

			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
			shareIntent.putExtra(Intent.EXTRA_TEXT,
					allText + shareText);
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
			shareIntent.putExtra(Intent.EXTRA_TITLE, "");
			shareIntent.setType("text/plain");
			startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));			
        } else if (i == R.id.TopMenuBtnTotal) {
        	openOrInstall("com.example.resume", "퀵!퀵! 이력서 작성", "쉽고 빠르게 자기소개서를 자동으로 작성해주고, 고퀄리티 이력서를 작성해 전달할 수 있어요.");
        } else {
			return super.onOptionsItemSelected(item);
		}
		
		return true;
	}
	
	@Override
	public void onBackPressed() {
		// Applies the slide-out animation after finishing, the same as the home item and the tag
		// "1" button.
		super.onBackPressed();
	   	finish();
		overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);				
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Chooses the remove menu or the save menu from the isDelete extra read in readIntent.
		if (isDelete) {
			inflater.inflate(R.menu.st_menu_remove, menu);
		} else {
			inflater.inflate(R.menu.st_menu_save, menu);
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pan_result_list);
		PrefHelper.putString("USE_YN", "Y", this);
		// Both calls must come before the thread starts: bindList needs resultList, and calculate
		// reads money and marginRate.
		findList();
		readIntent();
		getSupportActionBar().setTitle("판매가계산결과");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0f);

        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .build());

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        
		// 계산 thread 시작
		new CalcThread().start();
	}


}
