package free.tube.premium.videoder.fragments.list.playlist;

import android.text.TextUtils;

import free.tube.premium.videoder.database.PlayTubeDatabase;
import free.tube.premium.videoder.database.stream.model.StreamEntity;
import free.tube.premium.videoder.fragments.list.ToolbarListFragment;
import free.tube.premium.videoder.local.playlist.LocalPlaylistManager;
import free.tube.premium.videoder.util.ExtractorHelper;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;
import org.schabi.newpipe.extractor.playlist.PlaylistInfo;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/**
 * A playlist of the account screen: a private playlist of the signed-in account (e.g. Liked
 * videos, read fresh on every load), or a local playlist, whose url is its uid. A stream opens the
 * video screen. Only a remote playlist needs sign-in.
 */
public class PrivatePlaylistFragment extends ToolbarListFragment<PlaylistInfo> {
    private static final String LIKED_VIDEOS_URL = "https://www.youtube.com/playlist?list=LL";

    /**
     * An empty url stands for the Liked videos playlist (the account screen's entry before the
     * account's playlists are known).
     */
    public static PrivatePlaylistFragment getInstance(final int serviceId, final String url,
                                                      final String name) {
        final PrivatePlaylistFragment instance = new PrivatePlaylistFragment();
        instance.setInitialData(serviceId, TextUtils.isEmpty(url) ? LIKED_VIDEOS_URL : url, name);
        return instance;
    }

    private boolean isLocalPlaylist() {
        return TextUtils.isDigitsOnly(url);
    }

    @Override
    protected boolean needsSignIn() {
        return !isLocalPlaylist();
    }

    @Override
    protected Single<PlaylistInfo> loadResult(final boolean forceLoad) {
        if (isLocalPlaylist()) {
            return new LocalPlaylistManager(PlayTubeDatabase.getInstance(activity))
                    .getPlaylistStreams(Long.parseLong(url))
                    .map(this::localPlaylistInfo);
        }
        return ExtractorHelper.getPlaylistInfo(serviceId, url, true);
    }

    private PlaylistInfo localPlaylistInfo(final List<StreamEntity> streams) {
        final PlaylistInfo info = new PlaylistInfo(serviceId,
                new ListLinkHandler(url, url, url, Collections.emptyList(), ""), name);
        final List<StreamInfoItem> items = new ArrayList<>();
        for (final StreamEntity stream : streams) {
            items.add(stream.toStreamInfoItem());
        }
        info.setRelatedItems(items);
        info.setStreamCount(items.size());
        return info;
    }

    @Override
    protected Single<ListExtractor.InfoItemsPage> loadMoreItemsLogic() {
        return ExtractorHelper.getMorePlaylistItems(serviceId, url, currentNextPage);
    }
}
