/*
 * Shows the watch history as a paged list, with a toolbar menu to clear it and a bottom bar that
 * navigates to other screens. The base list fragment calls loadResult for the first page and
 * loadMoreItemsLogic for later ones, then handleResult, which shows the clear item only when the
 * list holds items. Clearing asks for confirmation and sends a request through the REST client; on
 * success it empties the adapter and shows the empty state. Two pieces of state link these steps:
 * menu, saved in onCreateOptionsMenu and read in handleResult, and compositeDisposable, which
 * holds the clear request until onDestroy disposes it.
 */
package free.tube.premium.videoder.fragments.library.history;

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
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.fragments.BackPressable;
import free.tube.premium.videoder.fragments.list.BaseListInfoFragment;
import free.tube.premium.videoder.models.request.history.WatchHistoryRequest;
import free.tube.premium.videoder.retrofit.Retrofit2;
import free.tube.premium.videoder.util.AnimationUtils;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.ExtractorHelper;
import free.tube.premium.videoder.util.ImageUtils;
import free.tube.premium.videoder.util.NavigationHelper;
import free.tube.premium.videoder.util.dialog.DialogUtils;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import org.schabi.newpipe.extractor.ListExtractor;

public class WatchHistoryFragment extends BaseListInfoFragment<HistoryInfo>
        implements BackPressable {
    /**
     * Bound in onCreateView; null before binding and after the binding is undone.
     */
    @BindView(R.id.default_toolbar) Toolbar toolbar;
    @BindView(R.id.empty_message) TextView emptyMessage;
    @BindView(R.id.user_avatar_bottom) CircleImageView userAvatarBottom;
    @BindView(R.id.nav_login_icon) ImageView navLoginIcon;

    /**
     * Saved by onCreateOptionsMenu and null until then, which handleResult checks for.
     */
    private Menu menu;
    /**
     * Holds the clear-history request so it can be cancelled when the fragment is destroyed.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public static WatchHistoryFragment getInstance() {
        return new WatchHistoryFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never invoked and the clear-history item never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_watch_history, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(final View rootView, final Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        // Making the layout's toolbar the action bar is what lets onCreateOptionsMenu find one and
        // fill it from menu_watch_history.
        activity.getDelegate().setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.watch_history);
        // History entries use compact item rows, and the empty message is set here so that
        // showEmptyState shows history-specific text.
        infoListAdapter.useMiniItemVariants(true);
        emptyMessage.setText(R.string.watch_history_empty);
        // The avatar appears only when the user is logged in and has a non-empty avatar URL; in
        // both other cases the login icon shows instead. INVISIBLE keeps each view's space in the
        // layout, so the bar does not shift when the two views swap.
        if (AppUtils.isLoggedIn()) {
            String url = AppUtils.getUserAvatar();
            if (!TextUtils.isEmpty(url)) {
                ImageUtils.loadAvatar(getActivity(), userAvatarBottom, url);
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
        // The toolbar's back arrow leaves this screen the same way the system back key does.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    //region Menu
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(true);
        }
        inflater.inflate(R.menu.menu_watch_history, menu);
        // Kept so that handleResult, which can run later, can toggle the clear item.
        this.menu = menu;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Both branches fall through to the base call at the end, so the base result is returned
        // whichever item was tapped.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.menu_item_clear_history) {
            // A new, empty request object is built for each tap, and it is only sent if the user
            // confirms.
            WatchHistoryRequest watchHistoryRequest = new WatchHistoryRequest();
            DialogUtils.show(activity,
                    getString(R.string.clear_history_dialog_title),
                    getString(R.string.clear_history_dialog_message),
                    getString(R.string.clear_views_history_title), (dialog, which) -> {
                        // The subscription is added to compositeDisposable so onDestroy cancels a
                        // request still in flight; threading comes from Retrofit2.applySchedulers.
                        compositeDisposable.add(Retrofit2.restApi()
                                .clearWatchHistory(watchHistoryRequest)
                                .compose(Retrofit2.applySchedulers())
                                .subscribe(jsonObject -> {
                                    Toast.makeText(activity,
                                            R.string.watch_history_cleared,
                                            Toast.LENGTH_SHORT).show();
                                    // Local items are removed and the empty state shown only on
                                    // success; on failure the list is left as it was and only a
                                    // toast appears.
                                    infoListAdapter.clearStreamItemList();
                                    showEmptyState();
                                }, throwable -> {
                                    Toast.makeText(activity,
                                            R.string.error_to_clear_watch_history,
                                            Toast.LENGTH_SHORT).show();
                                }));
                    },
                    getString(R.string.cancel), (dialog, which) -> {
                        dialog.dismiss();
                    });
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion

    //region Load and handle data
    @Override
    protected Single<HistoryInfo> loadResult(final boolean forceLoad) {
        // forceLoad does not change the request; the same history URL is fetched every time.
        return ExtractorHelper.getWatchHistoryInfo(serviceId,
                "https://www.youtube.com/feed/history/");
    }

    @Override
    protected Single<ListExtractor.InfoItemsPage> loadMoreItemsLogic() {
        // Continues from the inherited currentNextPage marker for the same URL as the first page.
        return ExtractorHelper.getMoreWatchHistoryItems(serviceId,
                "https://www.youtube.com/feed/history/", currentNextPage);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        AnimationUtils.animateView(itemsList, false, 100);
    }


    @Override
    public void handleResult(final HistoryInfo result) {
        super.handleResult(result);
        // menu is null if the result arrives before the options menu was created, and then the
        // clear item keeps its visibility from the menu resource. Otherwise an empty result hides
        // the item and a page with entries shows it.
        if (menu != null) {
            menu.findItem(R.id.menu_item_clear_history)
                    .setVisible(!infoListAdapter.getItemsList().isEmpty());
        }
    }
    //endregion

    //region Back pressed
    @Override
    public boolean onBackPressed() {
        // Returning true marks the back press as handled; the fragment manager queues the pop
        // rather than running it at once.
        getFM().popBackStack();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels a pending clear request so its callbacks cannot touch the adapter or
        // views after destruction.
        compositeDisposable.dispose();
        compositeDisposable.clear();
    }
    //endregion

    //region bottom navigation
    @OnClick({R.id.nav_home, R.id.nav_home2})
    void onNavHome() {
        // Every bottom-bar destination goes through the parent fragment manager, and two ids feed
        // each handler, for example nav_home and nav_home2.
        NavigationHelper.gotoHomepageFragment(getParentFragmentManager());
    }
    @OnClick({R.id.nav_shorts, R.id.navsecr})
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
    /**
     * The avatar, the login icon and nav_login all open the account screen, whichever of the first
     * two is visible.
     */
    @OnClick({R.id.nav_login, R.id.nav_login_icon, R.id.user_avatar_bottom})
    void onNavLogin() {

        NavigationHelper.openAccountFragment(getParentFragmentManager());
    }
    //endregion
}
