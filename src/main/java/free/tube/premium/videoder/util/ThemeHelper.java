package free.tube.premium.videoder.util;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.AttrRes;
import androidx.annotation.StyleRes;
import androidx.preference.PreferenceManager;

import free.tube.premium.videoder.R;

/**
 * Picks the app theme from the theme setting and resolves theme attributes.
 */
public final class ThemeHelper {

    private ThemeHelper() {
    }

    /**
     * The style for {@code setTheme}, from the theme setting: light gives {@code AppTheme},
     * dark (the default) gives {@code AppTheme.Dark}.
     */
    @StyleRes
    public static int getSettingsThemeStyle(final Context context) {
        final String lightTheme = context.getString(R.string.light_theme_key);
        final String selectedTheme = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.theme_key),
                        context.getString(R.string.default_theme_value));
        return lightTheme.equals(selectedTheme) ? R.style.AppTheme : R.style.AppTheme_Dark;
    }

    /**
     * The resource id the context's theme gives the attribute (e.g. a drawable for
     * {@code R.attr.ic_playlist_add}), or 0 when the theme does not set it.
     */
    public static int resolveResourceIdFromAttr(final Context context, @AttrRes final int attr) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
    }
}
