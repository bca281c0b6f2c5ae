/*
 * Lists the signed-in user's subscribed channels on top of a paging list base class. loadResult
 * fetches the first page of the subscriptions feed, and loadMoreItemsLogic fetches later pages
 * from currentNextPage. On each resume and on the initial load, a signed-out user sees an error
 * whose retry button is relabelled "Sign In" and opens the pre-login screen. A signed-in user gets
 * the retry label restored and a reload. Tapping a channel opens its channel page, while back and
 * the toolbar's up arrow pop the back stack.
 */
package free.tube.premium.videoder.fragments.subscription;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.fragments.BackPressable;
import free.tube.premium.videoder.fragments.list.BaseListInfoFragment;
import free.tube.premium.videoder.util.AnimationUtils;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.ExtractorHelper;
import free.tube.premium.videoder.util.NavigationHelper;
import free.tube.premium.videoder.util.OnClickGesture;

import io.reactivex.Single;

import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.channel.ChannelInfoItem;

public class AllSubscriptionsFragment extends BaseListInfoFragment<SubscriptionInfo> implements BackPressable {

    /**
     * Bound in onCreateView and installed as the action bar in initViews.
     */
    @BindView(R.id.default_toolbar)
    Toolbar toolbar;

    public AllSubscriptionsFragment() {
    }

    @NonNull
    public static AllSubscriptionsFragment getInstance() {
        return new AllSubscriptionsFragment();
    }

    //////////////////////////////////////////////////////////////////////////
    // Fragment Lifecycle - Created
    //////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called, and the up arrow and title setup there
        // never happens.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_subscriptions, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, so a signed-in user gets the list reloaded each time the screen
        // returns, and a user who signed out sees the prompt instead.
        if (!AppUtils.isLoggedIn()) {
            showError("Sign in to see your subscriptions.", true);
            // errorButtonRetry can be null before the error views are bound, hence the check.
            if (errorButtonRetry != null) {
                errorButtonRetry.setText("Sign In");
            }
        } else {
            if (errorButtonRetry != null) {
                // Restores the normal label in case an earlier signed-out pass changed it to "Sign
                // In".
                errorButtonRetry.setText(R.string.retry);
            }
            reloadContent();
        }
    }

    @Override
    protected void onRetryButtonClicked() {
        // The same button means sign in or retry depending on the login state at the moment it is
        // clicked.
        if (!AppUtils.isLoggedIn()) {
            NavigationHelper.openPreLoginFragment(getFM());
        } else {
            super.onRetryButtonClicked();
        }
    }

    //////////////////////////////////////////////////////////////////////////
    // Menu
    //////////////////////////////////////////////////////////////////////////
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Only sets display options when the toolbar from initViews has actually been installed as
        // the action bar.
        final ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    protected void doInitialLoadLogic() {
        // Mirrors the check in onResume; the base loading logic is skipped while signed out, so no
        // feed request is made.
        if (!AppUtils.isLoggedIn()) {
            showError("Sign in to see your subscriptions.", true);
            if (errorButtonRetry != null) {
                errorButtonRetry.setText("Sign In");
            }
        } else {
            if (errorButtonRetry != null) {
                errorButtonRetry.setText(R.string.retry);
            }
            super.doInitialLoadLogic();
        }
    }
    //////////////////////////////////////////////////////////////////////////
    // Lifecycle - Views
    //////////////////////////////////////////////////////////////////////////

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        // Installing the toolbar through the activity's delegate makes it the action bar that
        // onCreateOptionsMenu configures.
        activity.getDelegate().setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.all_subscriptions);
        // The navigation icon goes through onBackPressed, so it pops the back stack just like the
        // back key.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Switches the adapter to its compact item rows for this list.
        infoListAdapter.useMiniItemVariants(true);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        infoListAdapter.setOnChannelSelectedListener(new OnClickGesture<ChannelInfoItem>() {
            @Override
            public void selected(ChannelInfoItem selectedItem) {
                // Any exception while opening a channel is only logged, so one bad item does not
                // crash the list.
                try {
                    NavigationHelper.openChannelFragment(activity.getSupportFragmentManager(), selectedItem.getServiceId(), selectedItem.getUrl(), selectedItem.getName());
                } catch (Exception e) {
                    Log.e("AllSubscriptionsFragment", "Could not open the channel", e);
                }

            }

            @Override
            public void reloadData() {
                // Reloads the whole list from the first page rather than one item.
                reloadContent();
            }
        });
    }

    //////////////////////////////////////////////////////////////////////////
    // Load And Handle
    //////////////////////////////////////////////////////////////////////////

    @Override
    protected Single<SubscriptionInfo> loadResult(boolean forceLoad) {
        // Fetches the first page of the subscriptions feed for the current serviceId.
        return ExtractorHelper.getSubscriptionInfo(serviceId,"https://www.youtube.com/feed/subscriptions/");
    }

    @Override
    protected Single<ListExtractor.InfoItemsPage> loadMoreItemsLogic() {
        // Continues from currentNextPage with the same feed URL as loadResult, so every page comes
        // from the same list.
        return ExtractorHelper.getMoreSubscriptionItems(serviceId, "https://www.youtube.com/feed/subscriptions/", currentNextPage);
    }

    //////////////////////////////////////////////////////////////////////////
    // Contract
    //////////////////////////////////////////////////////////////////////////

    @Override
    public void showLoading() {
        super.showLoading();
        // Hides the current list within 100 ms while loading, so stale rows are not visible under
        // the loading state.
        AnimationUtils.animateView(itemsList, false, 100);
    }

    @Override
    public void handleResult(@NonNull final SubscriptionInfo result) {
        super.handleResult(result);
    }

    @Override
    public void handleNextItems(ListExtractor.InfoItemsPage result) {
        super.handleNextItems(result);
    }

    @Override
    public boolean onBackPressed() {
        // Always returns true, so back is consumed even when there is no fragment manager to pop.
        if (getFM() != null) {
            getFM().popBackStack();
        }
        return true;
    }
}
