/*
 * Wraps the inflated watch-history screen in an object holding a final, typed reference to each
 * required view. Both inflate overloads end in bind, which looks up seven descendants of the root
 * in a fixed order and hands three of them to the binding classes of their included layouts. It
 * builds the instance only when every lookup succeeds. The first absent ID aborts binding with an
 * exception naming it, so a returned binding never has a null field.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import free.tube.premium.videoder.R;

public final class FragmentWatchHistoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LayoutAppNavBinding bottomNavigationBar;

  @NonNull
  public final LayoutEmptyViewBinding emptyStateView;

  @NonNull
  public final ErrorRetryBinding errorPanel;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentWatchHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LayoutAppNavBinding bottomNavigationBar,
      @NonNull LayoutEmptyViewBinding emptyStateView, @NonNull ErrorRetryBinding errorPanel,
      @NonNull RecyclerView itemsList, @NonNull ProgressBar loadingProgressBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomNavigationBar = bottomNavigationBar;
    this.emptyStateView = emptyStateView;
    this.errorPanel = errorPanel;
    this.itemsList = itemsList;
    this.loadingProgressBar = loadingProgressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the call returns the
    // new root rather than the parent, and that root can go to bind. The parent is still passed so
    // that layout params are generated for the root.
    View root = inflater.inflate(R.layout.fragment_watch_history, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so that flag needs a non-null parent; with a
      // null parent this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // IDs are checked alphabetically by name; if both appbar and items_list are absent, only
      // appbar is reported.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar;
      View bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }
      // Binding the included layout can throw its own missing-view error before any later ID in
      // this method is checked.
      LayoutAppNavBinding bindingBottomNavigationBar = LayoutAppNavBinding.bind(bottomNavigationBar);

      id = R.id.empty_state_view;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      LayoutEmptyViewBinding bindingEmptyStateView = LayoutEmptyViewBinding.bind(emptyStateView);

      id = R.id.error_panel;
      View errorPanel = ViewBindings.findChildViewById(rootView, id);
      if (errorPanel == null) {
        break missingId;
      }
      ErrorRetryBinding bindingErrorPanel = ErrorRetryBinding.bind(errorPanel);

      id = R.id.items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; another root type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentWatchHistoryBinding((CoordinatorLayout) rootView, appbar,
          bindingBottomNavigationBar, bindingEmptyStateView, bindingErrorPanel, itemsList,
          loadingProgressBar, swipeRefreshLayout);
    }
    // id still holds the last ID tried, the one whose lookup returned null. A missing list, for
    // example, yields "Missing required view with ID: " followed by a resource name ending in
    // id/items_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
