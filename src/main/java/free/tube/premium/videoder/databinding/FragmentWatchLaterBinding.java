/*
 * Wraps the inflated watch-later screen in an object with a final, typed field for each required
 * view. It follows the same path as the watch-history binding: inflate hands the new root to bind,
 * which resolves seven descendants in a fixed order and turns three included layouts into nested
 * bindings. A missing ID stops binding at once with an exception. The bound IDs and types match
 * that screen one for one, so the code of either screen can take the same kinds of views.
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

public final class FragmentWatchLaterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LayoutAppNavBinding bottomNavigationBar;

  /**
   * A nested binding rather than a View, so its own fields give direct access to the views inside
   * the included empty-state layout.
   */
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

  private FragmentWatchLaterBinding(@NonNull CoordinatorLayout rootView,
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
  public static FragmentWatchLaterBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchLaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent; attaching, if asked for, is done
    // by hand after inflation, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_watch_later, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchLaterBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups search the root's descendants through ViewBindings, and the first null sends
      // control past the block to the error with id still set.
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
      LayoutAppNavBinding bindingBottomNavigationBar = LayoutAppNavBinding.bind(bottomNavigationBar);

      id = R.id.empty_state_view;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      // Built only after the view was found, so a null is never passed to the nested bind; that
      // nested bind may still throw for views missing inside the included layout.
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

      // Requires the root to be a CoordinatorLayout; a layout with any other root type throws
      // ClassCastException here.
      return new FragmentWatchLaterBinding((CoordinatorLayout) rootView, appbar,
          bindingBottomNavigationBar, bindingEmptyStateView, bindingErrorPanel, itemsList,
          loadingProgressBar, swipeRefreshLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message names
    // the view, for example one ending in id/swipe_refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
