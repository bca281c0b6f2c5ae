/*
 * Shows a dialog that asks for a new local playlist's name and creates the playlist. newInstance
 * puts the suggested name into the fragment arguments. onCreateDialog copies it into the input
 * only on first creation. After the dialog is shown, the positive button gets a listener that
 * trims the input and refuses an empty result. A valid name is handed to a LocalPlaylistManager on
 * the application context, and the dialog closes while the database insert runs in the background.
 */
package free.tube.premium.videoder.local.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.database.PlayTubeDatabase;
import free.tube.premium.videoder.local.playlist.LocalPlaylistManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Asks for the name of a new local playlist and creates it. An empty name is refused with a
 * message and the dialog stays open.
 */
public class PlaylistCreationDialog2 extends DialogFragment {
    /**
     * Argument key for the name to prefill.
     */
    private static final String ARG_NAME = "name";

    /**
     * The name may be null; the input is then filled with null, which a TextView shows as empty
     * text.
     */
    public static PlaylistCreationDialog2 newInstance(final String name) {
        final PlaylistCreationDialog2 dialog = new PlaylistCreationDialog2();
        final Bundle args = new Bundle();
        args.putString(ARG_NAME, name);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // Inflated without a parent because the AlertDialog hosts the view.
        final View view = LayoutInflater.from(requireContext())
                .inflate(R.layout.dialog_playlist_name, null);
        final EditText nameInput = view.findViewById(R.id.playlist_name);
        // Skipped when state is restored, so the argument does not overwrite what the user had
        // typed before the dialog was recreated.
        if (savedInstanceState == null && getArguments() != null) {
            nameInput.setText(getArguments().getString(ARG_NAME));
        }

        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.create_playlist)
                .setView(view)
                .setPositiveButton(R.string.create, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // The positive button gets its own listener so that an empty name keeps the dialog open.
        dialog.setOnShowListener(shownDialog -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(button -> {
                    // Trimming makes a name of only spaces count as empty. For example, "  "
                    // becomes "" and is refused.
                    final String name = nameInput.getText().toString().trim();
                    if (name.isEmpty()) {
                        Toast.makeText(requireContext(), R.string.playlist_name_empty,
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The application context is passed because the fragment is dismissed right
                    // away, while the result toasts come later from the background insert.
                    createPlaylist(requireContext().getApplicationContext(), name);
                    dismiss();
                }));
        return dialog;
    }

    /**
     * Builds a fresh manager on each call. The subscription is not kept, so the insert finishes
     * even after the dialog is gone. observeOn moves both the success toast and the failure toast
     * to the main thread.
     */
    private static void createPlaylist(final Context appContext, final String name) {
        new LocalPlaylistManager(PlayTubeDatabase.getInstance(appContext))
                .createPlaylist(name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(playlistId -> Toast.makeText(appContext, R.string.playlist_created,
                                Toast.LENGTH_SHORT).show(),
                        throwable -> Toast.makeText(appContext,
                                R.string.playlist_creation_failed, Toast.LENGTH_SHORT).show());
    }
}
