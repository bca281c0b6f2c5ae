/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/** An extractor of a list of items, read page by page. */
public abstract class ListExtractor<R extends InfoItem> extends Extractor {

    protected ListExtractor(final StreamingService service, final ListLinkHandler linkHandler) {
        super(service, linkHandler);
    }

    /** The first page of items (needs {@link #fetchPage()} first). */
    public abstract InfoItemsPage<R> getInitialPage() throws IOException, ExtractionException;

    @Override
    public ListLinkHandler getLinkHandler() {
        return (ListLinkHandler) super.getLinkHandler();
    }

    /** One page of items and the page that follows it (null or invalid at the end). */
    public static class InfoItemsPage<T extends InfoItem> {
        private final List<T> items;
        private final Page nextPage;

        public InfoItemsPage(final List<T> items, final Page nextPage) {
            this.items = items == null ? Collections.emptyList() : items;
            this.nextPage = nextPage;
        }

        public List<T> getItems() {
            return items;
        }

        public Page getNextPage() {
            return nextPage;
        }
    }
}
