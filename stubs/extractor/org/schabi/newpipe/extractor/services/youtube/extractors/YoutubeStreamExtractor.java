/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import org.schabi.newpipe.extractor.services.youtube.PoTokenProvider;

/** Holds the proof-of-origin token provider (the app's player requests don't ask it for tokens). */
public final class YoutubeStreamExtractor {
    private static volatile PoTokenProvider poTokenProvider;

    private YoutubeStreamExtractor() {
    }

    /** Sets the provider (null for none). */
    public static void setPoTokenProvider(final PoTokenProvider provider) {
        poTokenProvider = provider;
    }
}
