/*
 * Shows one stream's details above its player. onCreate reads the arguments and, given a queue,
 * takes service id, URL and title from the queue's current item. initViews builds the VideoPlayer,
 * then either redraws an already loaded StreamInfo or shows the queue item and calls load. load
 * fetches the StreamInfo through ExtractorHelper. playWhenLoaded ties playback to loading:
 * pressing play before the load ends makes handleResult start it. The player's next, previous and
 * ended callbacks drive selectQueueIndex, and fetchQueue loads more of the queue when the last
 * loaded item is reached.
 */
package free.tube.premium.videoder.fragments.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.adsmanager.admob.AdMobConfig;
import free.tube.premium.videoder.base.BaseFragment;
import free.tube.premium.videoder.database.PlayTubeDatabase;
import free.tube.premium.videoder.databinding.FragmentVideoDetailBinding;
import free.tube.premium.videoder.databinding.PlayerBinding;
import free.tube.premium.videoder.fragments.BackPressable;
import free.tube.premium.videoder.local.history.HistoryRecordManager;
import free.tube.premium.videoder.local.playlist.LocalPlaylistManager;
import free.tube.premium.videoder.player.VideoPlayer;
import free.tube.premium.videoder.player.download.DownloadDialog;
import free.tube.premium.videoder.player.playqueue.PlayQueue;
import free.tube.premium.videoder.util.ExtractorHelper;
import free.tube.premium.videoder.util.ImageUtils;
import free.tube.premium.videoder.util.Localization;
import free.tube.premium.videoder.util.SharedUtils;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.VideoStream;

/**
 * Shows one stream (title, uploader, views, length, description, thumbnail) and plays it in the
 * player above the details. Opened with a play queue, it shows and plays the queue's current
 * item, and next/previous move through the queue.
 */
public class VideoDetailFragment extends BaseFragment implements BackPressable, VideoPlayer.Callback {
    private static final String TAG = "VideoDetailFragment";
    /**
     * Argument keys written by getInstance and read back in onCreate.
     */
    private static final String KEY_SERVICE_ID = "service_id";
    private static final String KEY_URL = "url";
    private static final String KEY_TITLE = "title";
    private static final String KEY_PLAY_QUEUE = "play_queue";
    private static final String KEY_AUTO_PLAY = "auto_play";

    private int serviceId;
    private String url;
    private String title;
    /**
     * The queue whose index selectQueueIndex moves; null for a single stream, which disables both
     * queue buttons.
     */
    private PlayQueue playQueue;
    // Whether the stream starts playing once loaded: from autoPlay, then true once the user played.
    private boolean playWhenLoaded;
    // Whether next was asked for while the queue was still loading its next page.
    private boolean nextAfterFetch;

    /**
     * Null until a load succeeds and again after each queue step; download and playlist append
     * refuse to run while null, share falls back to title.
     */
    private StreamInfo currentInfo;
    /**
     * Set in onCreateView and nulled in onDestroyView, so callbacks that outlive the view must not
     * touch it.
     */
    private FragmentVideoDetailBinding binding;
    private PlayerBinding playerBinding;
    /**
     * Created in initViews and released in onDestroyView; startPlayback, selectQueueIndex and
     * fetchQueue's callback check for null.
     */
    private VideoPlayer player;

    // Work of the shown view (loading the stream), disposed with it.
    private Disposable loadDisposable;
    /**
     * Lets fetchQueue skip a call while a fetch is running; also kept in disposables.
     */
    private Disposable fetchDisposable;
    // Work that outlives the view (recording views, loading the queue), disposed with the fragment.
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Everything goes into the arguments so a recreated fragment gets the same values; the queue
     * travels as a Serializable.
     */
    public static VideoDetailFragment getInstance(int serviceId, String url, String title,
                                                  PlayQueue queue, boolean autoPlay) {
        VideoDetailFragment fragment = new VideoDetailFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_SERVICE_ID, serviceId);
        args.putString(KEY_URL, url);
        args.putString(KEY_TITLE, title);
        args.putSerializable(KEY_PLAY_QUEUE, queue);
        args.putBoolean(KEY_AUTO_PLAY, autoPlay);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        serviceId = args.getInt(KEY_SERVICE_ID);
        url = args.getString(KEY_URL);
        title = args.getString(KEY_TITLE);
        playQueue = (PlayQueue) args.getSerializable(KEY_PLAY_QUEUE);
        // The flag only seeds playWhenLoaded; startPlayback and selectQueueIndex later set it to
        // true.
        playWhenLoaded = args.getBoolean(KEY_AUTO_PLAY);
        // A queue decides what is shown: its current item.
        if (playQueue != null && playQueue.getItem() != null) {
            StreamInfoItem item = playQueue.getItem();
            serviceId = item.getServiceId();
            url = item.getUrl();
            title = item.getName();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentVideoDetailBinding.inflate(inflater, container, false);
        // attachToRoot true puts the player inside playerPlaceholder, which startPlayback makes
        // visible.
        playerBinding = PlayerBinding.inflate(inflater, binding.playerPlaceholder, true);
        return binding.getRoot();
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        player = new VideoPlayer(activity, playerBinding, this);
        AdMobConfig.showBannerAd(activity, binding.adView);
        // Must come after the player is created, since updateQueueNavigation calls it directly.
        updateQueueNavigation();
        fetchQueueIfAtEnd();
        // currentInfo outlives the view, so a recreated view redraws it without a request, and
        // recordView does not run again for the same load.
        if (currentInfo != null) {
            showInfo(currentInfo);
            if (playWhenLoaded) {
                startPlayback();
            }
        } else {
            showQueueItem();
            load(false);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.detailThumbnailPlayButton.setOnClickListener(v -> startPlayback());
        binding.detailControlsShare.setOnClickListener(v -> share());
        binding.detailControlsDownload.setOnClickListener(v -> openDownloadDialog());
        binding.detailControlsPlaylistAppend.setOnClickListener(v -> appendToPlaylist());
        binding.detailToggleDescriptionView.setOnClickListener(v -> toggleDescription());
        binding.unfoldMore.setOnClickListener(v -> toggleDescription());
        // The retry button is the only caller that passes forceLoad true.
        binding.errorPanel.errorButtonRetry.setOnClickListener(v -> load(true));
    }

    @Override
    public void onDestroyView() {
        // Disposing the load first keeps handleResult and handleError from reaching the binding
        // nulled below.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        if (player != null) {
            player.release();
            player = null;
        }
        // Must run before binding is nulled, as it reads binding.adView.
        AdMobConfig.destroy(binding.adView);
        binding = null;
        playerBinding = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // dispose, not clear: anything added to a disposed CompositeDisposable afterwards is
        // disposed at once.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // Back always pops the back stack and reports it handled, so the default Back handling
        // never runs while this fragment is shown.
        getFM().popBackStack();
        return true;
    }

    //////////////////////////////////////////////////////////////////////////
    // Loading
    //////////////////////////////////////////////////////////////////////////

    private void load(boolean forceLoad) {
        // A new load cancels the earlier one, so after a queue step a late result for the old URL
        // cannot replace the new item.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        binding.loadingProgressBar.setVisibility(View.VISIBLE);
        binding.errorPanel.getRoot().setVisibility(View.GONE);
        // Content stays visible during loading, so the title and thumbnail from showQueueItem
        // remain on screen; a previous error had hidden it.
        binding.detailContentRootHiding.setVisibility(View.VISIBLE);
        // Fetched on an io thread; results come back on the main thread because both handlers
        // change views.
        loadDisposable = ExtractorHelper.getStreamInfo(serviceId, url, forceLoad)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResult, this::handleError);
    }

    private void handleResult(StreamInfo info) {
        currentInfo = info;
        binding.loadingProgressBar.setVisibility(View.GONE);
        showInfo(info);
        // Runs on every successful load, including a retry, but not when a recreated view redraws
        // currentInfo.
        recordView(info);
        // True when autoplay was asked for, when play was pressed during the load, or after any
        // queue step.
        if (playWhenLoaded) {
            startPlayback();
        }
    }

    private void handleError(Throwable throwable) {
        Log.e(TAG, "Could not load " + url, throwable);
        binding.loadingProgressBar.setVisibility(View.GONE);
        // The content area is hidden so only the error panel and its retry button are shown.
        binding.detailContentRootHiding.setVisibility(View.GONE);
        binding.errorPanel.errorMessageView.setText(R.string.detail_load_error);
        binding.errorPanel.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * The stream as the local database stores it.
     */
    private static StreamInfoItem toItem(StreamInfo info) {
        // Only these fields reach history and playlists; view count and description are not
        // copied.
        StreamInfoItem item = new StreamInfoItem(info.getServiceId(), info.getUrl(), info.getName(),
                info.getStreamType());
        item.setUploaderName(info.getUploaderName());
        item.setUploaderUrl(info.getUploaderUrl());
        item.setDuration(info.getDuration());
        item.setThumbnails(info.getThumbnails());
        return item;
    }

    /**
     * Adds the view to the local watch history.
     */
    private void recordView(StreamInfo info) {
        // The returned stream id is not used and a failure is only logged; as this lives in
        // disposables, it keeps running if only the view is destroyed.
        disposables.add(new HistoryRecordManager(activity).onViewed(toItem(info)).subscribe(streamId -> { },
                throwable -> Log.e(TAG, "Could not record the view", throwable)));
    }

    //////////////////////////////////////////////////////////////////////////
    // Showing
    //////////////////////////////////////////////////////////////////////////

    /**
     * What is known before the stream is loaded: the title, and the queue item's uploader.
     */
    private void showQueueItem() {
        // Without a queue only the title is known: the uploader is blank and loadThumbnail gets a
        // null image URL.
        StreamInfoItem item = playQueue != null ? playQueue.getItem() : null;
        binding.detailVideoTitleView.setText(title);
        binding.detailUploaderTextView.setText(item != null ? item.getUploaderName() : null);
        // Cleared so the previous item's numbers and description do not linger while the next one
        // loads.
        binding.detailViewCountView.setText(null);
        binding.detailDurationView.setText(null);
        binding.detailDescriptionView.setText(null);
        ImageUtils.loadThumbnail(activity, binding.detailThumbnailImageView,
                item != null ? ImageUtils.choosePreferredImage(item.getThumbnails()) : null);
    }

    private void showInfo(StreamInfo info) {
        binding.detailVideoTitleView.setText(info.getName());
        binding.detailUploaderTextView.setText(info.getUploaderName());
        // A negative view count or a duration of 0 or less counts as unknown and leaves the field
        // blank; e.g. a view count of -1 shows nothing.
        binding.detailViewCountView.setText(info.getViewCount() >= 0
                ? Localization.shortViewCount(activity, info.getViewCount()) : null);
        binding.detailDurationView.setText(info.getDuration() > 0
                ? Localization.getDurationString(info.getDuration()) : null);
        binding.detailDescriptionView.setText(info.getDescription());
        ImageUtils.loadThumbnail(activity, binding.detailThumbnailImageView,
                ImageUtils.choosePreferredImage(info.getThumbnails()));
        // The title also goes on the player's overlay.
        playerBinding.titleTextView.setText(info.getName());
    }

    private void toggleDescription() {
        // Anything but VISIBLE counts as hidden, so a tap on a GONE or INVISIBLE description shows
        // it and switches to the up arrow.
        boolean show = binding.detailDescriptionRootLayout.getVisibility() != View.VISIBLE;
        binding.detailDescriptionRootLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.detailToggleDescriptionView.setImageResource(
                show ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
    }

    //////////////////////////////////////////////////////////////////////////
    // Actions
    //////////////////////////////////////////////////////////////////////////

    private void share() {
        String name = currentInfo != null ? currentInfo.getName() : title;
        // With a name the shared text is the name, a newline, then the URL; with no name it is the
        // URL alone.
        SharedUtils.shareUrl(activity, TextUtils.isEmpty(name) ? url : name + "\n" + url);
    }

    private void openDownloadDialog() {
        if (currentInfo == null) {
            Toast.makeText(activity, R.string.detail_not_loaded, Toast.LENGTH_SHORT).show();
            return;
        }
        // Shown on the child fragment manager, so the dialog belongs to this fragment.
        DownloadDialog.newInstance(currentInfo).show(getChildFragmentManager(), "downloadDialog");
    }

    /**
     * Lets the user pick one of the local playlists and appends the loaded stream to it.
     */
    private void appendToPlaylist() {
        if (currentInfo == null) {
            Toast.makeText(activity, R.string.detail_not_loaded, Toast.LENGTH_SHORT).show();
            return;
        }
        // Built when the button is tapped, so the chosen playlist gets this stream even if a queue
        // step changes currentInfo while the dialog is open.
        StreamInfoItem item = toItem(currentInfo);
        LocalPlaylistManager manager = new LocalPlaylistManager(PlayTubeDatabase.getInstance(activity));
        // Only the first emission of getPlaylists is used, so the dialog lists the playlists as
        // they were when it opened; a source that ends with none goes to the error callback.
        disposables.add(manager.getPlaylists().firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(playlists -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                            .setTitle(R.string.detail_playlist_append);
                    if (playlists.isEmpty()) {
                        builder.setMessage(R.string.detail_playlist_none)
                                .setPositiveButton(android.R.string.ok, null);
                    } else {
                        // names keeps the order of playlists, so which picks both the playlist's
                        // uid and the name in the toast.
                        String[] names = new String[playlists.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = playlists.get(i).name;
                        }
                        builder.setItems(names, (dialog, which) -> disposables.add(manager
                                .appendToPlaylist(playlists.get(which).uid, item)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(() -> Toast.makeText(activity,
                                                activity.getString(R.string.detail_playlist_appended, names[which]),
                                                Toast.LENGTH_SHORT).show(),
                                        throwable -> Log.e(TAG, "Could not add to the playlist", throwable))));
                    }
                    builder.show();
                }, throwable -> Log.e(TAG, "Could not load the playlists", throwable)));
    }

    /**
     * Plays the loaded stream: the first video format that carries audio, else the first audio
     * format. Before the stream is loaded, it plays as soon as it is.
     */
    private void startPlayback() {
        // Set before the checks, so a press before the stream or the player is ready plays once
        // handleResult runs.
        playWhenLoaded = true;
        if (currentInfo == null || player == null) {
            return;
        }
        String streamUrl = null;
        String quality = null;
        // Takes the first stream in list order that is not video-only, not the best one: for
        // [1080p video-only, 720p, 360p] it plays 720p.
        for (VideoStream stream : currentInfo.getVideoStreams()) {
            if (!stream.isVideoOnly()) {
                streamUrl = stream.getContent();
                quality = stream.getResolution();
                break;
            }
        }
        if (streamUrl == null && !currentInfo.getAudioStreams().isEmpty()) {
            AudioStream stream = currentInfo.getAudioStreams().get(0);
            streamUrl = stream.getContent();
            // For audio the format stands in for the quality label passed to the player.
            quality = stream.getFormat();
        }
        // With neither a muxed video nor an audio stream, only a message is shown; playWhenLoaded
        // stays true.
        if (streamUrl == null) {
            Toast.makeText(activity, R.string.detail_no_streams, Toast.LENGTH_SHORT).show();
            return;
        }
        // The player is shown and the thumbnail's play button hidden only once there is something
        // to play.
        binding.playerPlaceholder.setVisibility(View.VISIBLE);
        binding.detailThumbnailPlayButton.setVisibility(View.GONE);
        player.play(streamUrl, currentInfo.getName(), quality);
    }

    //////////////////////////////////////////////////////////////////////////
    // Play queue
    //////////////////////////////////////////////////////////////////////////

    @Override
    public void onPlayNext() {
        if (playQueue == null) {
            return;
        }
        // With index 2 in a queue of size 3, 3 < 3 fails, so an incomplete queue is fetched and
        // the step waits for it; a complete one does nothing.
        if (playQueue.getIndex() + 1 < playQueue.size()) {
            selectQueueIndex(playQueue.getIndex() + 1);
        } else if (!playQueue.isComplete()) {
            // fetchQueue's success callback makes the step once the page arrives; if a fetch is
            // already running it is reused, since fetchQueue returns early.
            nextAfterFetch = true;
            fetchQueue();
        }
    }

    @Override
    public void onPlayPrevious() {
        if (playQueue != null && playQueue.getIndex() > 0) {
            selectQueueIndex(playQueue.getIndex() - 1);
        }
    }

    @Override
    public void onPlaybackEnded() {
        // The end of a stream moves to the next item; at the end of a complete queue nothing
        // happens.
        onPlayNext();
    }

    /**
     * Makes the queue item at index the current one: shows it, then loads and plays its stream.
     */
    private void selectQueueIndex(int index) {
        playQueue.setIndex(index);
        StreamInfoItem item = playQueue.getItem();
        serviceId = item.getServiceId();
        url = item.getUrl();
        title = item.getName();
        // Clearing it makes download and playlist append refuse until the new stream has loaded.
        currentInfo = null;
        playWhenLoaded = true;
        // Without a view only the state changes; initViews later shows and loads the new item,
        // since currentInfo is null.
        if (player == null) {
            return;
        }
        // Playback of the previous item stops before its details are replaced.
        player.stop(title);
        showQueueItem();
        updateQueueNavigation();
        fetchQueueIfAtEnd();
        load(false);
    }

    /**
     * On the last loaded item of a queue that has more, loads the queue's next page.
     */
    private void fetchQueueIfAtEnd() {
        // With 20 loaded items and index 19, 19 >= 19 holds, so an incomplete queue fetches its
        // next page before the user reaches the end.
        if (playQueue != null && playQueue.getIndex() >= playQueue.size() - 1 && !playQueue.isComplete()) {
            fetchQueue();
        }
    }

    private void fetchQueue() {
        // A call while a fetch is running returns at once, so no two fetches overlap.
        if (fetchDisposable != null && !fetchDisposable.isDisposed()) {
            return;
        }
        // fetch runs on an io thread; the queue's index and size are read again on the main thread
        // afterwards.
        fetchDisposable = Completable.fromAction(playQueue::fetch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // The fetch can end after the view is gone, when player is null and
                    // updateQueueNavigation would fail.
                    if (player != null) {
                        updateQueueNavigation();
                    }
                    if (nextAfterFetch) {
                        nextAfterFetch = false;
                        // Checked again because the fetched page may have added no items.
                        if (playQueue.getIndex() + 1 < playQueue.size()) {
                            selectQueueIndex(playQueue.getIndex() + 1);
                        }
                    }
                }, throwable -> {
                    Log.e(TAG, "Could not load more of the play queue", throwable);
                    // The message is shown only when the user was waiting for next, and isAdded
                    // keeps it from using a detached activity.
                    if (nextAfterFetch && isAdded()) {
                        Toast.makeText(activity, R.string.detail_queue_error, Toast.LENGTH_SHORT).show();
                    }
                    nextAfterFetch = false;
                });
        // Kept in disposables as well, so onDestroy disposes a fetch in flight, while
        // onDestroyView leaves it running.
        disposables.add(fetchDisposable);
    }

    private void updateQueueNavigation() {
        // Previous is enabled past the first item; next is enabled while more items are loaded or
        // the queue can still fetch more.
        player.setQueueNavigation(playQueue != null && playQueue.getIndex() > 0,
                playQueue != null && (playQueue.getIndex() + 1 < playQueue.size() || !playQueue.isComplete()));
    }
}
