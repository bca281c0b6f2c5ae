package free.tube.premium.videoder.fragments.library.playlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.fragments.list.BaseListInfoFragment;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.Constants;
import free.tube.premium.videoder.util.ExtractorHelper;
import free.tube.premium.videoder.util.NavigationHelper;

import io.reactivex.Single;

import org.schabi.newpipe.extractor.ListExtractor;

/**
 * The playlists of the signed-in account's library; a playlist opens the playlist screen. Signed
 * out, no request is made and the error panel's button opens the pre-login screen.
 */
public class LibraryPlaylistFragment extends BaseListInfoFragment<LibraryPlaylistInfo> {
    private static final String LIBRARY_URL = "https://www.youtube.com/feed/library";

    public static LibraryPlaylistFragment getInstance() {
        final LibraryPlaylistFragment instance = new LibraryPlaylistFragment();
        instance.setInitialData(Constants.YOUTUBE_SERVICE_ID, LIBRARY_URL, null);
        return instance;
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
        toolbar.setTitle(R.string.library_playlists);
        toolbar.setNavigationOnClickListener(view -> getFM().popBackStack());
    }

    @Override
    protected void doInitialLoadLogic() {
        if (AppUtils.isLoggedIn()) {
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
        if (AppUtils.isLoggedIn()) {
            super.onRetryButtonClicked();
        } else {
            NavigationHelper.openPreLoginFragment(getFM());
        }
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
