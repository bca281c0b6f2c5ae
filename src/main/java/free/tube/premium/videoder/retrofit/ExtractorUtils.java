package free.tube.premium.videoder.retrofit;

import com.grack.nanojson.JsonBuilder;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonWriter;

import free.tube.premium.videoder.App;
import free.tube.premium.videoder.util.ServiceHelper;
import free.tube.premium.videoder.util.SharedPrefsHelper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.downloader.Response;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.localization.ContentCountry;
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.utils.JsonUtils;

/**
 * InnerTube POSTs of the WEB client through the extractor's downloader (DownloaderImpl), and the
 * visitor data that later requests send once YouTube has given one.
 */
public final class ExtractorUtils {
    public static final String CLIENT_NAME = "WEB";
    /** InnerTube's numeric id of the WEB client, for the X-YouTube-Client-Name header. */
    public static final String CLIENT_NAME_ID = "1";
    public static final String CLIENT_VERSION = "2.20250122.04.00";

    private ExtractorUtils() {
    }

    /** Posts the bare client context (no browseId etc.) to the URL given. */
    public static JsonObject getJsonPostResponseDefault(final String url,
                                                        final Localization localization)
            throws IOException, ExtractionException {
        final JsonObject body =
                prepareJsonBuilder(localization, NewPipe.getPreferredContentCountry()).done();
        return post(url, body, localization);
    }

    /** Posts the body to {@code <YouTube origin>/youtubei/v1/<endpoint>?prettyPrint=false}. */
    public static JsonObject getJsonPostResponse(final String endpoint,
                                                 final JsonBuilder<JsonObject> body,
                                                 final Localization localization)
            throws IOException, ExtractionException {
        final String url = ServiceHelper.getYoutubeOrigin(App.getAppContext())
                + "/youtubei/v1/" + endpoint + "?prettyPrint=false";
        return post(url, body.done(), localization);
    }

    /**
     * {@code {"context":{"client":{"hl","gl","clientName","clientVersion","visitorData"?}}}}, at
     * the root level, for the caller to add browseId, continuation, query, params or videoId.
     */
    public static JsonBuilder<JsonObject> prepareJsonBuilder(final Localization localization,
                                                             final ContentCountry contentCountry) {
        final JsonBuilder<JsonObject> builder = JsonObject.builder()
                .object("context")
                .object("client")
                .value("hl", localization.getLocalizationCode())
                .value("gl", contentCountry.getCountryCode())
                .value("clientName", CLIENT_NAME)
                .value("clientVersion", CLIENT_VERSION);
        final String visitorData = getVisitorData();
        if (!visitorData.isEmpty()) {
            builder.value("visitorData", visitorData);
        }
        return builder.end().end();
    }

    /** Stores the visitor data YouTube gave (App clears it at every start). */
    public static void setVisitorData(final String visitorData) {
        SharedPrefsHelper.setStringPrefs(App.getAppContext(),
                SharedPrefsHelper.Key.VISITOR_DATA.name(), visitorData);
    }

    /** The stored visitor data, or "" when none is stored. */
    public static String getVisitorData() {
        return SharedPrefsHelper.getStringPrefs(App.getAppContext(),
                SharedPrefsHelper.Key.VISITOR_DATA.name());
    }

    private static JsonObject post(final String url, final JsonObject body,
                                   final Localization localization)
            throws IOException, ExtractionException {
        final Map<String, List<String>> headers = new LinkedHashMap<>();
        headers.put("Content-Type", Collections.singletonList("application/json"));
        headers.put("X-YouTube-Client-Name", Collections.singletonList(CLIENT_NAME_ID));
        headers.put("X-YouTube-Client-Version", Collections.singletonList(CLIENT_VERSION));
        final String visitorData = getVisitorData();
        if (!visitorData.isEmpty()) {
            headers.put("X-Goog-Visitor-Id", Collections.singletonList(visitorData));
        }

        final Response response = NewPipe.getDownloader().post(url, headers,
                JsonWriter.string(body).getBytes(StandardCharsets.UTF_8), localization);
        if (response.responseCode() >= 400) {
            throw new IOException("HTTP " + response.responseCode() + " for " + url);
        }
        return JsonUtils.toJsonObject(response.responseBody());
    }
}
