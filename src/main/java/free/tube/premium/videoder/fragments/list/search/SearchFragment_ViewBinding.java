package free.tube.premium.videoder.fragments.list.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import free.tube.premium.videoder.R;

/**
 * Binds SearchFragment's fields and click handlers against the given root view. unbind undoes
 * every step and may run only once.
 */
public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Each clicked view is kept so unbind can detach its listener. The listener captures target, so
   * a view left with it attached keeps the fragment reachable.
   */
  private View view2131362926;

  private View view2131362493;

  private View view2131362490;

  private View view2131362489;

  private View view2131362495;

  private View view2131362505;

  private View view2131362488;

  private View view2131362487;

  private View view2131362497;

  private View view2131362496;

  private View view2131362492;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so every id bound here must exist
    // in the inflated layout. The quoted text only feeds that error message.
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", RadioGroup.class);
    // This view is both a field and a click target, and one lookup serves both.
    view = Utils.findRequiredView(source, R.id.user_avatar_bottom, "field 'userAvatarBottom' and method 'onNavLogin'");
    target.userAvatarBottom = Utils.castView(view, R.id.user_avatar_bottom, "field 'userAvatarBottom'", ImageView.class);
    view2131362926 = view;
    // The debouncing listener drops repeat taps that arrive before the previous click is handled,
    // so a double tap does not call onNavLogin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onNavLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_login_icon, "field 'navLoginIcon' and method 'onNavLogin'");
    target.navLoginIcon = Utils.castView(view, R.id.nav_login_icon, "field 'navLoginIcon'", ImageView.class);
    view2131362493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onNavLogin();
      }
    });
    // Each destination has two views, such as nav_home2 and nav_home, that route to the same
    // handler. Renaming a handler means changing both bindings.
    view = Utils.findRequiredView(source, R.id.nav_home2, "method 'onNavHome'");
    view2131362490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onNavHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_home, "method 'onNavHome'");
    view2131362489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onNavHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_shorts, "method 'onNavShorts'");
    view2131362495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onNavShorts();
      }
    });
    // navsecr also triggers onNavShorts, alongside nav_shorts.
    view = Utils.findRequiredView(source, R.id.navsecr, "method 'onNavShorts'");
    view2131362505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onNavShorts();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_discover2, "method 'onNavDiscover'");
    view2131362488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onNavDiscover();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_discover, "method 'onNavDiscover'");
    view2131362487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onNavDiscover();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_subscription2, "method 'onNavSubscription'");
    view2131362497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onNavSubscription();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_subscription, "method 'onNavSubscription'");
    view2131362496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onNavSubscription();
      }
    });
    // nav_login is a third trigger for onNavLogin, after userAvatarBottom and navLoginIcon.
    view = Utils.findRequiredView(source, R.id.nav_login, "method 'onNavLogin'");
    view2131362492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onNavLogin();
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // A second call fails here instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter = null;
    target.userAvatarBottom = null;
    target.navLoginIcon = null;

    // A listener is detached before each reference is dropped. filter never got a listener, so it
    // has no stored view to detach.
    view2131362926.setOnClickListener(null);
    view2131362926 = null;
    view2131362493.setOnClickListener(null);
    view2131362493 = null;
    view2131362490.setOnClickListener(null);
    view2131362490 = null;
    view2131362489.setOnClickListener(null);
    view2131362489 = null;
    view2131362495.setOnClickListener(null);
    view2131362495 = null;
    view2131362505.setOnClickListener(null);
    view2131362505 = null;
    view2131362488.setOnClickListener(null);
    view2131362488 = null;
    view2131362487.setOnClickListener(null);
    view2131362487 = null;
    view2131362497.setOnClickListener(null);
    view2131362497 = null;
    view2131362496.setOnClickListener(null);
    view2131362496 = null;
    view2131362492.setOnClickListener(null);
    view2131362492 = null;
  }
}
