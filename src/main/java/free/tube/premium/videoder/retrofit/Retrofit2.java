/*
 * Holds one lazily built RestApi whose base URL is the YouTube origin setting, built again when
 * the setting differs from the origin it was built for. An OkHttp interceptor rewrites each
 * request to add the Origin headers. When cookies are saved, it also adds the Cookie header and a
 * SAPISIDHASH authorization made from the SAPISID cookie, the current second and the origin.
 * applySchedulers moves calls to io and delivers results on the main thread.
 */
package free.tube.premium.videoder.retrofit;

import android.text.TextUtils;

import free.tube.premium.videoder.App;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.ServiceHelper;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit service for InnerTube calls on the YouTube origin setting. Signed-in calls carry the
 * saved cookies and the SAPISIDHASH authorization YouTube derives from them.
 */
public final class Retrofit2 {
    private static RestApi restApi;
    /**
     * The origin the cached restApi was built for, compared on every call.
     */
    private static String restApiOrigin;

    private Retrofit2() {
    }

    /**
     * The service for the current origin setting; it is built again when the setting changes.
     */
    public static synchronized RestApi restApi() {
        final String origin = ServiceHelper.getYoutubeOrigin(App.getAppContext());
        // The interceptor captures this origin, so a cached service keeps signing for the origin
        // it was built with; a changed setting forces a new client.
        if (restApi == null || !origin.equals(restApiOrigin)) {
            final OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(signIn(chain.request(), origin)))
                    .build();
            restApi = new Retrofit.Builder()
                    .baseUrl(origin + "/youtubei/v1/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RestApi.class);
            restApiOrigin = origin;
        }
        return restApi;
    }

    /**
     * Runs the call on the io scheduler and delivers its result on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // Meant for compose(...) on an Observable from RestApi.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Request signIn(final Request request, final String origin) throws IOException {
        final Request.Builder builder = request.newBuilder()
                .header("Origin", origin)
                .header("X-Origin", origin);
        // Without saved cookies, only the Origin headers are added, with no Cookie or
        // Authorization header.
        final String cookies = AppUtils.getCookies();
        if (!TextUtils.isEmpty(cookies)) {
            builder.header("Cookie", cookies);
            final String authorization = sapisidHash(cookies, origin);
            // Null when no SAPISID-type cookie is present; the Cookie header is still sent.
            if (authorization != null) {
                builder.header("Authorization", authorization);
            }
        }
        return builder.build();
    }

    /**
     * "SAPISIDHASH time_sha1(time SAPISID origin)", or null without a SAPISID cookie.
     */
    private static String sapisidHash(final String cookies, final String origin) throws IOException {
        String sapisid = null;
        for (final String cookie : cookies.split(";")) {
            // Split at the first "=" only, so a value containing "=" stays whole: "SAPISID=ab=c"
            // gives the value "ab=c".
            final String[] pair = cookie.trim().split("=", 2);
            // && binds tighter than ||, so SAPISID always wins, and __Secure-3PAPISID is taken
            // only while nothing is set yet, whatever their order in the header.
            if (pair.length == 2 && (pair[0].equals("SAPISID") || pair[0].equals("__Secure-3PAPISID") && sapisid == null)) {
                sapisid = pair[1];
            }
        }
        if (sapisid == null) {
            return null;
        }
        // Seconds, not milliseconds, and the same value goes into both the hash input and the
        // result.
        final long time = System.currentTimeMillis() / 1000;
        try {
            final byte[] digest = MessageDigest.getInstance("SHA-1")
                    .digest((time + " " + sapisid + " " + origin).getBytes(StandardCharsets.UTF_8));
            final StringBuilder hex = new StringBuilder();
            for (final byte b : digest) {
                // %02x keeps the leading zero, so each byte gives exactly two digits.
                hex.append(String.format("%02x", b));
            }
            // With time 1000, the result is "SAPISIDHASH 1000_" followed by the 40 hex digits of
            // the 20-byte SHA-1.
            return "SAPISIDHASH " + time + "_" + hex;
        } catch (final NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
