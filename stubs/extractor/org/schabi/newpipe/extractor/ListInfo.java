/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;

import java.util.ArrayList;
import java.util.List;

/** Info about a list: its items so far and the page that continues it. */
public class ListInfo<T extends InfoItem> extends Info {
    private List<T> relatedItems = new ArrayList<>();
    private Page nextPage = null;

    public ListInfo(final int serviceId, final ListLinkHandler listLinkHandler, final String name) {
        super(serviceId, listLinkHandler, name);
    }

    /** The original URL (the one asked for) is not kept. */
    public ListInfo(final int serviceId, final String id, final String url, final String originalUrl,
                    final String name) {
        super(serviceId, id, url, name);
    }

    public List<T> getRelatedItems() {
        return relatedItems;
    }

    public void setRelatedItems(final List<T> relatedItems) {
        this.relatedItems = relatedItems == null ? new ArrayList<>() : relatedItems;
    }

    public Page getNextPage() {
        return nextPage;
    }

    public void setNextPage(final Page page) {
        this.nextPage = page;
    }
}
