/*
 * Binds ReferralActivity's views in ButterKnife style. The constructor looks up each required view
 * under a root view, assigns it into the activity's package-private fields, and attaches
 * debouncing click listeners that call the annotated handler methods. The clickable views are kept
 * in fields so unbind can detach their listeners. unbind clears both sides and can run once; a
 * second call throws.
 */
package free.tube.premium.videoder.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import free.tube.premium.videoder.R;

public class ReferralActivity_ViewBinding implements Unbinder {
  private ReferralActivity target;

  private View referralCodeTextView;
  private View shareButtonView;
  private View copyButtonView;
  private View redeemButtonView;

  public ReferralActivity_ViewBinding(ReferralActivity target) {
    // This constructor uses the window's decor view as the root, so the layout must already be set
    // when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReferralActivity_ViewBinding(final ReferralActivity target, View source) {
    this.target = target;

    // The findRequired helpers fail with the given description string when the id is missing or
    // the view has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.default_toolbar, "field 'toolbar'", Toolbar.class);
    target.referralTitle = Utils.findRequiredViewAsType(source, R.id.referral_title, "field 'referralTitle'", TextView.class);
    target.referralSubtitle = Utils.findRequiredViewAsType(source, R.id.referral_subtitle, "field 'referralSubtitle'", TextView.class);
    // referral_code_text is both a field and a click target, so the lookup and the cast are
    // separate steps, and the raw view is kept for unbind.
    View view = Utils.findRequiredView(source, R.id.referral_code_text, "field 'referralCodeText' and method 'onReferralCodeClicked'");
    target.referralCodeText = Utils.castView(view, R.id.referral_code_text, "field 'referralCodeText'", TextView.class);
    referralCodeTextView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Both the code text and the copy button
    // route to onReferralCodeClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReferralCodeClicked();
      }
    });
    target.redeemCodeEditText = Utils.findRequiredViewAsType(source, R.id.redeem_code_edit_text, "field 'redeemCodeEditText'", TextInputEditText.class);
    target.redeemCard = Utils.findRequiredView(source, R.id.redeem_card, "field 'redeemCard'");
    view = Utils.findRequiredView(source, R.id.share_button, "method 'onShareClicked'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onReferralCodeClicked'");
    copyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReferralCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.redeem_button, "method 'onRedeemClicked'");
    redeemButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedeemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReferralActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.referralTitle = null;
    target.referralSubtitle = null;
    target.referralCodeText = null;
    target.redeemCodeEditText = null;
    target.redeemCard = null;

    // Listeners are detached because each one captures the activity, and the view would otherwise
    // keep it reachable.
    referralCodeTextView.setOnClickListener(null);
    referralCodeTextView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    copyButtonView.setOnClickListener(null);
    copyButtonView = null;
    redeemButtonView.setOnClickListener(null);
    redeemButtonView = null;
  }
}
