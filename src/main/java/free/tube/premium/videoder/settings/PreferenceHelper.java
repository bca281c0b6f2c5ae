/*
 * Keeps a set of channel ids in the default SharedPreferences. initialize must run before any
 * other call. Add and remove each read a copy of the set, change it and write it back.
 */
package free.tube.premium.videoder.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

/**
 * App-wide preference state beyond the settings screen: the channels whose new-stream
 * notifications are ignored, kept in the default SharedPreferences.
 */
public final class PreferenceHelper {
    public static final PreferenceHelper INSTANCE = new PreferenceHelper();

    private static final String IGNORED_NOTIFICATION_CHANNELS_KEY = "ignored_notification_channels";

    /**
     * Null until initialize runs.
     */
    private SharedPreferences preferences;

    private PreferenceHelper() {
    }

    public void initialize(final Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public synchronized void addIgnoreNotificationChannel(final String channelId) {
        final Set<String> channels = getIgnoredNotificationChannels();
        // add returns false for an id already present, so a duplicate causes no write.
        if (channels.add(channelId)) {
            // apply writes asynchronously; the synchronized methods keep these read-modify-write
            // steps from interleaving within this process.
            preferences.edit().putStringSet(IGNORED_NOTIFICATION_CHANNELS_KEY, channels).apply();
        }
    }

    public synchronized void removeIgnoreNotificationChannel(final String channelId) {
        final Set<String> channels = getIgnoredNotificationChannels();
        if (channels.remove(channelId)) {
            preferences.edit().putStringSet(IGNORED_NOTIFICATION_CHANNELS_KEY, channels).apply();
        }
    }

    /** A copy of the ignored channel ids. */
    public synchronized Set<String> getIgnoredNotificationChannels() {
        // Android forbids changing the set getStringSet returns, so callers get a new HashSet they
        // may change freely; it is empty when nothing is stored.
        return new HashSet<>(preferences.getStringSet(IGNORED_NOTIFICATION_CHANNELS_KEY,
                new HashSet<>()));
    }
}
