/*
 * Connects ShortsFragment to its inflated layout. The constructor looks up four required views and
 * stores them in the fragment's fields. It then finds eleven navigation views and gives each a
 * debounced click listener that calls the matching fragment handler. Each clickable view is kept
 * in a field so unbind can detach its listener. unbind clears the fragment's fields and its own,
 * and a second call throws.
 */
package free.tube.premium.videoder.fragments.shorts;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import free.tube.premium.videoder.R;

public class ShortsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ShortsFragment target;

  /**
   * These view fields exist only so unbind can remove the listeners set in the constructor.
   */
  private View navLogin;

  private View navLoginIcon;

  private View userAvatarBottom;

  private View navHome2;

  private View navHome;

  private View navShorts;

  private View navsecr;

  private View navSubscription2;

  private View navSubscription;

  private View navDiscover2;

  private View navDiscover;

  @UiThread
  public ShortsFragment_ViewBinding(final ShortsFragment target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted description if the id is missing from the layout
    // or the view is not the expected type, so fragment_shorts must contain all four.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.progress_indicator, "field 'progressIndicator'", LinearProgressIndicator.class);
    target.ivShorts = Utils.findRequiredViewAsType(source, R.id.shorts, "field 'ivShorts'", ImageView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", FrameLayout.class);
    View view;
    // One local view variable is reused for each id: three ids map to onActionLogin, and two each
    // map to onHome, onActionShorts, onActionsubs and onExplore.
    view = Utils.findRequiredView(source, R.id.nav_login, "method 'onActionLogin'");
    navLogin = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open the
    // same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_login_icon, "method 'onActionLogin'");
    navLoginIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_avatar_bottom, "method 'onActionLogin'");
    userAvatarBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_home2, "method 'onHome'");
    navHome2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_home, "method 'onHome'");
    navHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHome();
      }
    });
    // Both shorts ids call onActionShorts, whose body in the fragment is empty.
    view = Utils.findRequiredView(source, R.id.nav_shorts, "method 'onActionShorts'");
    navShorts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionShorts();
      }
    });
    view = Utils.findRequiredView(source, R.id.navsecr, "method 'onActionShorts'");
    navsecr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionShorts();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_subscription2, "method 'onActionsubs'");
    navSubscription2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionsubs();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_subscription, "method 'onActionsubs'");
    navSubscription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionsubs();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_discover2, "method 'onExplore'");
    navDiscover2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExplore();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_discover, "method 'onExplore'");
    navDiscover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExplore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortsFragment target = this.target;
    // Guards against a second unbind, which would otherwise hit null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call takes the throw above.
    this.target = null;

    target.webView = null;
    target.progressIndicator = null;
    target.ivShorts = null;
    target.adView = null;

    // Removing each listener drops the view's reference to the fragment, which the anonymous
    // listeners capture.
    navLogin.setOnClickListener(null);
    navLogin = null;
    navLoginIcon.setOnClickListener(null);
    navLoginIcon = null;
    userAvatarBottom.setOnClickListener(null);
    userAvatarBottom = null;
    navHome2.setOnClickListener(null);
    navHome2 = null;
    navHome.setOnClickListener(null);
    navHome = null;
    navShorts.setOnClickListener(null);
    navShorts = null;
    navsecr.setOnClickListener(null);
    navsecr = null;
    navSubscription2.setOnClickListener(null);
    navSubscription2 = null;
    navSubscription.setOnClickListener(null);
    navSubscription = null;
    navDiscover2.setOnClickListener(null);
    navDiscover2 = null;
    navDiscover.setOnClickListener(null);
    navDiscover = null;
  }
}
