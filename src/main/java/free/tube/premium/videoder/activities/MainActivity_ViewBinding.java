/*
 * Binds MainActivity's views and drawer menu clicks in the ButterKnife style. The constructor
 * finds each required view in the source view and stores it in a target field. It then gives each
 * drawer menu item a debouncing click listener that calls a MainActivity method. Menu views are
 * also kept in this object's own fields, only so that unbind can remove their listeners. unbind
 * clears everything and may run once; a second call throws IllegalStateException.
 */
package free.tube.premium.videoder.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import free.tube.premium.videoder.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View menuSignIn;

  private View menuHome;

  private View menuExplore;

  private View menuSubscription;

  private View menuPlaylist;

  private View menuWatchHistory;

  private View menuWatchLater;

  private View menuDownloads;

  private View menuSettings;

  private View menuShare;

  private View menuPremium;

  private View menuReferral;

  private View menuAbout;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    target.userInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'userInfo'", TextView.class);
    target.signInIcon = Utils.findRequiredViewAsType(source, R.id.sign_in_icon, "field 'signInIcon'", RelativeLayout.class);
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
    target.headerView = Utils.findRequiredView(source, R.id.header_view, "field 'headerView'");
    // The same local view is reused for each menu item. The quoted text names the handler method
    // for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.menu_sign_in, "method 'onMenuSignIn'");
    menuSignIn = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuSignIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_home, "method 'onMenuHome'");
    menuHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_explore, "method 'onMenuExplore'");
    menuExplore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuExplore();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_subscription, "method 'onMenuSubscription'");
    menuSubscription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuSubscription();
      }
    });
    // The id and the handler name differ here: the playlist item calls onSavedPlaylist.
    view = Utils.findRequiredView(source, R.id.menu_playlist, "method 'onSavedPlaylist'");
    menuPlaylist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSavedPlaylist();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_watch_history, "method 'onWatchHistory'");
    menuWatchHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWatchHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_watch_later, "method 'onWatchLater'");
    menuWatchLater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWatchLater();
      }
    });
    // The downloads item calls onActionDownloads.
    view = Utils.findRequiredView(source, R.id.menu_downloads, "method 'onActionDownloads'");
    menuDownloads = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionDownloads();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_settings, "method 'onMenuSettings'");
    menuSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_share, "method 'onMenuShare'");
    menuShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_premium, "method 'onMenuPremium'");
    menuPremium = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuPremium();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_referral, "method 'onMenuReferral'");
    menuReferral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuReferral();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_about, "method 'onMenuAbout'");
    menuAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuAbout();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy and null check make a second unbind fail immediately rather than half-clear.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above.
    this.target = null;

    // Drops the activity's references to the bound views.
    target.drawerLayout = null;
    target.username = null;
    target.userAvatar = null;
    target.userInfo = null;
    target.signInIcon = null;
    target.appVersion = null;
    target.headerView = null;

    // Each listener is removed before its field is nulled, because the listener holds the
    // activity. Otherwise the view would keep the activity reachable.
    menuSignIn.setOnClickListener(null);
    menuSignIn = null;
    menuHome.setOnClickListener(null);
    menuHome = null;
    menuExplore.setOnClickListener(null);
    menuExplore = null;
    menuSubscription.setOnClickListener(null);
    menuSubscription = null;
    menuPlaylist.setOnClickListener(null);
    menuPlaylist = null;
    menuWatchHistory.setOnClickListener(null);
    menuWatchHistory = null;
    menuWatchLater.setOnClickListener(null);
    menuWatchLater = null;
    menuDownloads.setOnClickListener(null);
    menuDownloads = null;
    menuSettings.setOnClickListener(null);
    menuSettings = null;
    menuShare.setOnClickListener(null);
    menuShare = null;
    menuPremium.setOnClickListener(null);
    menuPremium = null;
    menuReferral.setOnClickListener(null);
    menuReferral = null;
    menuAbout.setOnClickListener(null);
    menuAbout = null;
  }
}
