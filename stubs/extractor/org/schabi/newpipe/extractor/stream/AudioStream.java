/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor.stream;

import java.io.Serializable;

/**
 * One audio format of a stream: its URL ({@link #getContent()}), container format name
 * (e.g. "m4a") and average bitrate in bits per second (-1 when unknown); the format id (itag) is not kept.
 */
public class AudioStream implements Serializable {
    private final String content;
    private final String format;
    private final int averageBitrate;

    public AudioStream(final String id, final String content, final String format,
                       final int averageBitrate) {
        this.content = content;
        this.format = format;
        this.averageBitrate = averageBitrate;
    }

    public String getContent() {
        return content;
    }

    public String getFormat() {
        return format;
    }

    public int getAverageBitrate() {
        return averageBitrate;
    }
}
