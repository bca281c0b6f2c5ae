/*
 * Binds the views of the about_us layout to typed fields: a NestedScrollView root, a back
 * ImageView, six LinearLayout rows and a version TextView, so callers skip repeated lookups.
 * Callers either inflate the layout through an inflate method or pass an already inflated root to
 * bind. Both paths end in bind, which resolves every field or throws.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.tube.premium.videoder.R;

public final class AboutUsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnEmail;

  @NonNull
  public final LinearLayout btnInstagram;

  @NonNull
  public final LinearLayout btnMission;

  @NonNull
  public final LinearLayout btnPrivacy;

  @NonNull
  public final LinearLayout btnWebsite;

  @NonNull
  public final LinearLayout btnWhy;

  @NonNull
  public final TextView tvVersion;

  private AboutUsBinding(@NonNull NestedScrollView rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnEmail, @NonNull LinearLayout btnInstagram,
      @NonNull LinearLayout btnMission, @NonNull LinearLayout btnPrivacy,
      @NonNull LinearLayout btnWebsite, @NonNull LinearLayout btnWhy, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEmail = btnEmail;
    this.btnInstagram = btnInstagram;
    this.btnMission = btnMission;
    this.btnPrivacy = btnPrivacy;
    this.btnWebsite = btnWebsite;
    this.btnWhy = btnWhy;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    // Always inflates with attachToRoot false and adds the view afterwards, so bind receives the
    // layout root itself. attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves it holding the id of the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_email;
      LinearLayout btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btn_instagram;
      LinearLayout btnInstagram = ViewBindings.findChildViewById(rootView, id);
      if (btnInstagram == null) {
        break missingId;
      }

      id = R.id.btn_mission;
      LinearLayout btnMission = ViewBindings.findChildViewById(rootView, id);
      if (btnMission == null) {
        break missingId;
      }

      id = R.id.btn_privacy;
      LinearLayout btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btn_website;
      LinearLayout btnWebsite = ViewBindings.findChildViewById(rootView, id);
      if (btnWebsite == null) {
        break missingId;
      }

      id = R.id.btn_why;
      LinearLayout btnWhy = ViewBindings.findChildViewById(rootView, id);
      if (btnWhy == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // rootView must be the layout root, and that root has to be a NestedScrollView for this cast
      // to succeed.
      return new AboutUsBinding((NestedScrollView) rootView, btnBack, btnEmail, btnInstagram,
          btnMission, btnPrivacy, btnWebsite, btnWhy, tvVersion);
    }
    // Reached only through a break, since the block returns on success. The numeric id is turned
    // into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
