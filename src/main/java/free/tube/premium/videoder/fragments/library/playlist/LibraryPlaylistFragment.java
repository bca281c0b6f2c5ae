/*
 * Shows the signed-in account's library playlists below a toolbar. getInstance fixes the service
 * and the library URL, and onCreate sets the toolbar name. Because needsSignIn returns true,
 * ToolbarListFragment shows a sign-in prompt instead of loading while signed out. The first page
 * comes from getLibraryPlaylistInfo and each later page from getMorePlaylistItems, both keyed by
 * the same url.
 */
package free.tube.premium.videoder.fragments.library.playlist;

import android.os.Bundle;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.fragments.list.ToolbarListFragment;
import free.tube.premium.videoder.util.Constants;
import free.tube.premium.videoder.util.ExtractorHelper;

import io.reactivex.Single;

import org.schabi.newpipe.extractor.ListExtractor;

/**
 * The playlists of the signed-in account's library; a playlist opens the playlist screen.
 */
public class LibraryPlaylistFragment extends ToolbarListFragment<LibraryPlaylistInfo> {
    private static final String LIBRARY_URL = "https://www.youtube.com/feed/library";

    public static LibraryPlaylistFragment getInstance() {
        final LibraryPlaylistFragment instance = new LibraryPlaylistFragment();
        // The name is left null here and is set from resources in onCreate, where getString can be
        // called.
        instance.setInitialData(Constants.YOUTUBE_SERVICE_ID, LIBRARY_URL, null);
        return instance;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        name = getString(R.string.library_playlists);
    }

    @Override
    protected boolean needsSignIn() {
        return true;
    }

    @Override
    protected Single<LibraryPlaylistInfo> loadResult(final boolean forceLoad) {
        return ExtractorHelper.getLibraryPlaylistInfo(serviceId, url, forceLoad);
    }

    @Override
    protected Single<ListExtractor.InfoItemsPage> loadMoreItemsLogic() {
        return ExtractorHelper.getMorePlaylistItems(serviceId, url, currentNextPage);
    }
}
