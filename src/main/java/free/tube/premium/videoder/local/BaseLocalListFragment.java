package free.tube.premium.videoder.local;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.base.BaseFragment;

/**
 * Base of the lists of local items. The layout holds {@code items_list} and may hold
 * {@code loading_progress_bar}, {@code empty_state_view}, {@code error_panel} (with
 * {@code error_button_retry}) and {@code swipe_refresh_layout}.
 * Loading starts once the view exists; retry and pull-to-refresh load again.
 *
 * @param <I> the result type the subclass loads and handles
 * @param <N> the type of the next page (unused by lists loaded whole)
 */
public abstract class BaseLocalListFragment<I, N> extends BaseFragment {
    @Nullable
    protected LocalItemListAdapter itemListAdapter;
    protected RecyclerView itemsList;
    private View loadingProgressBar;
    private View emptyStateView;
    private View errorPanel;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void initViews(final View rootView, final Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        itemsList = rootView.findViewById(R.id.items_list);
        loadingProgressBar = rootView.findViewById(R.id.loading_progress_bar);
        emptyStateView = rootView.findViewById(R.id.empty_state_view);
        errorPanel = rootView.findViewById(R.id.error_panel);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);

        itemListAdapter = new LocalItemListAdapter(activity);
        itemsList.setLayoutManager(new LinearLayoutManager(activity));
        itemsList.setAdapter(itemListAdapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        if (errorPanel != null) {
            final View retryButton = errorPanel.findViewById(R.id.error_button_retry);
            if (retryButton != null) {
                retryButton.setOnClickListener(view -> reloadContent());
            }
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this::reloadContent);
        }
    }

    private void reloadContent() {
        resetFragment();
        startLoading(true);
    }

    @Override
    public void onViewCreated(@NonNull final View rootView, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        startLoading(false);
    }

    /**
     * Clears the loading, empty and error states; subclasses then start their query.
     */
    public void startLoading(final boolean forceLoad) {
        stopRefreshing();
        setVisible(loadingProgressBar, false);
        setVisible(emptyStateView, false);
        setVisible(errorPanel, false);
    }

    public void showLoading() {
        setVisible(emptyStateView, false);
        setVisible(errorPanel, false);
        setVisible(itemsList, false);
        setVisible(loadingProgressBar, true);
    }

    public void hideLoading() {
        stopRefreshing();
        setVisible(loadingProgressBar, false);
        setVisible(itemsList, true);
    }

    public void showEmptyState() {
        stopRefreshing();
        setVisible(loadingProgressBar, false);
        setVisible(itemsList, false);
        setVisible(emptyStateView, true);
    }

    /**
     * Clears the empty state and the error panel a previous result left.
     */
    public void handleResult(final I result) {
        setVisible(emptyStateView, false);
        setVisible(errorPanel, false);
    }

    /**
     * Shows the error panel. Returns true: the error is handled.
     */
    protected boolean onError(final Throwable exception) {
        stopRefreshing();
        setVisible(loadingProgressBar, false);
        setVisible(itemsList, false);
        setVisible(errorPanel, true);
        return true;
    }

    /**
     * Empties the list before a new load.
     */
    protected void resetFragment() {
        if (itemListAdapter != null) {
            itemListAdapter.clearStreamItemList();
        }
    }

    private void stopRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private static void setVisible(final View view, final boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
