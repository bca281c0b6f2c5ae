/*
 * Shows the home feed as a paged list and turns the screen's buttons into navigation. The base
 * list fragment drives loading: it calls loadResult for the first page and loadMoreItemsLogic for
 * later ones, both fetching from the selected service at a fixed site root URL, and showLoading
 * hides the list during a fetch. onCreateView inflates the layout and binds the views and click
 * handlers in one step, so the bound fields and handlers exist before initViews runs. Each click
 * handler opens another screen through NavigationHelper, except the floating button and the home
 * tabs, which scroll the list back to the top.
 */
package free.tube.premium.videoder.fragments.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.activities.MainActivity;
import free.tube.premium.videoder.fragments.list.BaseListInfoFragment;
import free.tube.premium.videoder.util.AnimationUtils;
import free.tube.premium.videoder.util.ExtractorHelper;
import free.tube.premium.videoder.util.NavigationHelper;
import free.tube.premium.videoder.util.ServiceHelper;

import io.reactivex.Single;

import org.schabi.newpipe.extractor.ListExtractor;

public class HomepageFragment extends BaseListInfoFragment<HomeInfo> {
    /**
     * Filled in when onCreateView binds the layout; they are null before that and after the
     * binding is undone.
     */
    @BindView(R.id.nav_login_icon) public ImageView navLoginIcon;
    @BindView(R.id.user_avatar) public ImageView userAvatar;
    @BindView(R.id.user_avatar_bottom) public ImageView userAvatarBottom;
    public static HomepageFragment getInstance() {
        return new HomepageFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding here, before the view is returned, sets the fields above and attaches every
        // @OnClick handler below; a required id missing from fragment_home makes this throw.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(final View rootView, final Bundle savedInstanceState) {
        // After the base setup, the next line casts the hosting activity to MainActivity, so
        // hosting this fragment in any other activity throws a ClassCastException here.
        super.initViews(rootView, savedInstanceState);
        ((MainActivity) activity).getAccount();
    }

    //region Menu
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        ActionBar supportActionBar = activity.getSupportActionBar();
        // getSupportActionBar returns null when no action bar is set, and the check avoids a crash
        // in that case; the home screen shows no up arrow.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(false);
        }
    }
    //endregion

    //region click
    @OnClick({R.id.user_avatar, R.id.nav_login})
    void onActionLogin() {
        NavigationHelper.openAccountFragment(getFM());
    }
    @OnClick(R.id.download)
    void onDownloads() {
        NavigationHelper.openDownloads(activity, true);
    }

    @OnClick(R.id.action_notifications)
    void onActionNotifications() {
        NavigationHelper.openNotificationFragment(getFM());
    }

    @OnClick({R.id.action_shorts, R.id.nav_shorts})
    void onActionShorts() {
        NavigationHelper.openShortsFragment(getFM());
    }

    @OnClick({R.id.search, R.id.search_view, R.id.action_search})
    void onSearch() {
        // Opens search for the currently selected service with an empty query, so the search
        // screen starts blank.
        NavigationHelper.openSearchFragment(
                getFM(),
                ServiceHelper.getSelectedServiceId(activity),
                "");
    }

    @OnClick({R.id.explore, R.id.nav_discover2})
    void onExplore() {
        NavigationHelper.openDiscoverFragment(getFM());
    }

    @OnClick(R.id.nav_subscription2)
    void onActionsubs() {
        NavigationHelper.openSubscriptionsFragment(getFM());
    }
    @OnClick({R.id.floating_action_button, R.id.nav_home2, R.id.nav_home})
    void onBackToTop() {
        // Jumps straight to the first item without a smooth scroll; on an empty list nothing
        // moves.
        itemsList.scrollToPosition(0);
    }
    //endregion

    //region Load and handle data
    @Override
    protected Single<HomeInfo> loadResult(final boolean forceLoad) {
        // The request depends only on serviceId and the fixed URL, so forceLoad does not change
        // it; the trailing empty string is passed as it stands.
        return ExtractorHelper.getHomeInfo(serviceId,
                "https://www.youtube.com/",
                "");
    }

    @Override
    protected Single<ListExtractor.InfoItemsPage> loadMoreItemsLogic() {
        // Continues from currentNextPage, the page marker inherited from the base list fragment,
        // against the same URL as the first page.
        return ExtractorHelper.getMoreHomeItems(serviceId,
                "https://www.youtube.com/",
                currentNextPage);
    }
    @Override
    public void showLoading() {
        super.showLoading();
        // After the base shows its loading state, the list is animated out over 100 ms so old
        // items are not visible during the fetch.
        AnimationUtils.animateView(itemsList, false, 100);
    }
    //endregion
}
