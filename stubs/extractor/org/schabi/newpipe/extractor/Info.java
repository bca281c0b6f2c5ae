/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.linkhandler.LinkHandler;

import java.io.Serializable;

/** What was extracted about one thing (a stream, a playlist, a feed...). */
public abstract class Info implements Serializable {
    private final int serviceId;
    private final String id;
    private final String url;
    private final String name;

    public Info(final int serviceId, final String id, final String url, final String name) {
        this.serviceId = serviceId;
        this.id = id;
        this.url = url;
        this.name = name;
    }

    public Info(final int serviceId, final LinkHandler linkHandler, final String name) {
        this(serviceId, linkHandler.getId(), linkHandler.getUrl(), name);
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
