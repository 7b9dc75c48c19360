/*
 * Stand-in for the loading-button library, which no registry here serves (see README.md): a plain
 * Button whose calls change only its look.
 */
package br.com.simplepass.loadingbutton.customViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

public class CircularProgressButton extends Button {
    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Dims the button while it waits. */
    public void m1() {
        setAlpha(0.6f);
    }

    /** Greys the button while it waits. */
    public void l() {
        setBackgroundColor(Color.LTGRAY);
    }

    /** Ends the wait: full opacity again. */
    public void revertAnimation() {
        setAlpha(1f);
    }
}
