/*
 * Static helpers for handing content to other apps. They share a fixed promotional message through
 * a chooser, copy text to the clipboard with toast feedback, and launch view intents with a toast
 * when no app can take them. openUrlInApp builds a view intent for openIntentInApp, which uses
 * tryOpenIntentInApp to catch a missing handler.
 */
package free.tube.premium.videoder.util;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import free.tube.premium.videoder.R;

public class SharedUtils {
    public static void shareUrl(final Context context) {
        // Sends plain text through a system chooser; the new-task flag lets a non-Activity
        // context, such as the application context, start it.
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " - No more ads on all videos");
        intent.putExtra(Intent.EXTRA_TEXT, "\uD83C\uDF1F Install ViewTube Pro to block ads for videos\n" + "https://share-app.example/");
        context.startActivity(
                Intent.createChooser(intent, context.getString(R.string.share_dialog_title))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void shareUrl(final Context context, final String content) {
        // Same message as the one-argument version, with the caller's content appended after a
        // blank line.
        String sharedText = "\uD83C\uDF1F Install ViewTube Pro to block ads for videos" + "\nhttps://share-app.example/\n\n"+content;
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " - No more ads on all videos");
        intent.putExtra(Intent.EXTRA_TEXT, sharedText);
        context.startActivity(
                Intent.createChooser(intent, context.getString(R.string.share_dialog_title))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void copyToClipboard(final Context context, final String url) {
        final ClipboardManager clipboardManager =
                ContextCompat.getSystemService(context, ClipboardManager.class);
        // A missing clipboard service is reported with a toast, and nothing is copied.
        if (clipboardManager == null) {
            Toast.makeText(context, R.string.permission_denied, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            final ClipData clipData = ClipData.newPlainText(/* label= */null, url);
            clipboardManager.setPrimaryClip(clipData);
            // Show a confirmation toast only below Android 13
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // Android 13 and later show their own system confirmation for clipboard copies, so
                // this toast would duplicate it there.
                Toast.makeText(context, R.string.msg_copied, Toast.LENGTH_SHORT).show();
            }
        } catch (final Exception e) {
            // Any exception while setting the clip becomes a short failure toast.
            Toast.makeText(context, R.string.msg_failed_to_copy, Toast.LENGTH_SHORT).show();
        }
    }

    public static void openUrlInApp(final Context context, final String url) {
        openIntentInApp(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Shows a long toast when no installed app can handle the intent.
     */
    public static void openIntentInApp(final Context context, final Intent intent) {
        if (!tryOpenIntentInApp(context, intent)) {
            Toast.makeText(context, R.string.no_app_to_open_intent, Toast.LENGTH_LONG).show();
        }
    }

    public static boolean tryOpenIntentInApp(final Context context, final Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (final ActivityNotFoundException e) {
            return false;
        }
    }
}
