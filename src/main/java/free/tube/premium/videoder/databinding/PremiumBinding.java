/*
 * Holds typed references to the views of the premium layout, so callers use fields instead of
 * repeated id lookups. The public inflate overloads inflate R.layout.premium and hand the result
 * to bind, and bind also accepts a tree the caller inflated elsewhere. bind looks up each required
 * child by id and only builds the object once all fourteen are found, so every field is non-null
 * from the start. The constructor is private, so these static methods are the only entry points,
 * and getRoot returns the ScrollView the tree was bound from.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.tube.premium.videoder.R;

public final class PremiumBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RelativeLayout btnUpgradePlan;

  @NonNull
  public final LinearLayout cardContactSupport;

  @NonNull
  public final LinearLayout cardFaqs;

  @NonNull
  public final ProgressBar progressTimeRemaining;

  @NonNull
  public final TextView tvCountdownDays;

  @NonNull
  public final TextView tvCountdownEnd;

  @NonNull
  public final TextView tvCountdownHours;

  @NonNull
  public final TextView tvCountdownMinutes;

  @NonNull
  public final TextView tvCountdownStart;

  @NonNull
  public final TextView tvDaysLeftBadge;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvPlanType;

  @NonNull
  public final TextView tvPurchaseDate;

  /**
   * Stores its arguments without checking them; the non-null guarantee comes entirely from bind,
   * which returns early with an exception before reaching here if any view is absent.
   */
  private PremiumBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnBack,
      @NonNull RelativeLayout btnUpgradePlan, @NonNull LinearLayout cardContactSupport,
      @NonNull LinearLayout cardFaqs, @NonNull ProgressBar progressTimeRemaining,
      @NonNull TextView tvCountdownDays, @NonNull TextView tvCountdownEnd,
      @NonNull TextView tvCountdownHours, @NonNull TextView tvCountdownMinutes,
      @NonNull TextView tvCountdownStart, @NonNull TextView tvDaysLeftBadge,
      @NonNull TextView tvExpiryDate, @NonNull TextView tvPlanType, @NonNull TextView tvPurchaseDate) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnUpgradePlan = btnUpgradePlan;
    this.cardContactSupport = cardContactSupport;
    this.cardFaqs = cardFaqs;
    this.progressTimeRemaining = progressTimeRemaining;
    this.tvCountdownDays = tvCountdownDays;
    this.tvCountdownEnd = tvCountdownEnd;
    this.tvCountdownHours = tvCountdownHours;
    this.tvCountdownMinutes = tvCountdownMinutes;
    this.tvCountdownStart = tvCountdownStart;
    this.tvDaysLeftBadge = tvDaysLeftBadge;
    this.tvExpiryDate = tvExpiryDate;
    this.tvPlanType = tvPlanType;
    this.tvPurchaseDate = tvPurchaseDate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root belongs to no hierarchy, and the
    // caller must add it somewhere, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root, since
    // LayoutInflater returns the parent when attaching, while still letting parent supply layout
    // params. Attaching is then done by hand. Passing attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so that after a break it names exactly the view
    // that was not found.
    int id;
    // Every lookup that misses breaks out of this labeled block, and the successful path ends in a
    // return inside it. The code after the block therefore runs only on a miss, and when several
    // views are missing only the first one in this order is reported.
    missingId: {
      id = R.id.btn_back;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when rootView is not a ViewGroup.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_upgrade_plan;
      RelativeLayout btnUpgradePlan = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradePlan == null) {
        break missingId;
      }

      id = R.id.card_contact_support;
      LinearLayout cardContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (cardContactSupport == null) {
        break missingId;
      }

      id = R.id.card_faqs;
      LinearLayout cardFaqs = ViewBindings.findChildViewById(rootView, id);
      if (cardFaqs == null) {
        break missingId;
      }

      id = R.id.progress_time_remaining;
      ProgressBar progressTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (progressTimeRemaining == null) {
        break missingId;
      }

      id = R.id.tv_countdown_days;
      TextView tvCountdownDays = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownDays == null) {
        break missingId;
      }

      id = R.id.tv_countdown_end;
      TextView tvCountdownEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownEnd == null) {
        break missingId;
      }

      id = R.id.tv_countdown_hours;
      TextView tvCountdownHours = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownHours == null) {
        break missingId;
      }

      id = R.id.tv_countdown_minutes;
      TextView tvCountdownMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownMinutes == null) {
        break missingId;
      }

      id = R.id.tv_countdown_start;
      TextView tvCountdownStart = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownStart == null) {
        break missingId;
      }

      id = R.id.tv_days_left_badge;
      TextView tvDaysLeftBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysLeftBadge == null) {
        break missingId;
      }

      id = R.id.tv_expiry_date;
      TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tv_plan_type;
      TextView tvPlanType = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanType == null) {
        break missingId;
      }

      id = R.id.tv_purchase_date;
      TextView tvPurchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseDate == null) {
        break missingId;
      }

      // The cast assumes the bound tree's root is a ScrollView; any other root type throws
      // ClassCastException here, even though every child lookup succeeded.
      return new PremiumBinding((ScrollView) rootView, btnBack, btnUpgradePlan, cardContactSupport,
          cardFaqs, progressTimeRemaining, tvCountdownDays, tvCountdownEnd, tvCountdownHours,
          tvCountdownMinutes, tvCountdownStart, tvDaysLeftBadge, tvExpiryDate, tvPlanType,
          tvPurchaseDate);
    }
    // getResourceName turns the int id into its package:type/entry form. For example, a missing
    // tv_plan_type yields a message ending in id/tv_plan_type, which readily identifies the layout
    // element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
