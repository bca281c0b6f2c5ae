/*
 * Binds the faqs layout, whose LinearLayout root holds a close button that bind requires; inflate
 * builds the layout and hands its root to bind, which throws with the id's name if the button is
 * absent.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.tube.premium.videoder.R;

public final class FaqsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCloseFaqs;

  private FaqsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnCloseFaqs) {
    this.rootView = rootView;
    this.btnCloseFaqs = btnCloseFaqs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the faqs root is returned even when a parent is given; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.faqs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_close_faqs;
      ImageButton btnCloseFaqs = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseFaqs == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a layout with a different root type
      // fails with ClassCastException.
      return new FaqsBinding((LinearLayout) rootView, btnCloseFaqs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
