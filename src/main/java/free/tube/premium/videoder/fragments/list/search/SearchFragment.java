/*
 * Runs a YouTube search inside the base list fragment's loading cycle. The query is set by
 * getInstance or by submitQuery, and doInitialLoadLogic loads only when it is non-empty. A
 * submitted query hides the keyboard and shows the interstitial, whose callback starts the load.
 * Changing the filter reloads the current query. loadResult reads the checked filter at the moment
 * it runs, while loadMoreItemsLogic passes only the page returned by the previous load. The nav
 * methods at the end each open another top-level screen through the fragment manager.
 */
package free.tube.premium.videoder.fragments.list.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.adsmanager.admob.AdMobInterstitialAdSearch;
import free.tube.premium.videoder.fragments.list.BaseListInfoFragment;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.ExtractorHelper;
import free.tube.premium.videoder.util.ImageUtils;
import free.tube.premium.videoder.util.NavigationHelper;

import io.reactivex.Single;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.ListInfo;

/**
 * Searches YouTube: a submitted query shows the search interstitial, then the results of the
 * query for the checked filter (all, videos, channels, playlists), page by page. Opened with an
 * empty query it waits for input.
 */
public class SearchFragment extends BaseListInfoFragment<ListInfo<InfoItem>> {
    /**
     * Not private and not assigned elsewhere in this class: the ButterKnife binding in
     * onCreateView sets them before initViews and initListeners read them.
     */
    RadioGroup filter;
    ImageView userAvatarBottom;
    ImageView navLoginIcon;

    private EditText searchField;
    /**
     * Never null: getInstance maps null to "", and every check uses isEmpty.
     */
    private String searchQuery = "";

    public static SearchFragment getInstance(int serviceId, String query) {
        final SearchFragment fragment = new SearchFragment();
        fragment.serviceId = serviceId;
        fragment.searchQuery = query == null ? "" : query;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        searchField = rootView.findViewById(R.id.search_edit_text);
        searchField.setText(searchQuery);
        // Only a signed-in account's avatar is used; a null or empty one shows the login icon
        // instead.
        final String avatar = AppUtils.isLoggedIn() ? AppUtils.getUserAvatar() : null;
        final boolean showAvatar = !TextUtils.isEmpty(avatar);
        if (showAvatar) {
            ImageUtils.loadAvatar(activity, userAvatarBottom, avatar);
        }
        // Exactly one of the two icons is visible; INVISIBLE keeps the other's space in the
        // layout.
        userAvatarBottom.setVisibility(showAvatar ? View.VISIBLE : View.INVISIBLE);
        navLoginIcon.setVisibility(showAvatar ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        searchField.setOnEditorActionListener((v, actionId, event) -> {
            // && binds tighter than ||, so this matches the IME search action, or an Enter
            // key-down with a non-null event; the key-up of the same press is ignored, so one
            // press submits once.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Trimmed first, so a query of only spaces becomes empty and submitQuery ignores
                // it.
                submitQuery(v.getText().toString().trim());
                return true;
            }
            return false;
        });
        // Another filter shows the results of the same query for it.
        filter.setOnCheckedChangeListener((group, checkedId) -> {
            // With no query yet there is nothing to load for the new filter.
            if (!searchQuery.isEmpty()) {
                startLoading(false);
            }
        });
    }

    private void submitQuery(String query) {
        // A blank query keeps the previous query and results.
        if (query.isEmpty()) {
            return;
        }
        searchQuery = query;
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
        // The load starts only from the callback, after the interstitial step.
        AdMobInterstitialAdSearch.getInstance().showInterstitialAd(activity, () -> startLoading(false));
    }

    @Override
    protected void doInitialLoadLogic() {
        // Opened without a query: focus the field and wait, instead of loading.
        if (searchQuery.isEmpty()) {
            searchField.requestFocus();
        } else {
            super.doInitialLoadLogic();
        }
    }

    private String getFilter() {
        // Any id not matched below, including -1 when nothing is checked, falls through to all
        // results.
        final int checked = filter.getCheckedRadioButtonId();
        if (checked == R.id.filter_videos) {
            return ExtractorHelper.FILTER_VIDEOS;
        } else if (checked == R.id.filter_channels) {
            return ExtractorHelper.FILTER_CHANNELS;
        } else if (checked == R.id.filter_playlists) {
            return ExtractorHelper.FILTER_PLAYLISTS;
        }
        return ExtractorHelper.FILTER_ALL;
    }

    @Override
    protected Single<ListInfo<InfoItem>> loadResult(boolean forceLoad) {
        return ExtractorHelper.getSearchInfo(serviceId, searchQuery, getFilter(), forceLoad);
    }

    @Override
    protected Single<ListExtractor.InfoItemsPage> loadMoreItemsLogic() {
        // Neither the query nor the filter is passed; the follow-up request has only
        // currentNextPage from the previous load.
        return ExtractorHelper.getMoreSearchItems(serviceId, currentNextPage);
    }

    /**
     * Each of these navigation methods replaces the current screen by way of getFM.
     */
    void onNavLogin() {
        NavigationHelper.openAccountFragment(getFM());
    }

    void onNavHome() {
        NavigationHelper.gotoHomepageFragment(getFM());
    }

    void onNavShorts() {
        NavigationHelper.openShortsFragment(getFM());
    }

    void onNavDiscover() {
        NavigationHelper.openDiscoverFragment(getFM());
    }

    void onNavSubscription() {
        NavigationHelper.openSubscriptionsFragment(getFM());
    }
}
