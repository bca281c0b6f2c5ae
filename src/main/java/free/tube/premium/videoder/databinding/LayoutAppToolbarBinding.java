/*
 * Wraps the inflated app toolbar layout, whose root is a MaterialToolbar, in an object with final,
 * typed references to three action buttons, a navigation icon, a search container and a circular
 * avatar. Inflate hands the new root to bind, which resolves those six descendants in order. bind
 * also stores the root a second time as the toolbar field. A missing ID stops binding with an
 * exception naming it.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import de.hdodenhof.circleimageview.CircleImageView;

import free.tube.premium.videoder.R;

public final class LayoutAppToolbarBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a MaterialToolbar; it is the same object as the public
   * toolbar field.
   */
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final ImageButton actionNotifications;

  @NonNull
  public final ImageButton actionSearch;

  @NonNull
  public final ImageButton actionShorts;

  @NonNull
  public final ImageView navIcon;

  @NonNull
  public final FrameLayout searchView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final CircleImageView userAvatar;

  private LayoutAppToolbarBinding(@NonNull MaterialToolbar rootView,
      @NonNull ImageButton actionNotifications, @NonNull ImageButton actionSearch,
      @NonNull ImageButton actionShorts, @NonNull ImageView navIcon, @NonNull FrameLayout searchView,
      @NonNull MaterialToolbar toolbar, @NonNull CircleImageView userAvatar) {
    this.rootView = rootView;
    this.actionNotifications = actionNotifications;
    this.actionSearch = actionSearch;
    this.actionShorts = actionShorts;
    this.navIcon = navIcon;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the toolbar root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the toolbar itself for bind; attaching is done by
    // hand below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_app_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order puts action_notifications first; if several IDs are absent, the first in
      // this order is the one reported.
      id = R.id.action_notifications;
      ImageButton actionNotifications = ViewBindings.findChildViewById(rootView, id);
      if (actionNotifications == null) {
        break missingId;
      }

      id = R.id.action_search;
      ImageButton actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.action_shorts;
      ImageButton actionShorts = ViewBindings.findChildViewById(rootView, id);
      if (actionShorts == null) {
        break missingId;
      }

      id = R.id.nav_icon;
      ImageView navIcon = ViewBindings.findChildViewById(rootView, id);
      if (navIcon == null) {
        break missingId;
      }

      id = R.id.search_view;
      FrameLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root cast needs no lookup, so id is not updated; nothing between here and the next
      // lookup can break to the error. A root that is not a MaterialToolbar throws
      // ClassCastException here.
      MaterialToolbar toolbar = (MaterialToolbar) rootView;

      id = R.id.user_avatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as the toolbar, so both fields
      // refer to one view.
      return new LayoutAppToolbarBinding((MaterialToolbar) rootView, actionNotifications,
          actionSearch, actionShorts, navIcon, searchView, toolbar, userAvatar);
    }
    // id holds the last ID tried, never the toolbar root's, since the root is taken by cast and
    // not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
