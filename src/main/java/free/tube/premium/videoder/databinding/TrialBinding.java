/*
 * Builds a typed holder for the views of the R.layout.trial screen, whose root is a ScrollView.
 * The two inflate methods inflate that layout and pass the result to bind. bind looks up every
 * required child id in a fixed order and stops at the first one that is absent. If all are found,
 * it calls the private constructor, which only stores the references. If one is absent, bind
 * throws an exception that names the missing resource, so callers never receive a half-filled
 * binding.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.tube.premium.videoder.R;

/**
 * Immutable after construction: every public field is final and is set once by bind, so callers
 * can read views directly without null checks.
 */
public final class TrialBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so the ViewBinding contract returns the concrete
   * ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnClaimFreeTrial;

  @NonNull
  public final ImageButton btnCloseTrial;

  @NonNull
  public final Button btnSubscribeNow;

  @NonNull
  public final ImageView imgAdsIcon;

  @NonNull
  public final ImageView imgAppLogo;

  @NonNull
  public final ImageView imgCalendar;

  @NonNull
  public final ImageView imgCrownIcon;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final RelativeLayout layoutAdsCard;

  @NonNull
  public final LinearLayout layoutAdsFeatures;

  @NonNull
  public final LinearLayout layoutBottomFeatures;

  @NonNull
  public final LinearLayout layoutCards;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final LinearLayout layoutSeparator;

  @NonNull
  public final LinearLayout layoutSubFeatures;

  @NonNull
  public final RelativeLayout layoutSubscribeCard;

  @NonNull
  public final LinearLayout layoutTopCard;

  @NonNull
  public final TextView tvAdsCount;

  @NonNull
  public final TextView tvAdsDesc;

  @NonNull
  public final TextView tvAdsWatch;

  @NonNull
  public final TextView tvClaimTitle;

  @NonNull
  public final TextView tvOrBadge;

  /**
   * Distinct from tvSubtitle despite the near-identical name: this one is bound to
   * R.id.tv_sub_title and the next to R.id.tv_subtitle, so renaming either id in the layout breaks
   * a different field.
   */
  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitleEnjoy;

  @NonNull
  public final TextView tvTitleExperience;

  @NonNull
  public final View viewAdsDivider;

  /**
   * Private so the only path to an instance is bind, which has already checked every argument for
   * null; the constructor itself validates nothing.
   */
  private TrialBinding(@NonNull ScrollView rootView, @NonNull Button btnClaimFreeTrial,
      @NonNull ImageButton btnCloseTrial, @NonNull Button btnSubscribeNow,
      @NonNull ImageView imgAdsIcon, @NonNull ImageView imgAppLogo, @NonNull ImageView imgCalendar,
      @NonNull ImageView imgCrownIcon, @NonNull ImageView imgGift,
      @NonNull RelativeLayout layoutAdsCard, @NonNull LinearLayout layoutAdsFeatures,
      @NonNull LinearLayout layoutBottomFeatures, @NonNull LinearLayout layoutCards,
      @NonNull LinearLayout layoutPrice, @NonNull LinearLayout layoutSeparator,
      @NonNull LinearLayout layoutSubFeatures, @NonNull RelativeLayout layoutSubscribeCard,
      @NonNull LinearLayout layoutTopCard, @NonNull TextView tvAdsCount,
      @NonNull TextView tvAdsDesc, @NonNull TextView tvAdsWatch, @NonNull TextView tvClaimTitle,
      @NonNull TextView tvOrBadge, @NonNull TextView tvSubTitle, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitleEnjoy, @NonNull TextView tvTitleExperience,
      @NonNull View viewAdsDivider) {
    this.rootView = rootView;
    this.btnClaimFreeTrial = btnClaimFreeTrial;
    this.btnCloseTrial = btnCloseTrial;
    this.btnSubscribeNow = btnSubscribeNow;
    this.imgAdsIcon = imgAdsIcon;
    this.imgAppLogo = imgAppLogo;
    this.imgCalendar = imgCalendar;
    this.imgCrownIcon = imgCrownIcon;
    this.imgGift = imgGift;
    this.layoutAdsCard = layoutAdsCard;
    this.layoutAdsFeatures = layoutAdsFeatures;
    this.layoutBottomFeatures = layoutBottomFeatures;
    this.layoutCards = layoutCards;
    this.layoutPrice = layoutPrice;
    this.layoutSeparator = layoutSeparator;
    this.layoutSubFeatures = layoutSubFeatures;
    this.layoutSubscribeCard = layoutSubscribeCard;
    this.layoutTopCard = layoutTopCard;
    this.tvAdsCount = tvAdsCount;
    this.tvAdsDesc = tvAdsDesc;
    this.tvAdsWatch = tvAdsWatch;
    this.tvClaimTitle = tvClaimTitle;
    this.tvOrBadge = tvOrBadge;
    this.tvSubTitle = tvSubTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitleEnjoy = tvTitleEnjoy;
    this.tvTitleExperience = tvTitleExperience;
    this.viewAdsDivider = viewAdsDivider;
  }

  /**
   * Returns the same ScrollView that bind received, so callers can hand it to setContentView or
   * return it from onCreateView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_* attributes are not resolved
   * against any container.
   */
  @NonNull
  public static TrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params for the root; attaching is done separately
   * below. If attachToParent is true, parent must be non-null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static TrialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false here and attaches manually afterwards, so the parent receives exactly
    // one addView call whatever attachToParent says.
    View root = inflater.inflate(R.layout.trial, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so if bind then throws for a missing id, the partly
      // valid view stays in the parent.
      parent.addView(root);
    }
    // Binding happens after inflation in both overloads, so inflate and bind share the same id
    // checks and failure message.
    return bind(root);
  }

  @NonNull
  public static TrialBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed and can be turned into a message below.
    int id;
    // Each lookup sets id first and breaks out on null, skipping the return. For example, if
    // R.id.img_gift is absent, control jumps to the resource-name lookup with id equal to
    // R.id.img_gift.
    missingId: {
      id = R.id.btn_claim_free_trial;
      // findChildViewById searches the descendants of rootView, not rootView itself, so a required
      // id placed on the root view would be reported missing.
      Button btnClaimFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnClaimFreeTrial == null) {
        break missingId;
      }

      id = R.id.btn_close_trial;
      ImageButton btnCloseTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseTrial == null) {
        break missingId;
      }

      id = R.id.btn_subscribe_now;
      Button btnSubscribeNow = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribeNow == null) {
        break missingId;
      }

      id = R.id.img_ads_icon;
      ImageView imgAdsIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAdsIcon == null) {
        break missingId;
      }

      id = R.id.img_app_logo;
      ImageView imgAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgAppLogo == null) {
        break missingId;
      }

      id = R.id.img_calendar;
      ImageView imgCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imgCalendar == null) {
        break missingId;
      }

      id = R.id.img_crown_icon;
      ImageView imgCrownIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgCrownIcon == null) {
        break missingId;
      }

      id = R.id.img_gift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.layout_ads_card;
      RelativeLayout layoutAdsCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsCard == null) {
        break missingId;
      }

      id = R.id.layout_ads_features;
      LinearLayout layoutAdsFeatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsFeatures == null) {
        break missingId;
      }

      id = R.id.layout_bottom_features;
      LinearLayout layoutBottomFeatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomFeatures == null) {
        break missingId;
      }

      id = R.id.layout_cards;
      LinearLayout layoutCards = ViewBindings.findChildViewById(rootView, id);
      if (layoutCards == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layout_separator;
      LinearLayout layoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeparator == null) {
        break missingId;
      }

      id = R.id.layout_sub_features;
      LinearLayout layoutSubFeatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubFeatures == null) {
        break missingId;
      }

      id = R.id.layout_subscribe_card;
      RelativeLayout layoutSubscribeCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubscribeCard == null) {
        break missingId;
      }

      id = R.id.layout_top_card;
      LinearLayout layoutTopCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopCard == null) {
        break missingId;
      }

      id = R.id.tv_ads_count;
      TextView tvAdsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsCount == null) {
        break missingId;
      }

      id = R.id.tv_ads_desc;
      TextView tvAdsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsDesc == null) {
        break missingId;
      }

      id = R.id.tv_ads_watch;
      TextView tvAdsWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsWatch == null) {
        break missingId;
      }

      id = R.id.tv_claim_title;
      TextView tvClaimTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClaimTitle == null) {
        break missingId;
      }

      id = R.id.tv_or_badge;
      TextView tvOrBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvOrBadge == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title_enjoy;
      TextView tvTitleEnjoy = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEnjoy == null) {
        break missingId;
      }

      id = R.id.tv_title_experience;
      TextView tvTitleExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleExperience == null) {
        break missingId;
      }

      id = R.id.view_ads_divider;
      View viewAdsDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewAdsDivider == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws ClassCastException if bind was
      // called with a root that is not a ScrollView, for example a view inflated from another
      // layout.
      return new TrialBinding((ScrollView) rootView, btnClaimFreeTrial, btnCloseTrial,
          btnSubscribeNow, imgAdsIcon, imgAppLogo, imgCalendar, imgCrownIcon, imgGift,
          layoutAdsCard, layoutAdsFeatures, layoutBottomFeatures, layoutCards, layoutPrice,
          layoutSeparator, layoutSubFeatures, layoutSubscribeCard, layoutTopCard, tvAdsCount,
          tvAdsDesc, tvAdsWatch, tvClaimTitle, tvOrBadge, tvSubTitle, tvSubtitle, tvTitleEnjoy,
          tvTitleExperience, viewAdsDivider);
    }
    // Converts the numeric id of the first missing view into its resource name in
    // package:type/entry form, giving a readable error instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, matching the @NonNull contract of the fields that could not
    // be filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
