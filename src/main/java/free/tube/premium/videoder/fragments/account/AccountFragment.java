/*
 * Shows the account screen: a profile header from a remote account request, plus horizontal strips
 * of recent watch history and playlists, with taps routed to other screens through
 * NavigationHelper. initViews sets up both adapters and the account-switch result listener, then
 * calls getAccount; onResume replays the static cached lists and then reloads both strips. Each
 * strip loader uses the remote extractor when logged in and falls back to the local database on
 * error or when signed out, and every successful load rewrites the shared static cache. All
 * subscriptions go into one CompositeDisposable that onDestroy disposes. onCreate copies the
 * cookie string into preferences so the switch listener can either drop it or write it back.
 */
package free.tube.premium.videoder.fragments.account;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.base.BaseFragment;
import free.tube.premium.videoder.database.AppDatabase;
import free.tube.premium.videoder.database.PlayTubeDatabase;
import free.tube.premium.videoder.database.history.model.StreamHistoryEntry;
import free.tube.premium.videoder.database.playlist.PlaylistMetadataEntry;
import free.tube.premium.videoder.fragments.BackPressable;
import free.tube.premium.videoder.fragments.list.playlist.PrivatePlaylistExtractor;
import free.tube.premium.videoder.fragments.list.playlist.PrivatePlaylistInfo;
import free.tube.premium.videoder.local.dialog.PlaylistCreationDialog2;
import free.tube.premium.videoder.local.history.HistoryRecordManager;
import free.tube.premium.videoder.local.playlist.LocalPlaylistManager;
import free.tube.premium.videoder.models.request.account.AccountInfoRequest;
import free.tube.premium.videoder.models.request.account.AccountRequest;
import free.tube.premium.videoder.models.response.account.AccountResponse;
import free.tube.premium.videoder.models.response.account.ActiveAccountHeaderRenderer;
import free.tube.premium.videoder.models.response.account2.BodyText;
import free.tube.premium.videoder.models.response.account2.ContentsItem;
import free.tube.premium.videoder.models.response.account2.PageIntroductionRenderer;
import free.tube.premium.videoder.models.response.account2.TabRenderer;
import free.tube.premium.videoder.retrofit.Retrofit2;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.Constants;
import free.tube.premium.videoder.util.ExtractorHelper;
import free.tube.premium.videoder.util.ImageUtils;
import free.tube.premium.videoder.util.NavigationHelper;
import free.tube.premium.videoder.util.SharedPrefsHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItem;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

public class AccountFragment extends BaseFragment implements BackPressable {

    /**
     * Its constant names are used as string keys. SWITCHED_ACCOUNT_KEY is the fragment-result
     * request key the listener in initViews waits for. SWITCHED_ACCOUNT is the boolean in that
     * result bundle that decides whether the saved cookie copy is removed or restored.
     */
    public enum Extra {
        SWITCHED_ACCOUNT,
        SWITCHED_ACCOUNT_KEY
    }

    @BindView(R.id.content)
    View content;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.error_panel)
    View errorView;

    @BindView(R.id.user_avatar)
    ImageView imgUserAvatar;

    @BindView(R.id.user_name)
    TextView tvUserName;

    @BindView(R.id.user_email)
    TextView tvUserEmail;


    @BindView(R.id.tv_login_note)
    TextView tvLoginNote;

    @BindView(R.id.sign_out)
    MaterialButton btnSignOut;

    @BindView(R.id.menu_referral)
    View menuReferral;

    @BindView(R.id.user_avatar_bottom)
    CircleImageView userAvatarBottom;

    @BindView(R.id.nav_login_icon)
    ImageView navLoginIcon;

    @BindView(R.id.rv_history)
    RecyclerView rvHistory;

    @BindView(R.id.rv_playlists)
    RecyclerView rvPlaylists;

    @BindView(R.id.default_toolbar)
    Toolbar toolbar;

    /**
     * Both adapters are created in initViews and are later filled by onResume, the loaders and
     * fetchPlaylistDetails through setItems or notifyDataSetChanged.
     */
    private AccountHistoryAdapter historyAdapter;
    private AccountPlaylistAdapter playlistAdapter;
    /**
     * Fixed to the YouTube service id and passed to every extractor call, to the search screen and
     * to the placeholder Liked videos and Watch Later entries.
     */
    private final int serviceId = Constants.YOUTUBE_SERVICE_ID;

    /**
     * These are static, so they outlive any single instance of this fragment and let onResume show
     * the last lists before a fresh load returns. Sign-out and the account-switch listener set
     * both to null so one account's items are not shown for another.
     */
    private static List<AccountHistoryItem> cachedHistoryItems;
    private static List<AccountPlaylistItem> cachedPlaylistItems;

    /**
     * Holds the account request, the email fallback request, both strip loads and both playlist
     * detail fetches, so all of them end together in onDestroy.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Snapshots the current cookie string under COOKIE_COPY before any account switch can
        // change it. The result listener in initViews reads this copy back when no switch
        // happened.
        SharedPrefsHelper.setStringPrefs(activity, SharedPrefsHelper.Key.COOKIE_COPY.name(), AppUtils.getCookies());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // bind must run right after inflation, because initViews and the click handlers depend on
        // the bound views.
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);

        toolbar.setTitle(R.string.account_settings);
        // The toolbar's navigation icon goes through onBackPressed, so it pops the back stack the
        // same way the system back key does.
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });

        // History is a horizontal strip. Its item count is capped at 10 by the loaders.
        rvHistory.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        historyAdapter = new AccountHistoryAdapter(activity, new AccountHistoryAdapter.Listener() {
            @Override
            public void onItemClicked(AccountHistoryItem item) {
                // Opens the video by the item's own service id, URL and title. This works the same
                // for remote items and local items.
                NavigationHelper.openVideoDetailFragment(activity, getFM(), item.serviceId, item.url, item.title, null, false);
            }

            @Override
            public void onItemMenuClicked(AccountHistoryItem item, View view) {
                PopupMenu popupMenu = new PopupMenu(activity, view);
                // The literal menu title is compared again inside the click listener, so both
                // strings must be changed together.
                popupMenu.getMenu().add("Remove from history");
                popupMenu.setOnMenuItemClickListener(menuItem -> {
                    CharSequence title = menuItem.getTitle();
                    if (title.equals("Remove from history")) {
                        // Deletes by item.uid. Whatever the result, the strip is reloaded, and the
                        // toast text is chosen by the count. For example, a local entry whose row
                        // is deleted gives count 1 and "Removed from history", while a count of 0
                        // shows the general error string.
                        HistoryRecordManager recordManager = new HistoryRecordManager(activity);
                        recordManager.deleteStreamHistory(item.uid)
                                .subscribeOn(Schedulers.io()) // Run on background thread
                                .observeOn(AndroidSchedulers.mainThread()) // Update UI on main thread
                                .subscribe(deletedCount -> {
                                    // Remote entries carry uid 0 and have no local record to delete
                                    loadHistoryData();
                                    Toast.makeText(activity, deletedCount > 0 ? "Removed from history" : getString(R.string.ui_general_error), Toast.LENGTH_SHORT).show();
                                }, throwable -> {
                                });
                    }
                    // Returning true marks the menu click as handled for every item, including
                    // titles that do not match.
                    return true;
                });
                popupMenu.show();
            }
        });
        rvHistory.setAdapter(historyAdapter);

        // The bottom-bar avatar is shown only when the user is logged in and a saved avatar URL is
        // non-empty; in every other case the login icon is shown instead. INVISIBLE rather than
        // GONE keeps both views' layout space, so the bar does not shift.
        if (AppUtils.isLoggedIn()) {
            String userAvatarUrl = AppUtils.getUserAvatar();
            if (!TextUtils.isEmpty(userAvatarUrl)) {
                ImageUtils.loadAvatar(getActivity(), userAvatarBottom, userAvatarUrl);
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

        rvPlaylists.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        playlistAdapter = new AccountPlaylistAdapter(activity, new AccountPlaylistAdapter.Listener() {
            @Override
            public void onItemClicked(AccountPlaylistItem item) {
                // Only Watch Later gets its own screen. Liked videos and every other playlist open
                // as a private playlist by URL and name, and in the local fallback the Liked
                // videos URL is an empty string.
                if (item.isWatchLater) {
                    NavigationHelper.openWatchLaterFragment(getFM());
                } else {
                    NavigationHelper.openPrivatePlaylistFragment(getFM(), item.serviceId, item.url, item.name);
                }
            }

            @Override
            public void onItemMenuClicked(AccountPlaylistItem item, View view) {
                // The two built-in entries get no menu at all, so they can never reach
                // deletePlaylist.
                if (item.isLikedVideos || item.isWatchLater) return;
                PopupMenu popupMenu = new PopupMenu(activity, view);
                popupMenu.getMenu().add("Delete playlist");
                popupMenu.setOnMenuItemClickListener(menuItem -> {
                    CharSequence title = menuItem.getTitle();
                    if (title.equals("Delete playlist")) {
                        // Deletes by item.uid, then reloads the strip. The toast text depends on
                        // whether any row was removed, so a count of 1 shows "Playlist deleted".
                        LocalPlaylistManager playlistManager = new LocalPlaylistManager(PlayTubeDatabase.getInstance(activity));
                        playlistManager.deletePlaylist(item.uid)
                                .subscribeOn(Schedulers.io()) // Run on background thread
                                .observeOn(AndroidSchedulers.mainThread()) // Update UI on main thread
                                .subscribe(deletedCount -> {
                                    // Remote playlists carry uid 0 and have no local record to delete
                                    loadPlaylistData();
                                    Toast.makeText(activity, deletedCount > 0 ? "Playlist deleted" : getString(R.string.ui_general_error), Toast.LENGTH_SHORT).show();
                                }, throwable -> {
                                });
                    }
                    return true;
                });
                popupMenu.show();
            }
        });
        rvPlaylists.setAdapter(playlistAdapter);

        // Registered on the parent fragment manager with this fragment as lifecycle owner. It
        // fires when another screen posts a result under SWITCHED_ACCOUNT_KEY. Both caches are
        // always cleared first, the cookie copy is then either discarded or restored, and only the
        // header is refreshed here through getAccount.
        getParentFragmentManager().setFragmentResultListener(AccountFragment.Extra.SWITCHED_ACCOUNT_KEY.name(), this, (requestKey, resultBundle) -> {
            cachedHistoryItems = null;
            cachedPlaylistItems = null;
            if (resultBundle.getBoolean(AccountFragment.Extra.SWITCHED_ACCOUNT.name())) {
                // A real switch keeps the new cookies that are already in place, so the old copy
                // is just removed from preferences.
                SharedPrefsHelper.removePrefs(activity, SharedPrefsHelper.Key.COOKIE_COPY.name());
            } else {
                // Restore the cookies copied in onCreate
                AppUtils.saveCookies(SharedPrefsHelper.getStringPrefs(activity, SharedPrefsHelper.Key.COOKIE_COPY.name()));
            }

            getAccount();
        });

        // First header load, made after the listener is in place.
        getAccount();
    }


    /**
     * For a guest, fills the header with fixed placeholders, turns the button into "Sign In",
     * shows the login note, reveals content with no spinner or error, and returns without any
     * request. For a logged-in user, it relabels the button, hides the note and requests the
     * account data.
     */
    private void getAccount() {
        if (!AppUtils.isLoggedIn()) {
            tvUserName.setText("Guest Account");
            tvUserEmail.setText("Not signed in");
            imgUserAvatar.setImageResource(R.drawable.ic_person_filled);
            imgUserAvatar.setColorFilter(Color.WHITE);
            if (btnSignOut != null) btnSignOut.setText("Sign In");
            if (tvLoginNote != null) tvLoginNote.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            return;
        }

        if (btnSignOut != null) btnSignOut.setText("Sign Out");
        if (tvLoginNote != null) tvLoginNote.setVisibility(View.GONE);

        AccountRequest request = new AccountRequest();

        // doOnSubscribe shows the spinner and hides content. doOnTerminate reverses that on
        // success and on error alike, so content is visible again once the request ends either
        // way.
        Disposable disposable = Retrofit2.restApi()
                .getAccount(request)
                .compose(Retrofit2.applySchedulers())
                .doOnSubscribe(disposable1 -> setProgressVisible(true))
                .doOnTerminate(() -> setProgressVisible(false))
                .subscribe((AccountResponse response) -> {
                    // The profile header sits deep inside the first action. Every link in the
                    // chain is null-checked, so a response of a different shape skips the header
                    // update instead of throwing. In that case the name, email and avatar keep
                    // their previous values.
                    if (response != null
                            && response.getActions() != null
                            && !response.getActions().isEmpty()
                            && response.getActions().get(0).getOpenPopupAction() != null
                            && response.getActions().get(0).getOpenPopupAction().getPopup() != null
                            && response.getActions().get(0).getOpenPopupAction().getPopup().getMultiPageMenuRenderer() != null
                            && response.getActions().get(0).getOpenPopupAction().getPopup().getMultiPageMenuRenderer().getHeader() != null
                            && response.getActions().get(0).getOpenPopupAction().getPopup().getMultiPageMenuRenderer().getHeader().getActiveAccountHeaderRenderer() != null) {
                        ActiveAccountHeaderRenderer renderer = response.getActions().get(0).getOpenPopupAction().getPopup().getMultiPageMenuRenderer().getHeader().getActiveAccountHeaderRenderer();

                        // The name is shown and also saved through AppUtils.saveUserName, so it is
                        // stored across screens.
                        if (renderer.getAccountName() != null) {
                            String name = renderer.getAccountName().getSimpleText();
                            tvUserName.setText(name);
                            AppUtils.saveUserName(name);
                        }
                        
                        // When the header carries the email it is used directly. Otherwise a
                        // second request to the account overview endpoint is made.
                        if (renderer.getEmail() != null) {
                            String email = renderer.getEmail().getSimpleText();
                            tvUserEmail.setText(email);
                            AppUtils.saveUserEmail(email);
                        } else {
                            // Fetch email using another endpoint
                            AccountInfoRequest infoRequest = new AccountInfoRequest();
                            // Added to the same composite so it is cancelled with the fragment. It
                            // does not touch the spinner, so the email can arrive after the header
                            // is already visible.
                            compositeDisposable.add(Retrofit2.restApi()
                                    .getAccountOverview(infoRequest)
                                    .compose(Retrofit2.applySchedulers())
                                    .subscribe(res -> {
                                        // Walks from the first tab through the section list, the
                                        // first item section and its page introduction to the body
                                        // text. Each step is guarded for null or empty, so a
                                        // missing piece leaves the email text as it was.
                                        if (res != null
                                                && res.getContents() != null
                                                && res.getContents().getTwoColumnBrowseResultsRenderer() != null
                                                && res.getContents().getTwoColumnBrowseResultsRenderer().getTabs() != null
                                                && !res.getContents().getTwoColumnBrowseResultsRenderer().getTabs().isEmpty()
                                                && res.getContents().getTwoColumnBrowseResultsRenderer().getTabs().get(0) != null) {
                                            TabRenderer tabRenderer = res.getContents().getTwoColumnBrowseResultsRenderer().getTabs().get(0).getTabRenderer();
                                            if (tabRenderer != null && tabRenderer.getContent() != null && tabRenderer.getContent().getSectionListRenderer() != null) {
                                                List<ContentsItem> contents = tabRenderer.getContent().getSectionListRenderer().getContents();
                                                if (contents != null && !contents.isEmpty()) {
                                                    ContentsItem content = contents.get(0);
                                                    if (content != null && content.getItemSectionRenderer() != null && content.getItemSectionRenderer().getContents() != null && !content.getItemSectionRenderer().getContents().isEmpty()) {
                                                        PageIntroductionRenderer introRenderer = content.getItemSectionRenderer().getContents().get(0).getPageIntroductionRenderer();
                                                        if (introRenderer != null) {
                                                            BodyText bodyText = introRenderer.getBodyText();
                                                            // Run index 1 is read as the email, so at least two
                                                            // runs are needed. A body with a single run sets
                                                            // nothing.
                                                            if (bodyText != null && bodyText.getRuns() != null && bodyText.getRuns().size() > 1) {
                                                                String email = bodyText.getRuns().get(1).getText();
                                                                tvUserEmail.setText(email);
                                                                AppUtils.saveUserEmail(email);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }, error -> {
                                        // Failed to fetch email, ignore
                                    }));
                        }

                        // Uses the first thumbnail. The URL is saved, which is how initViews later
                        // finds a non-empty AppUtils.getUserAvatar and shows the bottom-bar
                        // avatar.
                        if (renderer.getAccountPhoto() != null && renderer.getAccountPhoto().getThumbnails() != null && !renderer.getAccountPhoto().getThumbnails().isEmpty()) {
                            String url = renderer.getAccountPhoto().getThumbnails().get(0).getUrl();
                            AppUtils.saveUserAvatar(url);
                            ImageUtils.loadAvatar(activity, imgUserAvatar, url);
                        }

                    }

                    // Reached on any successful response, even when the header chain was missing,
                    // so the error panel is hidden either way.
                    errorView.setVisibility(View.GONE);
                }, (Throwable error) -> {
                    // Only the error panel is changed here; doOnTerminate still shows content and
                    // hides the spinner.
                    errorView.setVisibility(View.VISIBLE);
                });

        compositeDisposable.add(disposable);
    }


    /**
     * Spinner and content are kept mutually exclusive: exactly one of them is visible at a time.
     */
    private void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        content.setVisibility(visible ? View.GONE : View.VISIBLE);
    }


    /**
     * The same button signs in or out depending on login state, which matches the label set in
     * getAccount.
     */
    @OnClick(R.id.sign_out)
    void onSignOut() {
        if (AppUtils.isLoggedIn()) {
            // The caches are cleared before the cookies go, so the next visit cannot show the
            // signed-out account's lists.
            cachedHistoryItems = null;
            cachedPlaylistItems = null;
            CookieManager manager = CookieManager.getInstance();
            // removeAllCookies is asynchronous. AppUtils.signOut, the toast and the back
            // navigation run only in its callback, and they run whatever the success flag is.
            manager.removeAllCookies(success -> {
                AppUtils.signOut();
                Toast.makeText(activity, R.string.sign_out_successfully, Toast.LENGTH_SHORT).show();
                onBackPressed();
            });
        } else {
            NavigationHelper.openPreLoginFragment(getFM());
        }
    }

    @OnClick(R.id.saved_playlists)
    void onSavedPlaylist() {
        NavigationHelper.openLibraryPlaylistFragment(getFM());
    }

    @OnClick(R.id.watch_history)
    void onWatchHistory() {
        NavigationHelper.openWatchHistoryFragment(getFM());
    }

    @OnClick(R.id.toolbar_notification)
    void onToolbarNotification() {
        NavigationHelper.openNotificationFragment(getFM());
    }

    @OnClick(R.id.toolbar_search)
    void onToolbarSearch() {
        // Opens search with an empty query for the fixed service.
        NavigationHelper.openSearchFragment(
                getFM(),
                serviceId,
                ""
        );
    }

    @OnClick(R.id.toolbar_settings)
    void onToolbarSettings() {
        NavigationHelper.openSettings(activity);
    }

    @OnClick(R.id.downloads)
    void onDownloads() {
        NavigationHelper.openDownloads(activity);
    }

    @OnClick(R.id.premium_subscription)
    void onPremium() {
        NavigationHelper.openManageSubscription(activity);
    }

    @OnClick(R.id.about)
    void onAbout() {
        NavigationHelper.openAbout(activity);
    }

    @OnClick(R.id.menu_referral)
    void onReferral() {
        NavigationHelper.openReferral(activity);
    }

    @OnClick(R.id.btn_create_playlist)
    void onCreatePlaylist() {
        // The dialog is shown on the parent fragment manager with an empty initial string.
        PlaylistCreationDialog2.newInstance("").show(getParentFragmentManager(), "PlaylistCreationDialog2");
    }

    /**
     * Non-empty cached lists are shown at once; empty or null caches leave the strip as it is.
     * Both loaders then run and replace the items when they finish.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (cachedHistoryItems != null && !cachedHistoryItems.isEmpty()) {
            historyAdapter.setItems(cachedHistoryItems);
            rvHistory.setVisibility(View.VISIBLE);
        }
        if (cachedPlaylistItems != null && !cachedPlaylistItems.isEmpty()) {
            playlistAdapter.setItems(cachedPlaylistItems);
            rvPlaylists.setVisibility(View.VISIBLE);
        }
        loadHistoryData();
        loadPlaylistData();
    }

    /**
     * When logged in, reads the remote watch history feed and falls back to local history on any
     * error. When signed out, it goes straight to local history.
     */
    private void loadHistoryData() {
        if (AppUtils.isLoggedIn()) {
            compositeDisposable.add(ExtractorHelper.getWatchHistoryInfo(serviceId, "https://www.youtube.com/feed/history/")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(dataItem -> {
                        List<AccountHistoryItem> items = new ArrayList<>();
                        List<StreamInfoItem> streamItems = dataItem.getRelatedItems();
                        // Takes at most the first 10 items. For example, 25 related items give 10
                        // entries and 3 give 3.
                        int limit = Math.min(streamItems.size(), 10);
                        for (int i = 0; i < limit; i++) {
                            StreamInfoItem item = streamItems.get(i);
                            items.add(new AccountHistoryItem(
                                    0L,
                                    item.getName(),
                                    ImageUtils.choosePreferredImage(item.getThumbnails()),
                                    item.getUploaderName(),
                                    item.getDuration(),
                                    item.getUrl(),
                                    item.getServiceId()
                            ));
                        }
                        historyAdapter.setItems(items);
                        cachedHistoryItems = items;
                        // An empty result hides the strip, but the empty list is still cached, so
                        // onResume will not replay it.
                        if (items.isEmpty()) {
                            rvHistory.setVisibility(View.GONE);
                        } else {
                            rvHistory.setVisibility(View.VISIBLE);
                        }
                    }, throwable -> {
                        loadLocalHistoryData();
                    }));
            return;
        }
        loadLocalHistoryData();
    }

    /**
     * Reads the local stream history and maps the first 10 entries in the order returned, keeping
     * each entry's real uid so "Remove from history" can delete it. On error the strip is hidden
     * and the cache is left untouched.
     */
    private void loadLocalHistoryData() {
        HistoryRecordManager recordManager = new HistoryRecordManager(activity);
        compositeDisposable.add(recordManager.getStreamHistory()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entries -> {
                    List<AccountHistoryItem> items = new ArrayList<>();
                    int limit = Math.min(entries.size(), 10);
                    for (int i = 0; i < limit; i++) {
                        StreamHistoryEntry entry = entries.get(i);
                        items.add(new AccountHistoryItem(
                                entry.uid,
                                entry.title,
                                entry.thumbnailUrl,
                                entry.uploader,
                                entry.duration,
                                entry.url,
                                entry.serviceId
                        ));
                    }
                    historyAdapter.setItems(items);
                    cachedHistoryItems = items;
                    if (items.isEmpty()) {
                        rvHistory.setVisibility(View.GONE);
                    } else {
                        rvHistory.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    rvHistory.setVisibility(View.GONE);
                }));
    }

    /**
     * When logged in, reads the remote library and builds the list as Liked videos, then Watch
     * Later, then all other playlists in feed order. Any error falls back to the local playlists.
     * Names are matched as text: a name containing "Liked" (case-sensitive) or equal to "liked
     * videos" ignoring case is Liked; Watch Later is checked the same way.
     */
    private void loadPlaylistData() {
        if (AppUtils.isLoggedIn()) {
            compositeDisposable.add(ExtractorHelper.getLibraryPlaylistInfo(serviceId, "https://www.youtube.com/feed/library", false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(playlistItemListInfo -> {
                        List<AccountPlaylistItem> items = new ArrayList<>();
                        AccountPlaylistItem likedVideos = null;
                        AccountPlaylistItem watchLater = null;
                        List<AccountPlaylistItem> otherPlaylists = new ArrayList<>();
                        for (PlaylistInfoItem item : playlistItemListInfo.getRelatedItems()) {
                            boolean isLiked = item.getName().equalsIgnoreCase("Liked videos") || item.getName().contains("Liked");
                            boolean isWatchLater = item.getName().equalsIgnoreCase("Watch Later") || item.getName().contains("Watch Later");
                            AccountPlaylistItem pItem = new AccountPlaylistItem(
                                    0L,
                                    item.getName(),
                                    ImageUtils.choosePreferredImage(item.getThumbnails()),
                                    item.getStreamCount(),
                                    item.getUrl(),
                                    item.getServiceId(),
                                    isLiked,
                                    isWatchLater,
                                    true
                            );
                            // Liked is checked first, so a name matching both counts as Liked. If
                            // several names match, the last one seen takes the slot and the
                            // earlier ones are dropped from the list.
                            if (isLiked) {
                                likedVideos = pItem;
                            } else if (isWatchLater) {
                                watchLater = pItem;
                            } else {
                                otherPlaylists.add(pItem);
                            }
                        }
                        // If the feed had no matching entry, a placeholder is used with count 0,
                        // no thumbnail and the fixed LL or WL playlist URL, so both built-in
                        // entries always head the strip.
                        final AccountPlaylistItem finalLiked = (likedVideos != null) ? likedVideos : new AccountPlaylistItem(0L, "Liked videos", null, 0L, "https://www.youtube.com/playlist?list=LL", serviceId, true, false, true);
                        final AccountPlaylistItem finalWatchLater = (watchLater != null) ? watchLater : new AccountPlaylistItem(0L, "Watch Later", null, 0L, "https://www.youtube.com/playlist?list=WL", serviceId, false, true, true);
                        items.add(finalLiked);
                        items.add(finalWatchLater);
                        items.addAll(otherPlaylists);
                        playlistAdapter.setItems(items);
                        cachedPlaylistItems = items;
                        // The list always holds at least the two built-in entries, so the strip is
                        // always shown.
                        rvPlaylists.setVisibility(View.VISIBLE);
                        
                        // Runs after setItems because the detail fetch changes these same objects
                        // in place and then only notifies the adapter. It always uses the fixed LL
                        // and WL URLs, even when the feed gave the entry a different URL.
                        fetchPlaylistDetails(finalLiked, "https://www.youtube.com/playlist?list=LL");
                        fetchPlaylistDetails(finalWatchLater, "https://www.youtube.com/playlist?list=WL");
                    }, throwable -> {
                        loadLocalPlaylistData();
                    }));
            return;
        }
        loadLocalPlaylistData();
    }

    /**
     * Fills in the count and thumbnail of a built-in entry by changing the passed item directly.
     * That object is also in cachedPlaylistItems, so the cache sees the change. Watch Later goes
     * through getWatchLaterInfo; everything else goes through PrivatePlaylistExtractor. Failures
     * are only logged, so the entry keeps its earlier values.
     */
    private void fetchPlaylistDetails(AccountPlaylistItem item, String url) {
        if (item.isWatchLater) {
            compositeDisposable.add(ExtractorHelper.getWatchLaterInfo(serviceId, url, false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(info -> {
                         // The count is the size of the returned related-items list. The thumbnail
                         // comes from its first video and is left unchanged when the list is
                         // empty.
                         item.streamCount = info.getRelatedItems().size();
                         if (!info.getRelatedItems().isEmpty()) {
                             item.thumbnailUrl = ImageUtils.choosePreferredImage(info.getRelatedItems().get(0).getThumbnails());
                         }
                         playlistAdapter.notifyDataSetChanged();
                    }, throwable -> {
                        Log.e("AccountFragment", "Error loading Watch Later details", throwable);
                    }));
        } else {
             // Built inside fromCallable so that both the network fetch and the parsing run on the
             // io scheduler. The handler passes the URL as both original and normal URL, with "LL"
             // as the id and no content filters. fetchPage must run before
             // PrivatePlaylistInfo.getInfo reads from the extractor.
             compositeDisposable.add(Single.fromCallable(() -> {
                 // Fetch LL using PrivatePlaylistExtractor
                 ListLinkHandler handler = new ListLinkHandler(url, url, "LL", new ArrayList<>(), null) {};
                 PrivatePlaylistExtractor extractor = new PrivatePlaylistExtractor(NewPipe.getService(serviceId), handler);
                 extractor.fetchPage();
                 return PrivatePlaylistInfo.getInfo(extractor);
             })
             .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(info -> {
                 // Here the count comes from the playlist's own stream count, and the thumbnail
                 // from the playlist's thumbnails rather than from a video.
                 item.streamCount = info.getStreamCount();
                 item.thumbnailUrl = ImageUtils.choosePreferredImage(info.getThumbnails());
                 playlistAdapter.notifyDataSetChanged();
             }, throwable -> {
                  Log.e("AccountFragment", "Error loading Liked videos details", throwable);
             }));
        }
    }

    /**
     * Builds the signed-out or fallback list. The two built-in placeholders come first, then every
     * local playlist, each using its uid as the id and the uid's text as the URL; uid 7, for
     * example, gives URL "7". On error only the two placeholders are shown. Either way the list is
     * cached and the strip stays visible.
     */
    private void loadLocalPlaylistData() {
        AppDatabase database = PlayTubeDatabase.getInstance(activity);
        LocalPlaylistManager playlistManager = new LocalPlaylistManager(database);
        compositeDisposable.add(playlistManager.getPlaylists()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(localPlaylists -> {
                    List<AccountPlaylistItem> items = new ArrayList<>();
                    // This Liked videos placeholder has an empty URL, unlike the remote
                    // placeholder, which uses the LL URL.
                    items.add(new AccountPlaylistItem(0L, "Liked videos", null, 0L, "", serviceId, true, false, true));
                    items.add(new AccountPlaylistItem(0L, "Watch Later", null, 0L, "https://www.youtube.com/playlist?list=WL", serviceId, false, true, true));
                    for (PlaylistMetadataEntry entry : localPlaylists) {
                        items.add(new AccountPlaylistItem(
                                entry.uid,
                                entry.name,
                                entry.thumbnailUrl,
                                entry.streamCount,
                                String.valueOf(entry.uid),
                                serviceId,
                                false,
                                false,
                                true
                        ));
                    }
                    playlistAdapter.setItems(items);
                    cachedPlaylistItems = items;
                    rvPlaylists.setVisibility(View.VISIBLE);
                }, throwable -> {
                    List<AccountPlaylistItem> items = new ArrayList<>();
                    items.add(new AccountPlaylistItem(0L, "Liked videos", null, 0L, "", serviceId, true, false, true));
                    items.add(new AccountPlaylistItem(0L, "Watch Later", null, 0L, "https://www.youtube.com/playlist?list=WL", serviceId, false, true, true));
                    playlistAdapter.setItems(items);
                    cachedPlaylistItems = items;
                    rvPlaylists.setVisibility(View.VISIBLE);
                }));
    }

    @Override
    public boolean onBackPressed() {
        // Always pops this fragment's manager and returns true, so the caller treats back as
        // consumed.
        getFM().popBackStack();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After dispose, every tracked subscription is cancelled, and RxJava disposes at once
        // anything added to the container later.
        compositeDisposable.dispose();
        compositeDisposable.clear();
    }

    /**
     * Each bottom-bar target is bound to both its icon and its label view. All of them navigate on
     * the parent fragment manager.
     */
    @OnClick({R.id.nav_home, R.id.nav_home_text})
    void onNavHome() {
        NavigationHelper.gotoHomepageFragment(getParentFragmentManager());
    }

    @OnClick({R.id.nav_shorts, R.id.nav_shorts_icon})
    void onNavShorts() {
        NavigationHelper.openShortsFragment(getParentFragmentManager());
    }

    @OnClick({R.id.nav_discover, R.id.nav_discover_text})
    void onNavDiscover() {
        NavigationHelper.openDiscoverFragment(getParentFragmentManager());
    }

    @OnClick({R.id.nav_subscription, R.id.nav_subscription_text})
    void onNavSubscription() {
        NavigationHelper.openSubscriptionsFragment(getParentFragmentManager());
    }

    @OnClick({R.id.nav_login, R.id.nav_login_icon, R.id.user_avatar_bottom})
    void onNavLogin() {
    }
}
