/*
 * Builds an AppCompat alert dialog from a title, a message and two labelled buttons, each with its
 * own click listener, and shows it at once.
 */
package free.tube.premium.videoder.util.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogUtils {

    /**
     * Shows a two-button dialog; it closes after either button's listener has run.
     */
    public static void show(Context context, String title, String message,
                                   String positive, DialogInterface.OnClickListener positiveListener,
                                   String negative, DialogInterface.OnClickListener negativeListener) {
        // The builder takes the given context, so that context must be able to host a dialog, such
        // as an activity.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener)
                .show();
    }
}
