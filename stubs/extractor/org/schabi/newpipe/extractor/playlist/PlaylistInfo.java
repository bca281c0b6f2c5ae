/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor.playlist;

import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.ListInfo;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/** A playlist: its details, the streams loaded so far and the page that continues it. */
public class PlaylistInfo extends ListInfo<StreamInfoItem> {
    private String uploaderName;
    private long streamCount = -1;
    private List<Image> thumbnails = Collections.emptyList();

    public PlaylistInfo(final int serviceId, final ListLinkHandler linkHandler, final String name) {
        super(serviceId, linkHandler, name);
    }

    /** Fetches the extractor's page and builds the info from it and its first page of streams. */
    public static PlaylistInfo getInfo(final PlaylistExtractor extractor)
            throws IOException, ExtractionException {
        extractor.fetchPage();
        final PlaylistInfo info = new PlaylistInfo(extractor.getServiceId(),
                extractor.getLinkHandler(), extractor.getName());
        info.setUploaderName(extractor.getUploaderName());
        info.setStreamCount(extractor.getStreamCount());
        info.setThumbnails(extractor.getThumbnails());
        final ListExtractor.InfoItemsPage<StreamInfoItem> page = extractor.getInitialPage();
        info.setRelatedItems(page.getItems());
        info.setNextPage(page.getNextPage());
        return info;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(final String uploaderName) {
        this.uploaderName = uploaderName;
    }

    /** The number of streams, -1 when unknown. */
    public long getStreamCount() {
        return streamCount;
    }

    public void setStreamCount(final long streamCount) {
        this.streamCount = streamCount;
    }

    public List<Image> getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(final List<Image> thumbnails) {
        this.thumbnails = thumbnails == null ? Collections.emptyList() : thumbnails;
    }
}
