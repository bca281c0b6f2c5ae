/*
 * Drives the main screen through Robolectric the way a user taps it, and checks the signed-in
 * feeds: subscriptions, a channel's page and its subscribe menu, a library playlist, watch
 * history, watch later and liked videos. The server rule runs first, then setUp enters the app
 * through the trial claim, signed out, so each test that needs an account calls signIn before it
 * opens anything else. Screens are reached by clicking a drawer entry and reading the fragment now
 * shown in the holder. Every click settles the looper, and find searches the shown text views for
 * an exact text.
 */
package free.tube.premium.videoder;

import static free.tube.premium.videoder.TestSupport.finishLogin;
import static free.tube.premium.videoder.TestSupport.shown;
import static free.tube.premium.videoder.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

import java.util.ArrayList;
import java.util.List;

import free.tube.premium.videoder.activities.MainActivity;
import free.tube.premium.videoder.fragments.detail.VideoDetailFragment;
import free.tube.premium.videoder.fragments.library.history.WatchHistoryFragment;
import free.tube.premium.videoder.fragments.list.channel.ChannelFragment;
import free.tube.premium.videoder.fragments.list.playlist.PlaylistFragment;
import free.tube.premium.videoder.fragments.list.playlist.PrivatePlaylistFragment;
import free.tube.premium.videoder.fragments.list.search.SearchFragment;
import free.tube.premium.videoder.fragments.login.PreLoginFragment;
import free.tube.premium.videoder.fragments.subscription.AllSubscriptionsFragment;
import free.tube.premium.videoder.player.playqueue.PlayQueue;
import free.tube.premium.videoder.settings.PreferenceHelper;
import free.tube.premium.videoder.util.NavigationHelper;

/** Jobs 15-20: subscriptions, channel page and its subscribe menu, playlist, history, watch later, library. */
@RunWith(RobolectricTestRunner.class)
public class SignedInFeedsTest {
    @Rule
    public final TestSupport.Server server = new TestSupport.Server();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh main activity, entered signed out.
        main = TestSupport.enterWithTrial();
    }

    @Test
    public void subscriptionsAskToSignInThenListTheChannelsAndAChannelOpensItsPage() {
        // Signed out, the subscriptions screen shows a sign-in prompt in place of the list.
        View error = drawer(R.id.menu_subscription).requireView();
        assertNotNull(find(error, "Sign in to see your subscriptions."));
        click(find(error, "Sign In"));
        assertTrue(shown(main) instanceof PreLoginFragment);
        click(shown(main).requireView().findViewById(R.id.sign_in));
        // Finishing the login returns to subscriptions, now listing the channels from the server.
        finishLogin(main);
        assertTrue(shown(main) instanceof AllSubscriptionsFragment);
        View list = shown(main).requireView();
        assertNotNull(find(list, "Beta"));
        click(find(list, "Alpha"));
        Fragment channel = shown(main);
        assertTrue(channel instanceof ChannelFragment);
        assertNotNull(find(channel.requireView(), "Alpha video"));
        assertNotNull(find(channel.requireView(), "1.5K subscribers"));
        // A channel opened from the list shows it as already subscribed.
        assertEquals("Subscribed", text(subscribeButton()));
    }

    @Test
    public void theSubscribeMenuSetsNotificationsAndUnsubscribes() {
        signIn();
        click(find(drawer(R.id.menu_subscription).requireView(), "Alpha"));
        // Choosing none puts the channel id into the ignored-notification set, and choosing all
        // takes it out again.
        subscribeMenu(R.id.none);
        assertTrue(PreferenceHelper.INSTANCE.getIgnoredNotificationChannels().contains("UCfeedsA"));
        subscribeMenu(R.id.all);
        assertFalse(PreferenceHelper.INSTANCE.getIgnoredNotificationChannels().contains("UCfeedsA"));
        subscribeMenu(R.id.unsubscribe);
        // Unsubscribing flips the button label; a plain tap on it then subscribes again without
        // opening the menu.
        assertEquals("Unsubscribed", ShadowToast.getTextOfLatestToast());
        assertEquals("Subscribe", text(subscribeButton()));
        click(subscribeButton());
        assertEquals("Subscribed", text(subscribeButton()));
    }

    @Test
    public void libraryPlaylistOpensWithHeaderItemsAndItsSaveStateToggles() {
        signIn();
        click(find(drawer(R.id.menu_playlist).requireView(), "Road trip"));
        Fragment playlist = shown(main);
        assertTrue(playlist instanceof PlaylistFragment);
        View screen = playlist.requireView();
        assertEquals("Road trip", text(screen, R.id.playlistTitle));
        // The uploader name and the video count share one line, joined by a bullet.
        assertEquals("Alice • 2 videos", text(screen, R.id.uploaderName));
        assertNotNull(find(screen, "Road one"));
        assertNotNull(find(screen, "Road two"));
        // Saved, as the playlist-info response says: the first click removes it, the next saves it.
        click(screen.findViewById(R.id.actionAddPlaylist));
        assertEquals("Playlist removed from your library", ShadowToast.getTextOfLatestToast());
        click(screen.findViewById(R.id.actionAddPlaylist));
        assertEquals("Playlist saved to your library", ShadowToast.getTextOfLatestToast());
        // The search toolbar action leaves the playlist for the search screen.
        menu(playlist, R.id.menu_item_search);
        assertTrue(shown(main) instanceof SearchFragment);
    }

    @Test
    public void signedOutSaveAsksOnceThenGoesToPreLogin() {
        NavigationHelper.openPlaylistFragment(main.getSupportFragmentManager(), 0,
                "https://www.youtube.com/playlist?list=PLfeeds", "Road trip");
        TestSupport.settle();
        View save = shown(main).requireView().findViewById(R.id.actionAddPlaylist);
        click(save);
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        // The negative button only closes the dialog, so the playlist stays shown.
        click(((AlertDialog) asked).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(shown(main) instanceof PlaylistFragment);
        click(save);
        // The second tap shows no new dialog, because the latest dialog is still the first one,
        // and it goes straight to the pre-login screen.
        assertSame(asked, ShadowDialog.getLatestDialog());
        assertTrue(shown(main) instanceof PreLoginFragment);
    }

    @Test
    public void watchHistoryListsAndClearingAsksThenEmptiesIt() {
        Fragment history = drawer(R.id.menu_watch_history);
        assertTrue(history instanceof WatchHistoryFragment);
        assertNotNull(find(history.requireView(), "Seen one"));
        menu(history, R.id.menu_item_clear_history);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // While the confirmation is open nothing has been cleared yet.
        assertNotNull(find(history.requireView(), "Seen two"));
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Watch history cleared", ShadowToast.getTextOfLatestToast());
        assertNull(find(history.requireView(), "Seen one"));
        // Once the list is empty, the empty-state view takes its place.
        assertTrue(history.requireView().findViewById(R.id.empty_state_view).isShown());
    }

    @Test
    public void watchLaterListsAndPlayAllQueuesItsLoadedStreams() {
        Fragment later = drawer(R.id.menu_watch_later);
        assertNotNull(find(later.requireView(), "Later two"));
        menu(later, R.id.menu_item_play_all);
        Fragment detail = shown(main);
        assertTrue(detail instanceof VideoDetailFragment);
        PlayQueue queue = null;
        // The queue is found by its type among the detail fragment's arguments, whatever key it is
        // under; if none is found, queue stays null and the next line fails.
        for (String key : detail.requireArguments().keySet()) {
            if (detail.requireArguments().get(key) instanceof PlayQueue) {
                queue = (PlayQueue) detail.requireArguments().get(key);
            }
        }
        // The list has loaded its next page too: the queue holds every loaded stream and goes on
        // after the last of them (here: the end).
        assertEquals(0, queue.getIndex());
        assertEquals(List.of("Later one", "Later two", "Later three"), names(queue));
        assertTrue(queue.isComplete());
    }

    @Test
    public void likedVideosOfTheAccountScreenList() {
        signIn();
        // Liked videos is reached from the account screen, which shows only after signing in.
        click(find(drawer(R.id.menu_sign_in).requireView(), "Liked videos"));
        Fragment liked = shown(main);
        assertTrue(liked instanceof PrivatePlaylistFragment);
        assertNotNull(find(liked.requireView(), "Liked one"));
    }

    /**
     * Opens the login screen directly and completes it, leaving the login flow's following screen
     * shown.
     */
    private void signIn() {
        NavigationHelper.openLoginFragment(main.getSupportFragmentManager());
        TestSupport.settle();
        finishLogin(main);
    }

    /**
     * Clicks the drawer entry with that id, settles, and returns whatever fragment the holder now
     * shows.
     */
    private Fragment drawer(int entry) {
        click(main.findViewById(entry));
        return shown(main);
    }

    private View subscribeButton() {
        return shown(main).requireView().findViewById(R.id.channel_subscribe_button);
    }

    /**
     * Opens the subscribe button's dialog and taps the entry with that id in it.
     */
    private void subscribeMenu(int entry) {
        click(subscribeButton());
        click(ShadowDialog.getLatestDialog().findViewById(entry));
    }

    /**
     * Asserting the item is visible first makes a hidden action fail the test, because
     * performIdentifierAction would fire it even when hidden.
     */
    private static void menu(Fragment screen, int item) {
        Toolbar toolbar = screen.requireView().findViewById(R.id.default_toolbar);
        assertTrue(toolbar.getMenu().findItem(item).isVisible());
        toolbar.getMenu().performIdentifierAction(item, 0);
        TestSupport.settle();
    }

    /**
     * The stream titles in queue order, e.g. the three watch-later titles.
     */
    private static List<String> names(PlayQueue queue) {
        List<String> names = new ArrayList<>();
        for (StreamInfoItem item : queue.getStreams()) {
            names.add(item.getName());
        }
        return names;
    }

    /** Clicks the view, or the row that holds it, as a tap does. */
    private static void click(View view) {
        // Climbs to the nearest ancestor with a click listener, so a title inside a list row
        // clicks the row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        // performClick returns true only when a listener ran.
        assertTrue(view.performClick());
        TestSupport.settle();
    }

    /** The shown text view with that text below root, or null. */
    private static View find(View root, String text) {
        // Only shown text views with exactly this text match, so hidden copies of a label are
        // passed over.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Depth-first in child order; the first match wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
