package free.tube.premium.videoder.settings;

import android.content.Context;

import androidx.preference.PreferenceManager;

import free.tube.premium.videoder.R;

/**
 * The app's settings, as the settings screen (R.xml.settings) declares them.
 */
public final class AppSettings {

    private AppSettings() {
    }

    /** Writes the declared default of every setting not set yet. */
    public static void initSettings(final Context context) {
        PreferenceManager.setDefaultValues(context, R.xml.settings, false);
    }
}
