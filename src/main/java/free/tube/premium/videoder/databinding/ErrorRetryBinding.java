package free.tube.premium.videoder.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.tube.premium.videoder.R;

/**
 * Binding for error_retry, the error panel with a message and a retry button, included as the
 * error_panel of the screens whose bindings pass its root here.
 */
public final class ErrorRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button errorButtonRetry;

  @NonNull
  public final TextView errorMessageView;

  private ErrorRetryBinding(@NonNull LinearLayout rootView, @NonNull Button errorButtonRetry,
      @NonNull TextView errorMessageView) {
    this.rootView = rootView;
    this.errorButtonRetry = errorButtonRetry;
    this.errorMessageView = errorMessageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorRetryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.error_button_retry;
      Button errorButtonRetry = ViewBindings.findChildViewById(rootView, id);
      if (errorButtonRetry == null) {
        break missingId;
      }

      id = R.id.error_message_view;
      TextView errorMessageView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the error_retry root element is not a
      // LinearLayout.
      return new ErrorRetryBinding((LinearLayout) rootView, errorButtonRetry, errorMessageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
