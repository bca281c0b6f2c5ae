/*
 * Binds the fragment_account layout to typed fields: a CoordinatorLayout holding the account
 * screen's toolbar, menu rows, history and playlist lists, user details and sign-out controls.
 * inflate builds the layout and passes its root to bind, which looks up each required view by id
 * in a fixed order and stops at the first missing one. The failure is a NullPointerException that
 * names the missing view. Three ids are included sub-layouts, and bind passes each found view to
 * that layout's own binding class. The matching fields therefore hold LayoutAppNavBinding,
 * ErrorRetryBinding and NavigationMenuItemReferralBinding objects rather than raw views. Only
 * after every lookup succeeds does the private constructor store the references.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import free.tube.premium.videoder.R;

/**
 * Instances come only from bind, so every field of an instance a caller can obtain has been found
 * in the tree.
 */
public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout aboutIconContainer;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Nested binding for the included navigation layout; its inner views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final LayoutAppNavBinding bottomNavigationBar;

  @NonNull
  public final ImageView btnCreatePlaylist;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final MaterialToolbar defaultToolbar;

  @NonNull
  public final RelativeLayout dlIconContainer;

  /**
   * Nested binding built by ErrorRetryBinding.bind from the root view of the included error_panel
   * layout.
   */
  @NonNull
  public final ErrorRetryBinding errorPanel;

  @NonNull
  public final ConstraintLayout menuAbout;

  @NonNull
  public final ConstraintLayout menuDownloads;

  @NonNull
  public final LinearLayout menuPlaylist;

  @NonNull
  public final ConstraintLayout menuPremium;

  /**
   * Nested binding for the included referral menu item, built the same way as the other two
   * includes.
   */
  @NonNull
  public final NavigationMenuItemReferralBinding menuReferral;

  @NonNull
  public final RelativeLayout menuWatchHistory;

  @NonNull
  public final RelativeLayout playlistsHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvPlaylists;

  @NonNull
  public final MaterialButton signOut;

  @NonNull
  public final RelativeLayout subsIconContainer;

  @NonNull
  public final MaterialButton switchAccount;

  @NonNull
  public final FrameLayout toolbarBtnNotification;

  @NonNull
  public final ImageView toolbarBtnSearch;

  @NonNull
  public final ImageView toolbarBtnSettings;

  @NonNull
  public final TextView toolbarNotificationBadge;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvLoginNote;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userName;

  /**
   * view, view2, viewHistSep and viewPlaySep are typed as plain View, so only View methods are
   * available without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View viewHistSep;

  @NonNull
  public final View viewPlaySep;

  /**
   * Private so that construction goes through bind, which has checked every view and built the
   * three nested bindings first.
   */
  private FragmentAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout aboutIconContainer, @NonNull AppBarLayout appbar,
      @NonNull LayoutAppNavBinding bottomNavigationBar, @NonNull ImageView btnCreatePlaylist,
      @NonNull NestedScrollView content, @NonNull MaterialToolbar defaultToolbar,
      @NonNull RelativeLayout dlIconContainer, @NonNull ErrorRetryBinding errorPanel,
      @NonNull ConstraintLayout menuAbout, @NonNull ConstraintLayout menuDownloads,
      @NonNull LinearLayout menuPlaylist, @NonNull ConstraintLayout menuPremium,
      @NonNull NavigationMenuItemReferralBinding menuReferral,
      @NonNull RelativeLayout menuWatchHistory, @NonNull RelativeLayout playlistsHeader,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvHistory,
      @NonNull RecyclerView rvPlaylists, @NonNull MaterialButton signOut,
      @NonNull RelativeLayout subsIconContainer, @NonNull MaterialButton switchAccount,
      @NonNull FrameLayout toolbarBtnNotification, @NonNull ImageView toolbarBtnSearch,
      @NonNull ImageView toolbarBtnSettings, @NonNull TextView toolbarNotificationBadge,
      @NonNull TextView tvHistoryTitle, @NonNull TextView tvLoginNote,
      @NonNull CircleImageView userAvatar, @NonNull TextView userEmail, @NonNull TextView userName,
      @NonNull View view, @NonNull View view2, @NonNull View viewHistSep,
      @NonNull View viewPlaySep) {
    this.rootView = rootView;
    this.aboutIconContainer = aboutIconContainer;
    this.appbar = appbar;
    this.bottomNavigationBar = bottomNavigationBar;
    this.btnCreatePlaylist = btnCreatePlaylist;
    this.content = content;
    this.defaultToolbar = defaultToolbar;
    this.dlIconContainer = dlIconContainer;
    this.errorPanel = errorPanel;
    this.menuAbout = menuAbout;
    this.menuDownloads = menuDownloads;
    this.menuPlaylist = menuPlaylist;
    this.menuPremium = menuPremium;
    this.menuReferral = menuReferral;
    this.menuWatchHistory = menuWatchHistory;
    this.playlistsHeader = playlistsHeader;
    this.progressBar = progressBar;
    this.rvHistory = rvHistory;
    this.rvPlaylists = rvPlaylists;
    this.signOut = signOut;
    this.subsIconContainer = subsIconContainer;
    this.switchAccount = switchAccount;
    this.toolbarBtnNotification = toolbarBtnNotification;
    this.toolbarBtnSearch = toolbarBtnSearch;
    this.toolbarBtnSettings = toolbarBtnSettings;
    this.toolbarNotificationBadge = toolbarNotificationBadge;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvLoginNote = tvLoginNote;
    this.userAvatar = userAvatar;
    this.userEmail = userEmail;
    this.userName = userName;
    this.view = view;
    this.view2 = view2;
    this.viewHistSep = viewHistSep;
    this.viewPlaySep = viewPlaySep;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the fragment's own root and not the parent;
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labelled block: a failed lookup breaks to the single throw after it, and the success path
    // returns from inside.
    missingId: {
      // Lookups run in the order written, so if several views are missing only the earliest is
      // reported; for example, a missing about_icon_container hides a missing appbar.
      id = R.id.about_icon_container;
      RelativeLayout aboutIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutIconContainer == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar;
      // Found as a plain View because it is the root of an included layout; typed access to its
      // contents comes from the nested binding made next.
      View bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }
      // The nested bind checks the include's own required views and throws its own exception if
      // one is absent, before any later id here is tried; the id variable is not used for that
      // message.
      LayoutAppNavBinding binding_bottomNavigationBar = LayoutAppNavBinding.bind(bottomNavigationBar);

      id = R.id.btn_create_playlist;
      ImageView btnCreatePlaylist = ViewBindings.findChildViewById(rootView, id);
      if (btnCreatePlaylist == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      MaterialToolbar defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }

      id = R.id.dl_icon_container;
      RelativeLayout dlIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (dlIconContainer == null) {
        break missingId;
      }

      id = R.id.error_panel;
      // Same two steps as the navigation bar: find the include's root by error_panel, then wrap it
      // in its binding.
      View errorPanel = ViewBindings.findChildViewById(rootView, id);
      if (errorPanel == null) {
        break missingId;
      }
      ErrorRetryBinding binding_errorPanel = ErrorRetryBinding.bind(errorPanel);

      id = R.id.menu_about;
      ConstraintLayout menuAbout = ViewBindings.findChildViewById(rootView, id);
      if (menuAbout == null) {
        break missingId;
      }

      id = R.id.menu_downloads;
      ConstraintLayout menuDownloads = ViewBindings.findChildViewById(rootView, id);
      if (menuDownloads == null) {
        break missingId;
      }

      id = R.id.menu_playlist;
      LinearLayout menuPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (menuPlaylist == null) {
        break missingId;
      }

      id = R.id.menu_premium;
      ConstraintLayout menuPremium = ViewBindings.findChildViewById(rootView, id);
      if (menuPremium == null) {
        break missingId;
      }

      id = R.id.menu_referral;
      // Third include: the referral menu item is found as a plain View, and the nested bind below
      // wraps it.
      View menuReferral = ViewBindings.findChildViewById(rootView, id);
      if (menuReferral == null) {
        break missingId;
      }
      NavigationMenuItemReferralBinding binding_menuReferral = NavigationMenuItemReferralBinding.bind(menuReferral);

      id = R.id.menu_watch_history;
      RelativeLayout menuWatchHistory = ViewBindings.findChildViewById(rootView, id);
      if (menuWatchHistory == null) {
        break missingId;
      }

      id = R.id.playlists_header;
      RelativeLayout playlistsHeader = ViewBindings.findChildViewById(rootView, id);
      if (playlistsHeader == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rv_playlists;
      RecyclerView rvPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaylists == null) {
        break missingId;
      }

      id = R.id.sign_out;
      MaterialButton signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.subs_icon_container;
      RelativeLayout subsIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (subsIconContainer == null) {
        break missingId;
      }

      id = R.id.switch_account;
      MaterialButton switchAccount = ViewBindings.findChildViewById(rootView, id);
      if (switchAccount == null) {
        break missingId;
      }

      id = R.id.toolbar_btn_notification;
      FrameLayout toolbarBtnNotification = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBtnNotification == null) {
        break missingId;
      }

      id = R.id.toolbar_btn_search;
      ImageView toolbarBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBtnSearch == null) {
        break missingId;
      }

      id = R.id.toolbar_btn_settings;
      ImageView toolbarBtnSettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBtnSettings == null) {
        break missingId;
      }

      id = R.id.toolbar_notification_badge;
      TextView toolbarNotificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNotificationBadge == null) {
        break missingId;
      }

      id = R.id.tv_history_title;
      TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_login_note;
      TextView tvLoginNote = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginNote == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_hist_sep;
      View viewHistSep = ViewBindings.findChildViewById(rootView, id);
      if (viewHistSep == null) {
        break missingId;
      }

      id = R.id.view_play_sep;
      View viewPlaySep = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaySep == null) {
        break missingId;
      }

      // Reached only when all 34 lookups and the three nested binds have succeeded; the unchecked
      // cast fails with ClassCastException if the root is not a CoordinatorLayout.
      return new FragmentAccountBinding((CoordinatorLayout) rootView, aboutIconContainer, appbar, binding_bottomNavigationBar, btnCreatePlaylist, content, defaultToolbar, dlIconContainer, binding_errorPanel, menuAbout, menuDownloads, menuPlaylist, menuPremium, binding_menuReferral, menuWatchHistory, playlistsHeader, progressBar, rvHistory, rvPlaylists, signOut, subsIconContainer, switchAccount, toolbarBtnNotification, toolbarBtnSearch, toolbarBtnSettings, toolbarNotificationBadge, tvHistoryTitle, tvLoginNote, userAvatar, userEmail, userName, view, view2, viewHistSep, viewPlaySep);
    }
    // id holds the first id that was not found; for example, if every view before user_email
    // exists but user_email does not, id is R.id.user_email and getResourceName gives its
    // package:id/user_email name.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required view fails here at bind time, not later when a null field is
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
