/*
 * Shows a channel's videos under a header that is inflated once per view and handed to the list
 * adapter. The base list fragment drives loading: loadResult fetches the ChannelInfo,
 * loadMoreItemsLogic fetches each later page from the url and currentNextPage it keeps, and
 * handleResult fills the header from the result. The subscribed flag lives in currentInfo and
 * changes in two places, a successful subscribe request and the subscribe menu's unsubscribe
 * result, both through setSubscribed. Pending subscribe requests are held in disposables, which
 * onDestroy clears.
 */
package free.tube.premium.videoder.fragments.list.channel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.dialogs.SubscribeMenuDialogFragment;
import free.tube.premium.videoder.fragments.list.ToolbarListFragment;
import free.tube.premium.videoder.models.request.channel.SubscribeRequest;
import free.tube.premium.videoder.retrofit.Retrofit2;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.ExtractorHelper;
import free.tube.premium.videoder.util.ImageUtils;
import free.tube.premium.videoder.util.Localization;
import free.tube.premium.videoder.util.NavigationHelper;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;

import org.schabi.newpipe.extractor.ListExtractor;

/**
 * A channel page: a header with avatar, name, subscriber count and the subscribe button, above the
 * channel's videos, loaded page by page. Signed out, the button opens the pre-login screen; not
 * subscribed, it subscribes; subscribed, it opens the subscribe menu.
 */
public class ChannelFragment extends ToolbarListFragment<ChannelInfo> {
    /**
     * Holds the pending subscribe requests; clearing it in onDestroy disposes them, so their
     * callbacks no longer touch the button or show a toast.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private ImageView channelAvatar;
    private TextView channelName;
    private TextView subscriberCount;
    private MaterialButton subscribeButton;

    /**
     * setInitialData stores serviceId, url and name, which loadResult, loadMoreItemsLogic and
     * initViews read later.
     */
    public static ChannelFragment getInstance(final int serviceId, final String url, final String name) {
        final ChannelFragment instance = new ChannelFragment();
        instance.setInitialData(serviceId, url, name);
        return instance;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscribe menu is shown with the child fragment manager and reports an unsubscribe
        // there.
        getChildFragmentManager().setFragmentResultListener(SubscribeMenuDialogFragment.REQUEST_KEY,
                this, (requestKey, result) -> setSubscribed(false));
    }

    @Override
    protected void initViews(final View rootView, final Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        // Inflated against itemsList for its layout params but not attached; the adapter shows it
        // through setHeader.
        final View header = getLayoutInflater().inflate(R.layout.channel_header, itemsList, false);
        channelAvatar = header.findViewById(R.id.channel_avatar);
        channelName = header.findViewById(R.id.channel_name);
        subscriberCount = header.findViewById(R.id.channel_subscriber_count);
        subscribeButton = header.findViewById(R.id.channel_subscribe_button);
        // Shows the name passed in until handleResult replaces it with the loaded one.
        channelName.setText(name);
        // Hidden until a result gives the subscription state; INVISIBLE rather than GONE keeps the
        // header from shifting when it appears.
        subscribeButton.setVisibility(View.INVISIBLE);
        infoListAdapter.setHeader(header);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        subscribeButton.setOnClickListener(view -> onSubscribeClicked());
    }

    @Override
    protected Single<ChannelInfo> loadResult(final boolean forceLoad) {
        return ExtractorHelper.getChannelInfo(serviceId, url, forceLoad);
    }

    @Override
    protected Single<ListExtractor.InfoItemsPage> loadMoreItemsLogic() {
        // currentNextPage is the page left by the previous load, so each call continues where the
        // last one stopped.
        return ExtractorHelper.getMoreChannelItems(serviceId, url, currentNextPage);
    }

    @Override
    public void handleResult(@NonNull final ChannelInfo result) {
        super.handleResult(result);
        channelName.setText(result.getName());
        ImageUtils.loadAvatar(activity, channelAvatar,
                ImageUtils.choosePreferredImage(result.getAvatars()));
        // A negative count, such as the -1 default, hides the line; zero is still shown.
        if (result.getSubscriberCount() >= 0) {
            subscriberCount.setText(
                    Localization.shortSubscriberCount(activity, result.getSubscriberCount()));
            subscriberCount.setVisibility(View.VISIBLE);
        } else {
            subscriberCount.setVisibility(View.GONE);
        }
        // Shown only now, with its text set right after from the loaded state.
        subscribeButton.setVisibility(View.VISIBLE);
        setSubscribed(result.isSubscribed());
    }

    /**
     * Kept in the loaded info, which a new view of this fragment shows again.
     */
    private void setSubscribed(final boolean isSubscribed) {
        // Both guards let this run before a result is loaded or while no view exists, for example
        // from the result listener registered in onCreate.
        if (currentInfo != null) {
            currentInfo.setSubscribed(isSubscribed);
        }
        if (subscribeButton != null) {
            subscribeButton.setText(isSubscribed ? R.string.subscribed : R.string.subscribe);
        }
    }

    private void onSubscribeClicked() {
        // A click before the first result has no channel id to act on.
        if (currentInfo == null) {
            return;
        }
        if (!AppUtils.isLoggedIn()) {
            NavigationHelper.openPreLoginFragment(getFM());
        } else if (currentInfo.isSubscribed()) {
            // The menu's unsubscribe result comes back through the listener set in onCreate.
            SubscribeMenuDialogFragment.newInstance(currentInfo.getChannelId())
                    .show(getChildFragmentManager(), "SubscribeMenuDialogFragment");
        } else {
            subscribe(currentInfo.getChannelId());
        }
    }

    /**
     * The button changes only once the request succeeded.
     */
    private void subscribe(final String channelId) {
        final SubscribeRequest request = new SubscribeRequest();
        request.channelIds = Collections.singletonList(channelId);
        // Disabled so a second tap cannot send a duplicate request while one is pending; both
        // callbacks enable it again.
        subscribeButton.setEnabled(false);
        disposables.add(Retrofit2.restApi()
                .subscribe(request)
                .compose(Retrofit2.applySchedulers())
                .subscribe(responseBody -> {
                    subscribeButton.setEnabled(true);
                    setSubscribed(true);
                }, throwable -> {
                    subscribeButton.setEnabled(true);
                    // On failure the subscribed state stays as it was.
                    Toast.makeText(activity, R.string.subscribe_failed, Toast.LENGTH_SHORT).show();
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }
}
