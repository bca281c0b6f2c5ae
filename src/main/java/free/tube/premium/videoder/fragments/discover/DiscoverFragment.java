package free.tube.premium.videoder.fragments.discover;

import free.tube.premium.videoder.fragments.home.HomeInfo;
import free.tube.premium.videoder.fragments.home.HomepageFragment;
import free.tube.premium.videoder.util.ExtractorHelper;

import io.reactivex.Single;

/**
 * Explore: the home screen showing the trending feed instead of the home feed (next pages
 * continue as the home feed's do).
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
}
