/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor.services.youtube;

/**
 * A proof-of-origin token set: the visitor data it was made for, the token for the player
 * request and the token to add to the streaming URLs.
 */
public class PoTokenResult {
    public final String visitorData;
    public final String playerRequestPoToken;
    public final String streamingDataPoToken;

    public PoTokenResult(final String visitorData, final String playerRequestPoToken,
                         final String streamingDataPoToken) {
        this.visitorData = visitorData;
        this.playerRequestPoToken = playerRequestPoToken;
        this.streamingDataPoToken = streamingDataPoToken;
    }
}
