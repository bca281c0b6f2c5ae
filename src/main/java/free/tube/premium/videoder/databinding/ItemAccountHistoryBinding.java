/*
 * Wraps one inflated history-row layout, with a ConstraintLayout root, in an object holding final,
 * typed references to its menu button, duration, subtitle, thumbnail and title views. Each inflate
 * overload ends in bind, which resolves the five IDs in alphabetical order and builds the binding
 * only once all are present. If any is missing, bind throws with that view's resource name, so
 * every field of a returned binding is non-null.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import free.tube.premium.videoder.R;

public final class ItemAccountHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final TextView title;

  private ItemAccountHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnMenu, @NonNull TextView duration, @NonNull TextView subtitle,
      @NonNull ShapeableImageView thumbnail, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.duration = duration;
    this.subtitle = subtitle;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the root itself comes back for bind; a true
    // attachToParent adds it afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_account_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // If both btn_menu and title are missing, btn_menu is reported, since it is checked first.
      id = R.id.btn_menu;
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the row layout's root to be a ConstraintLayout, else ClassCastException.
      return new ItemAccountHistoryBinding((ConstraintLayout) rootView, btnMenu, duration, subtitle,
          thumbnail, title);
    }
    // id still names the lookup that failed; its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
