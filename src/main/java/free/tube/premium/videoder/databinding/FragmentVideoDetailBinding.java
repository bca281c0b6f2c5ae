/*
 * Binds the views of the fragment_video_detail layout to typed fields, so callers reach each child
 * directly instead of looking it up by ID. A caller either inflates the layout through inflate,
 * which then calls bind, or calls bind on a view tree it already has. bind looks up every required
 * child in a fixed order and stops at the first one that is absent, then throws with that view's
 * resource name. When every child is found, the private constructor stores all of them, including
 * a nested ErrorRetryBinding for the error panel. The resulting object never changes after
 * construction.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import free.tube.premium.videoder.R;

/**
 * Meets the ViewBinding contract through getRoot. Every field is final and marked non-null, and
 * that promise holds because the constructor is private and is only reached from bind after each
 * lookup has passed its null check.
 */
public final class FragmentVideoDetailBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and exposed only through getRoot; bind casts it
   * to FrameLayout, so the layout's outermost element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the root by R.id.adView, which mixes camelCase with the snake_case used for most
   * other IDs here; renaming the layout ID means changing the lookup in bind as well.
   */
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout channelView;

  @NonNull
  public final MaterialTextView comment;

  @NonNull
  public final TextView commentHeader;

  @NonNull
  public final ConstraintLayout commentSection;

  @NonNull
  public final CoordinatorLayout commentsContainer;

  /**
   * One of two ViewPager fields; this one comes from R.id.comments_view_pager and viewPager comes
   * from R.id.view_pager, so each needs its own ID in the layout.
   */
  @NonNull
  public final ViewPager commentsViewPager;

  @NonNull
  public final LinearLayout detailContentRootHiding;

  @NonNull
  public final RelativeLayout detailContentRootLayout;

  @NonNull
  public final Chip detailControlsBackground;

  @NonNull
  public final Chip detailControlsDislike;

  @NonNull
  public final Chip detailControlsDownload;

  @NonNull
  public final Chip detailControlsLike;

  @NonNull
  public final Chip detailControlsPlaylistAppend;

  @NonNull
  public final Chip detailControlsPopup;

  @NonNull
  public final Chip detailControlsShare;

  @NonNull
  public final LinearLayout detailDescriptionRootLayout;

  @NonNull
  public final TextView detailDescriptionView;

  @NonNull
  public final TextView detailDurationView;

  @NonNull
  public final CoordinatorLayout detailMainContent;

  @NonNull
  public final ImageView detailThumbnailImageView;

  @NonNull
  public final ImageView detailThumbnailPlayButton;

  @NonNull
  public final RelativeLayout detailTitleRootLayout;

  @NonNull
  public final ImageView detailToggleDescriptionView;

  @NonNull
  public final LinearLayout detailUploaderRootLayout;

  @NonNull
  public final TextView detailUploaderSubscriberTextView;

  @NonNull
  public final TextView detailUploaderTextView;

  @NonNull
  public final CircleImageView detailUploaderThumbnailView;

  @NonNull
  public final TextView detailVideoTitleView;

  @NonNull
  public final TextView detailViewCountView;

  /**
   * Unlike the other fields, this holds a nested binding, not a View; the error panel's own
   * children are reached through it, and its root is the view bind found under R.id.error_panel.
   */
  @NonNull
  public final ErrorRetryBinding errorPanel;

  @NonNull
  public final FrameLayout frameVideoPlayer;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ImageView notificationBell;

  @NonNull
  public final ImageView notificationMore;

  @NonNull
  public final LinearLayout overlayButtonsLayout;

  @NonNull
  public final TextView overlayChannelTextView;

  @NonNull
  public final ImageButton overlayCloseButton;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final LinearLayout overlayMetadataLayout;

  @NonNull
  public final ImageButton overlayPlayPauseButton;

  @NonNull
  public final TextView overlayTitleTextView;

  @NonNull
  public final FrameLayout playerPlaceholder;

  @NonNull
  public final LinearLayout subscribeButton;

  @NonNull
  public final TextView subscribeText;

  @NonNull
  public final ImageView unfoldMore;

  @NonNull
  public final MaterialTextView userComment;

  @NonNull
  public final ShapeableImageView userCommentAvatar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Found by R.id.webView; like every other field it must exist in the layout, or bind throws
   * before any binding object exists.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private, so the only way to get an instance is through bind or inflate; it does no checks of
   * its own and relies on bind having confirmed that every argument is non-null.
   */
  private FragmentVideoDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adView,
      @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout channelView,
      @NonNull MaterialTextView comment, @NonNull TextView commentHeader,
      @NonNull ConstraintLayout commentSection, @NonNull CoordinatorLayout commentsContainer,
      @NonNull ViewPager commentsViewPager, @NonNull LinearLayout detailContentRootHiding,
      @NonNull RelativeLayout detailContentRootLayout, @NonNull Chip detailControlsBackground,
      @NonNull Chip detailControlsDislike, @NonNull Chip detailControlsDownload,
      @NonNull Chip detailControlsLike, @NonNull Chip detailControlsPlaylistAppend,
      @NonNull Chip detailControlsPopup, @NonNull Chip detailControlsShare,
      @NonNull LinearLayout detailDescriptionRootLayout, @NonNull TextView detailDescriptionView,
      @NonNull TextView detailDurationView, @NonNull CoordinatorLayout detailMainContent,
      @NonNull ImageView detailThumbnailImageView, @NonNull ImageView detailThumbnailPlayButton,
      @NonNull RelativeLayout detailTitleRootLayout,
      @NonNull ImageView detailToggleDescriptionView,
      @NonNull LinearLayout detailUploaderRootLayout,
      @NonNull TextView detailUploaderSubscriberTextView, @NonNull TextView detailUploaderTextView,
      @NonNull CircleImageView detailUploaderThumbnailView,
      @NonNull TextView detailVideoTitleView, @NonNull TextView detailViewCountView,
      @NonNull ErrorRetryBinding errorPanel, @NonNull FrameLayout frameVideoPlayer,
      @NonNull ProgressBar loadingProgressBar, @NonNull ImageView notificationBell,
      @NonNull ImageView notificationMore, @NonNull LinearLayout overlayButtonsLayout,
      @NonNull TextView overlayChannelTextView, @NonNull ImageButton overlayCloseButton,
      @NonNull FrameLayout overlayContainer, @NonNull LinearLayout overlayMetadataLayout,
      @NonNull ImageButton overlayPlayPauseButton, @NonNull TextView overlayTitleTextView,
      @NonNull FrameLayout playerPlaceholder, @NonNull LinearLayout subscribeButton,
      @NonNull TextView subscribeText, @NonNull ImageView unfoldMore,
      @NonNull MaterialTextView userComment, @NonNull ShapeableImageView userCommentAvatar,
      @NonNull ViewPager viewPager, @NonNull WebView webView) {
    // Each argument is stored in the field of the same name; the argument order must match the
    // order bind passes them in, since many share a type and a swap would still compile.
    this.rootView = rootView;
    this.adView = adView;
    this.appBarLayout = appBarLayout;
    this.channelView = channelView;
    this.comment = comment;
    this.commentHeader = commentHeader;
    this.commentSection = commentSection;
    this.commentsContainer = commentsContainer;
    this.commentsViewPager = commentsViewPager;
    this.detailContentRootHiding = detailContentRootHiding;
    this.detailContentRootLayout = detailContentRootLayout;
    this.detailControlsBackground = detailControlsBackground;
    this.detailControlsDislike = detailControlsDislike;
    this.detailControlsDownload = detailControlsDownload;
    this.detailControlsLike = detailControlsLike;
    this.detailControlsPlaylistAppend = detailControlsPlaylistAppend;
    this.detailControlsPopup = detailControlsPopup;
    this.detailControlsShare = detailControlsShare;
    this.detailDescriptionRootLayout = detailDescriptionRootLayout;
    this.detailDescriptionView = detailDescriptionView;
    this.detailDurationView = detailDurationView;
    this.detailMainContent = detailMainContent;
    this.detailThumbnailImageView = detailThumbnailImageView;
    this.detailThumbnailPlayButton = detailThumbnailPlayButton;
    this.detailTitleRootLayout = detailTitleRootLayout;
    this.detailToggleDescriptionView = detailToggleDescriptionView;
    this.detailUploaderRootLayout = detailUploaderRootLayout;
    this.detailUploaderSubscriberTextView = detailUploaderSubscriberTextView;
    this.detailUploaderTextView = detailUploaderTextView;
    this.detailUploaderThumbnailView = detailUploaderThumbnailView;
    this.detailVideoTitleView = detailVideoTitleView;
    this.detailViewCountView = detailViewCountView;
    this.errorPanel = errorPanel;
    this.frameVideoPlayer = frameVideoPlayer;
    this.loadingProgressBar = loadingProgressBar;
    this.notificationBell = notificationBell;
    this.notificationMore = notificationMore;
    this.overlayButtonsLayout = overlayButtonsLayout;
    this.overlayChannelTextView = overlayChannelTextView;
    this.overlayCloseButton = overlayCloseButton;
    this.overlayContainer = overlayContainer;
    this.overlayMetadataLayout = overlayMetadataLayout;
    this.overlayPlayPauseButton = overlayPlayPauseButton;
    this.overlayTitleTextView = overlayTitleTextView;
    this.playerPlaceholder = playerPlaceholder;
    this.subscribeButton = subscribeButton;
    this.subscribeText = subscribeText;
    this.unfoldMore = unfoldMore;
    this.userComment = userComment;
    this.userCommentAvatar = userCommentAvatar;
    this.viewPager = viewPager;
    this.webView = webView;
  }

  /**
   * Returns the same FrameLayout that was given to bind, typed more narrowly than the View the
   * interface asks for.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching; the root then gets no layout
   * params from a parent.
   */
  @NonNull
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers who pass true for attachToParent must also pass a non-null parent, because the attach
   * step calls addView on it directly.
   */
  @NonNull
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the call returns the
    // layout's own root rather than the parent; a non-null parent still supplies the layout params
    // for that root.
    View root = inflater.inflate(R.layout.fragment_video_detail, parent, false);
    // Attaching is done by hand after inflation, so the view added to the parent is the same root
    // that is handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checks as any view given to bind, so a
    // layout that lacks a required ID fails here with the same exception.
    return bind(root);
  }

  /**
   * The given view must be the FrameLayout root of this layout. Each required child is searched
   * for under it, and the result is either a complete binding or an exception that names the first
   * missing ID.
   */
  @NonNull
  public static FragmentVideoDetailBinding bind(@NonNull View rootView) {
    // Holds the resource ID of the lookup now in progress; after a break it still names the view
    // that was not found, which is how the error message knows what to report.
    int id;
    // A labeled block stands in for a chain of nested ifs: each failed lookup breaks out of it,
    // skipping the return and falling through to the throw below.
    missingId: {
      // Lookups run in the same order as the constructor's parameters; the first missing view in
      // that order is the one reported, even if later ones are missing too.
      id = R.id.adView;
      // findChildViewById is generic, so the result's type comes from the variable on the left; if
      // the layout holds a different view class under this ID, the assignment fails with a
      // ClassCastException rather than the missing-ID path.
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this ID exists under the root; breaking here leaves id
      // set to R.id.adView for the message.
      if (adView == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.channel_view;
      RelativeLayout channelView = ViewBindings.findChildViewById(rootView, id);
      if (channelView == null) {
        break missingId;
      }

      id = R.id.comment;
      MaterialTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      // Example: if the layout had no comment_header, id would hold R.id.comment_header when this
      // check breaks, and the message would end with that entry's full resource name.
      id = R.id.comment_header;
      TextView commentHeader = ViewBindings.findChildViewById(rootView, id);
      if (commentHeader == null) {
        break missingId;
      }

      id = R.id.comment_section;
      ConstraintLayout commentSection = ViewBindings.findChildViewById(rootView, id);
      if (commentSection == null) {
        break missingId;
      }

      id = R.id.comments_container;
      CoordinatorLayout commentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentsContainer == null) {
        break missingId;
      }

      id = R.id.comments_view_pager;
      ViewPager commentsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (commentsViewPager == null) {
        break missingId;
      }

      id = R.id.detail_content_root_hiding;
      LinearLayout detailContentRootHiding = ViewBindings.findChildViewById(rootView, id);
      if (detailContentRootHiding == null) {
        break missingId;
      }

      id = R.id.detail_content_root_layout;
      RelativeLayout detailContentRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailContentRootLayout == null) {
        break missingId;
      }

      id = R.id.detail_controls_background;
      Chip detailControlsBackground = ViewBindings.findChildViewById(rootView, id);
      if (detailControlsBackground == null) {
        break missingId;
      }

      id = R.id.detail_controls_dislike;
      Chip detailControlsDislike = ViewBindings.findChildViewById(rootView, id);
      if (detailControlsDislike == null) {
        break missingId;
      }

      id = R.id.detail_controls_download;
      Chip detailControlsDownload = ViewBindings.findChildViewById(rootView, id);
      if (detailControlsDownload == null) {
        break missingId;
      }

      id = R.id.detail_controls_like;
      Chip detailControlsLike = ViewBindings.findChildViewById(rootView, id);
      if (detailControlsLike == null) {
        break missingId;
      }

      id = R.id.detail_controls_playlist_append;
      Chip detailControlsPlaylistAppend = ViewBindings.findChildViewById(rootView, id);
      if (detailControlsPlaylistAppend == null) {
        break missingId;
      }

      id = R.id.detail_controls_popup;
      Chip detailControlsPopup = ViewBindings.findChildViewById(rootView, id);
      if (detailControlsPopup == null) {
        break missingId;
      }

      id = R.id.detail_controls_share;
      Chip detailControlsShare = ViewBindings.findChildViewById(rootView, id);
      if (detailControlsShare == null) {
        break missingId;
      }

      id = R.id.detail_description_root_layout;
      LinearLayout detailDescriptionRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailDescriptionRootLayout == null) {
        break missingId;
      }

      id = R.id.detail_description_view;
      TextView detailDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (detailDescriptionView == null) {
        break missingId;
      }

      id = R.id.detail_duration_view;
      TextView detailDurationView = ViewBindings.findChildViewById(rootView, id);
      if (detailDurationView == null) {
        break missingId;
      }

      // A second CoordinatorLayout, distinct from comments_container; both must be present, and
      // each is matched only by its own ID, not by its type.
      id = R.id.detail_main_content;
      CoordinatorLayout detailMainContent = ViewBindings.findChildViewById(rootView, id);
      if (detailMainContent == null) {
        break missingId;
      }

      id = R.id.detail_thumbnail_image_view;
      ImageView detailThumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (detailThumbnailImageView == null) {
        break missingId;
      }

      id = R.id.detail_thumbnail_play_button;
      ImageView detailThumbnailPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (detailThumbnailPlayButton == null) {
        break missingId;
      }

      id = R.id.detail_title_root_layout;
      RelativeLayout detailTitleRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleRootLayout == null) {
        break missingId;
      }

      id = R.id.detail_toggle_description_view;
      ImageView detailToggleDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (detailToggleDescriptionView == null) {
        break missingId;
      }

      id = R.id.detail_uploader_root_layout;
      LinearLayout detailUploaderRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailUploaderRootLayout == null) {
        break missingId;
      }

      id = R.id.detail_uploader_subscriber_text_view;
      TextView detailUploaderSubscriberTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailUploaderSubscriberTextView == null) {
        break missingId;
      }

      id = R.id.detail_uploader_text_view;
      TextView detailUploaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailUploaderTextView == null) {
        break missingId;
      }

      id = R.id.detail_uploader_thumbnail_view;
      CircleImageView detailUploaderThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (detailUploaderThumbnailView == null) {
        break missingId;
      }

      id = R.id.detail_video_title_view;
      TextView detailVideoTitleView = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoTitleView == null) {
        break missingId;
      }

      id = R.id.detail_view_count_view;
      TextView detailViewCountView = ViewBindings.findChildViewById(rootView, id);
      if (detailViewCountView == null) {
        break missingId;
      }

      id = R.id.error_panel;
      // Typed as a plain View because only its ID is checked here; its children are bound by
      // ErrorRetryBinding in the next step.
      View errorPanel = ViewBindings.findChildViewById(rootView, id);
      if (errorPanel == null) {
        break missingId;
      }
      // Runs outside the null-check pattern; anything ErrorRetryBinding.bind throws is not caught
      // here and reaches the caller directly, without the missing-ID message built below.
      ErrorRetryBinding binding_errorPanel = ErrorRetryBinding.bind(errorPanel);

      // Lookups continue after the nested binding, so an error panel that fails to bind stops the
      // search before any of the later IDs are tried.
      id = R.id.frame_video_player;
      FrameLayout frameVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (frameVideoPlayer == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.notification_bell;
      ImageView notificationBell = ViewBindings.findChildViewById(rootView, id);
      if (notificationBell == null) {
        break missingId;
      }

      id = R.id.notification_more;
      ImageView notificationMore = ViewBindings.findChildViewById(rootView, id);
      if (notificationMore == null) {
        break missingId;
      }

      id = R.id.overlay_buttons_layout;
      LinearLayout overlayButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayButtonsLayout == null) {
        break missingId;
      }

      id = R.id.overlay_channel_text_view;
      TextView overlayChannelTextView = ViewBindings.findChildViewById(rootView, id);
      if (overlayChannelTextView == null) {
        break missingId;
      }

      id = R.id.overlay_close_button;
      ImageButton overlayCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayCloseButton == null) {
        break missingId;
      }

      id = R.id.overlay_container;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.overlay_metadata_layout;
      LinearLayout overlayMetadataLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayMetadataLayout == null) {
        break missingId;
      }

      id = R.id.overlay_play_pause_button;
      ImageButton overlayPlayPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayPlayPauseButton == null) {
        break missingId;
      }

      id = R.id.overlay_title_text_view;
      TextView overlayTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (overlayTitleTextView == null) {
        break missingId;
      }

      id = R.id.player_placeholder;
      FrameLayout playerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (playerPlaceholder == null) {
        break missingId;
      }

      // The ID uses camelCase while the next one, subscribe_text, uses snake_case; each lookup
      // must match the layout's spelling exactly.
      id = R.id.subscribeButton;
      LinearLayout subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.subscribe_text;
      TextView subscribeText = ViewBindings.findChildViewById(rootView, id);
      if (subscribeText == null) {
        break missingId;
      }

      id = R.id.unfold_more;
      ImageView unfoldMore = ViewBindings.findChildViewById(rootView, id);
      if (unfoldMore == null) {
        break missingId;
      }

      id = R.id.user_comment;
      MaterialTextView userComment = ViewBindings.findChildViewById(rootView, id);
      if (userComment == null) {
        break missingId;
      }

      // Must be a ShapeableImageView or a subclass of it in the layout, because of the typed
      // assignment, even though any view with this ID would pass the null check.
      id = R.id.user_comment_avatar;
      ShapeableImageView userCommentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userCommentAvatar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Last required lookup; if this passes, every field the constructor needs has been found.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when no break fired; the cast to FrameLayout throws a ClassCastException if
      // bind was given a root of another class, after all child lookups have already succeeded.
      return new FragmentVideoDetailBinding((FrameLayout) rootView, adView, appBarLayout,
          channelView, comment, commentHeader, commentSection, commentsContainer, commentsViewPager,
          detailContentRootHiding, detailContentRootLayout, detailControlsBackground,
          detailControlsDislike, detailControlsDownload, detailControlsLike,
          detailControlsPlaylistAppend, detailControlsPopup, detailControlsShare,
          detailDescriptionRootLayout, detailDescriptionView, detailDurationView,
          detailMainContent, detailThumbnailImageView, detailThumbnailPlayButton,
          detailTitleRootLayout, detailToggleDescriptionView, detailUploaderRootLayout,
          detailUploaderSubscriberTextView, detailUploaderTextView, detailUploaderThumbnailView,
          detailVideoTitleView, detailViewCountView, binding_errorPanel, frameVideoPlayer,
          loadingProgressBar, notificationBell, notificationMore, overlayButtonsLayout,
          overlayChannelTextView, overlayCloseButton, overlayContainer, overlayMetadataLayout,
          overlayPlayPauseButton, overlayTitleTextView, playerPlaceholder, subscribeButton,
          subscribeText, unfoldMore, userComment, userCommentAvatar, viewPager, webView);
    }
    // Reached only through a break, so id holds the ID that failed; getResourceName turns the int
    // into a readable name of the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the failure, so callers see missing views as an unchecked
    // exception rather than a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
