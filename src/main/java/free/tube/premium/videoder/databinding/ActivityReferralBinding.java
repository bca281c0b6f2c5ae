/*
 * Binds the views of the activity_referral layout to typed fields: a RelativeLayout root, a
 * toolbar, LinearLayout buttons, a redeem CardView with its text input, and the code, title,
 * subtitle and hero views. inflate produces the view tree and hands it to bind, and bind can also
 * take a root inflated elsewhere. bind resolves every field in declaration order and either
 * returns a complete binding or throws naming the first view it could not find.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

import free.tube.premium.videoder.R;

public final class ActivityReferralBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout btnCopy;

  @NonNull
  public final MaterialToolbar defaultToolbar;

  @NonNull
  public final LinearLayout redeemButton;

  @NonNull
  public final CardView redeemCard;

  @NonNull
  public final TextInputEditText redeemCodeEditText;

  @NonNull
  public final TextView referralCodeText;

  @NonNull
  public final ImageView referralHero;

  @NonNull
  public final TextView referralSubtitle;

  @NonNull
  public final TextView referralTitle;

  @NonNull
  public final LinearLayout shareButton;

  private ActivityReferralBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull LinearLayout btnCopy,
      @NonNull MaterialToolbar defaultToolbar, @NonNull LinearLayout redeemButton,
      @NonNull CardView redeemCard, @NonNull TextInputEditText redeemCodeEditText,
      @NonNull TextView referralCodeText, @NonNull ImageView referralHero,
      @NonNull TextView referralSubtitle, @NonNull TextView referralTitle,
      @NonNull LinearLayout shareButton) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnCopy = btnCopy;
    this.defaultToolbar = defaultToolbar;
    this.redeemButton = redeemButton;
    this.redeemCard = redeemCard;
    this.redeemCodeEditText = redeemCodeEditText;
    this.referralCodeText = referralCodeText;
    this.referralHero = referralHero;
    this.referralSubtitle = referralSubtitle;
    this.referralTitle = referralTitle;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    // Inflation never attaches directly; the root is added to parent afterwards only when asked.
    // That keeps the inflated root, not the parent, as the view passed to bind, and a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the labelled block can report
    // which view was missing.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the error names the first one
      // in this order.
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      LinearLayout btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      MaterialToolbar defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }

      id = R.id.redeem_button;
      LinearLayout redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      id = R.id.redeem_card;
      CardView redeemCard = ViewBindings.findChildViewById(rootView, id);
      if (redeemCard == null) {
        break missingId;
      }

      id = R.id.redeem_code_edit_text;
      // The lookup result is assigned straight to the declared type, so a view with this id but a
      // different class fails with a ClassCastException rather than the missing-view error.
      TextInputEditText redeemCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeEditText == null) {
        break missingId;
      }

      id = R.id.referral_code_text;
      TextView referralCodeText = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeText == null) {
        break missingId;
      }

      id = R.id.referral_hero;
      ImageView referralHero = ViewBindings.findChildViewById(rootView, id);
      if (referralHero == null) {
        break missingId;
      }

      id = R.id.referral_subtitle;
      TextView referralSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (referralSubtitle == null) {
        break missingId;
      }

      id = R.id.referral_title;
      TextView referralTitle = ViewBindings.findChildViewById(rootView, id);
      if (referralTitle == null) {
        break missingId;
      }

      id = R.id.share_button;
      LinearLayout shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // Every lookup succeeded here. The cast requires the layout root to be a RelativeLayout,
      // matching the type getRoot returns.
      return new ActivityReferralBinding((RelativeLayout) rootView, bottomContainer, btnCopy,
          defaultToolbar, redeemButton, redeemCard, redeemCodeEditText, referralCodeText,
          referralHero, referralSubtitle, referralTitle, shareButton);
    }
    // Runs only after a break, because success returns inside the block. getResourceName turns the
    // stored numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
