/*
 * Watches the app_config node in Firebase and shows an update dialog on the current activity
 * whenever its version_code is above the installed app's version code. startUpdateListener
 * registers one value listener, guarded by a static flag; each change reads the version, URL,
 * message and mandatory flag, then either closes an open dialog or posts showUpdateDialog to the
 * UI thread. showUpdateDialog keeps the open dialog in the static currentDialog, refreshing it for
 * the same activity and replacing it for another. When app_config is missing,
 * initializeDefaultConfig writes a default record with version code 1.
 */
package free.tube.premium.videoder.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.pm.PackageInfoCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import free.tube.premium.videoder.App;
import free.tube.premium.videoder.R;

import java.util.HashMap;
import java.util.Map;

public class UpdateHelper {
    private static final String TAG = "UpdateHelper";
    /**
     * Set only after the online check passes and cleared when the listener is cancelled, so a call
     * made offline or after a cancellation can register again.
     */
    private static boolean isListenerActive = false;
    private static boolean isDialogShowing = false;
    /**
     * The dialog currently shown; the dismiss listener clears it, and the version check dismisses
     * it when no newer version is advertised.
     */
    private static AlertDialog currentDialog = null;

    public static void startUpdateListener() {
        if (isListenerActive) return;
        if (!AppUtils.isOnline(App.getAppContext())) {
            Log.d(TAG, "Offline, skipping update listener start");
            return;
        }
        isListenerActive = true;

        // The listener reacts to changes of app_config while the app runs, so raising version_code
        // remotely can open the dialog and lowering it can close it.
        FirebaseDatabaseHelper.getInstance().addValueEventListener("app_config", new FirebaseDatabaseHelper.OnDataChangeListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (!snapshot.exists()) {
                    // A missing node starts the default-config write and shows nothing on this
                    // change.
                    initializeDefaultConfig();
                    return;
                }

                try {
                    Long latestVersionCode = snapshot.child("version_code").getValue(Long.class);
                    String updateUrl = snapshot.child("update_url").getValue(String.class);
                    String updateMessage = snapshot.child("update_message").getValue(String.class);
                    Boolean isMandatoryVal = snapshot.child("is_mandatory").getValue(Boolean.class);
                    // A missing is_mandatory counts as optional, so the Later button is shown.
                    boolean isMandatory = (isMandatoryVal != null) ? isMandatoryVal : false;

                    // No version, or version not above the installed one: close any shown update dialog
                    long installedVersionCode = PackageInfoCompat.getLongVersionCode(App.getAppContext().getPackageManager()
                            .getPackageInfo(App.getAppContext().getPackageName(), 0));
                    // E.g. with installed code 12, a remote 12 or a missing version_code closes
                    // any open dialog, while a remote 13 goes on to show it.
                    if (latestVersionCode == null || latestVersionCode <= installedVersionCode) {
                        if (currentDialog != null && currentDialog.isShowing()) {
                            currentDialog.dismiss();
                            currentDialog = null;
                            isDialogShowing = false;
                        }
                        return;
                    }

                    // Update available: show dialog on the current activity
                    Activity activity = ((App) App.getAppContext()).getCurrentActivity();

                    // The dialog is built on the UI thread through runOnUiThread, and only when a
                    // current activity exists and is not finishing.
                    if (activity != null && !activity.isFinishing()) {
                        activity.runOnUiThread(() -> {
                            showUpdateDialog(activity, updateUrl, updateMessage, isMandatory);
                        });
                    }
                } catch (Exception e) {
                    // Parsing and package-lookup failures are only logged, so any open dialog
                    // stays as it was.
                    Log.e(TAG, "Error parsing update data", e);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                isListenerActive = false;
                Log.e(TAG, "Update check cancelled", databaseError.toException());
            }
        });
    }

    private static void showUpdateDialog(Activity activity, String updateUrl, String updateMessage, boolean isMandatory) {
        // isDestroyed is checked again because the activity can end between posting and running
        // this.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

        // If dialog is already showing, update its content instead of recreating it
        if (currentDialog != null && currentDialog.isShowing()) {
            // For the same activity the open dialog is kept and only its message, button handlers,
            // Later visibility and cancelability are refreshed, so repeated config changes do not
            // stack dialogs.
            if (currentDialog.getContext() == activity) {
                TextView messageView = currentDialog.findViewById(R.id.update_message);
                if (messageView != null) {
                    messageView.setText((updateMessage == null || updateMessage.isEmpty()) 
                        ? activity.getString(R.string.default_update_message) : updateMessage);
                }

                View btnUpdate = currentDialog.findViewById(R.id.btn_update);
                if (btnUpdate != null) {
                    btnUpdate.setOnClickListener(v -> {
                        if (updateUrl != null && !updateUrl.isEmpty()) {
                            try {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
                            } catch (Exception e) {
                                Log.e(TAG, "Error opening update URL", e);
                            }
                        }
                    });
                }

                View btnLater = currentDialog.findViewById(R.id.btn_later);
                if (btnLater != null) {
                    if (isMandatory) {
                        btnLater.setVisibility(View.GONE);
                    } else {
                        btnLater.setVisibility(View.VISIBLE);
                        btnLater.setOnClickListener(v -> currentDialog.dismiss());
                    }
                }
                currentDialog.setCancelable(!isMandatory);
                return;
            } else {
                // Activity changed, dismiss old dialog
                currentDialog.dismiss();
            }
        }

        // A new dialog gets a freshly inflated layout whose views are bound before the dialog is
        // created.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_update, null);

        TextView messageView = view.findViewById(R.id.update_message);
        View btnUpdate = view.findViewById(R.id.btn_update);
        View btnLater = view.findViewById(R.id.btn_later);

        if (updateMessage == null || updateMessage.isEmpty()) {
            messageView.setText(R.string.default_update_message);
        } else {
            messageView.setText(updateMessage);
        }

        if (isMandatory) {
            btnLater.setVisibility(View.GONE);
        } else {
            btnLater.setVisibility(View.VISIBLE);
            btnLater.setOnClickListener(v -> {
                if (currentDialog != null) currentDialog.dismiss();
            });
        }

        // Mirrors whether an update dialog is up; it is set here and cleared together with
        // currentDialog.
        isDialogShowing = true;

        currentDialog = new MaterialAlertDialogBuilder(activity)
                .setView(view)
                .setCancelable(!isMandatory)
                .create();

        // Clearing both fields lets the next config change build a new dialog instead of updating
        // a closed one.
        currentDialog.setOnDismissListener(dialog -> {
            // An older dialog, dismissed when this one replaced it, leaves this one in place
            if (dialog != currentDialog) return;
            isDialogShowing = false;
            currentDialog = null;
        });

        if (currentDialog.getWindow() != null) {
            // Clears the window background so that only the inflated custom view is drawn.
            currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // The Update button opens the URL and leaves the dialog open; a null or empty URL makes it
        // do nothing, and a failure to start the view intent is only logged.
        btnUpdate.setOnClickListener(v -> {
            if (updateUrl != null && !updateUrl.isEmpty()) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
                } catch (Exception e) {
                    Log.e(TAG, "Error opening update URL", e);
                }
            }
        });

        currentDialog.show();
    }

    /**
     * Reads before writing so that an existing app_config is never overwritten; the defaults
     * advertise version 1, which the version check treats as no update whenever the installed code
     * is 1 or more.
     */
    public static void initializeDefaultConfig() {
        if (!AppUtils.isOnline(App.getAppContext())) {
            Log.d(TAG, "Offline, skipping default config initialization");
            return;
        }
        FirebaseDatabaseHelper.getInstance().readValueOnce("app_config", new FirebaseDatabaseHelper.OnDataChangeListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (!snapshot.exists()) {
                    Log.d(TAG, "Initializing default app config in Firebase...");
                    Map<String, Object> defaultConfig = new HashMap<>();
                    defaultConfig.put("version_code", 1L);
                    defaultConfig.put("update_url", "");
                    defaultConfig.put("update_message", "");
                    defaultConfig.put("is_mandatory", false);
                    
                    FirebaseDatabaseHelper.getInstance().writeValue("app_config", defaultConfig, new FirebaseDatabaseHelper.OnCompleteListener() {
                        @Override
                        public void onSuccess() {
                            Log.d(TAG, "Default app config initialized successfully");
                        }
                        @Override
                        public void onError(Exception e) {
                            Log.e(TAG, "Failed to initialize default app config", e);
                        }
                    });
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e(TAG, "Initialization check cancelled", databaseError.toException());
            }
        });
    }
}
