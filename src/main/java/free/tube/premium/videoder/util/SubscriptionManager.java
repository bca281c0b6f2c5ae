/*
 * Keeps one subscription record per device in the Firebase Realtime Database under
 * subscriptions/<deviceId>. The device key comes from ANDROID_ID, or from a UUID saved in default
 * preferences when ANDROID_ID is empty. Public operations take the key from getDeviceId
 * (createTrialSubscription takes it as an argument), then read or write the record through the
 * shared FirebaseDatabaseHelper and answer asynchronously through SubscriptionCallback or
 * SubscriptionStatusCallback. checkSubscriptionStatus copies the record's end date and type into
 * preferences for offline use, refreshes ad state and writes an expired payment status back when
 * the record has lapsed. Purchases add time after any remaining active time.
 */
package free.tube.premium.videoder.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import free.tube.premium.videoder.adsmanager.admob.AdMobConfig;
import free.tube.premium.videoder.models.SubscriptionData;

import java.util.UUID;

/**
 * Subscription Manager using Firebase Realtime Database.
 * Manages subscription status, time-based access control, and subscription state.
 */
public class SubscriptionManager {
    private static final String TAG = "SubscriptionManager";
    
    // Firebase path constants
    private static final String FIREBASE_PATH_SUBSCRIPTIONS = "subscriptions";
    
    // Time period constants (in milliseconds)
    private static final long TRIAL_DURATION_MS = 7L * 24 * 60 * 60 * 1000; // 7 days
    
    // Subscription types
    public static final String SUBSCRIPTION_TYPE_TRIAL = "trial";
    /**
     * These are stored values of the record's subscriptionType; only the trial value is compared
     * in this class, and updateSubscriptionAfterPurchase stores whatever type string it is given.
     */
    public static final String SUBSCRIPTION_TYPE_DAILY = "daily";
    public static final String SUBSCRIPTION_TYPE_WEEKLY = "weekly";
    public static final String SUBSCRIPTION_TYPE_MONTHLY = "monthly";
    public static final String SUBSCRIPTION_TYPE_6MONTH = "six_month";
    public static final String SUBSCRIPTION_TYPE_YEARLY = "yearly";
    
    // Payment status
    public static final String PAYMENT_STATUS_PAID = "paid";
    /**
     * createTrialSubscription writes free, purchases write paid, and checkSubscriptionStatus
     * rewrites a lapsed record as expired; isPaid is true only for the exact paid string.
     */
    public static final String PAYMENT_STATUS_FREE = "free";
    public static final String PAYMENT_STATUS_EXPIRED = "expired";
    
    /**
     * Lazily created singleton; its helper is fetched once in the private constructor and reused
     * by every call.
     */
    private static SubscriptionManager instance;
    private final FirebaseDatabaseHelper firebaseHelper;
    
    private SubscriptionManager() {
        this.firebaseHelper = FirebaseDatabaseHelper.getInstance();
    }
    
    /**
     * Synchronized so two threads calling this for the first time cannot build two instances.
     */
    public static synchronized SubscriptionManager getInstance() {
        if (instance == null) {
            instance = new SubscriptionManager();
        }
        return instance;
    }
    
    /**
     * Gets the device ID using ANDROID_ID.
     * Falls back to a generated ID stored in preferences when ANDROID_ID is unavailable.
     * 
     * @param context Application context
     * @return Device identifier
     */
    public String getDeviceId(Context context) {
        // The returned string is the key of the Firebase node, so it must stay the same across
        // launches for the same record to be found again.
        String androidId = Settings.Secure.getString(
            context.getContentResolver(), 
            Settings.Secure.ANDROID_ID
        );
        
        // Only a non-empty ANDROID_ID is used; a null or empty one falls through to the persisted
        // fallback so that the key never comes back empty.
        if (androidId != null && !androidId.isEmpty()) {
            Log.d(TAG, "Using Android ID: " + androidId);
            return androidId;
        }
        
        // Fallback: If ANDROID_ID is null or empty, use a stored or newly generated ID
        Log.w(TAG, "Android ID is null or empty, generating fallback ID");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String fallbackDeviceId = prefs.getString("device_id_fallback", null);
        if (fallbackDeviceId == null || fallbackDeviceId.isEmpty()) {
            // A random UUID string has 36 characters with four dashes, so removing them leaves a
            // 32-character hex key; apply updates the in-memory preferences at once, so later
            // calls read the same key.
            fallbackDeviceId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id_fallback", fallbackDeviceId).apply();
            Log.d(TAG, "Generated new fallback device ID: " + fallbackDeviceId);
        } else {
            Log.d(TAG, "Using existing fallback device ID: " + fallbackDeviceId);
        }
        return fallbackDeviceId;
    }
    
    /**
     * Gets the subscription path for Firebase using device ID.
     */
    private String getSubscriptionPath(String deviceId) {
        // Every read and write in this class targets this single child, e.g. device id abc maps to
        // subscriptions/abc.
        return FIREBASE_PATH_SUBSCRIPTIONS + "/" + deviceId;
    }
    
    /**
     * Loads the existing subscription for this device from Firebase.
     * Reports onNoSubscriptionFound if none exists.
     */
    public void initializeSubscription(Context context, SubscriptionCallback callback) {
        // Despite the name nothing is written here: a parseable record goes to
        // onSubscriptionLoaded, an existing node that cannot be mapped to SubscriptionData or a
        // cancelled read goes to onError, and an absent node goes to onNoSubscriptionFound.
        String deviceId = getDeviceId(context);
        String subscriptionPath = getSubscriptionPath(deviceId);
        
        // First check if subscription already exists
        firebaseHelper.readValueOnce(subscriptionPath, new FirebaseDatabaseHelper.OnDataChangeListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    // Subscription exists - load it
                    SubscriptionData subscription = dataSnapshot.getValue(SubscriptionData.class);
                    if (subscription != null) {
                        Log.d(TAG, "Existing subscription found for device: " + deviceId);
                        if (callback != null) {
                            callback.onSubscriptionLoaded(subscription);
                        }
                    } else {
                        Log.e(TAG, "Failed to parse subscription data");
                        if (callback != null) {
                            callback.onError(new Exception("Failed to parse subscription data"));
                        }
                    }
                } else {
                    // No subscription exists
                    if (callback != null) {
                        callback.onNoSubscriptionFound();
                    }
                }
            }
            
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e(TAG, "Failed to read subscription from Firebase");
                Log.e(TAG, "Error code: " + databaseError.getCode());
                Log.e(TAG, "Error message: " + databaseError.getMessage());
                Log.e(TAG, "Error details: " + databaseError.getDetails());
                if (callback != null) {
                    callback.onError(databaseError.toException());
                }
            }
        });
    }
    
    /**
     * Creates a trial subscription for a new user.
     */
    public void createTrialSubscription(String deviceId, SubscriptionCallback callback) {
        // The end is start plus TRIAL_DURATION_MS, 604,800,000 ms; e.g. a start of 1,000,000 gives
        // an end of 605,800,000. The record is written without reading the path first, so nothing
        // here checks for an existing record.
        long startDate = System.currentTimeMillis();
        long endDate = startDate + TRIAL_DURATION_MS;
        
        SubscriptionData trialData = new SubscriptionData(
            deviceId,
            startDate,
            endDate,
            SUBSCRIPTION_TYPE_TRIAL,
            PAYMENT_STATUS_FREE
        );
        
        String subscriptionPath = getSubscriptionPath(deviceId);
        Log.d(TAG, "Creating trial subscription for device: " + deviceId);
        Log.d(TAG, "Full Firebase path: " + subscriptionPath);
        Log.d(TAG, "Trial data - Start: " + startDate + ", End: " + endDate);
        Log.d(TAG, "Trial data - Type: " + SUBSCRIPTION_TYPE_TRIAL + ", Status: " + PAYMENT_STATUS_FREE);
        
        firebaseHelper.writeValue(subscriptionPath, trialData, new FirebaseDatabaseHelper.OnCompleteListener() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "Trial subscription created successfully in Firebase");
                Log.d(TAG, "Device ID: " + deviceId);
                if (callback != null) {
                    // The callback receives the object built locally, not a fresh read from the
                    // database.
                    callback.onSubscriptionLoaded(trialData);
                }
            }
            
            @Override
            public void onError(Exception e) {
                Log.e(TAG, "Failed to create trial subscription");
                Log.e(TAG, "Error type: " + e.getClass().getName());
                Log.e(TAG, "Error message: " + e.getMessage());
                if (e.getCause() != null) {
                    Log.e(TAG, "Error cause: " + e.getCause().getMessage());
                }
                Log.e(TAG, "Full error stack: ", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }
    
    /**
     * Checks subscription status, updates the local cache and ad state,
     * and reports validity, trial and paid flags through the callback.
     */
    public void checkSubscriptionStatus(Context context, SubscriptionStatusCallback callback) {
        // Maps initializeSubscription's three outcomes onto the status callback: a loaded record,
        // a missing record reported as onFirstLaunch, and an error answered from the cached
        // preferences. Unlike the other methods, callback is used without a null check here.
        initializeSubscription(context, new SubscriptionCallback() {
            @Override
            public void onSubscriptionLoaded(SubscriptionData subscriptionData) {
                // Validity comes from the record's own isActive, independent of its payment
                // status, so a trial or an unmarked lapsed record is judged by that method alone.
                boolean isValid = subscriptionData.isActive();
                boolean isTrial = SUBSCRIPTION_TYPE_TRIAL.equals(subscriptionData.getSubscriptionType());
                boolean isPaid = PAYMENT_STATUS_PAID.equals(subscriptionData.getPaymentStatus());
                
                // Save/Clear cache based on Firebase state
                long expiryTimestamp = isValid ? subscriptionData.getEndDate() : 0;
                // An invalid record caches expiry 0 and an empty type, which the error fallback
                // below reads as not valid; a valid one caches its end date. The cache is written
                // before updateAdsState so that call sees the new values.
                SharedPrefsHelper.setLongPrefs(context, "premium_expiry_timestamp", expiryTimestamp);
                SharedPrefsHelper.setStringPrefs(context, "premium_subscription_type", isValid ? subscriptionData.getSubscriptionType() : "");
                
                // Update ad state after cache update
                AdMobConfig.updateAdsState(context);

                // Check if subscription expired and update payment status if needed
                if (subscriptionData.isExpired() && !PAYMENT_STATUS_EXPIRED.equals(subscriptionData.getPaymentStatus())) {
                    // Update payment status to expired
                    Log.d(TAG, "Subscription expired, updating Firebase with expired status");
                    // A write happens only for a record that isExpired reports as lapsed and that
                    // is not already marked expired, so an already-marked record is reported
                    // directly on later checks; in the write case onStatusChecked comes from
                    // updateExpiredStatus once the write finishes.
                    updateExpiredStatus(context, subscriptionData, callback);
                } else {
                    callback.onStatusChecked(isValid, isTrial, isPaid, subscriptionData);
                }
            }
            
            @Override
            public void onNoSubscriptionFound() {
                // First time user
                callback.onFirstLaunch();
            }
            
            @Override
            public void onError(Exception e) {
                Log.e(TAG, "Error checking subscription: " + e.getMessage() + ". Falling back to local cache.");
                
                // Fallback to local cache when offline/error
                long expiryTimestamp = SharedPrefsHelper.getLongPrefs(context, "premium_expiry_timestamp", 0L);
                // With nothing cached the default 0 makes this false; e.g. a cached end of 2,000
                // ms checked at 1,500 ms counts as valid. Trial and paid cannot be known offline,
                // so both are false and no record is passed.
                boolean isValid = System.currentTimeMillis() <= expiryTimestamp;
                
                // Mark as free without trial/defaults
                boolean isTrial = false;
                boolean isPaid = false;
                
                // Update ad state even on error based on cache
                AdMobConfig.updateAdsState(context);
                
                callback.onStatusChecked(isValid, isTrial, isPaid, null);
            }
        });
    }
    
    /**
     * Updates subscription payment status to expired in Firebase.
     */
    private void updateExpiredStatus(Context context, SubscriptionData subscriptionData, SubscriptionStatusCallback callback) {
        // Changes the caller's SubscriptionData in place before writing, so the object given to
        // onStatusChecked carries the expired status whether the write succeeds or fails; valid
        // and paid are reported false in both cases.
        String deviceId = getDeviceId(context);
        String subscriptionPath = getSubscriptionPath(deviceId);
        
        subscriptionData.setPaymentStatus(PAYMENT_STATUS_EXPIRED);
        
        firebaseHelper.writeValue(subscriptionPath, subscriptionData, new FirebaseDatabaseHelper.OnCompleteListener() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "Successfully updated subscription status to expired in Firebase");
                // Whether it was a trial is recomputed from the stored type, so an expired trial
                // still reports isTrial true after a successful write.
                boolean isTrial = SUBSCRIPTION_TYPE_TRIAL.equals(subscriptionData.getSubscriptionType());
                // Update subscription data with expired status
                callback.onStatusChecked(false, isTrial, false, subscriptionData);
            }
            
            @Override
            public void onError(Exception e) {
                Log.e(TAG, "Failed to update expired status in Firebase: " + e.getMessage());
                // Still return the data with expired status
                callback.onStatusChecked(false, false, false, subscriptionData);
            }
        });
    }
    
    /**
     * Updates subscription after successful purchase.
     * If subscription is still active, extends it from the current end date.
     * 
     * @param durationDays Duration in days. Negative values are treated as seconds (e.g., -30 = 30 seconds).
     *                     Positive values are treated as days.
     */
    public void updateSubscriptionAfterPurchase(Context context, String subscriptionType, long durationDays, 
                                                SubscriptionCallback callback) {
        // The current record is read first only to choose the start date and to copy referral
        // fields; the whole record is then written again with the new values.
        String deviceId = getDeviceId(context);
        String subscriptionPath = getSubscriptionPath(deviceId);
        
        // First, get the current subscription to check if it's active
        firebaseHelper.readValueOnce(subscriptionPath, new FirebaseDatabaseHelper.OnDataChangeListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                long startDate;
                long duration;
                
                if (dataSnapshot.exists()) {
                    SubscriptionData currentSubscription = dataSnapshot.getValue(SubscriptionData.class);
                    // An active record starts the new period at its current end, so unused time is
                    // kept; e.g. a record ending at E plus a 30-day purchase ends at E +
                    // 2,592,000,000 ms. Expired, unparseable or absent records start from now.
                    if (currentSubscription != null && currentSubscription.isActive()) {
                        // Subscription is still active - extend from current end date
                        startDate = currentSubscription.getEndDate();
                    } else {
                        // Subscription expired or doesn't exist - start from now
                        startDate = System.currentTimeMillis();
                    }
                } else {
                    // No subscription exists - start from now
                    startDate = System.currentTimeMillis();
                }
                
                // Calculate duration
                if (durationDays < 0) {
                    // Negative value represents seconds
                    duration = Math.abs(durationDays) * 1000L; // Convert seconds to milliseconds
                } else {
                    // Positive value represents days
                    duration = durationDays * 24L * 60 * 60 * 1000; // Convert days to milliseconds
                }
                
                // The sign of durationDays selects the unit: -30 gives 30 × 1000 = 30,000 ms, 30
                // gives 30 × 86,400,000 = 2,592,000,000 ms, and 0 adds nothing, so the end equals
                // the start.
                long endDate = startDate + duration;
                
                // The new record is always marked paid and takes the computed start, so the start
                // date of an earlier trial or purchase is not kept.
                SubscriptionData subscriptionData = new SubscriptionData(
                    deviceId,
                    startDate,
                    endDate,
                    subscriptionType,
                    PAYMENT_STATUS_PAID
                );
                
                // Preserve referral information if record already exists
                if (dataSnapshot.exists()) {
                    // Referral code and referrer are copied from the existing record so that a
                    // purchase keeps them; the snapshot is mapped again here, separately from the
                    // active check above.
                    SubscriptionData currentSub = dataSnapshot.getValue(SubscriptionData.class);
                    if (currentSub != null) {
                        subscriptionData.setReferralCode(currentSub.getReferralCode());
                        subscriptionData.setReferredBy(currentSub.getReferredBy());
                    }
                }
                
                firebaseHelper.writeValue(subscriptionPath, subscriptionData, new FirebaseDatabaseHelper.OnCompleteListener() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "Subscription updated successfully: " + subscriptionType);
                        if (callback != null) {
                            callback.onSubscriptionLoaded(subscriptionData);
                        }
                    }
                    
                    @Override
                    public void onError(Exception e) {
                        Log.e(TAG, "Failed to update subscription: " + e.getMessage());
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });
            }
            
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // When the read fails, the same unit rule is applied from the current time, and
                // the record is written without the previous end date or referral fields, since
                // nothing was read.
                Log.e(TAG, "Failed to read subscription for update: " + databaseError.getMessage());
                // Fallback: start from now if we can't read current subscription
                long startDate = System.currentTimeMillis();
                long duration;
                
                if (durationDays < 0) {
                    // Negative value represents seconds
                    duration = Math.abs(durationDays) * 1000L; // Convert seconds to milliseconds
                } else {
                    // Positive value represents days
                    duration = durationDays * 24L * 60 * 60 * 1000; // Convert days to milliseconds
                }
                
                long endDate = startDate + duration;
                
                SubscriptionData subscriptionData = new SubscriptionData(
                    deviceId,
                    startDate,
                    endDate,
                    subscriptionType,
                    PAYMENT_STATUS_PAID
                );
                
                firebaseHelper.writeValue(subscriptionPath, subscriptionData, new FirebaseDatabaseHelper.OnCompleteListener() {
                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            callback.onSubscriptionLoaded(subscriptionData);
                        }
                    }
                    
                    @Override
                    public void onError(Exception e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });
            }
        });
    }
    
    /**
     * Gets subscription data for this device.
     */
    public void getSubscriptionData(Context context, SubscriptionCallback callback) {
        // Same read as initializeSubscription, but an absent node is passed on to
        // initializeSubscription, which reads the path again and calls onNoSubscriptionFound; with
        // the interface's empty default, a caller that does not override it gets no reply for a
        // new device.
        String deviceId = getDeviceId(context);
        String subscriptionPath = getSubscriptionPath(deviceId);
        
        firebaseHelper.readValueOnce(subscriptionPath, new FirebaseDatabaseHelper.OnDataChangeListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    SubscriptionData subscriptionData = dataSnapshot.getValue(SubscriptionData.class);
                    if (callback != null && subscriptionData != null) {
                        callback.onSubscriptionLoaded(subscriptionData);
                    } else if (callback != null) {
                        callback.onError(new Exception("Failed to parse subscription data"));
                    }
                } else {
                    // Subscription doesn't exist, initialize it
                    initializeSubscription(context, callback);
                }
            }
            
            @Override
            public void onCancelled(DatabaseError databaseError) {
                if (callback != null) {
                    callback.onError(databaseError.toException());
                }
            }
        });
    }
    
    /**
     * Callback interface for subscription operations.
     */
    public interface SubscriptionCallback {
        /**
         * onNoSubscriptionFound has an empty default, so implementations that only handle loaded
         * data and errors can ignore the missing-record case.
         */
        void onSubscriptionLoaded(SubscriptionData subscriptionData);
        default void onNoSubscriptionFound() {}
        void onError(Exception e);
    }
    
    /**
     * Callback interface for checking subscription status.
     */
    public interface SubscriptionStatusCallback {
        /**
         * checkSubscriptionStatus passes null data only on its offline fallback; onFirstLaunch has
         * an empty default and is called instead of onStatusChecked when the device has no record.
         */
        void onStatusChecked(boolean isValid, boolean isTrial, boolean isPaid, SubscriptionData subscriptionData);
        default void onFirstLaunch() {}
    }
}
