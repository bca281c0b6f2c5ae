/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor.linkhandler;

import java.io.Serializable;

/** The cleaned URL of a link and the id of what it points to (the URL a user gave is not kept). */
public class LinkHandler implements Serializable {
    private final String url;
    private final String id;

    public LinkHandler(final String originalUrl, final String url, final String id) {
        this.url = url;
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }
}
