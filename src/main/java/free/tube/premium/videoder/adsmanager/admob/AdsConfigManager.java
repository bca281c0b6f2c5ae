/*
 * Keeps AdMob unit IDs in a private preferences file, filled from the "ads_config" node of
 * Firebase Realtime Database. fetchConfig reads the node once. If it exists, each present child
 * overwrites the local copy; if it does not, the resource defaults are written to the node instead
 * and nothing local changes. The getters read the local copy and fall back to the string
 * resources, so they return an ID even before any fetch. The listener is called after every
 * outcome, so callers can continue whether or not the fetch worked.
 */
package free.tube.premium.videoder.adsmanager.admob;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import free.tube.premium.videoder.R;

import java.util.HashMap;
import java.util.Map;

public class AdsConfigManager {
    private static final String TAG = "AdsConfigManager";

    private static final String PREF_NAME = "AdsConfigPrefs";

    /**
     * Each key name serves both as a Firebase child name and as a preference key, so renaming one
     * changes both sides.
     */
    private static final String KEY_ADMOB_BANNER_AD = "admob_banner_ad";

    private static final String KEY_ADMOB_INTERSTITIAL_AD = "admob_interstitial_ad";
    private static final String KEY_ADMOB_APP_OPEN_AD = "admob_app_open_ad";
    private static final String KEY_ADMOB_REWARDED_AD = "admob_rewarded_ad";
    private static final String KEY_ADMOB_NATIVE_AD = "admob_native_ad";
    private static final String KEY_ADMOB_APP_ID = "admob_app_id";

    // Callback interface
    public interface OnConfigFetchedListener {
        void onFetched();
    }

    // Fetch configuration from Firebase
    public static void fetchConfig(Context context, OnConfigFetchedListener listener) {
        // A single-value listener reads the node once and does not keep watching it, so later
        // remote changes are picked up only by another fetchConfig call.
        DatabaseReference adsRef = FirebaseDatabase.getInstance().getReference("ads_config");

        adsRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                    // Children missing from the node are skipped, so the value stored by an
                    // earlier fetch, or the resource default, stays in effect for them.
                    SharedPreferences.Editor editor = prefs.edit();

                    // Fetch IDs and save in SharedPreferences
                    if (dataSnapshot.hasChild(KEY_ADMOB_BANNER_AD))
                        editor.putString(KEY_ADMOB_BANNER_AD, dataSnapshot.child(KEY_ADMOB_BANNER_AD).getValue(String.class));
                    if (dataSnapshot.hasChild(KEY_ADMOB_INTERSTITIAL_AD))
                        editor.putString(KEY_ADMOB_INTERSTITIAL_AD, dataSnapshot.child(KEY_ADMOB_INTERSTITIAL_AD).getValue(String.class));
                    if (dataSnapshot.hasChild(KEY_ADMOB_APP_OPEN_AD))
                        editor.putString(KEY_ADMOB_APP_OPEN_AD, dataSnapshot.child(KEY_ADMOB_APP_OPEN_AD).getValue(String.class));
                    if (dataSnapshot.hasChild(KEY_ADMOB_REWARDED_AD))
                        editor.putString(KEY_ADMOB_REWARDED_AD, dataSnapshot.child(KEY_ADMOB_REWARDED_AD).getValue(String.class));
                    if (dataSnapshot.hasChild(KEY_ADMOB_NATIVE_AD))
                        editor.putString(KEY_ADMOB_NATIVE_AD, dataSnapshot.child(KEY_ADMOB_NATIVE_AD).getValue(String.class));
                    if (dataSnapshot.hasChild(KEY_ADMOB_APP_ID))
                        editor.putString(KEY_ADMOB_APP_ID, dataSnapshot.child(KEY_ADMOB_APP_ID).getValue(String.class));
                    
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so getters called right afterwards already see the new IDs.
                    editor.apply();
                    Log.d(TAG, "Ad configuration fetched and saved successfully.");
                } else {
                    // IDs not present: create Firebase entries with default IDs from resources
                    Map<String, Object> defaultMap = new HashMap<>();
                    defaultMap.put(KEY_ADMOB_BANNER_AD, context.getString(R.string.admob_banner_ad));
                    defaultMap.put(KEY_ADMOB_INTERSTITIAL_AD, context.getString(R.string.admob_interstitial_ad));
                    defaultMap.put(KEY_ADMOB_APP_OPEN_AD, context.getString(R.string.admob_app_open_ad));
                    defaultMap.put(KEY_ADMOB_REWARDED_AD, context.getString(R.string.admob_rewarded_ad));
                    defaultMap.put(KEY_ADMOB_NATIVE_AD, context.getString(R.string.admob_native_ad));
                    defaultMap.put(KEY_ADMOB_APP_ID, context.getString(R.string.app_id));

                    // The defaults go only to Firebase and local preferences are left untouched,
                    // so the getters keep returning resource defaults until a later fetch finds
                    // the node.
                    adsRef.setValue(defaultMap);
                    Log.d(TAG, "Default Ad configuration created in Firebase.");
                }
                
                // Reached from both branches; the default branch does not wait for setValue to
                // finish before notifying.
                if (listener != null) listener.onFetched();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e(TAG, "Failed to fetch ad configuration: " + databaseError.getMessage());
                // The error is logged and then treated like a completed fetch, leaving previously
                // stored IDs or resource defaults in use.
                if (listener != null) listener.onFetched(); // Continue anyway
            }
        });
    }

    // Getters for stored ad unit IDs, falling back to the resource defaults
    public static String getBannerAdId(Context context) {
        // Example: until a fetch has stored admob_banner_ad, the preferences file lacks that key,
        // so the R.string.admob_banner_ad value is returned.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getString(KEY_ADMOB_BANNER_AD, context.getString(R.string.admob_banner_ad));
    }

    public static String getInterstitialAdId(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getString(KEY_ADMOB_INTERSTITIAL_AD, context.getString(R.string.admob_interstitial_ad));
    }

    public static String getAppOpenAdId(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getString(KEY_ADMOB_APP_OPEN_AD, context.getString(R.string.admob_app_open_ad));
    }

    public static String getRewardedAdId(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getString(KEY_ADMOB_REWARDED_AD, context.getString(R.string.admob_rewarded_ad));
    }

    public static String getNativeAdId(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getString(KEY_ADMOB_NATIVE_AD, context.getString(R.string.admob_native_ad));
    }
}
