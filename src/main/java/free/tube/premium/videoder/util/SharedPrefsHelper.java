package free.tube.premium.videoder.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Small typed access to the app's default SharedPreferences (the same file the settings screen
 * writes), so cached subscription state, sign-in data and flags all live in one place.
 */
public final class SharedPrefsHelper {

    /** Keys used through {@code Key.X.name()}. */
    public enum Key {
        /** InnerTube visitor id, stored by ExtractorUtils.setVisitorData, cleared at every start. */
        VISITOR_DATA,
        /** Copy of the sign-in cookies taken while the account screen is open. */
        COOKIE_COPY,
        /** Whether the "sign in to save playlists" dialog was already shown. */
        SUBSCRIBE_DIALOG_ASKED,
        /** The saved YouTube sign-in cookies (AppUtils). */
        COOKIES,
        /** The signed-in user's name, e-mail and avatar url (AppUtils). */
        USER_NAME,
        USER_EMAIL,
        USER_AVATAR,
        /** The content country and language codes last applied (AppUtils.setCountryAndLanguageCode). */
        COUNTRY_CODE,
        LANGUAGE_CODE
    }

    private SharedPrefsHelper() {
    }

    private static SharedPreferences prefs(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setLongPrefs(final Context context, final String key, final long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long getLongPrefs(final Context context, final String key, final long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void setStringPrefs(final Context context, final String key, final String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** The stored string, or "" when none is stored. */
    public static String getStringPrefs(final Context context, final String key) {
        return prefs(context).getString(key, "");
    }

    public static void setIntPrefs(final Context context, final String key, final int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** The stored int, or 0 when none is stored. */
    public static int getIntPrefs(final Context context, final String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void setBooleanPrefs(final Context context, final String key, final boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** The stored flag, or false when none is stored. */
    public static boolean getBooleanPrefs(final Context context, final String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void removePrefs(final Context context, final String key) {
        prefs(context).edit().remove(key).apply();
    }
}
