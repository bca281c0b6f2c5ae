package free.tube.premium.videoder.fragments.list.playlist;

import java.io.IOException;

import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.playlist.PlaylistInfo;

/**
 * Builds the info of a playlist read by a PrivatePlaylistExtractor (name, uploader, stream count,
 * thumbnails, first page of streams).
 */
public final class PrivatePlaylistInfo {
    private PrivatePlaylistInfo() {
    }

    public static PlaylistInfo getInfo(PrivatePlaylistExtractor extractor) throws IOException, ExtractionException {
        return PlaylistInfo.getInfo(extractor);
    }
}
