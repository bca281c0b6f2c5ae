package free.tube.premium.videoder.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import free.tube.premium.videoder.App;

/**
 * Connectivity, the content codes last applied, and the signed-in account: its YouTube cookies,
 * name, e-mail and avatar, kept through {@link SharedPrefsHelper}. Signed in means that sign-in
 * cookies are saved.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** Whether the active network is connected. */
    @SuppressWarnings("deprecation")
    public static boolean isOnline(final Context context) {
        final ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        final NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /** Stores the content country and language codes of the settings. */
    public static void setCountryAndLanguageCode(final Context context) {
        SharedPrefsHelper.setStringPrefs(context, SharedPrefsHelper.Key.COUNTRY_CODE.name(),
                Localization.getPreferredContentCountry(context).getCountryCode());
        SharedPrefsHelper.setStringPrefs(context, SharedPrefsHelper.Key.LANGUAGE_CODE.name(),
                Localization.getPreferredLocalization(context).getLanguageCode());
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getCookies());
    }

    /** The saved sign-in cookies ("name=value; name2=value2"), or "" when signed out. */
    public static String getCookies() {
        return get(SharedPrefsHelper.Key.COOKIES);
    }

    /** Saves the sign-in cookies; null or "" signs the account out of requests. */
    public static void saveCookies(final String cookies) {
        set(SharedPrefsHelper.Key.COOKIES, cookies);
    }

    public static void saveUserName(final String name) {
        set(SharedPrefsHelper.Key.USER_NAME, name);
    }

    public static String getUserName() {
        return get(SharedPrefsHelper.Key.USER_NAME);
    }

    public static void saveUserEmail(final String email) {
        set(SharedPrefsHelper.Key.USER_EMAIL, email);
    }

    public static String getUserEmail() {
        return get(SharedPrefsHelper.Key.USER_EMAIL);
    }

    public static void saveUserAvatar(final String avatarUrl) {
        set(SharedPrefsHelper.Key.USER_AVATAR, avatarUrl);
    }

    public static String getUserAvatar() {
        return get(SharedPrefsHelper.Key.USER_AVATAR);
    }

    /** Forgets the cookies and the account's name, e-mail and avatar. */
    public static void signOut() {
        final Context context = App.getAppContext();
        SharedPrefsHelper.removePrefs(context, SharedPrefsHelper.Key.COOKIES.name());
        SharedPrefsHelper.removePrefs(context, SharedPrefsHelper.Key.USER_NAME.name());
        SharedPrefsHelper.removePrefs(context, SharedPrefsHelper.Key.USER_EMAIL.name());
        SharedPrefsHelper.removePrefs(context, SharedPrefsHelper.Key.USER_AVATAR.name());
    }

    private static String get(final SharedPrefsHelper.Key key) {
        return SharedPrefsHelper.getStringPrefs(App.getAppContext(), key.name());
    }

    private static void set(final SharedPrefsHelper.Key key, final String value) {
        if (TextUtils.isEmpty(value)) {
            SharedPrefsHelper.removePrefs(App.getAppContext(), key.name());
        } else {
            SharedPrefsHelper.setStringPrefs(App.getAppContext(), key.name(), value);
        }
    }
}
