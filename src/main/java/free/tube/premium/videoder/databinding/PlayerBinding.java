/*
 * Binds the player layout's views to typed final fields so callers can reach each control without
 * repeated findViewById calls. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated tree to bind. Both paths end in bind, which looks up each
 * required view by its resource ID and passes the results to the private constructor. The root
 * must be a FocusAwareCoordinator and every lookup must succeed; otherwise bind throws instead of
 * returning a partly filled object. Each field is set once in the constructor and keeps pointing
 * at the same view for the binding's lifetime.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.util.view.ExpandableSurfaceView;
import free.tube.premium.videoder.util.view.FocusAwareCoordinator;
import free.tube.premium.videoder.util.view.FocusAwareSeekBar;
import free.tube.premium.videoder.util.view.player.PlayerFastSeekOverlay;

/**
 * Implements ViewBinding so that code working with any binding can obtain the root through getRoot
 * without knowing this class.
 */
public final class PlayerBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. bind casts the view it received to this type only
   * after all child lookups succeed, so a layout whose root is another class fails with
   * ClassCastException at the end of bind.
   */
  @NonNull
  private final FocusAwareCoordinator rootView;

  /**
   * Every public field below is non-null after construction, because bind reaches the constructor
   * only once every lookup has returned a view. Each field's declared type is also checked at
   * lookup time, so giving an ID a different view class in the layout surfaces as a
   * ClassCastException in bind.
   */
  @NonNull
  public final MaterialTextView audioTrackTextView;

  @NonNull
  public final ConstraintLayout bottomControls;

  @NonNull
  public final LinearLayout bottomSeekbarPreviewLayout;

  @NonNull
  public final MaterialTextView captionTextView;

  @NonNull
  public final LinearLayout centerPlayControls;

  /**
   * Held as a plain View, so only View methods are available without a cast. The same holds for
   * playbackControlsShadow and surfaceForeground.
   */
  @NonNull
  public final View closingOverlay;

  @NonNull
  public final MaterialTextView currentDisplaySeek;

  @NonNull
  public final ImageView currentSeekbarPreviewThumbnail;

  @NonNull
  public final ImageView endScreen;

  /**
   * Found under the resource name fast_seek_overlay, not the field name. Search the layout for the
   * snake_case ID when tracing this view.
   */
  @NonNull
  public final PlayerFastSeekOverlay fastSeekOverlay;

  @NonNull
  public final ImageButton fullScreenButton;

  /**
   * Found under the resource name loading_panel rather than the camel-case field name.
   */
  @NonNull
  public final RelativeLayout loadingPanel;

  @NonNull
  public final ImageButton minimizeButton;

  @NonNull
  public final ImageButton playNextButton;

  @NonNull
  public final ImageButton playPauseButton;

  @NonNull
  public final ImageButton playPreviousButton;

  @NonNull
  public final RelativeLayout playbackControlRoot;

  @NonNull
  public final View playbackControlsShadow;

  @NonNull
  public final MaterialTextView playbackLiveSync;

  @NonNull
  public final FocusAwareSeekBar playbackSeekBar;

  @NonNull
  public final MaterialTextView playbackSpeedTextView;

  @NonNull
  public final MaterialTextView playbackTime;

  @NonNull
  public final RelativeLayout playbackWindowRoot;

  /**
   * Found under the resource name player_overlays rather than the camel-case field name.
   */
  @NonNull
  public final RelativeLayout playerOverlays;

  @NonNull
  public final ImageButton popupAudioButton;

  @NonNull
  public final ImageButton popupCloseButton;

  @NonNull
  public final RelativeLayout popupControlsRoot;

  @NonNull
  public final ImageButton popupExpandButton;

  @NonNull
  public final ImageButton popupNextButton;

  @NonNull
  public final ImageButton popupPlayPauseButton;

  @NonNull
  public final ImageButton popupSettingsButton;

  @NonNull
  public final ProgressBar progressBarLoadingPanel;

  @NonNull
  public final MaterialTextView qualityTextView;

  @NonNull
  public final MaterialTextView resizeModeTextView;

  @NonNull
  public final ImageButton screenRotationButton;

  @NonNull
  public final LinearLayout secondaryControls;

  @NonNull
  public final MaterialCardView seekbarCardView;

  @NonNull
  public final LinearLayout seekbarPreviewContainer;

  @NonNull
  public final SubtitleView subtitleView;

  @NonNull
  public final View surfaceForeground;

  @NonNull
  public final ExpandableSurfaceView surfaceView;

  @NonNull
  public final MaterialTextView titleTextView;

  @NonNull
  public final LinearLayout topControls;

  /**
   * Private, so instances come only from bind, which guarantees that each argument was found. bind
   * passes the arguments by position, and many of them share a type, such as the ImageButtons and
   * MaterialTextViews. Reordering parameters without updating that call would still compile but
   * would silently swap views between fields.
   */
  private PlayerBinding(@NonNull FocusAwareCoordinator rootView,
      @NonNull MaterialTextView audioTrackTextView, @NonNull ConstraintLayout bottomControls,
      @NonNull LinearLayout bottomSeekbarPreviewLayout, @NonNull MaterialTextView captionTextView,
      @NonNull LinearLayout centerPlayControls, @NonNull View closingOverlay,
      @NonNull MaterialTextView currentDisplaySeek,
      @NonNull ImageView currentSeekbarPreviewThumbnail, @NonNull ImageView endScreen,
      @NonNull PlayerFastSeekOverlay fastSeekOverlay, @NonNull ImageButton fullScreenButton,
      @NonNull RelativeLayout loadingPanel, @NonNull ImageButton minimizeButton,
      @NonNull ImageButton playNextButton, @NonNull ImageButton playPauseButton,
      @NonNull ImageButton playPreviousButton, @NonNull RelativeLayout playbackControlRoot,
      @NonNull View playbackControlsShadow, @NonNull MaterialTextView playbackLiveSync,
      @NonNull FocusAwareSeekBar playbackSeekBar, @NonNull MaterialTextView playbackSpeedTextView,
      @NonNull MaterialTextView playbackTime, @NonNull RelativeLayout playbackWindowRoot,
      @NonNull RelativeLayout playerOverlays, @NonNull ImageButton popupAudioButton,
      @NonNull ImageButton popupCloseButton, @NonNull RelativeLayout popupControlsRoot,
      @NonNull ImageButton popupExpandButton, @NonNull ImageButton popupNextButton,
      @NonNull ImageButton popupPlayPauseButton, @NonNull ImageButton popupSettingsButton,
      @NonNull ProgressBar progressBarLoadingPanel, @NonNull MaterialTextView qualityTextView,
      @NonNull MaterialTextView resizeModeTextView, @NonNull ImageButton screenRotationButton,
      @NonNull LinearLayout secondaryControls, @NonNull MaterialCardView seekbarCardView,
      @NonNull LinearLayout seekbarPreviewContainer, @NonNull SubtitleView subtitleView,
      @NonNull View surfaceForeground, @NonNull ExpandableSurfaceView surfaceView,
      @NonNull MaterialTextView titleTextView, @NonNull LinearLayout topControls) {
    this.rootView = rootView;
    this.audioTrackTextView = audioTrackTextView;
    this.bottomControls = bottomControls;
    this.bottomSeekbarPreviewLayout = bottomSeekbarPreviewLayout;
    this.captionTextView = captionTextView;
    this.centerPlayControls = centerPlayControls;
    this.closingOverlay = closingOverlay;
    this.currentDisplaySeek = currentDisplaySeek;
    this.currentSeekbarPreviewThumbnail = currentSeekbarPreviewThumbnail;
    this.endScreen = endScreen;
    this.fastSeekOverlay = fastSeekOverlay;
    this.fullScreenButton = fullScreenButton;
    this.loadingPanel = loadingPanel;
    this.minimizeButton = minimizeButton;
    this.playNextButton = playNextButton;
    this.playPauseButton = playPauseButton;
    this.playPreviousButton = playPreviousButton;
    this.playbackControlRoot = playbackControlRoot;
    this.playbackControlsShadow = playbackControlsShadow;
    this.playbackLiveSync = playbackLiveSync;
    this.playbackSeekBar = playbackSeekBar;
    this.playbackSpeedTextView = playbackSpeedTextView;
    this.playbackTime = playbackTime;
    this.playbackWindowRoot = playbackWindowRoot;
    this.playerOverlays = playerOverlays;
    this.popupAudioButton = popupAudioButton;
    this.popupCloseButton = popupCloseButton;
    this.popupControlsRoot = popupControlsRoot;
    this.popupExpandButton = popupExpandButton;
    this.popupNextButton = popupNextButton;
    this.popupPlayPauseButton = popupPlayPauseButton;
    this.popupSettingsButton = popupSettingsButton;
    this.progressBarLoadingPanel = progressBarLoadingPanel;
    this.qualityTextView = qualityTextView;
    this.resizeModeTextView = resizeModeTextView;
    this.screenRotationButton = screenRotationButton;
    this.secondaryControls = secondaryControls;
    this.seekbarCardView = seekbarCardView;
    this.seekbarPreviewContainer = seekbarPreviewContainer;
    this.subtitleView = subtitleView;
    this.surfaceForeground = surfaceForeground;
    this.surfaceView = surfaceView;
    this.titleTextView = titleTextView;
    this.topControls = topControls;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns the FocusAwareCoordinator type
   * directly, so callers need no cast. It returns the same object that was passed to bind.
   */
  @Override
  @NonNull
  public FocusAwareCoordinator getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from the XML are not turned into
   * LayoutParams. The caller must supply them when adding the view to a container.
   */
  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls addView on
   * it.
   */
  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false for attachToRoot even when attaching. With a non-null parent the inflater still
    // builds LayoutParams from it, and the call returns the layout's own root rather than the
    // parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.player, parent, false);
    if (attachToParent) {
      // addView without an index appends root as the parent's last child, using the LayoutParams
      // produced during inflation.
      parent.addView(root);
    }
    // Binding runs after any attachment, and the lookups search only root's subtree, so the result
    // does not depend on whether root has a parent.
    return bind(root);
  }

  /**
   * Resolves each required child by ID in a fixed sequence and builds the binding. It throws on
   * the first ID that cannot be found, so callers either get a complete binding or an exception.
   */
  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives a break and names the
    // missing view in the exception message.
    int id;
    // Every failed lookup leaves the block via break missingId, skipping the constructor call.
    // Only falling through to the end of the block returns normally.
    missingId: {
      // Lookups stop at the first miss. If both captionTextView and endScreen were absent, id
      // would still hold R.id.captionTextView, the fourth lookup, and only that name would be
      // reported.
      id = R.id.audioTrackTextView;
      // findChildViewById returns null for an absent ID, which takes the missing-ID path. The
      // assignment to a MaterialTextView local checks the type, so a view of another class
      // carrying this ID throws ClassCastException here instead.
      MaterialTextView audioTrackTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioTrackTextView == null) {
        break missingId;
      }

      id = R.id.bottomControls;
      ConstraintLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.bottomSeekbarPreviewLayout;
      LinearLayout bottomSeekbarPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeekbarPreviewLayout == null) {
        break missingId;
      }

      id = R.id.captionTextView;
      MaterialTextView captionTextView = ViewBindings.findChildViewById(rootView, id);
      if (captionTextView == null) {
        break missingId;
      }

      id = R.id.centerPlayControls;
      LinearLayout centerPlayControls = ViewBindings.findChildViewById(rootView, id);
      if (centerPlayControls == null) {
        break missingId;
      }

      id = R.id.closingOverlay;
      View closingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (closingOverlay == null) {
        break missingId;
      }

      id = R.id.currentDisplaySeek;
      MaterialTextView currentDisplaySeek = ViewBindings.findChildViewById(rootView, id);
      if (currentDisplaySeek == null) {
        break missingId;
      }

      id = R.id.currentSeekbarPreviewThumbnail;
      ImageView currentSeekbarPreviewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (currentSeekbarPreviewThumbnail == null) {
        break missingId;
      }

      id = R.id.endScreen;
      ImageView endScreen = ViewBindings.findChildViewById(rootView, id);
      if (endScreen == null) {
        break missingId;
      }

      // The ID constant uses snake_case while the local and field use camel case. Renaming one
      // side does not rename the other.
      id = R.id.fast_seek_overlay;
      PlayerFastSeekOverlay fastSeekOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fastSeekOverlay == null) {
        break missingId;
      }

      id = R.id.fullScreenButton;
      ImageButton fullScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenButton == null) {
        break missingId;
      }

      id = R.id.loading_panel;
      RelativeLayout loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.minimizeButton;
      ImageButton minimizeButton = ViewBindings.findChildViewById(rootView, id);
      if (minimizeButton == null) {
        break missingId;
      }

      id = R.id.playNextButton;
      ImageButton playNextButton = ViewBindings.findChildViewById(rootView, id);
      if (playNextButton == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.playPreviousButton;
      ImageButton playPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (playPreviousButton == null) {
        break missingId;
      }

      id = R.id.playbackControlRoot;
      RelativeLayout playbackControlRoot = ViewBindings.findChildViewById(rootView, id);
      if (playbackControlRoot == null) {
        break missingId;
      }

      id = R.id.playbackControlsShadow;
      View playbackControlsShadow = ViewBindings.findChildViewById(rootView, id);
      if (playbackControlsShadow == null) {
        break missingId;
      }

      id = R.id.playbackLiveSync;
      MaterialTextView playbackLiveSync = ViewBindings.findChildViewById(rootView, id);
      if (playbackLiveSync == null) {
        break missingId;
      }

      id = R.id.playbackSeekBar;
      FocusAwareSeekBar playbackSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playbackSeekBar == null) {
        break missingId;
      }

      id = R.id.playbackSpeedTextView;
      MaterialTextView playbackSpeedTextView = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedTextView == null) {
        break missingId;
      }

      id = R.id.playbackTime;
      MaterialTextView playbackTime = ViewBindings.findChildViewById(rootView, id);
      if (playbackTime == null) {
        break missingId;
      }

      id = R.id.playbackWindowRoot;
      RelativeLayout playbackWindowRoot = ViewBindings.findChildViewById(rootView, id);
      if (playbackWindowRoot == null) {
        break missingId;
      }

      // Another ID whose resource name differs in form from its field name; a layout rename must
      // be mirrored here.
      id = R.id.player_overlays;
      RelativeLayout playerOverlays = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlays == null) {
        break missingId;
      }

      id = R.id.popupAudioButton;
      ImageButton popupAudioButton = ViewBindings.findChildViewById(rootView, id);
      if (popupAudioButton == null) {
        break missingId;
      }

      id = R.id.popupCloseButton;
      ImageButton popupCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (popupCloseButton == null) {
        break missingId;
      }

      id = R.id.popupControlsRoot;
      RelativeLayout popupControlsRoot = ViewBindings.findChildViewById(rootView, id);
      if (popupControlsRoot == null) {
        break missingId;
      }

      id = R.id.popupExpandButton;
      ImageButton popupExpandButton = ViewBindings.findChildViewById(rootView, id);
      if (popupExpandButton == null) {
        break missingId;
      }

      id = R.id.popupNextButton;
      ImageButton popupNextButton = ViewBindings.findChildViewById(rootView, id);
      if (popupNextButton == null) {
        break missingId;
      }

      id = R.id.popupPlayPauseButton;
      ImageButton popupPlayPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (popupPlayPauseButton == null) {
        break missingId;
      }

      id = R.id.popupSettingsButton;
      ImageButton popupSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (popupSettingsButton == null) {
        break missingId;
      }

      id = R.id.progressBarLoadingPanel;
      ProgressBar progressBarLoadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingPanel == null) {
        break missingId;
      }

      id = R.id.qualityTextView;
      MaterialTextView qualityTextView = ViewBindings.findChildViewById(rootView, id);
      if (qualityTextView == null) {
        break missingId;
      }

      id = R.id.resizeModeTextView;
      MaterialTextView resizeModeTextView = ViewBindings.findChildViewById(rootView, id);
      if (resizeModeTextView == null) {
        break missingId;
      }

      id = R.id.screenRotationButton;
      ImageButton screenRotationButton = ViewBindings.findChildViewById(rootView, id);
      if (screenRotationButton == null) {
        break missingId;
      }

      id = R.id.secondaryControls;
      LinearLayout secondaryControls = ViewBindings.findChildViewById(rootView, id);
      if (secondaryControls == null) {
        break missingId;
      }

      id = R.id.seekbarCardView;
      MaterialCardView seekbarCardView = ViewBindings.findChildViewById(rootView, id);
      if (seekbarCardView == null) {
        break missingId;
      }

      id = R.id.seekbarPreviewContainer;
      LinearLayout seekbarPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPreviewContainer == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      SubtitleView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.surfaceForeground;
      View surfaceForeground = ViewBindings.findChildViewById(rootView, id);
      if (surfaceForeground == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      ExpandableSurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.topControls;
      LinearLayout topControls = ViewBindings.findChildViewById(rootView, id);
      if (topControls == null) {
        break missingId;
      }

      // Reached only when all the lookups above succeeded. The cast of rootView happens here,
      // after the searches, so a root of the wrong class is detected only once every child was
      // found.
      return new PlayerBinding((FocusAwareCoordinator) rootView, audioTrackTextView,
          bottomControls, bottomSeekbarPreviewLayout, captionTextView, centerPlayControls,
          closingOverlay, currentDisplaySeek, currentSeekbarPreviewThumbnail, endScreen,
          fastSeekOverlay, fullScreenButton, loadingPanel, minimizeButton, playNextButton,
          playPauseButton, playPreviousButton, playbackControlRoot, playbackControlsShadow,
          playbackLiveSync, playbackSeekBar, playbackSpeedTextView, playbackTime,
          playbackWindowRoot, playerOverlays, popupAudioButton, popupCloseButton,
          popupControlsRoot, popupExpandButton, popupNextButton, popupPlayPauseButton,
          popupSettingsButton, progressBarLoadingPanel, qualityTextView, resizeModeTextView,
          screenRotationButton, secondaryControls, seekbarCardView, seekbarPreviewContainer,
          subtitleView, surfaceForeground, surfaceView, titleTextView, topControls);
    }
    // Converts the numeric ID of the failed lookup into its resource name, which Resources returns
    // in package:type/entry form. For example, if only the last lookup missed, the name ends in
    // id/topControls.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException carrying that name. No partially filled
    // binding is ever returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
