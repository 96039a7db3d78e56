/*
 * Static helpers that show a cancelable progress dialog, hide it later, and build and show a
 * two-button alert. Only the latest ProgressDialog is held in a static field, so hideProgress can
 * dismiss only that one; an earlier one left showing is no longer reachable from here.
 */
package dalrevel.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class UeDialog {

    private static ProgressDialog progress;
    private static AlertDialog.Builder alertDialogBuilder;


    public static void showprogressDialog(Context context, String title, String message, boolean indeterminate) {
        progress = new ProgressDialog(context);
        progress.setTitle(title);
        progress.setMessage(message);
        // Lets the back key dismiss the dialog.
        progress.setCancelable(true);
        progress.show();
    }

    /**
     * Does nothing when no dialog was created yet or it is already dismissed.
     */
    public static void hideProgress() {
        if (progress != null) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
        }
    }

    public static void showAlert(Context context, String title, String message,
                                 String positiveButton,
                                 String negativeButton,
                                 DialogInterface.OnClickListener positiveListener,
                                 DialogInterface.OnClickListener negativeListener) {
        alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(positiveButton, positiveListener);

        alertDialogBuilder.setNegativeButton(negativeButton, negativeListener);
        alertDialogBuilder.show();
    }
}
