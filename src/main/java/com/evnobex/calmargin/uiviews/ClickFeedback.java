/*
 * Plays the standard key-click effect through the audio service, needing only a context, not a
 * view.
 */
package com.evnobex.calmargin.uiviews;

import android.content.Context;
import android.media.AudioManager;

public class ClickFeedback {
    /** Plays the system key click. */
    public static void perform(Context context) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
                .playSoundEffect(AudioManager.FX_KEY_CLICK);
    }
}
