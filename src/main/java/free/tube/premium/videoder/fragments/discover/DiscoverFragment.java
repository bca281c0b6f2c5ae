package free.tube.premium.videoder.fragments.discover;

import free.tube.premium.videoder.fragments.home.HomeInfo;
import free.tube.premium.videoder.fragments.home.HomepageFragment;
import free.tube.premium.videoder.util.ExtractorHelper;

import io.reactivex.Single;

import org.schabi.newpipe.extractor.ListExtractor;

/**
 * Explore: the home screen showing the trending feed instead of the home feed.
 */
public class DiscoverFragment extends HomepageFragment {
    private static final String TRENDING_URL = "https://www.youtube.com/feed/trending";

    public static DiscoverFragment getInstance() {
        return new DiscoverFragment();
    }

    @Override
    protected Single<HomeInfo> loadResult(boolean forceLoad) {
        return ExtractorHelper.getTrendingInfo(serviceId, TRENDING_URL, forceLoad);
    }

    @Override
    protected Single<ListExtractor.InfoItemsPage> loadMoreItemsLogic() {
        return ExtractorHelper.getMoreTrendingItems(serviceId, TRENDING_URL, currentNextPage);
    }
}
