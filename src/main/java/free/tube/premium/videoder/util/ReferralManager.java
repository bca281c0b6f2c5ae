/*
 * Manages device referral codes and referral rewards in a Firebase Realtime Database through the
 * shared FirebaseDatabaseHelper, keyed by the device ID from SubscriptionManager. Each code is
 * stored twice: under referralCodes/<code>, which maps it to the owner's device ID, and under
 * subscriptions/<deviceId>/referralCode. Redeeming a code chains asynchronous reads. It checks the
 * redeemer's referredBy field and looks up the code's owner, then records referredBy and extends
 * both devices' subscriptions by a fixed reward. Results reach callers only through callbacks
 * fired inside database listeners, and writes are issued without waiting for completion.
 */
package free.tube.premium.videoder.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import free.tube.premium.videoder.models.SubscriptionData;

import java.util.Random;

/**
 * Lazily created singleton; all referral state lives in the database, so the only instance field
 * is the database helper.
 */
public class ReferralManager {
    private static final String TAG = "ReferralManager";
    private static final String FIREBASE_PATH_REFERRAL_CODES = "referralCodes";
    private static final String FIREBASE_PATH_SUBSCRIPTIONS = "subscriptions";
    private static final String FIREBASE_FIELD_REFERRAL_CODE = "referralCode";
    private static final String FIREBASE_FIELD_REFERRED_BY = "referredBy";

    // Referral Plan Reward Duration (in days)
    private static final long REWARD_DURATION_DAYS = 30;

    private static ReferralManager instance;
    private final FirebaseDatabaseHelper firebaseHelper;

    private ReferralManager() {
        this.firebaseHelper = FirebaseDatabaseHelper.getInstance();
    }

    /**
     * Synchronized so that concurrent first calls create just one instance.
     */
    public static synchronized ReferralManager getInstance() {
        if (instance == null) {
            instance = new ReferralManager();
        }
        return instance;
    }

    /**
     * Result of one asynchronous read; the private readers in this class invoke exactly one of the
     * two methods per request.
     */
    public interface DataCallback<T> {
        void onData(T data);
        void onError(String error);
    }

    /**
     * Checks if the current device has already been referred.
     */
    public void checkIfReferred(Context context, DataCallback<Boolean> callback) {
        String deviceId = SubscriptionManager.getInstance().getDeviceId(context);
        getReferredBy(deviceId, new DataCallback<String>() {
            @Override
            public void onData(String referredBy) {
                // Any stored referredBy value counts as referred.
                callback.onData(referredBy != null);
            }
            @Override
            public void onError(String error) {
                // Every failure reports false rather than an error, including the "Not referred"
                // signal from getReferredBy and a cancelled read.
                callback.onData(false);
            }
        });
    }

    /**
     * Outcome of processReferral; both methods receive user-facing message text.
     */
    public interface ReferralCallback {
        void onSuccess(String message);
        void onError(String error);
    }

    /**
     * Validates and processes a referral code.
     */
    public void processReferral(Context context, String code, ReferralCallback callback) {
        // Null or empty input stops here; a whitespace-only code passes this check and is trimmed
        // only afterward.
        if (TextUtils.isEmpty(code)) {
            callback.onError("Referral code is empty");
            return;
        }

        String deviceId = SubscriptionManager.getInstance().getDeviceId(context);
        // Generated codes use only upper-case letters and digits, so upper-casing lets lower-case
        // entry match, e.g. " ab12cd34 " becomes "AB12CD34".
        String cleanCode = code.toUpperCase().trim();

        // 1. Check if user has already been referred
        getReferredBy(deviceId, new DataCallback<String>() {
            @Override
            public void onData(String existingReferrer) {
                // Reached only when a referredBy value exists, because getReferredBy reports
                // absence through onError instead.
                if (existingReferrer != null) {
                    callback.onError("You have already used a referral code.");
                } else {
                    // 2. Validate referral code
                    validateReferralCode(cleanCode, new DataCallback<String>() {
                        @Override
                        public void onData(String referrerId) {
                            if (referrerId == null) {
                                callback.onError("Invalid referral code.");
                            } else if (referrerId.equals(deviceId)) {
                                callback.onError("You cannot use your own referral code.");
                            } else {
                                // 3. Grant rewards
                                // Record referral first: grantReward rewrites the whole record from its read
                                setReferredBy(deviceId, referrerId);

                                // User gets reward
                                grantReward(context, deviceId, "Referral Plan");

                                // Referrer gets reward
                                grantRewardToReferrer(context, referrerId, "Referral Plan");
                                // Success is reported as soon as the writes are issued; none of
                                // them is awaited.
                                callback.onSuccess("Referral successful! 1 Month Free Subscription added.");
                            }
                        }

                        @Override
                        public void onError(String error) {
                            callback.onError(error);
                        }
                    });
                }
            }

            // getReferredBy reports a missing referredBy here, so a first-time redeemer takes this
            // path; a cancelled read lands here too and is handled the same way.
            @Override
            public void onError(String error) {
                // If "Not referred", proceed to check code
                validateReferralCode(cleanCode, new DataCallback<String>() {
                    @Override
                    public void onData(String referrerId) {
                        // Null and self-owned codes share one message here, unlike the branch
                        // above.
                        if (referrerId == null || referrerId.equals(deviceId)) {
                            callback.onError("Invalid or same device referral code.");
                        } else {
                            // Same order as above: referredBy is written before grantReward reads
                            // the record it copies.
                            setReferredBy(deviceId, referrerId);
                            grantReward(context, deviceId, "Referral Plan");
                            grantRewardToReferrer(context, referrerId, "Referral Plan");
                            callback.onSuccess("Referral successful! 1 Month Free Subscription added.");
                        }
                    }

                    @Override
                    public void onError(String err) {
                        callback.onError(err);
                    }
                });
            }
        });
    }

    /**
     * Ensures the user has a referral code assigned, generating one if none is stored.
     */
    public void ensureReferralCodeExists(Context context, DataCallback<String> callback) {
        // Returns the stored code unchanged if one exists; only a missing referralCode field
        // starts generation.
        String deviceId = SubscriptionManager.getInstance().getDeviceId(context);
        String path = FIREBASE_PATH_SUBSCRIPTIONS + "/" + deviceId;

        firebaseHelper.readValueOnce(path + "/" + FIREBASE_FIELD_REFERRAL_CODE, new FirebaseDatabaseHelper.OnDataChangeListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    String existingCode = snapshot.getValue(String.class);
                    // In this method and the generation chain the callback may be null, unlike the
                    // other public methods.
                    if (callback != null) callback.onData(existingCode);
                } else {
                    generateUniqueReferralCode(deviceId, callback);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                if (callback != null) callback.onError(error.getMessage());
            }
        });
    }

    /**
     * Draws a random code and reads referralCodes/<code>; if it is taken, it draws again with no
     * limit on attempts, and otherwise it stores the code in both places and reports it.
     */
    private void generateUniqueReferralCode(String deviceId, DataCallback<String> callback) {
        String code = generateRandomCode();
        String checkPath = FIREBASE_PATH_REFERRAL_CODES + "/" + code;

        firebaseHelper.readValueOnce(checkPath, new FirebaseDatabaseHelper.OnDataChangeListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    // Collision occurred, retry recursively
                    generateUniqueReferralCodeRecursive(deviceId, callback);
                } else {
                    // Code is unique, save it
                    saveReferralCode(deviceId, code);
                    // The code is reported right after its writes are issued, without waiting for
                    // them.
                    if (callback != null) callback.onData(code);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                if (callback != null) callback.onError(error.getMessage());
            }
        });
    }

    /**
     * Delegates straight back to generateUniqueReferralCode, which draws a fresh code on each
     * call.
     */
    private void generateUniqueReferralCodeRecursive(String deviceId, DataCallback<String> callback) {
        generateUniqueReferralCode(deviceId, callback);
    }

    /**
     * Builds an 8-character code from 36 symbols, giving 36^8 = 2,821,109,907,456 possible codes,
     * so collisions are rare.
     */
    private String generateRandomCode() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder();
        Random rnd = new Random();
        for (int i = 0; i < 8; i++) {
            sb.append(chars.charAt(rnd.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * Writes the code-to-owner index first and then the owner's own referralCode field; neither
     * write has a completion listener.
     */
    private void saveReferralCode(String deviceId, String code) {
        firebaseHelper.writeValue(FIREBASE_PATH_REFERRAL_CODES + "/" + code, deviceId, null);
        firebaseHelper.writeValue(FIREBASE_PATH_SUBSCRIPTIONS + "/" + deviceId + "/" + FIREBASE_FIELD_REFERRAL_CODE, code, null);
    }

    /**
     * Resolves a code to the device ID stored under it, or to null when no such code exists; only
     * a cancelled read goes to onError.
     */
    private void validateReferralCode(String code, DataCallback<String> callback) {
        firebaseHelper.readValueOnce(FIREBASE_PATH_REFERRAL_CODES + "/" + code, new FirebaseDatabaseHelper.OnDataChangeListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    callback.onData(snapshot.getValue(String.class));
                } else {
                    callback.onData(null);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                callback.onError(error.getMessage());
            }
        });
    }

    /**
     * Absence of referredBy is reported through onError with "Not referred" rather than as null
     * data, and processReferral relies on this to pick its branch.
     */
    private void getReferredBy(String deviceId, DataCallback<String> callback) {
        firebaseHelper.readValueOnce(FIREBASE_PATH_SUBSCRIPTIONS + "/" + deviceId + "/" + FIREBASE_FIELD_REFERRED_BY, new FirebaseDatabaseHelper.OnDataChangeListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    callback.onData(snapshot.getValue(String.class));
                } else {
                    callback.onError("Not referred");
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                callback.onError(error.getMessage());
            }
        });
    }

    /**
     * Writes only the referredBy field, leaving the rest of the subscription record as it is.
     */
    private void setReferredBy(String deviceId, String referrerId) {
        firebaseHelper.writeValue(FIREBASE_PATH_SUBSCRIPTIONS + "/" + deviceId + "/" + FIREBASE_FIELD_REFERRED_BY, referrerId, null);
    }

    /**
     * Reads the receiver's whole subscription record and writes back a replacement with new start,
     * end, plan and status, copying over only referralCode and referredBy.
     */
    private void grantReward(Context context, String receiverId, String planName) {
        String path = FIREBASE_PATH_SUBSCRIPTIONS + "/" + receiverId;
        firebaseHelper.readValueOnce(path, new FirebaseDatabaseHelper.OnDataChangeListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                long now = System.currentTimeMillis();
                // currentEnd starts at now, so a missing or expired record still yields a full
                // period from the present.
                long currentEnd = now;
                String existingReferralCode = null;
                String existingReferredBy = null;

                if (snapshot.exists()) {
                    SubscriptionData data = snapshot.getValue(SubscriptionData.class);
                    if (data != null) {
                        // A future end date is extended rather than reset, e.g. an end 10 days
                        // ahead becomes a start 10 days ahead and an end 40 days ahead.
                        if (data.getEndDate() > now) {
                            currentEnd = data.getEndDate();
                        }
                        existingReferralCode = data.getReferralCode();
                        existingReferredBy = data.getReferredBy();
                    }
                }

                // Extend purely by Duration
                long newStart = currentEnd;
                // 30 days × 86,400,000 ms per day = 2,592,000,000 ms, computed entirely in long
                // arithmetic.
                long newEnd = newStart + (REWARD_DURATION_DAYS * 24L * 60 * 60 * 1000);

                // Reward periods are also written with status "paid".
                SubscriptionData updated = new SubscriptionData(receiverId, newStart, newEnd, planName, "paid");
                updated.setReferralCode(existingReferralCode);
                updated.setReferredBy(existingReferredBy);

                firebaseHelper.writeValue(path, updated, null);
                Log.d(TAG, "Granted reward to " + receiverId);
            }
            // A cancelled read grants nothing and reports nothing.
            @Override public void onCancelled(DatabaseError error) {}
        });
    }

    /**
     * The referrer gets the same reward as the redeemer, through the same read-and-rewrite path.
     */
    private void grantRewardToReferrer(Context context, String referrerId, String planName) {
        grantReward(context, referrerId, planName);
    }
}
