/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor.exceptions;

/** The server asks for a reCAPTCHA before it answers (HTTP 429); the page's URL is not kept. */
public class ReCaptchaException extends ExtractionException {
    public ReCaptchaException(final String message, final String url) {
        super(message);
    }
}
