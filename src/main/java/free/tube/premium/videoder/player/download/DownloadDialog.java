/*
 * Lets the user pick a name and one format of a stream, either video that includes its audio or
 * audio only, then downloads it in the background with a progress notification. newInstance stores
 * the StreamInfo in the arguments, and onCreate splits its streams into two lists. onViewCreated
 * builds the spinner labels in the same order as those lists, so onDownload can map a selected
 * spinner position back to a stream. The transfer is static and uses only the application context,
 * so it keeps running and updating its notification after the dialog is dismissed.
 */
package free.tube.premium.videoder.player.download;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.DialogFragment;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.activities.DownloadsActivity;
import free.tube.premium.videoder.adsmanager.admob.AdMobConfig;
import free.tube.premium.videoder.databinding.DownloadDialogBinding;
import free.tube.premium.videoder.download.DownloaderImpl;
import free.tube.premium.videoder.util.ImageUtils;
import free.tube.premium.videoder.util.Localization;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.VideoStream;

/**
 * Asks for the file name, video or audio, and the format to take, then downloads that format
 * into the app's downloads folder with a notification on the "download" channel.
 */
public class DownloadDialog extends DialogFragment {
    private static final String TAG = "DownloadDialog";
    private static final String KEY_INFO = "info";
    /**
     * Minimum milliseconds between progress notification updates, so a fast transfer does not post
     * one update per 64 KiB buffer.
     */
    private static final long NOTIFICATION_INTERVAL = 500;

    /**
     * One client shared by every download; being static, it outlives each dialog instance.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private StreamInfo info;
    // Video formats that carry audio, so the file plays on its own.
    private final List<VideoStream> videoStreams = new ArrayList<>();
    /**
     * Every audio stream of the info, in the order the audio spinner lists them.
     */
    private final List<AudioStream> audioStreams = new ArrayList<>();
    /**
     * Set in onCreateView and nulled in onDestroyView, so it can only be used while the view
     * exists.
     */
    private DownloadDialogBinding binding;

    /**
     * The info travels in the arguments Bundle, so it is restored when the system recreates the
     * fragment and onCreate reads it again.
     */
    public static DownloadDialog newInstance(@NonNull StreamInfo info) {
        DownloadDialog dialog = new DownloadDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_INFO, info);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        info = (StreamInfo) requireArguments().getSerializable(KEY_INFO);
        // The quality spinner's positions later index this list, so it must keep this order.
        for (VideoStream stream : info.getVideoStreams()) {
            if (!stream.isVideoOnly()) {
                videoStreams.add(stream);
            }
        }
        audioStreams.addAll(info.getAudioStreams());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DownloadDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null) {
            getDialog().setTitle(R.string.download);
        }
        binding.fileName.setText(info.getName());
        ImageUtils.loadThumbnail(requireContext(), binding.thumbnail,
                ImageUtils.choosePreferredImage(info.getThumbnails()));
        // A duration of 0 or less means unknown, so the label is cleared and hidden.
        binding.duration.setText(info.getDuration() > 0
                ? Localization.getDurationString(info.getDuration()) : null);
        binding.duration.setVisibility(info.getDuration() > 0 ? View.VISIBLE : View.GONE);

        List<String> videoLabels = new ArrayList<>();
        for (VideoStream stream : videoStreams) {
            videoLabels.add(getString(R.string.download_stream_label, stream.getResolution(), stream.getFormat()));
        }
        List<String> audioLabels = new ArrayList<>();
        for (AudioStream stream : audioStreams) {
            // The bitrate is shown divided by 1000, so 128000 gives 128; a bitrate of 0 or less
            // shows the format alone.
            audioLabels.add(stream.getAverageBitrate() > 0
                    ? getString(R.string.download_audio_label, stream.getAverageBitrate() / 1000, stream.getFormat())
                    : stream.getFormat());
        }
        setEntries(binding.qualitySpinner, videoLabels);
        setEntries(binding.audioStreamSpinner, audioLabels);

        binding.videoButton.setEnabled(!videoStreams.isEmpty());
        binding.audioButton.setEnabled(!audioStreams.isEmpty());
        // The listener is set before check, so the first check already switches the spinners.
        binding.videoAudioGroup.setOnCheckedChangeListener((group, checkedId) -> showStreamChoice());
        // Audio is preselected only when there is no video format but there is audio; otherwise
        // video is checked even if its list is empty, and a disabled download button covers the
        // case with neither.
        binding.videoAudioGroup.check(videoStreams.isEmpty() && !audioStreams.isEmpty()
                ? binding.audioButton.getId() : binding.videoButton.getId());
        // RadioGroup.check does not fire the listener when that id is already checked, so the
        // visibility is applied here as well.
        showStreamChoice();
        binding.btnDownload.setEnabled(!videoStreams.isEmpty() || !audioStreams.isEmpty());
        binding.btnDownload.setOnClickListener(v -> onDownload());
        AdMobConfig.showBannerAd(requireContext(), binding.adView);
    }

    @Override
    public void onDestroyView() {
        AdMobConfig.destroy(binding.adView);
        // Dropped so the destroyed view is not kept; methods that use binding must not run after
        // this.
        binding = null;
        super.onDestroyView();
    }

    /**
     * The adapter keeps the list order, which is what lets a selected position index the matching
     * stream list.
     */
    private void setEntries(Spinner spinner, List<String> labels) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    private boolean isAudioChosen() {
        return binding.videoAudioGroup.getCheckedRadioButtonId() == binding.audioButton.getId();
    }

    /**
     * Video mode shows the quality spinner and the note that these formats include audio; audio
     * mode shows only the audio spinner.
     */
    private void showStreamChoice() {
        boolean audio = isAudioChosen();
        binding.qualitySpinner.setVisibility(audio ? View.GONE : View.VISIBLE);
        binding.audioTrackPresentInVideoText.setVisibility(audio ? View.GONE : View.VISIBLE);
        binding.audioStreamSpinner.setVisibility(audio ? View.VISIBLE : View.GONE);
    }

    private void onDownload() {
        String name = binding.fileName.getText().toString().trim();
        // A blank or whitespace-only name stops here with an error on the field, and no download
        // starts.
        if (name.isEmpty()) {
            binding.fileName.setError(getString(R.string.download_error_empty_name));
            binding.fileName.requestFocus();
            return;
        }
        String url;
        String extension;
        if (isAudioChosen()) {
            // The selected position indexes this list because the labels were built from it in the
            // same order.
            AudioStream stream = audioStreams.get(binding.audioStreamSpinner.getSelectedItemPosition());
            url = stream.getContent();
            extension = stream.getFormat();
        } else {
            VideoStream stream = videoStreams.get(binding.qualitySpinner.getSelectedItemPosition());
            url = stream.getContent();
            extension = stream.getFormat();
        }
        // The application context is passed on because the download and its callbacks run after
        // the dismiss below.
        Context appContext = requireContext().getApplicationContext();
        // The characters \ / : * ? " < > | become underscores, so "a/b: c" becomes "a_b_ c"; the
        // stream's format name serves as the extension.
        File target = uniqueFile(DownloadsActivity.getDownloadsFolder(appContext),
                name.replaceAll("[\\\\/:*?\"<>|]", "_"), extension);
        download(appContext, url, target);
        // Shows the final name, which may carry a " (n)" suffix added by uniqueFile.
        Toast.makeText(appContext, getString(R.string.download_started, target.getName()), Toast.LENGTH_SHORT).show();
        dismiss();
    }

    /**
     * name.extension in folder, or name (1).extension and so on when that file exists.
     */
    private static File uniqueFile(File folder, String name, String extension) {
        // If "clip.mp4" exists, the loop tries "clip (1).mp4", then "clip (2).mp4", and returns
        // the first name with no file.
        File file = new File(folder, name + "." + extension);
        for (int i = 1; file.exists(); i++) {
            file = new File(folder, name + " (" + i + ")." + extension);
        }
        return file;
    }

    /**
     * Fetches url into target on the io thread, with a progress notification that turns into a
     * completed (or failed) one. A failed download leaves no file behind.
     */
    private static void download(Context context, String url, File target) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // The path hash gives each target its own notification id, so the progress, completed and
        // failed states all replace the same entry.
        int notificationId = target.getAbsolutePath().hashCode();
        // Posted at once as an ongoing, indeterminate entry, and it stays indeterminate if the
        // server sends no length.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.download))
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(target.getName())
                .setContentText(context.getString(R.string.download_in_progress))
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setProgress(0, 0, true);
        manager.notify(notificationId, builder.build());

        // Everything inside runs on an io thread; any exception, including the IOException for a
        // bad status or an empty body, goes to the error callback below.
        Completable.fromAction(() -> {
            Request request = new Request.Builder().url(url)
                    .header("User-Agent", DownloaderImpl.USER_AGENT).build();
            // The outer try-with-resources closes the response and the inner one closes both
            // streams, on success and on failure.
            try (Response response = CLIENT.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                // contentLength is -1 when the length is unknown; total is then not above 0, and
                // no percentage is ever posted.
                long total = body.contentLength();
                long written = 0;
                long lastNotified = 0;
                byte[] buffer = new byte[64 * 1024];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        written += read;
                        long now = System.currentTimeMillis();
                        // With total 2,000,000 and written 500,000, the percentage is 500,000 *
                        // 100 / 2,000,000 = 25, computed in long; updates come at most once per
                        // NOTIFICATION_INTERVAL.
                        if (total > 0 && now - lastNotified >= NOTIFICATION_INTERVAL) {
                            lastNotified = now;
                            builder.setProgress(100, (int) (written * 100 / total), false);
                            manager.notify(notificationId, builder.build());
                        }
                    }
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // Runs on the main thread after the last byte is written and the streams are
                    // closed; the entry becomes dismissable and cancels itself on tap.
                    builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                            .setContentText(context.getString(R.string.download_complete))
                            .setProgress(0, 0, false)
                            .setOngoing(false)
                            .setAutoCancel(true);
                    manager.notify(notificationId, builder.build());
                }, throwable -> {
                    Log.e(TAG, "Download failed: " + url, throwable);
                    // Removes any partly written file; if the request failed before the file was
                    // opened, there is nothing to delete.
                    target.delete();
                    builder.setSmallIcon(android.R.drawable.stat_notify_error)
                            .setContentText(context.getString(R.string.download_failed))
                            .setProgress(0, 0, false)
                            .setOngoing(false)
                            .setAutoCancel(true);
                    manager.notify(notificationId, builder.build());
                    Toast.makeText(context, context.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
                });
    }
}
