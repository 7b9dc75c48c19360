/*
 * Confirms leaving the app. show() opens a two-button dialog for the activity given to attach(),
 * so attach() must be called first. The positive button finishes that activity, and the negative
 * one only closes the dialog.
 */
package com.evnobex.calmargin.uiviews;

import android.app.Activity;
import android.content.DialogInterface;

import shared.common.base.util.AlertDialogHelper;

/** Asks before a main screen is left by the back key. */
public class ExitDialogHelper {
    private Activity activity;

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        AlertDialogHelper.show(activity, "종료", "앱을 종료하시겠습니까?", "종료",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before finish so it does not outlive its
                        // activity's window.
                        dialog.dismiss();
                        activity.finish();
                    }
                }, "취소", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }
}
