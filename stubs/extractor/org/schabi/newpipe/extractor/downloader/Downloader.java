/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor.downloader;

import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;
import org.schabi.newpipe.extractor.localization.Localization;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Does the HTTP requests of the extractor code; the app supplies the implementation. The
 * helper builds a {@link Request} and passes it to {@link #execute(Request)}.
 */
public abstract class Downloader {

    /** Runs the request; a server asking for a reCAPTCHA is a {@link ReCaptchaException}. */
    public abstract Response execute(Request request) throws IOException, ReCaptchaException;

    public Response post(final String url, final Map<String, List<String>> headers,
                         final byte[] dataToSend, final Localization localization)
            throws IOException, ReCaptchaException {
        return execute(new Request("POST", url, headers, dataToSend, localization));
    }
}
