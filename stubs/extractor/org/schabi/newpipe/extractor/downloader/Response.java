/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor.downloader;

import java.util.List;
import java.util.Map;

/** What a {@link Downloader} got back (the code and the body; message, headers and final URL are not kept). */
public class Response {
    private final int responseCode;
    private final String responseBody;

    public Response(final int responseCode, final String responseMessage,
                    final Map<String, List<String>> responseHeaders, final String responseBody,
                    final String latestUrl) {
        this.responseCode = responseCode;
        this.responseBody = responseBody == null ? "" : responseBody;
    }

    public int responseCode() {
        return responseCode;
    }

    /** The body as text ("" when there was none). */
    public String responseBody() {
        return responseBody;
    }
}
