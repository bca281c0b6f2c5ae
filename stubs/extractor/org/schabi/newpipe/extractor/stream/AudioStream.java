/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor.stream;

import java.io.Serializable;

/**
 * One audio format of a stream: its URL ({@link #getContent()}), container format name
 * (e.g. "m4a") and average bitrate in bits per second (-1 when unknown).
 */
public class AudioStream implements Serializable {
    private final String id;
    private final String content;
    private final String format;
    private final int averageBitrate;

    public AudioStream(final String id, final String content, final String format,
                       final int averageBitrate) {
        this.id = id;
        this.content = content;
        this.format = format;
        this.averageBitrate = averageBitrate;
    }

    /** The format's id (YouTube's itag). */
    public String getId() {
        return id;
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

    @Override
    public String toString() {
        return "AudioStream[" + id + " " + format + " " + averageBitrate + "]";
    }
}
