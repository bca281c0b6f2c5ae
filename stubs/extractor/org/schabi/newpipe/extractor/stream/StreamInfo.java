/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.Info;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What is known about one stream (from the player response): details and the formats to play.
 * Duration in seconds and view count are -1 when unknown.
 */
public class StreamInfo extends Info {
    private StreamType streamType = StreamType.VIDEO_STREAM;
    private String uploaderName;
    private String uploaderUrl;
    private String description;
    private long viewCount = -1;
    private long duration = -1;
    private List<Image> thumbnails = Collections.emptyList();
    private List<VideoStream> videoStreams = new ArrayList<>();
    private List<AudioStream> audioStreams = new ArrayList<>();

    public StreamInfo(final int serviceId, final String id, final String url,
                      final String originalUrl, final String name) {
        super(serviceId, id, url, name);
    }

    public StreamType getStreamType() {
        return streamType;
    }

    public void setStreamType(final StreamType streamType) {
        this.streamType = streamType;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(final String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public String getUploaderUrl() {
        return uploaderUrl;
    }

    public void setUploaderUrl(final String uploaderUrl) {
        this.uploaderUrl = uploaderUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(final long viewCount) {
        this.viewCount = viewCount;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(final long duration) {
        this.duration = duration;
    }

    public List<Image> getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(final List<Image> thumbnails) {
        this.thumbnails = thumbnails == null ? Collections.emptyList() : thumbnails;
    }

    /** Formats with video (muxed ones, and video-only adaptive ones). */
    public List<VideoStream> getVideoStreams() {
        return videoStreams;
    }

    public void setVideoStreams(final List<VideoStream> videoStreams) {
        this.videoStreams = videoStreams == null ? new ArrayList<>() : videoStreams;
    }

    /** Audio-only formats. */
    public List<AudioStream> getAudioStreams() {
        return audioStreams;
    }

    public void setAudioStreams(final List<AudioStream> audioStreams) {
        this.audioStreams = audioStreams == null ? new ArrayList<>() : audioStreams;
    }
}
