package free.tube.premium.videoder.fragments.library.playlist;

import org.schabi.newpipe.extractor.ListInfo;
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItem;

/**
 * The playlists of the signed-in account's library (browse FElibrary).
 */
public class LibraryPlaylistInfo extends ListInfo<PlaylistInfoItem> {
    public LibraryPlaylistInfo(int serviceId, String id, String url, String name) {
        super(serviceId, id, url, url, name);
    }
}
