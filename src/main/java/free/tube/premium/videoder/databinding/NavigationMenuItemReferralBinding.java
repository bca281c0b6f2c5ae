package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import free.tube.premium.videoder.R;

/**
 * Binding for navigation_menu_item_referral, the menu row that opens the referral screen. Its
 * children carry no ids, so the root is all it holds; the including layout gives the root its id
 * (menu_referral on the account screen).
 */
public final class NavigationMenuItemReferralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NavigationMenuItemReferralBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationMenuItemReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationMenuItemReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand when requested. attachToParent with a null
    // parent throws.
    View root = inflater.inflate(R.layout.navigation_menu_item_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationMenuItemReferralBinding bind(@NonNull View rootView) {
    // There is nothing to look up. A null root is reported as such, and a root that is not a
    // LinearLayout makes the cast throw ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NavigationMenuItemReferralBinding((LinearLayout) rootView);
  }
}
