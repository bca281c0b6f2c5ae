/*
 * Wraps the inflated app navigation layout, with a LinearLayout root, in an object holding final,
 * typed references to eleven descendant views. These are ImageView and LinearLayout items plus a
 * CircleImageView avatar. Besides its own inflate path, the screen bindings in this package call
 * bind on the included navigation view, so any failure here surfaces during their binding. Lookups
 * run in a fixed order, and the first absent ID aborts with an exception naming it.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import free.tube.premium.videoder.R;

public final class LayoutAppNavBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView navDiscover;

  @NonNull
  public final LinearLayout navDiscover2;

  @NonNull
  public final ImageView navHome;

  @NonNull
  public final LinearLayout navHome2;

  @NonNull
  public final LinearLayout navLogin;

  @NonNull
  public final ImageView navLoginIcon;

  @NonNull
  public final LinearLayout navShorts;

  @NonNull
  public final ImageView navSubscription;

  @NonNull
  public final LinearLayout navSubscription2;

  @NonNull
  public final ImageView navsecr;

  @NonNull
  public final CircleImageView userAvatarBottom;

  private LayoutAppNavBinding(@NonNull LinearLayout rootView, @NonNull ImageView navDiscover,
      @NonNull LinearLayout navDiscover2, @NonNull ImageView navHome,
      @NonNull LinearLayout navHome2, @NonNull LinearLayout navLogin,
      @NonNull ImageView navLoginIcon, @NonNull LinearLayout navShorts,
      @NonNull ImageView navSubscription, @NonNull LinearLayout navSubscription2,
      @NonNull ImageView navsecr, @NonNull CircleImageView userAvatarBottom) {
    this.rootView = rootView;
    this.navDiscover = navDiscover;
    this.navDiscover2 = navDiscover2;
    this.navHome = navHome;
    this.navHome2 = navHome2;
    this.navLogin = navLogin;
    this.navLoginIcon = navLoginIcon;
    this.navShorts = navShorts;
    this.navSubscription = navSubscription;
    this.navSubscription2 = navSubscription2;
    this.navsecr = navsecr;
    this.userAvatarBottom = userAvatarBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppNavBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the root itself is returned for bind; the given parent only supplies
    // layout params, and a true attachToParent adds the root by hand below.
    View root = inflater.inflate(R.layout.layout_app_nav, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, else NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppNavBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // IDs are checked alphabetically, so with nav_login and navsecr both absent the error names
      // nav_login.
      id = R.id.nav_discover;
      ImageView navDiscover = ViewBindings.findChildViewById(rootView, id);
      if (navDiscover == null) {
        break missingId;
      }

      id = R.id.nav_discover2;
      LinearLayout navDiscover2 = ViewBindings.findChildViewById(rootView, id);
      if (navDiscover2 == null) {
        break missingId;
      }

      id = R.id.nav_home;
      ImageView navHome = ViewBindings.findChildViewById(rootView, id);
      if (navHome == null) {
        break missingId;
      }

      id = R.id.nav_home2;
      LinearLayout navHome2 = ViewBindings.findChildViewById(rootView, id);
      if (navHome2 == null) {
        break missingId;
      }

      id = R.id.nav_login;
      LinearLayout navLogin = ViewBindings.findChildViewById(rootView, id);
      if (navLogin == null) {
        break missingId;
      }

      id = R.id.nav_login_icon;
      ImageView navLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (navLoginIcon == null) {
        break missingId;
      }

      id = R.id.nav_shorts;
      LinearLayout navShorts = ViewBindings.findChildViewById(rootView, id);
      if (navShorts == null) {
        break missingId;
      }

      id = R.id.nav_subscription;
      ImageView navSubscription = ViewBindings.findChildViewById(rootView, id);
      if (navSubscription == null) {
        break missingId;
      }

      id = R.id.nav_subscription2;
      LinearLayout navSubscription2 = ViewBindings.findChildViewById(rootView, id);
      if (navSubscription2 == null) {
        break missingId;
      }

      id = R.id.navsecr;
      ImageView navsecr = ViewBindings.findChildViewById(rootView, id);
      if (navsecr == null) {
        break missingId;
      }

      id = R.id.user_avatar_bottom;
      // The lookup's generic return is cast to CircleImageView; a view of another class under this
      // ID throws ClassCastException rather than the missing-view error.
      CircleImageView userAvatarBottom = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarBottom == null) {
        break missingId;
      }

      // Requires the included layout's root to be a LinearLayout; the screen bindings reach this
      // cast through their own bind calls.
      return new LayoutAppNavBinding((LinearLayout) rootView, navDiscover, navDiscover2, navHome,
          navHome2, navLogin, navLoginIcon, navShorts, navSubscription, navSubscription2, navsecr,
          userAvatarBottom);
    }
    // id names the lookup that returned null; getResourceName turns it into the full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
