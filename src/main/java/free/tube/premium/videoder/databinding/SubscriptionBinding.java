/*
 * Binds the subscription layout's views to typed final fields so screen code can reach them
 * without id lookups. The inflate overloads inflate R.layout.subscription and pass the root to
 * bind, which can also be called directly on a tree that is already inflated. bind resolves thirty
 * child views in a fixed order and throws a NullPointerException naming the first id it cannot
 * find, so a constructed instance never holds a null field. The constructor is private and
 * reachable only from bind, and getRoot exposes the RelativeLayout that was bound. The same lookup
 * and reporting scheme is used by the premium screen's binding.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.tube.premium.videoder.R;

public final class SubscriptionBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete RelativeLayout type, so callers can use it directly as a
   * content view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so only View methods such as setBackground or setVisibility are available
   * here without a cast.
   */
  @NonNull
  public final View adDot1;

  @NonNull
  public final View adDot2;

  @NonNull
  public final View adDot3;

  @NonNull
  public final TextView adsCardDesc;

  @NonNull
  public final TextView adsWatchedProgressText;

  @NonNull
  public final ImageButton btnBack;

  /**
   * A RelativeLayout rather than a Button, so it can hold several child views. Click handling
   * still works through setOnClickListener, which every View has.
   */
  @NonNull
  public final RelativeLayout btnPayNow;

  /**
   * The only field typed as Button, unlike btnPayNow, which is a RelativeLayout.
   */
  @NonNull
  public final Button btnWatchAds;

  @NonNull
  public final LinearLayout centerText;

  @NonNull
  public final ImageView ctaCrown;

  @NonNull
  public final TextView ctaText;

  @NonNull
  public final TextView headerSubtitle;

  @NonNull
  public final ImageView iconMovie;

  @NonNull
  public final LinearLayout layoutBottomContainer;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final TextView monthlyPrice;

  @NonNull
  public final TextView monthlySubtext;

  @NonNull
  public final TextView monthlyTitle;

  /**
   * The three plan card containers share a naming pattern with the title, price and subtext
   * TextViews below, but the binding only stores them; it does not relate them to each other.
   */
  @NonNull
  public final RelativeLayout planCardMonthly;

  @NonNull
  public final RelativeLayout planCardWeekly;

  @NonNull
  public final RelativeLayout planCardYearly;

  @NonNull
  public final TextView tagBestValue;

  @NonNull
  public final TextView tagMostPopular;

  @NonNull
  public final TextView tvCurrentPlanBanner;

  @NonNull
  public final TextView weeklyPrice;

  @NonNull
  public final TextView weeklySubtext;

  @NonNull
  public final TextView weeklyTitle;

  @NonNull
  public final TextView yearlyPrice;

  @NonNull
  public final TextView yearlySubtext;

  @NonNull
  public final TextView yearlyTitle;

  /**
   * Takes thirty-one parameters whose order must match the call in bind exactly. Because most are
   * TextViews, swapping two of them still compiles yet silently wires each field to the wrong
   * view.
   */
  private SubscriptionBinding(@NonNull RelativeLayout rootView, @NonNull View adDot1,
      @NonNull View adDot2, @NonNull View adDot3, @NonNull TextView adsCardDesc,
      @NonNull TextView adsWatchedProgressText, @NonNull ImageButton btnBack,
      @NonNull RelativeLayout btnPayNow, @NonNull Button btnWatchAds,
      @NonNull LinearLayout centerText, @NonNull ImageView ctaCrown, @NonNull TextView ctaText,
      @NonNull TextView headerSubtitle, @NonNull ImageView iconMovie,
      @NonNull LinearLayout layoutBottomContainer, @NonNull LinearLayout layoutFooter,
      @NonNull TextView monthlyPrice, @NonNull TextView monthlySubtext,
      @NonNull TextView monthlyTitle, @NonNull RelativeLayout planCardMonthly,
      @NonNull RelativeLayout planCardWeekly, @NonNull RelativeLayout planCardYearly,
      @NonNull TextView tagBestValue, @NonNull TextView tagMostPopular,
      @NonNull TextView tvCurrentPlanBanner, @NonNull TextView weeklyPrice,
      @NonNull TextView weeklySubtext, @NonNull TextView weeklyTitle, @NonNull TextView yearlyPrice,
      @NonNull TextView yearlySubtext, @NonNull TextView yearlyTitle) {
    this.rootView = rootView;
    this.adDot1 = adDot1;
    this.adDot2 = adDot2;
    this.adDot3 = adDot3;
    this.adsCardDesc = adsCardDesc;
    this.adsWatchedProgressText = adsWatchedProgressText;
    this.btnBack = btnBack;
    this.btnPayNow = btnPayNow;
    this.btnWatchAds = btnWatchAds;
    this.centerText = centerText;
    this.ctaCrown = ctaCrown;
    this.ctaText = ctaText;
    this.headerSubtitle = headerSubtitle;
    this.iconMovie = iconMovie;
    this.layoutBottomContainer = layoutBottomContainer;
    this.layoutFooter = layoutFooter;
    this.monthlyPrice = monthlyPrice;
    this.monthlySubtext = monthlySubtext;
    this.monthlyTitle = monthlyTitle;
    this.planCardMonthly = planCardMonthly;
    this.planCardWeekly = planCardWeekly;
    this.planCardYearly = planCardYearly;
    this.tagBestValue = tagBestValue;
    this.tagMostPopular = tagMostPopular;
    this.tvCurrentPlanBanner = tvCurrentPlanBanner;
    this.weeklyPrice = weeklyPrice;
    this.weeklySubtext = weeklySubtext;
    this.weeklyTitle = weeklyTitle;
    this.yearlyPrice = yearlyPrice;
    this.yearlySubtext = yearlySubtext;
    this.yearlyTitle = yearlyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent, so the caller is responsible for placing it in a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root instead of parent, and
    // parent is used only for layout params. The manual addView then attaches it, and it throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the exception after the block reports the exact
    // view that failed.
    int id;
    // Thirty lookups run in a fixed order, and each miss breaks out of this block. The code after
    // the block is reached only on a miss, because the success path returns from inside it.
    missingId: {
      id = R.id.ad_dot_1;
      // Looks only among the descendants of rootView, not at rootView itself, so a layout whose
      // root carries one of these ids would still miss.
      View adDot1 = ViewBindings.findChildViewById(rootView, id);
      if (adDot1 == null) {
        break missingId;
      }

      id = R.id.ad_dot_2;
      View adDot2 = ViewBindings.findChildViewById(rootView, id);
      if (adDot2 == null) {
        break missingId;
      }

      id = R.id.ad_dot_3;
      View adDot3 = ViewBindings.findChildViewById(rootView, id);
      if (adDot3 == null) {
        break missingId;
      }

      id = R.id.ads_card_desc;
      // The found view is cast to the declared type at assignment. A view with this id but a
      // different class throws ClassCastException here rather than counting as missing.
      TextView adsCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (adsCardDesc == null) {
        break missingId;
      }

      id = R.id.ads_watched_progress_text;
      TextView adsWatchedProgressText = ViewBindings.findChildViewById(rootView, id);
      if (adsWatchedProgressText == null) {
        break missingId;
      }

      // R.id values are shared across layouts, so this is the same int the premium binding looks
      // up. The search is limited to this rootView's children, so the two layouts cannot see each
      // other's views.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_pay_now;
      RelativeLayout btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.btn_watch_ads;
      Button btnWatchAds = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAds == null) {
        break missingId;
      }

      id = R.id.center_text;
      LinearLayout centerText = ViewBindings.findChildViewById(rootView, id);
      if (centerText == null) {
        break missingId;
      }

      id = R.id.cta_crown;
      ImageView ctaCrown = ViewBindings.findChildViewById(rootView, id);
      if (ctaCrown == null) {
        break missingId;
      }

      id = R.id.cta_text;
      TextView ctaText = ViewBindings.findChildViewById(rootView, id);
      if (ctaText == null) {
        break missingId;
      }

      id = R.id.header_subtitle;
      TextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }

      id = R.id.icon_movie;
      ImageView iconMovie = ViewBindings.findChildViewById(rootView, id);
      if (iconMovie == null) {
        break missingId;
      }

      id = R.id.layout_bottom_container;
      LinearLayout layoutBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomContainer == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.monthly_price;
      TextView monthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPrice == null) {
        break missingId;
      }

      id = R.id.monthly_subtext;
      TextView monthlySubtext = ViewBindings.findChildViewById(rootView, id);
      if (monthlySubtext == null) {
        break missingId;
      }

      id = R.id.monthly_title;
      TextView monthlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthlyTitle == null) {
        break missingId;
      }

      id = R.id.plan_card_monthly;
      RelativeLayout planCardMonthly = ViewBindings.findChildViewById(rootView, id);
      if (planCardMonthly == null) {
        break missingId;
      }

      id = R.id.plan_card_weekly;
      RelativeLayout planCardWeekly = ViewBindings.findChildViewById(rootView, id);
      if (planCardWeekly == null) {
        break missingId;
      }

      id = R.id.plan_card_yearly;
      RelativeLayout planCardYearly = ViewBindings.findChildViewById(rootView, id);
      if (planCardYearly == null) {
        break missingId;
      }

      id = R.id.tag_best_value;
      TextView tagBestValue = ViewBindings.findChildViewById(rootView, id);
      if (tagBestValue == null) {
        break missingId;
      }

      id = R.id.tag_most_popular;
      TextView tagMostPopular = ViewBindings.findChildViewById(rootView, id);
      if (tagMostPopular == null) {
        break missingId;
      }

      id = R.id.tv_current_plan_banner;
      TextView tvCurrentPlanBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlanBanner == null) {
        break missingId;
      }

      id = R.id.weekly_price;
      TextView weeklyPrice = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPrice == null) {
        break missingId;
      }

      id = R.id.weekly_subtext;
      TextView weeklySubtext = ViewBindings.findChildViewById(rootView, id);
      if (weeklySubtext == null) {
        break missingId;
      }

      id = R.id.weekly_title;
      TextView weeklyTitle = ViewBindings.findChildViewById(rootView, id);
      if (weeklyTitle == null) {
        break missingId;
      }

      id = R.id.yearly_price;
      TextView yearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPrice == null) {
        break missingId;
      }

      id = R.id.yearly_subtext;
      TextView yearlySubtext = ViewBindings.findChildViewById(rootView, id);
      if (yearlySubtext == null) {
        break missingId;
      }

      id = R.id.yearly_title;
      TextView yearlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (yearlyTitle == null) {
        break missingId;
      }

      // The root is cast last; a tree whose root is not a RelativeLayout fails here only after
      // every child lookup has succeeded.
      return new SubscriptionBinding((RelativeLayout) rootView, adDot1, adDot2, adDot3, adsCardDesc,
          adsWatchedProgressText, btnBack, btnPayNow, btnWatchAds, centerText, ctaCrown, ctaText,
          headerSubtitle, iconMovie, layoutBottomContainer, layoutFooter, monthlyPrice,
          monthlySubtext, monthlyTitle, planCardMonthly, planCardWeekly, planCardYearly,
          tagBestValue, tagMostPopular, tvCurrentPlanBanner, weeklyPrice, weeklySubtext,
          weeklyTitle, yearlyPrice, yearlySubtext, yearlyTitle);
    }
    // For example, if ad_dot_1 is present but ad_dot_2 and yearly_title are absent, id holds
    // R.id.ad_dot_2 at the break. The message therefore names id/ad_dot_2 only, and yearly_title
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
