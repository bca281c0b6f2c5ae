/*
 * Loads a list screen's content off the main thread and shows it. onResume runs doInitialLoadLogic
 * once per view, which either requests the first page through loadResult or reshows the kept
 * currentInfo. Scrolling to the end asks loadMoreItemsLogic for the page at currentNextPage and
 * appends it. Only one worker runs at a time, in currentWorker, and isLoading keeps a next-page
 * request from starting while any load runs. The adapter, currentInfo and currentNextPage last as
 * long as the fragment, so a recreated view shows the items already fetched.
 */
package free.tube.premium.videoder.fragments.list;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.adsmanager.admob.AdsConfigManager;
import free.tube.premium.videoder.adsmanager.nativead.AdMobNativeAdAdapter;
import free.tube.premium.videoder.base.BaseFragment;
import free.tube.premium.videoder.util.AnimationUtils;
import free.tube.premium.videoder.util.Constants;
import free.tube.premium.videoder.util.ExtractorHelper;
import free.tube.premium.videoder.util.NavigationHelper;
import free.tube.premium.videoder.util.OnClickGesture;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.ListInfo;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.channel.ChannelInfoItem;
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItem;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/**
 * A list of info items loaded page by page: the first page through loadResult, each next page
 * through loadMoreItemsLogic when the list is scrolled to its end. The layout holds items_list,
 * loading_progress_bar, empty_state_view, error_panel (error_retry) and may hold
 * swipe_refresh_layout. The list's adapter is wrapped with native ad slots.
 */
public abstract class BaseListInfoFragment<I extends ListInfo<?>> extends BaseFragment {
    /**
     * Defaults to the YouTube service until setInitialData sets another one.
     */
    protected int serviceId = Constants.YOUTUBE_SERVICE_ID;
    protected String url;
    protected String name;

    /**
     * The last first-page result; it is kept when the view is destroyed, so doInitialLoadLogic can
     * reshow it instead of loading again.
     */
    protected I currentInfo;
    /**
     * Set from each first page and each appended page; a failed next-page load leaves it
     * unchanged, so the next scroll to the end asks for the same page again.
     */
    protected Page currentNextPage;

    protected RecyclerView itemsList;
    /**
     * Final and created with the fragment, so its items outlive the view; initViews wraps it in a
     * new ad adapter each time a view is made.
     */
    protected final InfoListAdapter infoListAdapter = new InfoListAdapter();
    protected Button errorButtonRetry;

    private View loadingProgressBar;
    private View emptyStateView;
    private View errorPanel;
    private TextView errorMessageView;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set for both first-page and next-page loads; loadMoreItems returns early while it is set, so
     * a scroll cannot start a second request over a running one.
     */
    private boolean isLoading = false;
    /**
     * Makes onResume load only on the first resume of each view; onDestroyView clears it for the
     * next view.
     */
    private boolean initialLoadDone = false;
    private Disposable currentWorker;

    protected void setInitialData(int serviceId, String url, String name) {
        this.serviceId = serviceId;
        this.url = url;
        this.name = name;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list screens' menus (home, playlist) come through onCreateOptionsMenu.
        setHasOptionsMenu(true);
    }

    //region Views
    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        itemsList = rootView.findViewById(R.id.items_list);
        loadingProgressBar = rootView.findViewById(R.id.loading_progress_bar);
        emptyStateView = rootView.findViewById(R.id.empty_state_view);
        errorPanel = rootView.findViewById(R.id.error_panel);
        errorButtonRetry = rootView.findViewById(R.id.error_button_retry);
        errorMessageView = rootView.findViewById(R.id.error_message_view);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);

        // The RecyclerView's adapter is the ad adapter that wraps infoListAdapter; items are added
        // to and cleared on infoListAdapter.
        itemsList.setLayoutManager(new LinearLayoutManager(activity));
        itemsList.setAdapter(AdMobNativeAdAdapter.Builder
                .with(AdsConfigManager.getNativeAdId(activity), infoListAdapter,
                        AdMobNativeAdAdapter.NATIVE_AD_SMALL)
                .build());
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        itemsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down, that is,
                // when its end is shown.
                if (!recyclerView.canScrollVertically(1)) {
                    loadMoreItems();
                }
            }
        });
        // The retry button and the swipe layout may be missing from a layout, so both are
        // null-checked.
        if (errorButtonRetry != null) {
            errorButtonRetry.setOnClickListener(v -> onRetryButtonClicked());
        }
        if (swipeRefreshLayout != null) {
            // A pull to refresh reloads the first page with forceLoad set.
            swipeRefreshLayout.setOnRefreshListener(this::reloadContent);
        }
        infoListAdapter.setOnStreamSelectedListener(new OnClickGesture<StreamInfoItem>() {
            @Override
            public void selected(StreamInfoItem item) {
                NavigationHelper.openVideoDetailFragment(activity, getFM(), item.getServiceId(),
                        item.getUrl(), item.getName(), null, true);
            }
        });
        infoListAdapter.setOnChannelSelectedListener(new OnClickGesture<ChannelInfoItem>() {
            @Override
            public void selected(ChannelInfoItem item) {
                NavigationHelper.openChannelFragment(getFM(), item.getServiceId(), item.getUrl(),
                        item.getName());
            }
        });
        infoListAdapter.setOnPlaylistSelectedListener(new OnClickGesture<PlaylistInfoItem>() {
            @Override
            public void selected(PlaylistInfoItem item) {
                NavigationHelper.openPlaylistFragment(getFM(), item.getServiceId(), item.getUrl(),
                        item.getName());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!initialLoadDone) {
            initialLoadDone = true;
            doInitialLoadLogic();
        }
    }

    @Override
    public void onDestroyView() {
        // Lets go of the adapter (and the header view it shows); a new view shows the items this
        // fragment holds, without loading them again.
        itemsList.setAdapter(null);
        initialLoadDone = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the running load keeps its callbacks from touching views after the fragment is
        // gone.
        if (currentWorker != null) {
            currentWorker.dispose();
        }
    }
    //endregion

    //region Load
    protected void doInitialLoadLogic() {
        // A view made again after onDestroyView reaches the else branch: the adapter still holds
        // the items, so handleResult adds none and only hides the loading state.
        if (currentInfo == null) {
            startLoading(false);
        } else {
            handleResult(currentInfo);
        }
    }

    public void startLoading(boolean forceLoad) {
        showLoading();
        isLoading = true;
        // Drops any running load, a next-page load included, so its late result cannot overwrite
        // the new first page.
        if (currentWorker != null) {
            currentWorker.dispose();
        }
        currentWorker = loadResult(forceLoad)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    isLoading = false;
                    currentInfo = result;
                    currentNextPage = result.getNextPage();
                    // Clearing before handleResult makes its empty check pass, so the fresh page
                    // replaces the old items instead of being skipped.
                    infoListAdapter.clearStreamItemList();
                    handleResult(result);
                }, throwable -> {
                    isLoading = false;
                    onError(throwable);
                });
    }

    protected void reloadContent() {
        startLoading(true);
    }

    protected void onRetryButtonClicked() {
        reloadContent();
    }

    protected void loadMoreItems() {
        // Returns when a load is running or when there is no valid next page, so scrolling after
        // the last page does nothing.
        if (isLoading || !Page.isValid(currentNextPage)) {
            return;
        }
        isLoading = true;
        if (currentWorker != null) {
            currentWorker.dispose();
        }
        currentWorker = loadMoreItemsLogic()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleNextItems, throwable -> {
                    isLoading = false;
                    Toast.makeText(activity, errorMessage(throwable), Toast.LENGTH_SHORT).show();
                });
    }

    protected abstract Single<I> loadResult(boolean forceLoad);

    protected abstract Single<ListExtractor.InfoItemsPage> loadMoreItemsLogic();
    //endregion

    //region Results and states
    public void handleResult(@NonNull I result) {
        hideLoading();
        // Items are added only to an empty adapter, so reshowing currentInfo on a new view does
        // not duplicate them.
        if (infoListAdapter.getItemsList().isEmpty()) {
            infoListAdapter.addInfoItemList(result.getRelatedItems());
        }
        // Checked again after adding: a result with no related items shows the empty state.
        if (infoListAdapter.getItemsList().isEmpty()) {
            showEmptyState();
        }
    }

    public void handleNextItems(ListExtractor.InfoItemsPage result) {
        isLoading = false;
        // The new items go after the current ones, and the next page position moves to the one
        // this page returned.
        currentNextPage = result.getNextPage();
        infoListAdapter.addInfoItemList(result.getItems());
    }

    public void showLoading() {
        setVisible(emptyStateView, false);
        setVisible(errorPanel, false);
        // The progress bar stays hidden during a pull to refresh, where the swipe layout already
        // shows its own spinner.
        setVisible(loadingProgressBar, swipeRefreshLayout == null || !swipeRefreshLayout.isRefreshing());
    }

    public void hideLoading() {
        setVisible(loadingProgressBar, false);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        AnimationUtils.animateView(itemsList, true, 200);
    }

    public void showEmptyState() {
        hideLoading();
        setVisible(emptyStateView, true);
    }

    public void showError(String message, boolean showRetryButton) {
        // Clears isLoading so that a later scroll to the end is not blocked by it.
        isLoading = false;
        setVisible(loadingProgressBar, false);
        setVisible(emptyStateView, false);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Hides the list, so the error panel shows in its place.
        AnimationUtils.animateView(itemsList, false, 200);
        if (errorMessageView != null) {
            errorMessageView.setText(message);
        }
        setVisible(errorButtonRetry, showRetryButton);
        setVisible(errorPanel, true);
    }

    /**
     * Shows the error panel for a failed first load; returns true as the error is handled.
     */
    protected boolean onError(Throwable exception) {
        showError(errorMessage(exception), true);
        return true;
    }

    private String errorMessage(Throwable exception) {
        // When ExtractorHelper.hasAssignableCauseThrowable finds an IOException for the exception,
        // the network message is chosen; any other failure gets the general one.
        return getString(ExtractorHelper.hasAssignableCauseThrowable(exception, IOException.class)
                ? R.string.network_error : R.string.ui_general_error);
    }

    /**
     * A view found in initViews is null when the layout lacks it; this skips such views.
     */
    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
    //endregion
}
