/*
 * Implements the extractor's Downloader on one OkHttpClient with a 30-second read timeout. Call
 * init first, since getInstance returns null until then. execute rewrites the URL with
 * ServiceHelper.toOrigin and adds the fixed User-Agent. For YouTube hosts it also adds a Cookie
 * header built by getYoutubeCookies. The request's own headers then override, and the OkHttp
 * response is mapped to the extractor's Response. The cookie map is shared by setCookie,
 * removeCookie and getYoutubeCookies, all synchronized on the instance.
 */
package free.tube.premium.videoder.download;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import free.tube.premium.videoder.App;
import free.tube.premium.videoder.R;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.ServiceHelper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.downloader.Request;
import org.schabi.newpipe.extractor.downloader.Response;
import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;

/**
 * The extractor plumbing's downloader, on OkHttp. YouTube requests go to the YouTube-origin
 * setting and carry the cookies: the saved sign-in cookies when signed in, and the ones set
 * here by key (restricted mode, reCAPTCHA).
 */
public final class DownloaderImpl extends Downloader {
    /**
     * Sent with every request unless the request's own headers set User-Agent.
     */
    public static final String USER_AGENT =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:128.0) Gecko/20100101 Firefox/128.0";
    /**
     * Key under which the restricted-mode cookie is kept in the cookies map.
     */
    public static final String YOUTUBE_RESTRICTED_MODE_COOKIE_KEY = "youtube_restricted_mode_key";
    /** YouTube's preference cookie with the restricted-mode flag on. */
    public static final String YOUTUBE_RESTRICTED_MODE_COOKIE = "PREF=f2=8000000";
    public static final String YOUTUBE_DOMAIN = "youtube.com";

    /**
     * Set by init, null until then.
     */
    private static DownloaderImpl instance;

    /** Cookie key → cookie text ("name=value; ..."), in the order they were set. */
    private final Map<String, String> cookies = new LinkedHashMap<>();
    /**
     * One client serves every call, so its connection pool is shared.
     */
    private final OkHttpClient client;

    private DownloaderImpl(final OkHttpClient.Builder builder) {
        // Only the read timeout is set here; all other settings come from the builder given to
        // init.
        this.client = builder.readTimeout(30, TimeUnit.SECONDS).build();
    }

    /** Makes the app's downloader, from the given builder or a plain one when null. */
    public static DownloaderImpl init(@Nullable final OkHttpClient.Builder builder) {
        // Each call makes a new instance, so cookies set on an earlier one are not carried over.
        instance = new DownloaderImpl(builder != null ? builder : new OkHttpClient.Builder());
        return instance;
    }

    public static DownloaderImpl getInstance() {
        return instance;
    }

    public synchronized void setCookie(final String key, final String cookie) {
        // Re-putting an existing key replaces the value but keeps its place in the header, as
        // LinkedHashMap keeps insertion order on re-insert.
        cookies.put(key, cookie);
    }

    public synchronized void removeCookie(final String key) {
        cookies.remove(key);
    }

    /** Sets or removes the restricted-mode cookie after the restricted-mode setting. */
    public void updateYoutubeRestrictedModeCookies(final Context context) {
        // The setting counts as off when it was never saved.
        final boolean restrictedMode = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.youtube_restricted_mode_enabled_key), false);
        if (restrictedMode) {
            setCookie(YOUTUBE_RESTRICTED_MODE_COOKIE_KEY, YOUTUBE_RESTRICTED_MODE_COOKIE);
        } else {
            removeCookie(YOUTUBE_RESTRICTED_MODE_COOKIE_KEY);
        }
    }

    /** The Cookie header for a YouTube request: sign-in cookies, then the ones set by key. */
    private synchronized String getYoutubeCookies() {
        final StringBuilder result = new StringBuilder();
        if (AppUtils.isLoggedIn()) {
            // Sign-in cookies lead the header, before every cookie set by key.
            result.append(AppUtils.getCookies());
        }
        for (final String cookie : cookies.values()) {
            // Empty entries are skipped and "; " is only added after existing text: sign-in
            // "SID=a" plus the restricted-mode cookie gives "SID=a; PREF=f2=8000000", and with no
            // sign-in just "PREF=f2=8000000".
            if (!TextUtils.isEmpty(cookie)) {
                if (result.length() > 0) {
                    result.append("; ");
                }
                result.append(cookie);
            }
        }
        return result.toString();
    }

    private static boolean isYoutubeUrl(final Context context, final String url) {
        // Runs on the URL as given, before toOrigin; anything starting with the configured YouTube
        // origin counts, whatever its host.
        if (url.startsWith(ServiceHelper.getYoutubeOrigin(context))) {
            return true;
        }
        // HttpUrl.parse returns null for text that is not an http or https URL, which then counts
        // as not YouTube.
        final HttpUrl httpUrl = HttpUrl.parse(url);
        return httpUrl != null && (httpUrl.host().equals(YOUTUBE_DOMAIN)
                || httpUrl.host().endsWith("." + YOUTUBE_DOMAIN));
    }

    @Override
    public Response execute(final Request request) throws IOException, ReCaptchaException {
        final Context context = App.getAppContext();
        // The URL sent, and the one a ReCaptchaException reports, is this rewritten one, not
        // request.url().
        final String url = ServiceHelper.toOrigin(context, request.url());
        final byte[] dataToSend = request.dataToSend();
        // No data means no body, which OkHttp requires for GET and HEAD.
        final RequestBody requestBody = dataToSend == null ? null : RequestBody.create(dataToSend);

        final okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder()
                .method(request.httpMethod(), requestBody)
                .url(url)
                .addHeader("User-Agent", USER_AGENT);

        if (isYoutubeUrl(context, request.url())) {
            final String youtubeCookies = getYoutubeCookies();
            // An empty cookie string adds no Cookie header at all.
            if (!youtubeCookies.isEmpty()) {
                requestBuilder.addHeader("Cookie", youtubeCookies);
            }
        }

        // Headers given with the request replace the ones above of the same name.
        for (final Map.Entry<String, List<String>> header : request.headers().entrySet()) {
            requestBuilder.removeHeader(header.getKey());
            // Each value of a multi-valued header becomes its own header line.
            for (final String value : header.getValue()) {
                requestBuilder.addHeader(header.getKey(), value);
            }
        }

        // try-with-resources closes the response, so the body is read to a string inside the
        // block.
        try (okhttp3.Response response = client.newCall(requestBuilder.build()).execute()) {
            // HTTP 429 is treated as a reCAPTCHA request and thrown before the body is read.
            if (response.code() == 429) {
                throw new ReCaptchaException("reCaptcha Challenge requested", url);
            }
            final ResponseBody body = response.body();
            // The final URL comes from response.request(), so after a redirect OkHttp followed it
            // names where the response came from.
            return new Response(response.code(), response.message(),
                    response.headers().toMultimap(), body != null ? body.string() : null,
                    response.request().url().toString());
        }
    }
}
