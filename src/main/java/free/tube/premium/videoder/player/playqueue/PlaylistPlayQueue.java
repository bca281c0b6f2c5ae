/*
 * Play queue over a playlist that starts with streams already loaded and appends the next page on
 * each fetch, until the playlist has no further page.
 */
package free.tube.premium.videoder.player.playqueue;

import free.tube.premium.videoder.util.ExtractorHelper;

import java.util.List;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/**
 * The streams of a playlist: those loaded so far, continued from the playlist's next page.
 */
public class PlaylistPlayQueue extends PlayQueue {
    private final int serviceId;
    private final String url;
    /**
     * The page the next fetch asks for; null or otherwise invalid means the end has been reached.
     */
    private Page nextPage;

    public PlaylistPlayQueue(int serviceId, String url, Page nextPage, List<StreamInfoItem> streams, int index) {
        super(streams, index);
        this.serviceId = serviceId;
        this.url = url;
        this.nextPage = nextPage;
    }

    @Override
    public boolean isComplete() {
        return !Page.isValid(nextPage);
    }

    @Override
    public void fetch() {
        if (isComplete()) {
            return;
        }
        // blockingGet waits for the request, so fetch must run off the main thread.
        final ListExtractor.InfoItemsPage<?> page =
                ExtractorHelper.getMorePlaylistItems(serviceId, url, nextPage).blockingGet();
        for (final InfoItem item : page.getItems()) {
            // Items that are not streams, such as channels or playlists, are skipped.
            if (item instanceof StreamInfoItem) {
                getStreams().add((StreamInfoItem) item);
            }
        }
        nextPage = page.getNextPage();
    }
}
