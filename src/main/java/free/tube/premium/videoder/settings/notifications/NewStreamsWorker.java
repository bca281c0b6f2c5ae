/*
 * WorkManager job that, when signed in, posts one InnerTube browse request for the subscriptions
 * feed and collects its stream items. It notifies each item whose url is not in the stored set and
 * whose channel is not ignored. It then replaces the stored set with the urls of the whole current
 * feed. A failed request asks WorkManager to retry, while being signed out ends the run as a
 * success.
 */
package free.tube.premium.videoder.settings.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.grack.nanojson.JsonObject;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.database.stream.model.StreamEntity;
import free.tube.premium.videoder.retrofit.ExtractorUtils;
import free.tube.premium.videoder.settings.PreferenceHelper;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.Constants;
import free.tube.premium.videoder.util.YoutubeItemCollector;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/**
 * When signed in, loads the videos of the subscriptions feed and posts a notification for each
 * video not notified before, unless its channel's notifications are turned off. The urls of the
 * feed's videos are kept, so the next check notifies only what is new.
 */
public class NewStreamsWorker extends Worker {
    /**
     * A separate preferences file and key that hold the urls already seen in the feed.
     */
    static final String PREFS_NAME = "new_streams";
    static final String KEY_NOTIFIED_URLS = "notified_stream_urls";
    /**
     * InnerTube browseId of the subscriptions feed page.
     */
    private static final String SUBSCRIPTIONS_FEED_ID = "FEsubscriptions";

    public NewStreamsWorker(@NonNull final Context context,
                            @NonNull final WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        if (!AppUtils.isLoggedIn()) {
            // Success rather than retry, so a signed-out run is not repeated.
            return Result.success();
        }
        final Context context = getApplicationContext();
        final List<StreamInfoItem> streams;
        try {
            streams = loadSubscriptionFeed(context);
        } catch (final IOException | ExtractionException e) {
            // Network or parse errors leave the stored urls unchanged and let WorkManager run the
            // job again later.
            return Result.retry();
        }

        final SharedPreferences prefs =
                context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Empty on the first run, so every video of the first feed gets a notification.
        final Set<String> notified =
                prefs.getStringSet(KEY_NOTIFIED_URLS, Collections.emptySet());
        final Set<String> ignoredChannels =
                PreferenceHelper.INSTANCE.getIgnoredNotificationChannels();
        final Set<String> feedUrls = new HashSet<>();
        for (final StreamInfoItem stream : streams) {
            // Added before the skip checks, so videos of ignored channels are recorded too; they
            // stay unnotified if the channel is later un-ignored while they remain in the feed.
            feedUrls.add(stream.getUrl());
            if (notified.contains(stream.getUrl())
                    || ignoredChannels.contains(StreamEntity.channelIdOf(stream.getUploaderUrl()))) {
                continue;
            }
            notifyNewStream(context, stream);
        }
        // Replaces rather than merges: with stored {A, B} and feed [B, C], only C is notified and
        // the stored set becomes {B, C}; a video that leaves the feed and comes back is notified
        // again.
        prefs.edit().putStringSet(KEY_NOTIFIED_URLS, feedUrls).apply();
        return Result.success();
    }

    private static List<StreamInfoItem> loadSubscriptionFeed(final Context context)
            throws IOException, ExtractionException {
        final Localization localization =
                free.tube.premium.videoder.util.Localization.getPreferredLocalization(context);
        // The body is the client context plus browseId; ExtractorUtils adds the visitor data when
        // it is stored.
        final JsonObject response = ExtractorUtils.getJsonPostResponse("browse",
                ExtractorUtils.prepareJsonBuilder(localization,
                        free.tube.premium.videoder.util.Localization
                                .getPreferredContentCountry(context))
                        .value("browseId", SUBSCRIPTIONS_FEED_ID),
                localization);
        // Only the StreamInfoItem entries of the parsed response are returned.
        return new YoutubeItemCollector(Constants.YOUTUBE_SERVICE_ID)
                .collect(response)
                .getItems(StreamInfoItem.class);
    }

    /**
     * One notification per video (its url's hash as id) on the "new streams" channel; a tap opens
     * the app.
     */
    private static void notifyNewStream(final Context context, final StreamInfoItem stream) {
        final Intent launchIntent =
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // No launch intent means no content intent, so a tap only dismisses the notification.
        // Request code 0 with FLAG_UPDATE_CURRENT makes all these notifications share one
        // PendingIntent for the same launch intent, and recent Android requires a mutability flag
        // such as FLAG_IMMUTABLE.
        final PendingIntent contentIntent = launchIntent == null ? null
                : PendingIntent.getActivity(context, 0, launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                context.getString(R.string.new_streams_push_channel_id))
                .setSmallIcon(R.drawable.ic_app_logo)
                .setContentTitle(stream.getUploaderName())
                .setContentText(stream.getName())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(stream.getName()))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // Keying on the url hash means a repeat for the same video replaces its notification
        // instead of adding another.
        NotificationManagerCompat.from(context).notify(stream.getUrl().hashCode(), builder.build());
    }
}
