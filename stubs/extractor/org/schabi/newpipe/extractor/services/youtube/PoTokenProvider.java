/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor.services.youtube;

/**
 * Supplies proof-of-origin tokens for player requests. Each method returns null when it has
 * no token for that client.
 */
public interface PoTokenProvider {
    /** Token for the WEB client's player request for {@code videoId}. */
    PoTokenResult getWebClientPoToken(String videoId);

    /** Token for the ANDROID client's player request for {@code videoId}. */
    PoTokenResult getAndroidClientPoToken(String videoId);
}
