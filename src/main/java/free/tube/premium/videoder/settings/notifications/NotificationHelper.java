package free.tube.premium.videoder.settings.notifications;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

/**
 * Schedules the periodic check for new videos of the subscribed channels ({@link NewStreamsWorker}).
 */
public final class NotificationHelper {
    public static final NotificationHelper INSTANCE = new NotificationHelper();

    /** Name of the unique periodic work. */
    public static final String NEW_STREAMS_WORK_NAME = "new_streams_check";
    private static final long CHECK_INTERVAL_HOURS = 6;

    private NotificationHelper() {
    }

    /**
     * Enqueues the check every few hours while a network is connected; policy decides what
     * happens to a check already scheduled.
     */
    public void enqueueWork(final Context context, final ExistingPeriodicWorkPolicy policy) {
        final Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        final PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(
                NewStreamsWorker.class, CHECK_INTERVAL_HOURS, TimeUnit.HOURS)
                .setConstraints(constraints)
                .build();
        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(NEW_STREAMS_WORK_NAME, policy, request);
    }
}
