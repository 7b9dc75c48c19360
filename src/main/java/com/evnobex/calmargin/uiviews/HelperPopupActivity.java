/*
 * A one-layout activity whose only behaviour is closing itself when btnClose is clicked, which
 * returns to the screen that started it.
 */
package com.evnobex.calmargin.uiviews;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.evnobex.calmargin.R;

/** A popup that says how to use the calculator, closed by its button. */
public class HelperPopupActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helper_popup);
        // btnClose must exist in helper_popup, or findViewById returns null.
        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
