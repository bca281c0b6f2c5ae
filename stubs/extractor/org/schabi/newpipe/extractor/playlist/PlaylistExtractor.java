/*
 * Stands in for the extractor library (org.schabi.newpipe.extractor), which no registry here
 * serves. Data and plumbing only: the parsing of YouTube's responses is the app's own.
 */
package org.schabi.newpipe.extractor.playlist;

import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

import java.util.List;

/** An extractor of a playlist: its details and its streams, page by page. */
public abstract class PlaylistExtractor extends ListExtractor<StreamInfoItem> {

    protected PlaylistExtractor(final StreamingService service, final ListLinkHandler linkHandler) {
        super(service, linkHandler);
    }

    public abstract String getUploaderName() throws ParsingException;

    /** The number of streams, -1 when unknown. */
    public abstract long getStreamCount() throws ParsingException;

    public abstract List<Image> getThumbnails() throws ParsingException;
}
