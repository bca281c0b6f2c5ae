/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.LinkHandler;

import java.io.IOException;

/**
 * Base of every extractor: knows its service and link, and fetches its page once through the
 * downloader given to {@link NewPipe#init}.
 */
public abstract class Extractor {
    private final StreamingService service;
    private final LinkHandler linkHandler;
    private boolean pageFetched = false;

    protected Extractor(final StreamingService service, final LinkHandler linkHandler) {
        this.service = service;
        this.linkHandler = linkHandler;
    }

    /** Fetches the page on the first call; later calls do nothing. */
    public final void fetchPage() throws IOException, ExtractionException {
        if (pageFetched) {
            return;
        }
        onFetchPage(NewPipe.getDownloader());
        pageFetched = true;
    }

    public abstract void onFetchPage(Downloader downloader) throws IOException, ExtractionException;

    protected void assertPageFetched() {
        if (!pageFetched) {
            throw new IllegalStateException("Page is not fetched. Make sure you call fetchPage()");
        }
    }

    public abstract String getName() throws ParsingException;

    public LinkHandler getLinkHandler() {
        return linkHandler;
    }

    public String getId() throws ParsingException {
        return linkHandler.getId();
    }

    public int getServiceId() {
        return service.getServiceId();
    }
}
