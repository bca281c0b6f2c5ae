/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor.stream;

import java.io.Serializable;

/**
 * One video format of a stream: its URL ({@link #getContent()}), container format name
 * (e.g. "mp4"), resolution label (e.g. "360p") and whether it lacks audio (adaptive formats).
 * The format id (itag), bitrate and size are not kept: nothing reads them back.
 */
public class VideoStream implements Serializable {
    private final String content;
    private final String format;
    private final String resolution;
    private final boolean videoOnly;

    public VideoStream(final String id, final String content, final String format,
                       final String resolution, final boolean videoOnly) {
        this.content = content;
        this.format = format;
        this.resolution = resolution;
        this.videoOnly = videoOnly;
    }

    public String getContent() {
        return content;
    }

    public String getFormat() {
        return format;
    }

    public String getResolution() {
        return resolution;
    }

    public boolean isVideoOnly() {
        return videoOnly;
    }
}
