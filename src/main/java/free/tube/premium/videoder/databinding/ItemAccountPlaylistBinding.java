/*
 * Wraps one inflated playlist-row layout in an object with final, typed references to nine
 * descendant views, among them a thumbnail inside its own container, an overlay with count and
 * icon, and a video-count badge. Both inflate overloads pass the new root to bind, which resolves
 * the nine IDs one by one and builds the binding only after every lookup succeeds. Each field is
 * bound separately, so the overlay, its count and its icon must each be present.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import free.tube.premium.videoder.R;

public final class ItemAccountPlaylistBinding implements ViewBinding {
  /**
   * The root is private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final LinearLayout overlayContainer;

  @NonNull
  public final TextView overlayCount;

  @NonNull
  public final ImageView overlayIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final FrameLayout thumbnailContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView videoCountBadge;

  private ItemAccountPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnMenu, @NonNull LinearLayout overlayContainer,
      @NonNull TextView overlayCount, @NonNull ImageView overlayIcon, @NonNull TextView subtitle,
      @NonNull ShapeableImageView thumbnail, @NonNull FrameLayout thumbnailContainer,
      @NonNull TextView title, @NonNull TextView videoCountBadge) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.overlayContainer = overlayContainer;
    this.overlayCount = overlayCount;
    this.overlayIcon = overlayIcon;
    this.subtitle = subtitle;
    this.thumbnail = thumbnail;
    this.thumbnailContainer = thumbnailContainer;
    this.title = title;
    this.videoCountBadge = videoCountBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row root itself, which bind needs. The parent, if
    // given, only supplies layout params, and attaching follows below.
    View root = inflater.inflate(R.layout.item_account_playlist, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountPlaylistBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in alphabetical ID order, so the error names the alphabetically first absent
      // view: with overlay_icon and title both missing, overlay_icon is reported.
      id = R.id.btn_menu;
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.overlay_container;
      LinearLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.overlay_count;
      TextView overlayCount = ViewBindings.findChildViewById(rootView, id);
      if (overlayCount == null) {
        break missingId;
      }

      id = R.id.overlay_icon;
      ImageView overlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (overlayIcon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Bound as a FrameLayout separate from the thumbnail view; both IDs are required even though
      // one may sit inside the other.
      id = R.id.thumbnail_container;
      FrameLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Last lookup; only after it succeeds can the constructor run, so a failure here discards
      // the eight views already found.
      id = R.id.video_count_badge;
      TextView videoCountBadge = ViewBindings.findChildViewById(rootView, id);
      if (videoCountBadge == null) {
        break missingId;
      }

      // Requires the row layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException instead of the missing-view error.
      return new ItemAccountPlaylistBinding((ConstraintLayout) rootView, btnMenu, overlayContainer,
          overlayCount, overlayIcon, subtitle, thumbnail, thumbnailContainer, title,
          videoCountBadge);
    }
    // Reached only through a break, with id naming the failed lookup; getResourceName turns it
    // into a name such as one ending in id/video_count_badge for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
