/*
 * Opens a titled two-button dialog in one call. The dialog is shown at once and not returned, so
 * afterwards only its button listeners can act on it.
 */
package shared.common.base.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogHelper {
    /** Shows a dialog with a title, a message and a positive and a negative button. */
    public static void show(Context context, String title, String message,
            String positiveText, DialogInterface.OnClickListener positiveListener,
            String negativeText, DialogInterface.OnClickListener negativeListener) {
        // A null listener still shows its button, and that button then just closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .show();
    }
}
