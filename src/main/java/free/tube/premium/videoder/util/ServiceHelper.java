package free.tube.premium.videoder.util;

import android.content.Context;

import androidx.preference.PreferenceManager;

/**
 * The streaming service in use and the origins every request is built on. The origins are
 * entries of the default SharedPreferences, so the app can be pointed at another server.
 */
public final class ServiceHelper {
    public static final String YOUTUBE_ORIGIN_KEY = "youtube_origin";
    public static final String DEFAULT_YOUTUBE_ORIGIN = "https://www.youtube.com";
    public static final String PAYTM_ORIGIN_KEY = "paytm_origin";
    public static final String DEFAULT_PAYTM_ORIGIN = "https://secure.paytmpayments.com";

    private ServiceHelper() {
    }

    /** Only YouTube is served. */
    public static int getSelectedServiceId(final Context context) {
        return Constants.YOUTUBE_SERVICE_ID;
    }

    /** The YouTube origin setting, without a trailing slash. */
    public static String getYoutubeOrigin(final Context context) {
        return readOrigin(context, YOUTUBE_ORIGIN_KEY, DEFAULT_YOUTUBE_ORIGIN);
    }

    /** The Paytm origin setting, without a trailing slash. */
    public static String getPaytmOrigin(final Context context) {
        return readOrigin(context, PAYTM_ORIGIN_KEY, DEFAULT_PAYTM_ORIGIN);
    }

    /**
     * Moves a URL beginning with {@code https://www.youtube.com} onto the YouTube origin setting;
     * any other URL is returned as it is.
     */
    public static String toOrigin(final Context context, final String url) {
        if (url == null || !url.startsWith(DEFAULT_YOUTUBE_ORIGIN)) {
            return url;
        }
        return getYoutubeOrigin(context) + url.substring(DEFAULT_YOUTUBE_ORIGIN.length());
    }

    private static String readOrigin(final Context context, final String key, final String def) {
        final String origin = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(key, def);
        return origin.endsWith("/") ? origin.substring(0, origin.length() - 1) : origin;
    }
}
