package free.tube.premium.videoder.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for navigation_menu_item_referral, the menu row that opens the referral screen. Its
 * children carry no ids, so the root is all it holds; the include gives the root its id.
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
  public static NavigationMenuItemReferralBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NavigationMenuItemReferralBinding((LinearLayout) rootView);
  }
}
