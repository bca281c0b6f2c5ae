/*
 * Binds the views of the download_dialog layout to typed fields, so callers reach the dialog's
 * radio buttons, spinners, file-name field, thumbnail and download button without repeated
 * lookups. The inflate overloads build the layout and pass its root to bind. bind finds each
 * required child by id and throws on the first one that is absent. Only when all are found does it
 * call the private constructor, which just stores the references. A binding is therefore either
 * complete or never created, and getRoot returns the LinearLayout that a caller places into a
 * parent.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import free.tube.premium.videoder.R;

public final class DownloadDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final RadioButton audioButton;

  @NonNull
  public final Spinner audioStreamSpinner;

  @NonNull
  public final MaterialTextView audioTrackPresentInVideoText;

  @NonNull
  public final Spinner audioTrackSpinner;

  @NonNull
  public final MaterialButton btnDownload;

  /**
   * Not looked up by id: bind assigns the cast root itself, so container and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView detailThumbnailPlayButton;

  @NonNull
  public final TextView duration;

  @NonNull
  public final EditText fileName;

  @NonNull
  public final Spinner qualitySpinner;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final RelativeLayout thumbnailContainer;

  @NonNull
  public final RadioGroup videoAudioGroup;

  @NonNull
  public final RadioButton videoButton;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * was found.
   */
  private DownloadDialogBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adView,
      @NonNull RadioButton audioButton, @NonNull Spinner audioStreamSpinner,
      @NonNull MaterialTextView audioTrackPresentInVideoText, @NonNull Spinner audioTrackSpinner,
      @NonNull MaterialButton btnDownload, @NonNull LinearLayout container,
      @NonNull ImageView detailThumbnailPlayButton, @NonNull TextView duration,
      @NonNull EditText fileName, @NonNull Spinner qualitySpinner,
      @NonNull NestedScrollView scrollView, @NonNull ShapeableImageView thumbnail,
      @NonNull RelativeLayout thumbnailContainer, @NonNull RadioGroup videoAudioGroup,
      @NonNull RadioButton videoButton) {
    this.rootView = rootView;
    this.adView = adView;
    this.audioButton = audioButton;
    this.audioStreamSpinner = audioStreamSpinner;
    this.audioTrackPresentInVideoText = audioTrackPresentInVideoText;
    this.audioTrackSpinner = audioTrackSpinner;
    this.btnDownload = btnDownload;
    this.container = container;
    this.detailThumbnailPlayButton = detailThumbnailPlayButton;
    this.duration = duration;
    this.fileName = fileName;
    this.qualitySpinner = qualitySpinner;
    this.scrollView = scrollView;
    this.thumbnail = thumbnail;
    this.thumbnailContainer = thumbnailContainer;
    this.videoAudioGroup = videoAudioGroup;
    this.videoButton = videoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the layout's own root comes back rather than the
    // parent, and the parent only supplies layout params; attaching is done by hand below so bind
    // always gets the layout root.
    View root = inflater.inflate(R.layout.download_dialog, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labelled block: each failed lookup breaks out to the code after it, so one throw serves
    // every field, while the success path returns from inside.
    missingId: {
      id = R.id.adView;
      // findChildViewById searches the root's descendants at any depth, but not the root view
      // itself.
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.audio_button;
      RadioButton audioButton = ViewBindings.findChildViewById(rootView, id);
      if (audioButton == null) {
        break missingId;
      }

      id = R.id.audio_stream_spinner;
      Spinner audioStreamSpinner = ViewBindings.findChildViewById(rootView, id);
      if (audioStreamSpinner == null) {
        break missingId;
      }

      id = R.id.audio_track_present_in_video_text;
      MaterialTextView audioTrackPresentInVideoText = ViewBindings.findChildViewById(rootView, id);
      if (audioTrackPresentInVideoText == null) {
        break missingId;
      }

      id = R.id.audio_track_spinner;
      Spinner audioTrackSpinner = ViewBindings.findChildViewById(rootView, id);
      if (audioTrackSpinner == null) {
        break missingId;
      }

      id = R.id.btn_download;
      MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      // The root is the container, so no lookup is made here; a root that is not a LinearLayout
      // fails at this cast with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.detail_thumbnail_play_button;
      ImageView detailThumbnailPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (detailThumbnailPlayButton == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.file_name;
      EditText fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.quality_spinner;
      Spinner qualitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (qualitySpinner == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_container;
      RelativeLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.video_audio_group;
      RadioGroup videoAudioGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoAudioGroup == null) {
        break missingId;
      }

      id = R.id.video_button;
      RadioButton videoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoButton == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root is cast again for the private
      // rootView field.
      return new DownloadDialogBinding((LinearLayout) rootView, adView, audioButton, audioStreamSpinner, audioTrackPresentInVideoText, audioTrackSpinner, btnDownload, container, detailThumbnailPlayButton, duration, fileName, qualitySpinner, scrollView, thumbnail, thumbnailContainer, videoAudioGroup, videoButton);
    }
    // id still holds the id whose lookup failed; for example, a missing audio_button leaves
    // R.id.audio_button, which getResourceName turns into a package:id/audio_button name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required view fails here at bind time, not later on first use of the
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
