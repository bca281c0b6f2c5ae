/*
 * Registers itself as a change listener in onResume and removes itself in onPause, so changes are
 * acted on only while the screen is in front. onSharedPreferenceChanged picks the action by
 * comparing the changed key with string resources.
 */
package free.tube.premium.videoder.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.download.DownloaderImpl;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.InfoCache;
import free.tube.premium.videoder.util.Localization;

import org.schabi.newpipe.extractor.NewPipe;

/**
 * Shows R.xml.settings. A changed setting is applied at once where it is held in memory: the
 * restricted-mode cookie of the downloader, the extractor's localization and content country
 * (dropping infos cached in the old ones), and the theme of this screen.
 */
public class SettingsFragment extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings, rootKey);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPause, so the listener never outlives the visible screen.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        final Context context = requireContext();
        // Keys not matched in this chain cause no immediate action.
        if (getString(R.string.youtube_restricted_mode_enabled_key).equals(key)) {
            DownloaderImpl.getInstance().updateYoutubeRestrictedModeCookies(context);
        } else if (getString(R.string.content_country_key).equals(key)
                || getString(R.string.content_language_key).equals(key)) {
            // Re-initializes with the current downloader and the new preferred localization and
            // country, so later extractions use them.
            NewPipe.init(NewPipe.getDownloader(),
                    Localization.getPreferredLocalization(context),
                    Localization.getPreferredContentCountry(context));
            Localization.init();
            AppUtils.setCountryAndLanguageCode(context);
            // Cached infos were extracted in the old language or country, so they are dropped.
            InfoCache.getInstance().clearCache();
        } else if (getString(R.string.theme_key).equals(key)) {
            // Recreating the activity rebuilds its views so the new theme applies.
            requireActivity().recreate();
        }
    }
}
