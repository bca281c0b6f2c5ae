/*
 * Shows a remote playlist as a list screen. The base class loads the PlaylistInfo and further
 * pages through ExtractorHelper, and a header view with the title, the uploader and stream count,
 * and the play, share and save buttons sits above the items. Once handleResult sets playlistId,
 * getPlaylistInfo makes a separate REST call to read whether the playlist is saved, recording this
 * in isToggled and in the save icon. addOrRemovePlaylist then uses isToggled to choose between the
 * remove and save requests. Every REST subscription is held in compositeDisposable until
 * onDestroy, and the play button builds a PlaylistPlayQueue from the stream items loaded so far.
 */
package free.tube.premium.videoder.fragments.list.playlist;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textview.MaterialTextView;
import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;

import de.hdodenhof.circleimageview.CircleImageView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.fragments.BackPressable;
import free.tube.premium.videoder.fragments.list.BaseListInfoFragment;
import free.tube.premium.videoder.models.request.playlists.PlaylistInfoRequest;
import free.tube.premium.videoder.models.request.playlists.PlaylistRequest;
import free.tube.premium.videoder.player.playqueue.PlayQueue;
import free.tube.premium.videoder.player.playqueue.PlaylistPlayQueue;
import free.tube.premium.videoder.retrofit.Retrofit2;
import free.tube.premium.videoder.util.AnimationUtils;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.Constants;
import free.tube.premium.videoder.util.ExtractorHelper;
import free.tube.premium.videoder.util.ImageUtils;
import free.tube.premium.videoder.util.Localization;
import free.tube.premium.videoder.util.NavigationHelper;
import free.tube.premium.videoder.util.SharedPrefsHelper;
import free.tube.premium.videoder.util.SharedUtils;
import free.tube.premium.videoder.util.ThemeHelper;
import free.tube.premium.videoder.util.dialog.DialogUtils;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.playlist.PlaylistInfo;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.utils.JsonUtils;

public class PlaylistFragment extends BaseListInfoFragment<PlaylistInfo> implements BackPressable {
    /**
     * Set from result.getId() in handleResult. While it is null or empty, getPlaylistInfo and
     * addOrRemovePlaylist return without sending any request.
     */
    private String playlistId;

    private MaterialTextView playlistName;
    private MaterialTextView uploadName;
    private ImageView actionAddPlaylist;
    private ImageView actionSharePlaylist;
    private View actionPlayPlaylist;
    /**
     * Whether the playlist is in the user's library, as read from the header response or set after
     * a save or remove succeeds. It is false until one of those happens, so a tap before the
     * status arrives sends a save request.
     */
    private boolean isToggled;
    /**
     * Holds every REST subscription this fragment starts, so they can all be disposed together in
     * onDestroy.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Filled by ButterKnife.bind in onCreateView; initViews still null-checks this field and
     * userAvatarBottom before using them.
     */
    @BindView(R.id.nav_login_icon)
    ImageView navLoginIcon;
    @BindView(R.id.user_avatar_bottom)
    CircleImageView userAvatarBottom;

    //////////////////////////////////////////////////////////////////////////
    // Views
    //////////////////////////////////////////////////////////////////////////

    private Toolbar mToolbar;

    public PlaylistFragment() {
        super();
    }

    /**
     * The values go to the base class through setInitialData; loadResult and loadMoreItemsLogic
     * later read serviceId and url from it.
     */
    public static PlaylistFragment getInstance(final int serviceId, final String url, final String name) {
        final PlaylistFragment instance = new PlaylistFragment();
        instance.setInitialData(serviceId, url, name);
        return instance;
    }

    /**
     * Each bottom-navigation handler is bound to two view ids (for example nav_home and
     * nav_home2), so both views open the same screen.
     */
    @OnClick({R.id.nav_home, R.id.nav_home2})
    void onNavHome() {
        NavigationHelper.gotoHomepageFragment(getParentFragmentManager());
    }

    @OnClick({R.id.navsecr, R.id.nav_shorts})
    void onNavShorts() {
        NavigationHelper.openShortsFragment(getParentFragmentManager());
    }

    @OnClick({R.id.nav_discover, R.id.nav_discover2})
    void onNavDiscover() {
        NavigationHelper.openDiscoverFragment(getParentFragmentManager());
    }

    @OnClick({R.id.nav_subscription, R.id.nav_subscription2})
    void onNavSubscription() {
        NavigationHelper.openSubscriptionsFragment(getParentFragmentManager());
    }

    @OnClick({R.id.nav_login, R.id.nav_login_icon, R.id.user_avatar_bottom})
    void onNavLogin() {
        NavigationHelper.openAccountFragment(getParentFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playlist, container, false);
        // Binding the inflated view sets navLoginIcon and userAvatarBottom and wires the @OnClick
        // handlers through PlaylistFragment_ViewBinding.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);

        mToolbar = rootView.findViewById(R.id.default_toolbar);
        // The toolbar is made the support action bar so that onCreateOptionsMenu can later get it
        // from the delegate and enable the up arrow.
        activity.getDelegate().setSupportActionBar(mToolbar);

        // The header is inflated with itemsList as parent only so it gets the right layout params;
        // it is not attached here, because the adapter shows it as the list header.
        View headerRootLayout = getLayoutInflater().inflate(R.layout.remote_playlist_control, itemsList, false);

        playlistName = headerRootLayout.findViewById(R.id.playlistTitle);
        uploadName = headerRootLayout.findViewById(R.id.uploaderName);

        actionAddPlaylist = headerRootLayout.findViewById(R.id.actionAddPlaylist);
        actionSharePlaylist = headerRootLayout.findViewById(R.id.actionSharePlaylist);
        actionPlayPlaylist = headerRootLayout.findViewById(R.id.actionPlayPlaylist);

        infoListAdapter.useMiniItemVariants(true);
        infoListAdapter.setHeader(headerRootLayout);

        // The avatar is shown only when the user is logged in and the avatar URL is not empty; in
        // every other case the login icon is shown instead. INVISIBLE keeps each view's space in
        // the layout.
        if (AppUtils.isLoggedIn()) {
            String userAvatar = AppUtils.getUserAvatar();
            if (!TextUtils.isEmpty(userAvatar)) {
                ImageUtils.loadAvatar(getActivity(), userAvatarBottom, userAvatar);
                if (userAvatarBottom != null) {
                    userAvatarBottom.setVisibility(View.VISIBLE);
                }
                if (navLoginIcon != null) {
                    navLoginIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                if (userAvatarBottom != null) {
                    userAvatarBottom.setVisibility(View.INVISIBLE);
                }
                if (navLoginIcon != null) {
                    navLoginIcon.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (userAvatarBottom != null) {
                userAvatarBottom.setVisibility(View.INVISIBLE);
            }
            if (navLoginIcon != null) {
                navLoginIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // The toolbar's navigation arrow pops the back stack directly, the same path as
        // onBackPressed.
        mToolbar.setNavigationOnClickListener(v -> onPopBackStack());
        // getPlayQueue is called at click time, so the queue holds whatever items are loaded when
        // the button is pressed.
        actionPlayPlaylist.setOnClickListener(view -> NavigationHelper.playOnMainPlayer(activity, getPlayQueue(), false));
        actionAddPlaylist.setOnClickListener(view -> addOrRemovePlaylist());
    }

    /**
     * Reads the saved state of the playlist from the header of a browse response and updates
     * isToggled and the save icon. It is called from handleResult after playlistId is set.
     */
    private void getPlaylistInfo() {
        if (!TextUtils.isEmpty(playlistId)) {
            PlaylistInfoRequest request = new PlaylistInfoRequest();
            // The browse id is the playlist id with "VL" in front; for example, id "abc" becomes
            // "VLabc".
            request.browseId = "VL" + playlistId;
            compositeDisposable.add(Retrofit2.restApi()
                    .getPlaylistInfo(request)
                    .compose(Retrofit2.applySchedulers())
                    .subscribe(responseBody -> {
                        try {
                            JsonObject jsonObject = JsonUtils.toJsonObject(responseBody.string());
                            // Two header shapes are handled: the playlistHeaderRenderer form is
                            // tried first, and only when it is empty is the pageHeaderRenderer
                            // path read instead.
                            JsonObject headerObject = jsonObject.getObject("header").getObject("playlistHeaderRenderer");
                            if (!headerObject.isEmpty()) {
                                JsonObject saveObject = headerObject.getObject("saveButton").getObject("toggleButtonRenderer");
                                isToggled = saveObject.getBoolean("isToggled");
                                int addId = R.attr.ic_playlist_add;
                                if (isToggled) {
                                    addId = R.attr.ic_playlist_check;
                                }
                                actionAddPlaylist.setImageResource(ThemeHelper.resolveResourceIdFromAttr(activity, addId));
                            } else {
                                headerObject = jsonObject.getObject("header").getObject("pageHeaderRenderer");
                                // Only the first entry of actionsRows is searched for the toggle
                                // button.
                                JsonArray actionArray = headerObject.getObject("content")
                                        .getObject("pageHeaderViewModel").getObject("actions")
                                        .getObject("flexibleActionsViewModel").getArray("actionsRows")
                                        .getObject(0)
                                        .getArray("actions");

                                // Every action that has a toggleButtonViewModel overwrites
                                // isToggled and the icon, so if there are several, the last one
                                // wins.
                                for (JsonObject object : (Iterable<JsonObject>) (Iterable) actionArray) {
                                    if (object.has("toggleButtonViewModel")) {
                                        JsonObject saveObject = object.getObject("toggleButtonViewModel");
                                        isToggled = saveObject.getBoolean("isToggled");
                                        int addId = R.attr.ic_playlist_add;
                                        if (isToggled) {
                                            addId = R.attr.ic_playlist_check;
                                        }
                                        actionAddPlaylist.setImageResource(ThemeHelper.resolveResourceIdFromAttr(activity, addId));
                                    }
                                }
                            }

                        } catch (ParsingException | IOException ignored) {
                        }
                    }, er -> {
                    }));
        }
    }

    /**
     * Save or remove toggle behind the header's add button. When the user is logged out, nothing
     * is sent to the server; the user is sent toward login instead.
     */
    private void addOrRemovePlaylist() {
        if (!AppUtils.isLoggedIn()) {
            // The first tap while logged out shows the sign-in dialog; after that, the preference
            // is true and later taps open the pre-login screen straight away.
            if (SharedPrefsHelper.getBooleanPrefs(activity, SharedPrefsHelper.Key.SUBSCRIBE_DIALOG_ASKED.name())) {
                NavigationHelper.openPreLoginFragment(getFM());
                return;
            }
            DialogUtils.show(activity, getString(R.string.save_playlist_dialog_title), getString(R.string.save_playlist_dialog_message), getString(R.string.sign_in), (dialog, which) -> {
                NavigationHelper.openPreLoginFragment(getFM());
            }, getString(R.string.cancel), (dialog, which) -> {
                dialog.cancel();
            });
            // The flag is set as soon as the dialog is shown, whichever button the user later
            // presses.
            SharedPrefsHelper.setBooleanPrefs(activity, SharedPrefsHelper.Key.SUBSCRIBE_DIALOG_ASKED.name(), true);
            return;
        }

        if (TextUtils.isEmpty(playlistId)) {
            return;
        }

        PlaylistRequest.Target target = new PlaylistRequest.Target();
        target.playlistId = playlistId;
        PlaylistRequest request = new PlaylistRequest();
        request.target = target;

        // isToggled chooses the request: true sends removePlaylist, false sends savePlaylist. The
        // flag and icon change only in the success callback, so a failed request leaves both as
        // they were.
        if (isToggled) {
            compositeDisposable.add(Retrofit2.restApi()
                    .removePlaylist(request)
                    .compose(Retrofit2.applySchedulers())
                    .subscribe(responseBody -> {
                        isToggled = false;
                        actionAddPlaylist.setImageResource(ThemeHelper.resolveResourceIdFromAttr(activity, R.attr.ic_playlist_add));
                        Toast.makeText(activity, getString(R.string.removed_playlist_from_library), Toast.LENGTH_SHORT).show();
                    }, er -> {
                    }));
        } else {
            compositeDisposable.add(Retrofit2.restApi()
                    .savePlaylist(request)
                    .compose(Retrofit2.applySchedulers())
                    .subscribe(responseBody -> {
                        isToggled = true;
                        actionAddPlaylist.setImageResource(ThemeHelper.resolveResourceIdFromAttr(activity, R.attr.ic_playlist_check));
                        Toast.makeText(activity, getString(R.string.saved_playlist_to_library), Toast.LENGTH_SHORT).show();
                    }, er -> {
                    }));
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Menu
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // This is the toolbar that initViews made the support action bar; the null check covers
        // the case where none is set.
        ActionBar supportActionBar = activity.getDelegate().getSupportActionBar();

        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(true);
        }
        inflater.inflate(R.menu.menu_playlist, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow is handled like the back key, which pops the fragment manager's stack.
            onBackPressed();
        } else if (item.getItemId() == R.id.menu_item_search) {
            // Opens search on the YouTube service with an empty query.
            NavigationHelper.openSearchFragment(activity.getSupportFragmentManager(), Constants.YOUTUBE_SERVICE_ID, "");
        }
        return super.onOptionsItemSelected(item);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Load and handle
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected Single<ListExtractor.InfoItemsPage> loadMoreItemsLogic() {
        // currentNextPage is the base class's paging cursor; each call fetches the page after the
        // items already loaded.
        return ExtractorHelper.getMorePlaylistItems(serviceId, url, currentNextPage);
    }

    @Override
    protected Single<PlaylistInfo> loadResult(boolean forceReload) {
        return ExtractorHelper.getPlaylistInfo(serviceId, url, forceReload);
    }

    @Override
    protected boolean onError(Throwable exception) {
        // Every error is reported back to the base class as true.
        return true;
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Hides the item list with a 100 ms animation while the playlist loads.
        AnimationUtils.animateView(itemsList, false, 100L);
    }

    @Override
    public void handleResult(final PlaylistInfo result) {
        super.handleResult(result);

        actionSharePlaylist.setOnClickListener(click
                -> SharedUtils.shareUrl(activity, result.getName() + "\n" + result.getUrl()));

        // playlistId must be set before getPlaylistInfo runs, because that method returns at once
        // while the id is empty.
        this.playlistId = result.getId();
        getPlaylistInfo();
        this.playlistName.setText(result.getName());

        String streamCount;
        // A stream count of zero or less (for example -1) is shown as the fixed text "∞ videos"
        // instead of a localized count.
        if (result.getStreamCount() <= 0) {
            streamCount = "∞" + " videos";
        } else {
            streamCount = Localization.localizeStreamCount(activity, result.getStreamCount());
        }

        this.uploadName.setText(Localization.concatenateStrings(result.getUploaderName(), streamCount));

        // Checked after super.handleResult, so the play button reflects the adapter's items at
        // that moment. An empty list disables the button and tints it dark.
        if (infoListAdapter.getItemsList().isEmpty()) {
            actionPlayPlaylist.setEnabled(false);
            actionPlayPlaylist.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.dark)));
        } else {
            actionPlayPlaylist.setEnabled(true);
            actionPlayPlaylist.setBackgroundTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(activity, R.color.youtube_primary_color)));
        }
    }

    private PlayQueue getPlayQueue() {
        // The play button always starts the queue at the first stream.
        return getPlayQueue(0);
    }

    /**
     * Only StreamInfoItem entries go into the queue, so other item types in the list are skipped.
     * The list's next page (the one after the loaded items) is passed along with the loaded
     * streams. The play button uses index 0.
     */
    private PlayQueue getPlayQueue(final int index) {
        final List<StreamInfoItem> streamItems = new ArrayList<>();
        for (final InfoItem item : infoListAdapter.getItemsList()) {
            if (item instanceof StreamInfoItem) {
                streamItems.add((StreamInfoItem) item);
            }
        }

        return new PlaylistPlayQueue(
                currentInfo.getServiceId(),
                currentInfo.getUrl(),
                currentNextPage,
                streamItems,
                index);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Utils
    ///////////////////////////////////////////////////////////////////////////

    private void onPopBackStack() {
        // getFM can return null; in that case the back action does nothing.
        if (getFM() != null) {
            getFM().popBackStack();
        }
    }

    @Override
    public boolean onBackPressed() {
        onPopBackStack();
        // Always returns true, so the back press counts as handled here, whether or not a pop took
        // place.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels every pending REST call, so no callback touches the views after the
        // fragment is gone.
        compositeDisposable.dispose();
        compositeDisposable.clear();
    }
}
