/*
 * Intro screen that clears the "INIT_AD_YN" preference flag and at once opens one of two main
 * screens, chosen by the stored "START_MODE", then finishes itself.
 */
package com.evnobex.calmargin.uiviews;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evnobex.calmargin.R;
import shared.common.base.util.PrefHelper;

public class WelcomeActivity extends Activity {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);
		PrefHelper.putBoolean("INIT_AD_YN", false, this);
		launchMain();
	}

	private void launchMain() {
		Intent intent;
		// If no mode is stored, "PAN" is used, so MainActivity opens; any other stored value opens
		// MarMainActivity.
		String startMode = PrefHelper.getString("START_MODE", "PAN", this);
		if (startMode.equals("PAN")) {
			intent = new Intent(getApplication(), MainActivity.class);
		} else {
			intent = new Intent(getApplication(), MarMainActivity.class);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// Finishing the intro keeps it out of the back stack.
		finish();
	}

}
