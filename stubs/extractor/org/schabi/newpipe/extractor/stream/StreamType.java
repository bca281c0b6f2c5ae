/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor.stream;

/** What kind of stream an item or info is. */
public enum StreamType {
    VIDEO_STREAM,
    LIVE_STREAM
}
