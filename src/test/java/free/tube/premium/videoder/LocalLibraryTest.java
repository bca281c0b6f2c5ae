/*
 * Robolectric tests of the locally stored library and the signed-in views: the notifications list
 * and its per-row menu, the background check for new streams, and the account screen's history and
 * playlists. Test data goes straight into the app's database before the main screen is entered
 * with a trial, either through seen or through HistoryRecordManager and LocalPlaylistManager.
 * Helpers act on the fragment shown in MainActivity and call TestSupport.settle after each action.
 * List contents are read by scrolling each row into view, because a RecyclerView holds only
 * laid-out rows. Sign-in goes through TestSupport.finishLogin after the sign-in button is tapped.
 */
package free.tube.premium.videoder;

import static free.tube.premium.videoder.TestSupport.finishLogin;
import static free.tube.premium.videoder.TestSupport.shown;
import static free.tube.premium.videoder.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamType;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import free.tube.premium.videoder.activities.MainActivity;
import free.tube.premium.videoder.database.AppDatabase;
import free.tube.premium.videoder.database.PlayTubeDatabase;
import free.tube.premium.videoder.database.stream.model.StreamEntity;
import free.tube.premium.videoder.fragments.notifications.NotificationFragment;
import free.tube.premium.videoder.local.history.HistoryRecordManager;
import free.tube.premium.videoder.local.playlist.LocalPlaylistManager;
import free.tube.premium.videoder.settings.PreferenceHelper;
import free.tube.premium.videoder.util.ServiceHelper;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/** Jobs 21, 22 and 24: the account screen, the notifications list and the new-stream check. */
@RunWith(RobolectricTestRunner.class)
public class LocalLibraryTest {
    @Rule
    public final TestSupport.Server server = new TestSupport.Server();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void notificationsAskToSignInThenListPastVideosNewestFirst() throws Exception {
        OffsetDateTime now = OffsetDateTime.now();
        // Four views from one channel: a day ago, a day ahead, an hour ago, and a live stream two
        // hours ago. Once signed in, only the two past videos are expected, newest first: Today
        // clip, then Yesterday clip. The future entry and the live stream are left out.
        seen("Yesterday clip", "Ann", StreamType.VIDEO_STREAM, now.minusDays(1));
        seen("Tomorrow clip", "Ann", StreamType.VIDEO_STREAM, now.plusDays(1));
        seen("Today clip", "Ann", StreamType.VIDEO_STREAM, now.minusHours(1));
        seen("Live show", "Ann", StreamType.LIVE_STREAM, now.minusHours(2));
        MainActivity main = TestSupport.enterWithTrial();
        click(main, R.id.action_notifications);
        View screen = shown(main).requireView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sign_in_state_view).getVisibility());
        // While signed out the list must be empty, even though the database already holds views.
        assertEquals(List.of(), texts(screen, R.id.items_list, R.id.item_title));

        click(main, R.id.button_sign_in);
        finishLogin(main);
        assertTrue(shown(main) instanceof NotificationFragment);
        screen = shown(main).requireView();
        assertEquals(View.GONE, screen.findViewById(R.id.sign_in_state_view).getVisibility());
        assertEquals(List.of("Today clip", "Yesterday clip"), texts(screen, R.id.items_list, R.id.item_title));
    }

    @Test
    public void notificationMenuHidesAnEntryAndTurnsOffItsChannel() throws Exception {
        seen("Ann's clip", "Ann", StreamType.VIDEO_STREAM, OffsetDateTime.now().minusHours(2));
        // The second view is the newer one, so it is row 0, and the first channel's clip is row 1.
        seen("Bob's clip", "Bob", StreamType.VIDEO_STREAM, OffsetDateTime.now().minusHours(1));
        MainActivity main = TestSupport.enterWithTrial();
        click(main, R.id.action_notifications);
        click(main, R.id.button_sign_in);
        finishLogin(main);

        // Row 1 is the first channel's clip, so its menu names that channel.
        View menu = more(main, 1);
        assertEquals("Turn off notifications from Ann", text(menu, R.id.turn_off_notification_channel));
        menu.findViewById(R.id.hide_notification).performClick();
        TestSupport.settle();
        // Hiding closes the menu dialog and drops only that one entry.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("NotificationsMenuDialogFragment"));
        assertEquals(List.of("Bob's clip"), texts(shown(main).requireView(), R.id.items_list, R.id.item_title));

        more(main, 0).findViewById(R.id.turn_off_notification_channel).performClick();
        TestSupport.settle();
        // The ignored set stores the channel id taken from the uploader URL, which video builds as
        // "UC" plus the channel name. Turning a channel off still leaves its existing entry in the
        // list.
        assertEquals(Set.of("UCBob"), PreferenceHelper.INSTANCE.getIgnoredNotificationChannels());
        assertEquals(List.of("Bob's clip"), texts(shown(main).requireView(), R.id.items_list, R.id.item_title));
    }

    @Test
    public void newStreamsCheckNotifiesNewVideosButNotThoseOfAnIgnoredChannel() throws Exception {
        MainActivity main = TestSupport.enterWithTrial();
        click(main, R.id.action_notifications);
        click(main, R.id.button_sign_in);
        finishLogin(main);
        // The channel is ignored before going online, so the ignore applies to the check that the
        // network change sets off.
        PreferenceHelper.INSTANCE.addIgnoreNotificationChannel("UCmuted");

        goOnline();
        NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // The check runs in the background, so this polls up to 20 settles for two notifications.
        // If fewer arrive, the comparison below fails.
        for (int i = 0; i < 20 && posted.size() < 2; i++) {
            TestSupport.settle();
            posted = shadowOf(manager).getAllNotifications();
        }
        List<String> titles = new ArrayList<>();
        for (Notification n : posted) {
            titles.add(n.extras.getString(Notification.EXTRA_TITLE) + ": " + n.extras.getString(Notification.EXTRA_TEXT));
        }
        // Sorting makes the comparison independent of posting order. The exact list also fails if
        // anything is posted for the ignored channel.
        titles.sort(null);
        assertEquals(List.of("Cook: New bread", "Cook: New soup"), titles);
    }

    @Test
    public void accountSignedOutShowsTheGuestWithLocalHistoryAndPlaylists() throws Exception {
        watch("Seen clip");
        // A local playlist made before entering. It is listed after the two entries the account
        // screen always shows first.
        new LocalPlaylistManager(PlayTubeDatabase.getInstance(app)).createPlaylist("Road trip").blockingGet();
        MainActivity main = TestSupport.enterWithTrial();
        View account = openAccount(main);
        assertEquals("Guest Account", text(account, R.id.user_name));
        assertEquals("Not signed in", text(account, R.id.user_email));
        assertEquals("Sign In", text(account, R.id.sign_out));
        assertEquals(List.of("Seen clip"), texts(account, R.id.rv_history, R.id.title));
        assertEquals(List.of("Liked videos", "Watch Later", "Road trip"), texts(account, R.id.rv_playlists, R.id.title));
    }

    @Test
    public void accountSignedInShowsTheProfileWithTheEmailOfTheOverview() throws Exception {
        MainActivity main = TestSupport.enterWithTrial();
        openAccount(main);
        click(main, R.id.sign_out);
        click(main, R.id.sign_in);
        finishLogin(main);
        View account = shown(main).requireView();
        assertEquals("Test Viewer", text(account, R.id.user_name));
        assertEquals("viewer@example.com", text(account, R.id.user_email));
        // Once signed in, the same button now offers to sign out.
        assertEquals("Sign Out", text(account, R.id.sign_out));
        // The rows of the account's own history and library have no local record to delete.
        rowMenu(account, R.id.rv_history, 0, "Remove from history");
        assertEquals("Something went wrong.", ShadowToast.getTextOfLatestToast());
        rowMenu(account, R.id.rv_playlists, 2, "Delete playlist");
        assertEquals("Something went wrong.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountCreatesAndDeletesALocalPlaylist() throws Exception {
        MainActivity main = TestSupport.enterWithTrial();
        View account = openAccount(main);
        AlertDialog dialog = playlistDialog(main);
        // Pressing create with an empty name only warns, and the dialog stays open so a name can
        // be typed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertEquals("Enter a name for the playlist", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.playlist_name)).setText("Road trip");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertEquals("Playlist created", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Liked videos", "Watch Later", "Road trip"), texts(account, R.id.rv_playlists, R.id.title));

        // Row 2 is the new playlist, listed after the two fixed entries.
        rowMenu(account, R.id.rv_playlists, 2, "Delete playlist");
        assertEquals("Playlist deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Liked videos", "Watch Later"), texts(account, R.id.rv_playlists, R.id.title));
    }

    @Test
    public void aVideosScreenAddsItToALocalPlaylist() throws Exception {
        MainActivity main = TestSupport.enterWithTrial();
        // Without a local playlist the video's screen says to create one first.
        openFirstOfHome(main);
        // With no local playlist yet, the append button shows a message dialog instead of a list.
        click(main, R.id.detail_controls_playlist_append);
        assertEquals(main.getString(R.string.detail_playlist_none),
                text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
        // The message dialog is dismissed before going back, so it does not stay on top of the
        // next screens.
        ShadowDialog.getLatestDialog().dismiss();
        back(main);
        openAccount(main);
        AlertDialog create = playlistDialog(main);
        ((EditText) create.findViewById(R.id.playlist_name)).setText("Road trip");
        create.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        back(main);

        openFirstOfHome(main);
        click(main, R.id.detail_controls_playlist_append);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        TestSupport.settle();
        assertEquals("Added to Road trip", ShadowToast.getTextOfLatestToast());
        back(main);
        View playlist = row(openAccount(main), R.id.rv_playlists, 2);
        // The overlay counts the playlist's streams: one, after the single append.
        assertEquals("1", text(playlist, R.id.overlay_count));
        // The thumbnail loads the video's picture (the loader keys it by URL and size).
        assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) playlist.findViewById(R.id.thumbnail))
                .startsWith(ServiceHelper.getYoutubeOrigin(main) + "/images/h1.jpg_"));
        // Tapping the playlist row opens its list, which is expected to show only the appended
        // video.
        playlist.performClick();
        TestSupport.settle();
        assertEquals(List.of("Home 1"), texts(shown(main).requireView(), R.id.items_list, R.id.item_title));
    }

    @Test
    public void accountRemovesAHistoryEntry() throws Exception {
        watch("Older clip");
        watch("Newer clip");
        MainActivity main = TestSupport.enterWithTrial();
        View account = openAccount(main);
        rowMenu(account, R.id.rv_history, 0, "Remove from history");
        // Newest first: row 0 is Newer clip, so only Older clip remains after the removal.
        assertEquals("Removed from history", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Older clip"), texts(account, R.id.rv_history, R.id.title));
    }

    // ---- the user's part ----

    private static void click(MainActivity main, int id) {
        shown(main).requireView().findViewById(id).performClick();
        TestSupport.settle();
    }

    private static void back(MainActivity main) {
        main.onBackPressed();
        TestSupport.settle();
    }

    /** The dialog of the account screen's "create playlist". */
    private static AlertDialog playlistDialog(MainActivity main) {
        click(main, R.id.btn_create_playlist);
        // The dialog lives in a DialogFragment found by its tag. This throws if the fragment is
        // missing or has no dialog yet.
        return (AlertDialog) ((DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("PlaylistCreationDialog2")).requireDialog();
    }

    /** Taps the first video of home's feed (h1, "Home 1"). */
    private static void openFirstOfHome(MainActivity main) {
        row(shown(main).requireView(), R.id.items_list, 0).performClick();
        TestSupport.settle();
    }

    /** The device's network becomes validated (Robolectric's is not), which the check waits for. */
    private void goOnline() {
        // The test marks Robolectric's active network as validated. Each registered
        // NetworkCallback is also called directly through onCapabilitiesChanged, which is how the
        // app's own callback sees the change.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(cm.getActiveNetwork(), caps);
        }
    }

    /** Taps the "more" button of a row of the list; returns the menu that opens. */
    private static View more(MainActivity main, int position) {
        row(shown(main).requireView(), R.id.items_list, position).findViewById(R.id.item_more).performClick();
        TestSupport.settle();
        return ((DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("NotificationsMenuDialogFragment")).requireView();
    }

    /** The texts of the rows of a list, scrolled through as a user would. */
    private static List<String> texts(View root, int listId, int id) {
        List<String> result = new ArrayList<>();
        // The count is taken once from the adapter, and each position is then scrolled to in turn.
        // An empty list gives an empty result.
        int count = ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            result.add(text(row(root, listId, i), id));
        }
        return result;
    }

    /** Scrolls a row of a list into view and returns it. */
    private static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        list.scrollToPosition(position);
        TestSupport.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** From the home screen's avatar. */
    private static View openAccount(MainActivity main) {
        click(main, R.id.user_avatar);
        return shown(main).requireView();
    }

    /** Picks an entry of the popup menu of a row of a list. */
    private static void rowMenu(View root, int listId, int row, String entry) {
        // btn_menu opens a PopupMenu, which is read back as the latest one Robolectric tracked.
        row(root, listId, row).findViewById(R.id.btn_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Only the first menu item is checked and picked. Its listener is invoked directly with
        // that item rather than by a tap.
        assertEquals(entry, popup.getMenu().getItem(0).getTitle());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        TestSupport.settle();
    }

    /** A video opened now, recorded as the video screen records it. */
    private void watch(String title) {
        // blockingGet waits for the history write to finish before the test goes on.
        new HistoryRecordManager(app).onViewed(video(title, "Ann", StreamType.VIDEO_STREAM)).blockingGet();
    }

    /** A view of a video recorded in the local history at the given time. */
    private void seen(String title, String channel, StreamType type, OffsetDateTime when) {
        AppDatabase db = PlayTubeDatabase.getInstance(app);
        StreamEntity stream = new StreamEntity(video(title, channel, type));
        // The stream is upserted to get its id, then one view is added at the given time. The work
        // runs on the io scheduler and blockingAwait waits for it, so the row exists before the
        // activity starts.
        Completable.fromAction(() -> db.streamHistoryDAO().addViews(db.streamDAO().upsert(stream), when, 1))
                .subscribeOn(Schedulers.io()).blockingAwait();
    }

    private static StreamInfoItem video(String title, String channel, StreamType type) {
        // The stream URL is derived from the title's hashCode, so the same title always maps to
        // the same URL. The uploader URL ends in "UC" plus the channel name, the id that the
        // ignore test expects.
        StreamInfoItem item = new StreamInfoItem(0, "https://www.youtube.com/watch?v=" + title.hashCode(), title, type);
        item.setUploaderName(channel);
        item.setUploaderUrl("https://www.youtube.com/channel/UC" + channel);
        return item;
    }
}
