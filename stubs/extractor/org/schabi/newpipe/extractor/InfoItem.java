/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/** An entry of a list: a stream, a playlist or a channel. */
public abstract class InfoItem implements Serializable {
    private final int serviceId;
    private final String url;
    private final String name;
    private List<Image> thumbnails = Collections.emptyList();

    public InfoItem(final int serviceId, final String url, final String name) {
        this.serviceId = serviceId;
        this.url = url;
        this.name = name;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public List<Image> getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(final List<Image> thumbnails) {
        this.thumbnails = thumbnails == null ? Collections.emptyList() : thumbnails;
    }

    /** The kinds of item (the app's info cache keys by them). */
    public enum InfoType {
        STREAM,
        PLAYLIST,
        CHANNEL
    }
}
