/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor.downloader;

import org.schabi.newpipe.extractor.localization.Localization;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An HTTP request for a {@link Downloader}. With a localization, an "Accept-Language" header
 * naming it is added unless the given headers already have one.
 */
public class Request {
    private final String httpMethod;
    private final String url;
    private final Map<String, List<String>> headers;
    private final byte[] dataToSend;

    public Request(final String httpMethod, final String url,
                   final Map<String, List<String>> headers, final byte[] dataToSend,
                   final Localization localization) {
        if (httpMethod == null) {
            throw new IllegalArgumentException("Request's httpMethod is null");
        }
        if (url == null) {
            throw new IllegalArgumentException("Request's url is null");
        }
        this.httpMethod = httpMethod;
        this.url = url;
        this.dataToSend = dataToSend;

        final Map<String, List<String>> all = new LinkedHashMap<>();
        if (headers != null) {
            all.putAll(headers);
        }
        if (localization != null && !hasHeader(all, "Accept-Language")) {
            all.put("Accept-Language", acceptLanguage(localization));
        }
        this.headers = Collections.unmodifiableMap(all);
    }

    private static boolean hasHeader(final Map<String, List<String>> headers, final String name) {
        for (final String key : headers.keySet()) {
            if (name.equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }

    /** "en-US, en;q=0.9" for en-US, "en" for a language alone. */
    private static List<String> acceptLanguage(final Localization localization) {
        if (localization.getCountryCode().isEmpty()) {
            return Collections.singletonList(localization.getLanguageCode());
        }
        return Collections.singletonList(localization.getLocalizationCode() + ", "
                + localization.getLanguageCode() + ";q=0.9");
    }

    /** "GET", "POST", "HEAD"... */
    public String httpMethod() {
        return httpMethod;
    }

    public String url() {
        return url;
    }

    /** Header name to values, including the Accept-Language header added for the localization. */
    public Map<String, List<String>> headers() {
        return headers;
    }

    /** The body to send, or null. */
    public byte[] dataToSend() {
        return dataToSend;
    }
}
