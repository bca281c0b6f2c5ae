/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor.stream;

import java.io.Serializable;

/**
 * One video format of a stream: its URL ({@link #getContent()}), container format name
 * (e.g. "mp4"), resolution label (e.g. "360p") and whether it lacks audio (adaptive formats).
 */
public class VideoStream implements Serializable {
    private final String id;
    private final String content;
    private final String format;
    private final String resolution;
    private final boolean videoOnly;
    private int bitrate = -1;
    private int width = -1;
    private int height = -1;

    public VideoStream(final String id, final String content, final String format,
                       final String resolution, final boolean videoOnly) {
        this.id = id;
        this.content = content;
        this.format = format;
        this.resolution = resolution;
        this.videoOnly = videoOnly;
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

    public String getResolution() {
        return resolution;
    }

    public boolean isVideoOnly() {
        return videoOnly;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(final int bitrate) {
        this.bitrate = bitrate;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(final int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(final int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        return "VideoStream[" + id + " " + format + " " + resolution + (videoOnly ? " video only" : "") + "]";
    }
}
