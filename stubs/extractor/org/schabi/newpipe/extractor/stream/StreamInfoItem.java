/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.InfoItem;

/** A stream (video) in a list. Duration in seconds and view count are -1 when unknown. */
public class StreamInfoItem extends InfoItem {
    private final StreamType streamType;
    private String uploaderName;
    private String uploaderUrl;
    private long duration = -1;
    private long viewCount = -1;
    private String textualUploadDate;

    public StreamInfoItem(final int serviceId, final String url, final String name,
                          final StreamType streamType) {
        super(serviceId, url, name);
        this.streamType = streamType;
    }

    public StreamType getStreamType() {
        return streamType;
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

    public long getDuration() {
        return duration;
    }

    public void setDuration(final long duration) {
        this.duration = duration;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(final long viewCount) {
        this.viewCount = viewCount;
    }

    /** The upload date as the service words it ("3 days ago"), or null. */
    public String getTextualUploadDate() {
        return textualUploadDate;
    }

    public void setTextualUploadDate(final String textualUploadDate) {
        this.textualUploadDate = textualUploadDate;
    }
}
