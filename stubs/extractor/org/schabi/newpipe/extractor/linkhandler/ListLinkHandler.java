/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor.linkhandler;

import java.util.List;

/** A {@link LinkHandler} of a list (its content and sort filters are not kept). */
public class ListLinkHandler extends LinkHandler {
    public ListLinkHandler(final String originalUrl, final String url, final String id,
                           final List<String> contentFilters, final String sortFilter) {
        super(originalUrl, url, id);
    }
}
