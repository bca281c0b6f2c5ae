/*
 * Shows the watch-later playlist as a list screen. The first page loads through ExtractorHelper
 * from a fixed playlist address. Each later page loads from the next-page marker the base list
 * class keeps in currentNextPage. The toolbar serves as the action bar, and its play-all item
 * turns the loaded stream items into a PlaylistPlayQueue for the main player. Bottom navigation
 * clicks open other screens through the parent fragment manager, and back pops this fragment off
 * the back stack. The view fields are null until ButterKnife.bind runs in onCreateView.
 */
package free.tube.premium.videoder.fragments.library.watchlater;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.fragments.BackPressable;
import free.tube.premium.videoder.fragments.list.BaseListInfoFragment;
import free.tube.premium.videoder.player.playqueue.PlayQueue;
import free.tube.premium.videoder.player.playqueue.PlaylistPlayQueue;
import free.tube.premium.videoder.util.AnimationUtils;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.ExtractorHelper;
import free.tube.premium.videoder.util.ImageUtils;
import free.tube.premium.videoder.util.NavigationHelper;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

public class WatchLaterFragment extends BaseListInfoFragment<WatchLaterInfo> implements BackPressable {
    
    @BindView(R.id.default_toolbar)
    Toolbar toolbar;
    
    @BindView(R.id.items_list)
    RecyclerView itemsList;
    
    @BindView(R.id.empty_message)
    TextView emptyMessage;
    
    @BindView(R.id.user_avatar_bottom)
    CircleImageView userAvatarBottom;
    
    @BindView(R.id.nav_login_icon)
    ImageView navLoginIcon;
    
    /**
     * Takes no arguments, because all content comes from loadResult and loadMoreItemsLogic rather
     * than from a bundle.
     */
    public static WatchLaterFragment getInstance() {
        return new WatchLaterFragment();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked, so neither the up arrow nor the
        // play-all item would appear.
        setHasOptionsMenu(true);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_watch_later, container, false);
        // Fills the @BindView fields and click handlers; initViews and initListeners rely on
        // toolbar, emptyMessage and the avatar views being set here first.
        ButterKnife.bind(this, view);
        return view;
    }
    
    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        
        // Making the toolbar the support action bar lets getSupportActionBar in
        // onCreateOptionsMenu return it.
        activity.getDelegate().setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.watch_later);
        
        // The inherited adapter shows the compact item layout for every row of this list.
        infoListAdapter.useMiniItemVariants(true);

        emptyMessage.setText(R.string.watch_later_empty);
        // The avatar shows only when the user is logged in and the avatar URL is non-empty. A
        // logged-in user with an empty URL gets the same login icon as a logged-out user, and the
        // avatar is kept INVISIBLE, so it still holds its space in the layout.
        if (AppUtils.isLoggedIn()) {
            String avatarUrl = AppUtils.getUserAvatar();
            if (!TextUtils.isEmpty(avatarUrl)) {
                ImageUtils.loadAvatar(getActivity(), userAvatarBottom, avatarUrl);
                userAvatarBottom.setVisibility(View.VISIBLE);
                navLoginIcon.setVisibility(View.INVISIBLE);
            } else {
                userAvatarBottom.setVisibility(View.INVISIBLE);
                navLoginIcon.setVisibility(View.VISIBLE);
            }
        } else {
            userAvatarBottom.setVisibility(View.INVISIBLE);
            navLoginIcon.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    protected void initListeners() {
        super.initListeners();
        // The toolbar's navigation arrow and the home menu item both end in onBackPressed, so both
        // close the screen the same way.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
        inflater.inflate(R.menu.menu_watch_later, menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both branches fall through to the superclass, whose result is returned whatever item was
        // picked.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.menu_item_play_all) {
            // Index 0 starts playback at the first stream in the filtered list that getPlayQueue
            // builds.
            NavigationHelper.playOnMainPlayer(activity, getPlayQueue(0), false);
        }
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Each handler is bound to two view ids, so either copy of a navigation button in the layout
     * triggers it.
     */
    @OnClick({R.id.nav_home, R.id.nav_home2})
    void onNavHome() {
        NavigationHelper.gotoHomepageFragment(getParentFragmentManager());
    }
    
    @OnClick({R.id.navsecr, R.id.nav_shorts})
    void onNavShorts() {
        NavigationHelper.openShortsFragment(getParentFragmentManager());
    }
    
    @OnClick({R.id.nav_discover, R.id.nav_discover2})
    void onNavDiscover() {
        NavigationHelper.openDiscoverFragment(getParentFragmentManager());
    }
    
    @OnClick({R.id.nav_subscription, R.id.nav_subscription2})
    void onNavSubscription() {
        NavigationHelper.openSubscriptionsFragment(getParentFragmentManager());
    }
    
    @OnClick({R.id.nav_login, R.id.nav_login_icon, R.id.user_avatar_bottom})
    void onNavLogin() {
        NavigationHelper.openAccountFragment(getParentFragmentManager());
    }
    
    //////////////////////////////////////////////////////////////////////////
    // Utils
    //////////////////////////////////////////////////////////////////////////
    
    private PlayQueue getPlayQueue(final int index) {
        // Only StreamInfoItem entries are kept, so the queue index counts within this filtered
        // list. For adapter items [channel, A, B], the list is [A, B] and index 0 is A.
        List<StreamInfoItem> streamItems = new ArrayList<>();
        for (InfoItem item : infoListAdapter.getItemsList()) {
            if (item instanceof StreamInfoItem) {
                streamItems.add((StreamInfoItem) item);
            }
        }
        
        // The queue gets the service id and URL of the loaded info, plus currentNextPage, along
        // with the items loaded so far.
        return new PlaylistPlayQueue(
                currentInfo.getServiceId(),
                currentInfo.getUrl(),
                currentNextPage,
                streamItems,
                index
        );
    }
    
    //////////////////////////////////////////////////////////////////////////
    // Load watch later
    //////////////////////////////////////////////////////////////////////////
    
    @Override
    protected Single<WatchLaterInfo> loadResult(boolean forceReload) {
        // forceReload is passed straight through, so a forced refresh and a normal load ask for
        // the same fixed playlist.
        return ExtractorHelper.getWatchLaterInfo(
                serviceId, "https://www.youtube.com/playlist?list=WL", forceReload);
    }
    
    @Override
    protected Single<ListExtractor.InfoItemsPage> loadMoreItemsLogic() {
        // Relies on currentNextPage having been set by the previous page load.
        return ExtractorHelper.getMoreWatchLaterItems(
                serviceId, "https://www.youtube.com/playlist?list=WL", currentNextPage);
    }
    
    
    @Override
    public void showLoading() {
        super.showLoading();
        // Hides the list with a 100 ms animation while the base class shows its loading state.
        AnimationUtils.animateView(itemsList, false, 100L);
    }
    
    @Override
    public boolean onBackPressed() {
        // Returning true marks the back press as handled after this fragment is popped.
        getFM().popBackStack();
        return true;
    }
}
