/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor.linkhandler;

import java.util.Collections;
import java.util.List;

/** A {@link LinkHandler} of a list, with its content filters and sort filter. */
public class ListLinkHandler extends LinkHandler {
    protected final List<String> contentFilters;
    protected final String sortFilter;

    public ListLinkHandler(final String originalUrl, final String url, final String id,
                           final List<String> contentFilters, final String sortFilter) {
        super(originalUrl, url, id);
        this.contentFilters = contentFilters == null
                ? Collections.emptyList() : Collections.unmodifiableList(contentFilters);
        this.sortFilter = sortFilter;
    }

    public List<String> getContentFilters() {
        return contentFilters;
    }

    public String getSortFilter() {
        return sortFilter;
    }
}
