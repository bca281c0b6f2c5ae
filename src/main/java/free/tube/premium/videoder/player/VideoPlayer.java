/*
 * Wraps one ExoPlayer that is built in the constructor and must be freed with release. The player
 * reports to this class as its listener, and each event refreshes the loading panel, the
 * play/pause icon, the subtitles or the seek bar. A main-thread Runnable refreshes the seek bar
 * and the time text every half second, but only while the player is actually playing. A
 * userSeeking flag stops those refreshes from moving the thumb during a drag. A seek is applied
 * only when the drag ends. play resets the bar and time before loading a new item.
 */
package free.tube.premium.videoder.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.text.Cue;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.databinding.PlayerBinding;

import java.util.List;

/**
 * The player of the video detail screen: an ExoPlayer drawing on the surface of the player layout,
 * with its play/pause, next/previous and seek controls. Moving through the play queue is left to
 * the {@link Callback}, which hands back the next stream to play.
 */
public class VideoPlayer implements Player.Listener {
    private static final String TAG = "VideoPlayer";
    /**
     * In milliseconds, the delay between seek bar refreshes while playing.
     */
    private static final long PROGRESS_UPDATE_INTERVAL = 500;

    public interface Callback {
        void onPlayNext();

        void onPlayPrevious();

        /** The current stream played to its end. */
        void onPlaybackEnded();
    }

    private final Context context;
    private final PlayerBinding binding;
    private final Callback callback;
    private final SimpleExoPlayer simpleExoPlayer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Re-posts itself after each run. onIsPlayingChanged starts it and removes it, so at most one
     * copy is pending at a time.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            handler.postDelayed(this, PROGRESS_UPDATE_INTERVAL);
        }
    };
    /**
     * True while the thumb is being dragged; updateProgress returns early while it is set, so
     * playback does not pull the thumb back.
     */
    private boolean userSeeking;

    public VideoPlayer(@NonNull Context context, @NonNull PlayerBinding binding, @NonNull Callback callback) {
        this.context = context;
        this.binding = binding;
        this.callback = callback;

        simpleExoPlayer = new SimpleExoPlayer.Builder(context).build();
        simpleExoPlayer.setVideoSurfaceView(binding.surfaceView);
        simpleExoPlayer.addListener(this);

        binding.playPauseButton.setOnClickListener(v -> togglePlayPause());
        binding.playNextButton.setOnClickListener(v -> callback.onPlayNext());
        binding.playPreviousButton.setOnClickListener(v -> callback.onPlayPrevious());
        // A tap on the video shows or hides the controls.
        binding.playbackWindowRoot.setOnClickListener(v -> binding.playbackControlRoot.setVisibility(
                binding.playbackControlRoot.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        binding.playbackSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags update the time text here, because updateProgress already calls
                // showTime for changes made by code.
                if (fromUser) {
                    showTime(progress, simpleExoPlayer.getDuration());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                userSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                userSeeking = false;
                // The bar's max is the duration in milliseconds, so progress can be passed
                // straight to seekTo. For example, with a duration of 200000 and the thumb at the
                // middle, this calls seekTo(100000).
                simpleExoPlayer.seekTo(seekBar.getProgress());
            }
        });
        // Shows zero for both values, since there is no stream yet.
        showTime(0, 0);
    }

    /**
     * Replaces what is playing with the stream at the given URL and starts it.
     */
    public void play(@NonNull String streamUrl, String title, String quality) {
        binding.titleTextView.setText(title);
        binding.qualityTextView.setText(quality);
        // Clears the previous stream's position so it is not shown until the new one reports
        // READY.
        binding.playbackSeekBar.setProgress(0);
        showTime(0, 0);
        // setMediaItem replaces the current item, and prepare must come before play for the item
        // to load.
        simpleExoPlayer.setMediaItem(MediaItem.fromUri(streamUrl));
        simpleExoPlayer.prepare();
        simpleExoPlayer.play();
    }

    /**
     * Stops the current stream, e.g. while the next one of the queue is loading.
     */
    public void stop(String title) {
        // Leaves the player idle with no item until play is called again.
        simpleExoPlayer.stop();
        simpleExoPlayer.clearMediaItems();
        binding.titleTextView.setText(title);
    }

    private void togglePlayPause() {
        // At the end of a stream, play alone would not start again, so it first seeks back to 0.
        if (simpleExoPlayer.getPlaybackState() == Player.STATE_ENDED) {
            simpleExoPlayer.seekTo(0);
            simpleExoPlayer.play();
        } else if (simpleExoPlayer.getPlayWhenReady()) {
            simpleExoPlayer.pause();
        } else {
            simpleExoPlayer.play();
        }
    }

    /**
     * Shows the next and previous buttons only where the queue has an item to move to.
     */
    public void setQueueNavigation(boolean hasPrevious, boolean hasNext) {
        // INVISIBLE keeps the button's space, so the other controls do not move when the button
        // hides.
        binding.playPreviousButton.setVisibility(hasPrevious ? View.VISIBLE : View.INVISIBLE);
        binding.playNextButton.setVisibility(hasNext ? View.VISIBLE : View.INVISIBLE);
    }

    public void release() {
        // The updater is removed first so that no further run asks a released player for its
        // position.
        handler.removeCallbacks(progressUpdater);
        simpleExoPlayer.removeListener(this);
        simpleExoPlayer.release();
    }

    //////////////////////////////////////////////////////////////////////////
    // Player.Listener
    //////////////////////////////////////////////////////////////////////////

    @Override
    public void onPlaybackStateChanged(int state) {
        binding.loadingPanel.setVisibility(state == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
        // A refresh on READY shows the duration even if playback starts paused and the updater
        // never runs.
        if (state == Player.STATE_READY) {
            updateProgress();
        } else if (state == Player.STATE_ENDED) {
            // A final refresh shows the last position. The icon switches back to play, and only
            // then is the callback told that the stream ended.
            updateProgress();
            updatePlayPauseButton();
            callback.onPlaybackEnded();
        }
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        updatePlayPauseButton();
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Removes before posting so that repeated true events do not stack up copies of the
        // updater.
        handler.removeCallbacks(progressUpdater);
        if (isPlaying) {
            handler.post(progressUpdater);
        }
    }

    @Override
    public void onPlayerError(@NonNull ExoPlaybackException error) {
        Log.e(TAG, "Playback failed", error);
        // Hides the panel because buffering will not continue after an error.
        binding.loadingPanel.setVisibility(View.GONE);
        updatePlayPauseButton();
        Toast.makeText(context, R.string.player_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCues(@NonNull List<Cue> cues) {
        binding.subtitleView.setCues(cues);
    }

    //////////////////////////////////////////////////////////////////////////
    // Utils
    //////////////////////////////////////////////////////////////////////////

    private void updatePlayPauseButton() {
        // playWhenReady can still be true when the stream has ended, so the ended check is needed
        // to show the play icon at the end.
        boolean showPause = simpleExoPlayer.getPlayWhenReady()
                && simpleExoPlayer.getPlaybackState() != Player.STATE_ENDED;
        binding.playPauseButton.setImageResource(
                showPause ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        binding.playPauseButton.setContentDescription(
                context.getString(showPause ? R.string.player_pause : R.string.player_play));
    }

    private void updateProgress() {
        long duration = simpleExoPlayer.getDuration();
        // An unknown duration is reported as a negative value, so the bar is left alone until a
        // real one is known.
        if (duration <= 0 || userSeeking) {
            return;
        }
        long position = simpleExoPlayer.getCurrentPosition();
        // Max, progress and buffered position all use milliseconds, the same unit as the seekTo on
        // drag release.
        binding.playbackSeekBar.setMax((int) duration);
        binding.playbackSeekBar.setProgress((int) position);
        binding.playbackSeekBar.setSecondaryProgress((int) simpleExoPlayer.getBufferedPosition());
        showTime(position, duration);
    }

    private void showTime(long positionMs, long durationMs) {
        // Negative values are clamped to 0 and then cut to whole seconds. For example, 125400 ms
        // becomes 125 s, which shows as "02:05".
        String position = DateUtils.formatElapsedTime(Math.max(positionMs, 0) / 1000);
        String duration = DateUtils.formatElapsedTime(Math.max(durationMs, 0) / 1000);
        binding.playbackTime.setText(context.getString(R.string.player_time, position, duration));
    }
}
