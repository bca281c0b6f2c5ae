/*
 * Robolectric tests that walk the main screen's online lists against the local test server. Each
 * test starts on the home feed, acts on views of the fragment currently shown, and reads titles
 * and details from rows of that fragment's item list. The private helpers look views up in the
 * shown fragment and call TestSupport.settle after each action. row scrolls a position into view
 * first. One test stops the server to reach a failure path, and another writes a response file and
 * expects Retry to use it.
 */
package free.tube.premium.videoder;

import static free.tube.premium.videoder.TestSupport.shown;
import static free.tube.premium.videoder.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import free.tube.premium.videoder.activities.MainActivity;
import free.tube.premium.videoder.adsmanager.nativead.AdMobNativeAdAdapter;
import free.tube.premium.videoder.fragments.detail.VideoDetailFragment;
import free.tube.premium.videoder.fragments.discover.DiscoverFragment;
import free.tube.premium.videoder.fragments.home.HomepageFragment;
import free.tube.premium.videoder.fragments.list.channel.ChannelFragment;
import free.tube.premium.videoder.fragments.list.playlist.PlaylistFragment;

/** The online lists: home, explore, search, shorts, item clicks, native ad slots, the error panel. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {
    @Rule
    public final TestSupport.Server server = new TestSupport.Server();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh MainActivity, and shown(main) returns the home fragment until the
        // test navigates away.
        main = TestSupport.enterWithTrial();
    }

    @Test
    public void homeShowsTheFeedAndLoadsTheNextPageAtTheEnd() {
        assertTrue(shown(main) instanceof HomepageFragment);
        assertEquals("Home 1", title(0));
        assertEquals("4:13", text(row(0), R.id.item_overlay));
        assertEquals(10, list().getAdapter().getItemCount()); // 9 items and an ad slot: no next page yet

        // Scrolling far past the end reaches the last row, which is expected to fetch the next
        // page. Positions 0 to 7 hold Home 1 to Home 8, position 8 is the ad slot and position 9
        // is Home 9, so the first item of the new page lands at position 10.
        list().scrollBy(0, 100_000);
        TestSupport.settle();
        assertEquals("Home 10", title(10));
    }

    @Test
    public void nativeAdSlotsFollowEveryEighthItemAndStayHidden() {
        // Position 8 is the slot right after the first eight feed items.
        View slot = row(8);
        assertNull(slot.findViewById(R.id.item_title));
        assertFalse(slot.findViewById(R.id.admob_template_small).isShown());
        assertEquals("Home 9", title(9));
        // In a grid of two columns an ad slot takes the whole row.
        GridLayoutManager grid = new GridLayoutManager(main, 2);
        // A second builder over the same adapter is used only to install a span lookup on a
        // two-column GridLayoutManager. The list itself keeps its own layout.
        AdMobNativeAdAdapter.Builder.with("grid", list().getAdapter(), AdMobNativeAdAdapter.NATIVE_AD_SMALL)
                .enableSpanRow(grid).build();
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(8));
    }

    @Test
    public void exploreShowsTrending() {
        click(R.id.explore);
        assertTrue(shown(main) instanceof DiscoverFragment);
        assertEquals("Trending one", title(0)); // the text of all runs
    }

    @Test
    public void searchWithAFilterShowsItsResults() {
        // The channels filter is picked before typing, so the first row is a channel, and its
        // details line shows the subscriber count.
        search("cats", R.id.filter_channels);
        assertEquals("Cat Club", title(0));
        assertEquals("1.2K subscribers", text(row(0), R.id.item_details));
    }

    @Test
    public void aListItemOpensItsScreen() {
        // The results for this query are expected to hold a video, a channel and a playlist at
        // positions 0, 1 and 2. Each is tapped in turn, starting from the last, and back returns
        // to the results list in between.
        search("mix", R.id.filter_all);
        row(2).performClick();
        TestSupport.settle();
        assertTrue(shown(main) instanceof PlaylistFragment);
        back();
        row(1).performClick();
        TestSupport.settle();
        assertTrue(shown(main) instanceof ChannelFragment);
        back();
        row(0).performClick();
        TestSupport.settle();
        assertTrue(shown(main) instanceof VideoDetailFragment);
    }

    @Test
    public void shortsOpensTheShortTheReelAnswerNames() {
        click(R.id.nav_shorts);
        assertEquals("https://www.youtube.com/shorts/shortOne", lastLoadedUrl());
    }

    @Test
    public void shortsOpensTheBareShortsPageWhenTheReelRequestFails() {
        // With the server gone, the request for the reel fails, and the web view is expected to
        // fall back to the shorts page without a video id.
        server.stop();
        click(R.id.nav_shorts);
        assertEquals("https://www.youtube.com/shorts/", lastLoadedUrl());
    }

    @Test
    public void theErrorPanelsRetryLoadsAgain() throws Exception {
        // The file is absent at first, so the first search is expected to fail and show the error
        // panel. Writing the file before Retry gives the second request an answer holding one
        // video, titled Back.
        File file = new File("src/test/resources/server/search/retry.json");
        search("retry", R.id.filter_all);
        View panel = shown(main).requireView().findViewById(R.id.error_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        try {
            Files.write(file.toPath(), ("{\"contents\":[{\"videoRenderer\":"
                    + "{\"videoId\":\"r1\",\"title\":{\"simpleText\":\"Back\"}}}]}").getBytes(StandardCharsets.UTF_8));
            click(R.id.error_button_retry);
            assertEquals(View.GONE, panel.getVisibility());
            assertEquals("Back", title(0));
        } finally {
            // Deleting the file in finally means it does not stay on disk for later runs, whether
            // or not the assertions pass.
            file.delete();
        }
    }

    private void click(int id) {
        shown(main).requireView().findViewById(id).performClick();
        TestSupport.settle();
    }

    private void back() {
        main.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.settle();
    }

    /** Opens search from home, picks the filter, types the query and presses the keyboard's search key. */
    private void search(String query, int filter) {
        click(R.id.search);
        click(filter);
        EditText field = shown(main).requireView().findViewById(R.id.search_edit_text);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.settle();
    }

    private RecyclerView list() {
        return shown(main).requireView().findViewById(R.id.items_list);
    }

    /** The list's row at the position, scrolled into view. */
    private View row(int position) {
        list().scrollToPosition(position);
        TestSupport.settle();
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which is
        // why the scroll and settle come first. Without them this line would throw.
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private String title(int position) {
        return text(row(position), R.id.item_title);
    }

    private String lastLoadedUrl() {
        // Robolectric's WebView shadow keeps the URL of the last loadUrl call, so this reads what
        // the shorts screen asked its WebView to open.
        return shadowOf((WebView) shown(main).requireView().findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
