/*
 * Offers three choices for a subscribed channel. "All" and "none" update the ignore list kept by
 * PreferenceHelper and close at once. "Unsubscribe" sends a request through the Retrofit REST API
 * and closes only when it succeeds. Every click reads the channel id from the arguments, so the
 * fragment must come from newInstance. The request is held in a CompositeDisposable that is
 * cleared in onDestroy rather than onDestroyView.
 */
package free.tube.premium.videoder.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.models.request.channel.SubscribeRequest;
import free.tube.premium.videoder.retrofit.Retrofit2;
import free.tube.premium.videoder.settings.PreferenceHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;

/**
 * Menu of the subscribe button of a subscribed channel: all notifications, none, or unsubscribe.
 * A successful unsubscribe sets the (empty) fragment result {@link #REQUEST_KEY} on the fragment
 * manager that shows this menu.
 */
public class SubscribeMenuDialogFragment extends DialogFragment {
    /**
     * Listeners registered under this key on the parent fragment manager hear of a successful
     * unsubscribe; the result Bundle carries no data.
     */
    public static final String REQUEST_KEY = "SubscribeMenuDialogFragment";
    private static final String ARG_CHANNEL_ID = "channel_id";

    /**
     * Holds the unsubscribe request; cleared in onDestroy so its callbacks stop once the fragment
     * is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;

    public static SubscribeMenuDialogFragment newInstance(final String channelId) {
        final SubscribeMenuDialogFragment fragment = new SubscribeMenuDialogFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_CHANNEL_ID, channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_subscribe_menu, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private String getChannelId() {
        // requireArguments throws IllegalStateException when the fragment has no arguments, i.e.
        // when it was not made by newInstance.
        return requireArguments().getString(ARG_CHANNEL_ID);
    }

    @OnClick(R.id.all)
    void removeIgnoreNotification() {
        PreferenceHelper.INSTANCE.removeIgnoreNotificationChannel(getChannelId());
        dismiss();
    }

    @OnClick(R.id.none)
    void addIgnoreNotification() {
        PreferenceHelper.INSTANCE.addIgnoreNotificationChannel(getChannelId());
        // Both list changes take effect at once and close the menu; no request is sent.
        dismiss();
    }

    /**
     * The menu stays open until the request ends: on success it reports the result and closes, on
     * failure it shows a message.
     */
    @OnClick(R.id.unsubscribe)
    void unsubscribe() {
        // The application context and parent fragment manager are taken now, while attached, so
        // the response callbacks need not call requireContext later; the application context also
        // keeps the toast from holding the activity.
        final Context appContext = requireContext().getApplicationContext();
        final FragmentManager fragmentManager = getParentFragmentManager();
        final SubscribeRequest request = new SubscribeRequest();
        // The request takes a list of channel ids; here it holds exactly one.
        request.channelIds = Collections.singletonList(getChannelId());
        // Added to disposables so onDestroy can drop the callbacks of a request still in flight.
        disposables.add(Retrofit2.restApi()
                .unsubscribe(request)
                .compose(Retrofit2.applySchedulers())
                .subscribe(responseBody -> {
                    // The result is set before dismissing, on the manager captured at click time,
                    // so the listener hears of it even though this menu is closing.
                    fragmentManager.setFragmentResult(REQUEST_KEY, Bundle.EMPTY);
                    Toast.makeText(appContext, R.string.unsubscribed, Toast.LENGTH_SHORT).show();
                    // Allows closing even if the host's state was already saved by the time the
                    // response arrives.
                    dismissAllowingStateLoss();
                }, throwable -> Toast.makeText(appContext, R.string.unsubscribe_failed,
                        Toast.LENGTH_SHORT).show()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear() disposes the pending request but leaves the container usable.
        disposables.clear();
    }
}
