/*
 * Shows a two-choice menu for one notification entry. The uploader name goes in the arguments
 * bundle, so it survives recreation. The listener lives only in a field set by the two-argument
 * constructor. ButterKnife binds the label and both click handlers in onCreateView and releases
 * them in onDestroyView. Each handler calls the listener if there is one, then dismisses.
 */
package free.tube.premium.videoder.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import free.tube.premium.videoder.R;

/**
 * Menu of one entry of the notifications list: hide the entry, or turn off the notifications of
 * its channel. Each choice calls the listener and closes the menu.
 */
public class NotificationsMenuDialogFragment extends DialogFragment {
    /**
     * Arguments key for the uploader name that fills the channel choice's label.
     */
    private static final String ARG_UPLOADER = "uploader";

    public interface Listener {
        void hideNotification();

        void turnOffNotificationFromChannel();
    }

    @BindView(R.id.turn_off_notification_channel)
    TextView turnOffNotificationChannel;

    /**
     * Not kept in the arguments, so it is null after the fragment manager recreates the menu.
     */
    private Listener listener;
    private Unbinder unbinder;

    /**
     * For recreation by the fragment manager; a recreated menu has no listener, so a choice only
     * closes it.
     */
    public NotificationsMenuDialogFragment() {
    }

    public NotificationsMenuDialogFragment(final String uploader, final Listener listener) {
        this.listener = listener;
        final Bundle args = new Bundle();
        // Kept in the arguments rather than a field so the label can still be built after
        // recreation.
        args.putString(ARG_UPLOADER, uploader);
        setArguments(args);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_notifications_menu, container, false);
        // Binds turnOffNotificationChannel and both @OnClick handlers to this view; the returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // With no arguments or no uploader, the label is formatted with "" rather than a null
        // argument, which would print as "null".
        final String uploader = getArguments() != null ? getArguments().getString(ARG_UPLOADER) : null;
        turnOffNotificationChannel.setText(getString(R.string.turn_off_notifications_from,
                uploader != null ? uploader : ""));
        return view;
    }

    @OnClick(R.id.turn_off_notification_channel)
    void turnOffNotificationFromChannel() {
        if (listener != null) {
            listener.turnOffNotificationFromChannel();
        }
        // Dismissal does not depend on the listener, so the menu closes after either choice even
        // when recreated without one.
        dismiss();
    }

    @OnClick(R.id.hide_notification)
    void hideNotification() {
        if (listener != null) {
            listener.hideNotification();
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled after unbinding so a second onDestroyView does nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
