/*
 * Builds a fresh centre-pivoted shrink-and-return animation on each call.
 */
package com.evnobex.calmargin.uiviews;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class AnimationHelper {
    /** The result button's press animation: a short shrink and back. */
    public static Animation createAnimation(Context context) {
        ScaleAnimation animation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        // One reverse repeat plays the shrink back: 100 ms down to 0.9, then 100 ms back to full
        // size.
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
