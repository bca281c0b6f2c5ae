/*
 * Fetches the playlist once in onFetchPage and keeps three results: the header object, the
 * metadata title and a collector of the first page's items. Every getter calls assertPageFetched
 * first and reads only these fields, so onFetchPage must run before any of them. The collector
 * serves both the first page and the next-page check that getStreamCount uses as a fallback.
 */
package free.tube.premium.videoder.fragments.list.playlist;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;

import free.tube.premium.videoder.util.ExtractorHelper;
import free.tube.premium.videoder.util.YoutubeItemCollector;

import java.io.IOException;
import java.util.List;

import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;
import org.schabi.newpipe.extractor.playlist.PlaylistExtractor;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/**
 * A playlist read through the InnerTube browse of "VL" + the link's id, with the account's
 * cookies: public playlists and the private ones (LL liked videos, WL watch later) alike.
 */
public class PrivatePlaylistExtractor extends PlaylistExtractor {
    private JsonObject header;
    private String title;
    private YoutubeItemCollector collector;

    public PrivatePlaylistExtractor(StreamingService service, ListLinkHandler linkHandler) {
        super(service, linkHandler);
    }

    @Override
    public void onFetchPage(Downloader downloader) throws IOException, ExtractionException {
        // The Downloader argument is not used; the request goes through ExtractorHelper.browse.
        final JsonObject response = ExtractorHelper.browse("VL" + getId(), null);
        header = YoutubeItemCollector.getObject(response, "header", "playlistHeaderRenderer");
        title = YoutubeItemCollector.getObject(response, "metadata", "playlistMetadataRenderer")
                .getString("title");
        // The collector's next page tells whether more items exist beyond this first page.
        collector = new YoutubeItemCollector(getServiceId()).collect(response.getObject("contents"));
    }

    @Override
    public String getName() {
        assertPageFetched();
        // The metadata title wins; the header's title text is the fallback.
        return title != null ? title : YoutubeItemCollector.getText(header.getObject("title"));
    }

    @Override
    public String getUploaderName() {
        assertPageFetched();
        return YoutubeItemCollector.getText(header.getObject("ownerText"));
    }

    /**
     * The header's count ("25 videos"); without one, the number of items when they all came on
     * the first page, else -1.
     */
    @Override
    public long getStreamCount() {
        assertPageFetched();
        // An empty default keeps a header without stats from failing.
        final JsonArray stats = header.getArray("stats", new JsonArray());
        // Reads numVideosText when the header has it, else the first stats entry, else nothing; a
        // negative result means no count was read.
        final long count = YoutubeItemCollector.parseCount(YoutubeItemCollector.getText(
                header.has("numVideosText") ? header.getObject("numVideosText")
                        : stats.isEmpty() ? null : stats.getObject(0)));
        // Example: no count text, 12 items and no valid next page gives 12; with a valid next page
        // the negative count is returned.
        if (count < 0 && !Page.isValid(collector.getNextPage())) {
            return collector.getItems(StreamInfoItem.class).size();
        }
        return count;
    }

    /**
     * The header's picture, else the first item's thumbnails.
     */
    @Override
    public List<Image> getThumbnails() {
        assertPageFetched();
        final List<Image> thumbnails = YoutubeItemCollector.getThumbnails(YoutubeItemCollector.getObject(
                header, "playlistHeaderBanner", "heroPlaylistThumbnailRenderer", "thumbnail"));
        final List<StreamInfoItem> items = collector.getItems(StreamInfoItem.class);
        // The first item's thumbnails are used only when the header has none and at least one item
        // exists.
        return thumbnails.isEmpty() && !items.isEmpty() ? items.get(0).getThumbnails() : thumbnails;
    }

    @Override
    public InfoItemsPage<StreamInfoItem> getInitialPage() {
        assertPageFetched();
        return new InfoItemsPage<>(collector.getItems(StreamInfoItem.class), collector.getNextPage());
    }
}
