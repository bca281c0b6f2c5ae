/*
 * Exercises the video detail screen: opening a stream from the home feed or by URL, stepping
 * through the player's queue with next and previous, and downloading into the app's downloads
 * folder. setUp enters the main activity with a trial before each test. The UI is then driven and
 * settled after each step, and the detail screen is reached through detail(). Streams, media and
 * list pages come from the TestSupport.Server rule. History is read back through
 * HistoryRecordManager, and downloads through the folder and the downloads screen.
 */
package free.tube.premium.videoder;

import static free.tube.premium.videoder.TestSupport.shown;
import static free.tube.premium.videoder.TestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamType;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import free.tube.premium.videoder.activities.DownloadsActivity;
import free.tube.premium.videoder.activities.MainActivity;
import free.tube.premium.videoder.adsmanager.admob.AdMobConfig;
import free.tube.premium.videoder.adsmanager.admob.AdsConfigManager;
import free.tube.premium.videoder.database.history.model.StreamHistoryEntry;
import free.tube.premium.videoder.fragments.detail.VideoDetailFragment;
import free.tube.premium.videoder.local.history.HistoryRecordManager;
import free.tube.premium.videoder.player.playqueue.PlaylistPlayQueue;
import free.tube.premium.videoder.util.NavigationHelper;

/** Jobs 25 and 26: the video detail screen and its player and queue; downloads. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Video ids appended to this prefix name the test server's streams, for example h1 for Home 1.
     */
    private static final String WATCH = "https://www.youtube.com/watch?v=";

    @Rule
    public final TestSupport.Server server = new TestSupport.Server();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = TestSupport.enterWithTrial();
    }

    @Test
    public void openingAStreamFromHomeShowsItsDetailsAndRecordsItInHistory() {
        // Turning ads on makes the detail screen add a banner, whose unit id must match the one
        // AdsConfigManager gives.
        AdMobConfig.ENABLE_ADS = true; // as for a user without premium
        View detail = openFirstOfHome();
        FrameLayout bannerSlot = detail.findViewById(R.id.adView);
        // The banner is expected as the slot's first child.
        assertEquals(AdsConfigManager.getBannerAdId(main), ((AdView) bannerSlot.getChildAt(0)).getAdUnitId());
        assertEquals("Home 1", text(detail, R.id.detail_video_title_view));
        assertEquals("Pier Crew", text(detail, R.id.detail_uploader_text_view));
        assertEquals("Fishing boats come in as the lamps go on.", text(detail, R.id.detail_description_view));
        assertEquals("360p", text(detail, R.id.qualityTextView));

        // blockingGet waits for the database read. Exactly one entry shows that opening the stream
        // recorded it once, with its URL, title and uploader.
        List<StreamHistoryEntry> history = new HistoryRecordManager(main).getStreamHistory().blockingGet();
        assertEquals(1, history.size());
        assertEquals(WATCH + "h1", history.get(0).url);
        assertEquals("Home 1", history.get(0).title);
        assertEquals("Pier Crew", history.get(0).uploader);
    }

    @Test
    public void aStreamThatCannotBeLoadedShowsTheErrorPanel() {
        // This id has no stream behind it, so the error panel shows, the content stays hidden and
        // no history is written.
        View detail = open("PlayerTestMissing", "Gone");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.error_panel).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.detail_content_root_hiding).getVisibility());
        assertTrue(new HistoryRecordManager(main).getStreamHistory().blockingGet().isEmpty());
    }

    @Test
    public void playAllPlaysTheFirstItemAndNextPreviousMoveThroughTheQueueLoadingItsNextPage() {
        // What watch later's play all hands over: the loaded items and the list's next page.
        List<StreamInfoItem> items = new ArrayList<>();
        items.add(new StreamInfoItem(0, WATCH + "h1", "Home 1", StreamType.VIDEO_STREAM));
        items.add(new StreamInfoItem(0, WATCH + "PlayerTest2", "Tide Tables Explained", StreamType.VIDEO_STREAM));
        // The queue starts at index 0 of two loaded items. The Page carries only an id, which the
        // server answers with the list's next page.
        NavigationHelper.playOnMainPlayer(main, new PlaylistPlayQueue(0, "https://www.youtube.com/playlist?list=WL",
                new Page(null, "PlayerTestNext"), items, 0), false);
        TestSupport.settle();
        View detail = detail().requireView();
        assertPlaying(detail, "Home 1", "360p");
        // On the first item there is nothing before it, so previous is hidden.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.playPreviousButton).getVisibility());

        detail.findViewById(R.id.playNextButton).performClick();
        TestSupport.settle();
        assertPlaying(detail, "Tide Tables Explained", "240p");
        // The last loaded item: the queue's next page has been loaded, so next goes on into it.
        detail.findViewById(R.id.playNextButton).performClick();
        TestSupport.settle();
        assertPlaying(detail, "A Lighthouse Keeper's Day", "144p");
        // The item from the loaded next page is the last, so next is hidden.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.playNextButton).getVisibility());

        // Previous steps back across the page boundary to the second loaded item.
        detail.findViewById(R.id.playPreviousButton).performClick();
        TestSupport.settle();
        assertPlaying(detail, "Tide Tables Explained", "240p");
    }

    @Test
    public void aDownloadWritesTheServedFileAndTheDownloadsScreenListsIt() throws Exception {
        View dialog = openDownloadDialog(openFirstOfHome());
        assertEquals("Home 1", text(dialog, R.id.file_name));
        dialog.findViewById(R.id.btn_download).performClick();
        TestSupport.settle();

        // The file is named from the dialog's file name plus .mp4, and its bytes must equal the
        // served media file exactly.
        File file = new File(DownloadsActivity.getDownloadsFolder(main), "Home 1.mp4");
        assertArrayEquals(Files.readAllBytes(new File("src/test/resources/server/media/PlayerTest.mp4").toPath()),
                Files.readAllBytes(file.toPath()));
        // The first notification posted is expected to be the finished download, on the download
        // channel.
        Notification done = shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(main.getString(R.string.download), done.getChannelId());
        assertEquals(main.getString(R.string.download_complete), String.valueOf(done.extras.get(Notification.EXTRA_TEXT)));

        main.findViewById(R.id.menu_downloads).performClick();
        DownloadsActivity downloads = TestSupport.next();
        RecyclerView list = downloads.findViewById(R.id.items_list);
        // Exactly one row, showing the downloaded file's name, and the empty state is hidden.
        assertEquals(1, list.getChildCount());
        assertEquals(file.getName(), text(list.getChildAt(0), R.id.download_file_name));
        assertEquals(View.GONE, downloads.findViewById(R.id.empty_state_view).getVisibility());
    }

    @Test
    public void anEmptyFileNameIsRefused() {
        View dialog = openDownloadDialog(openFirstOfHome());
        EditText name = dialog.findViewById(R.id.file_name);
        // A name of only spaces counts as empty. The dialog stays (its tag is still found), an
        // error is set on the field and nothing is written.
        name.setText("  ");
        dialog.findViewById(R.id.btn_download).performClick();
        TestSupport.settle();
        assertEquals(main.getString(R.string.download_error_empty_name), String.valueOf(name.getError()));
        assertNotNull(detail().getChildFragmentManager().findFragmentByTag("downloadDialog"));
        assertEquals(0, DownloadsActivity.getDownloadsFolder(main).list().length);
    }

    @Test
    public void aFailedDownloadLeavesNoFileAndTheDownloadsScreenShowsItsEmptyState() throws Exception {
        // The stream opens but its media cannot be fetched, so the download leaves the folder
        // empty and the downloads screen shows its empty state.
        View dialog = openDownloadDialog(open("PlayerTestGone", "Removed Upload"));
        dialog.findViewById(R.id.btn_download).performClick();
        TestSupport.settle();
        assertEquals(0, DownloadsActivity.getDownloadsFolder(main).list().length);

        main.findViewById(R.id.menu_downloads).performClick();
        DownloadsActivity downloads = TestSupport.next();
        assertEquals(View.VISIBLE, downloads.findViewById(R.id.empty_state_view).getVisibility());
    }

    /** Clicks the first row of home's feed (T-FEEDS' data: h1 "Home 1"); returns the detail screen's view. */
    private View openFirstOfHome() {
        // At this point the activity's items_list is home's feed; the row at position 0 must
        // already be laid out, or its holder is null.
        RecyclerView list = main.findViewById(R.id.items_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.settle();
        return detail().requireView();
    }

    /** Opens the stream as a list row does on a click, and returns the detail screen's view. */
    private View open(String videoId, String title) {
        // Goes through the same helper a list row uses, with the stream's full watch URL and
        // title.
        NavigationHelper.openVideoDetailFragment(main, main.getSupportFragmentManager(), 0, WATCH + videoId, title,
                null, true);
        TestSupport.settle();
        return detail().requireView();
    }

    private View openDownloadDialog(View detail) {
        detail.findViewById(R.id.detail_controls_download).performClick();
        TestSupport.settle();
        // The download dialog lives in the detail fragment's child manager under the tag
        // downloadDialog.
        Fragment dialog = detail().getChildFragmentManager().findFragmentByTag("downloadDialog");
        assertTrue(((DialogFragment) dialog).getDialog().isShowing());
        return dialog.requireView();
    }

    /**
     * Throws ClassCastException when any other screen is shown.
     */
    private VideoDetailFragment detail() {
        return (VideoDetailFragment) shown(main);
    }

    /**
     * The title must show in both the detail area and the player's title bar, along with the
     * chosen quality and the player placeholder.
     */
    private static void assertPlaying(View detail, String title, String quality) {
        assertEquals(title, text(detail, R.id.detail_video_title_view));
        assertEquals(title, text(detail, R.id.titleTextView));
        assertEquals(quality, text(detail, R.id.qualityTextView));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.player_placeholder).getVisibility());
    }
}
