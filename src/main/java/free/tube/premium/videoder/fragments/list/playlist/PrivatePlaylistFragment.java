package free.tube.premium.videoder.fragments.list.playlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.database.PlayTubeDatabase;
import free.tube.premium.videoder.database.stream.model.StreamEntity;
import free.tube.premium.videoder.fragments.list.BaseListInfoFragment;
import free.tube.premium.videoder.local.playlist.LocalPlaylistManager;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.ExtractorHelper;
import free.tube.premium.videoder.util.NavigationHelper;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;
import org.schabi.newpipe.extractor.playlist.PlaylistInfo;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/**
 * A playlist of the account screen: a private playlist of the signed-in account (e.g. Liked
 * videos, read fresh on every load), or a local playlist, whose url is its uid. A stream opens the
 * video screen. Signed out, a remote playlist is not requested and the error panel's button opens
 * the pre-login screen.
 */
public class PrivatePlaylistFragment extends BaseListInfoFragment<PlaylistInfo> {
    private static final String LIKED_VIDEOS_URL = "https://www.youtube.com/playlist?list=LL";
    private static final Pattern LIST_ID = Pattern.compile("[?&]list=([^&#]+)");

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
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_toolbar_list, container, false);
    }

    @Override
    protected void initViews(final View rootView, final Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        final Toolbar toolbar = rootView.findViewById(R.id.default_toolbar);
        toolbar.setTitle(name);
        toolbar.setNavigationOnClickListener(view -> getFM().popBackStack());
    }

    @Override
    protected void doInitialLoadLogic() {
        if (isLocalPlaylist() || AppUtils.isLoggedIn()) {
            if (errorButtonRetry != null) {
                errorButtonRetry.setText(R.string.retry);
            }
            super.doInitialLoadLogic();
        } else {
            showError(getString(R.string.sign_in_to_see_playlists), true);
            if (errorButtonRetry != null) {
                errorButtonRetry.setText(R.string.sign_in);
            }
        }
    }

    @Override
    protected void onRetryButtonClicked() {
        if (isLocalPlaylist() || AppUtils.isLoggedIn()) {
            super.onRetryButtonClicked();
        } else {
            NavigationHelper.openPreLoginFragment(getFM());
        }
    }

    @Override
    protected Single<PlaylistInfo> loadResult(final boolean forceLoad) {
        if (isLocalPlaylist()) {
            return new LocalPlaylistManager(PlayTubeDatabase.getInstance(activity))
                    .getPlaylistStreams(Long.parseLong(url))
                    .map(this::localPlaylistInfo);
        }
        return Single.fromCallable(() -> {
            final Matcher matcher = LIST_ID.matcher(url);
            final String playlistId = matcher.find() ? matcher.group(1) : "LL";
            final ListLinkHandler linkHandler = new ListLinkHandler(url, url, playlistId,
                    Collections.emptyList(), "");
            return PrivatePlaylistInfo.getInfo(
                    new PrivatePlaylistExtractor(NewPipe.getService(serviceId), linkHandler));
        });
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
