package free.tube.premium.videoder.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.tube.premium.videoder.R;

/**
 * Binding for layout_empty_view, the empty state of the lists, included as their
 * empty_state_view; only the message needs resolving.
 */
public final class LayoutEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyMessage;

  private LayoutEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyMessage) {
    this.rootView = rootView;
    this.emptyMessage = emptyMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_message;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout_empty_view root element is not a
      // LinearLayout.
      return new LayoutEmptyViewBinding((LinearLayout) rootView, emptyMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
