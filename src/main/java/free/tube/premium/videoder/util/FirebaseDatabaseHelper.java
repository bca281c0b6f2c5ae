/*
 * Wraps one Firebase Realtime Database root reference in a lazily created, synchronized singleton,
 * and runs each operation against a child path of that root. Writes, updates and deletes return at
 * once: their callbacks only log, except in the three-argument writeValue, which also passes the
 * outcome to a caller's OnCompleteListener. Reads hand DataSnapshots to an OnDataChangeListener,
 * either once or on every change. The listener that addValueEventListener returns must go back,
 * with the same path, to removeValueEventListener to stop updates.
 */
package free.tube.premium.videoder.util;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Map;

/**
 * Helper class for Firebase Realtime Database operations
 */
public class FirebaseDatabaseHelper {
    private static final String TAG = "FirebaseDatabaseHelper";
    /**
     * Stays null until the first getInstance call builds the helper.
     */
    private static FirebaseDatabaseHelper instance;
    private final DatabaseReference databaseReference;

    private FirebaseDatabaseHelper() {
        // Initialize database reference
        try {
            databaseReference = FirebaseDatabase.getInstance().getReference();
            Log.d(TAG, "FirebaseDatabaseHelper initialized");
        } catch (Exception e) {
            Log.e(TAG, "Failed to initialize FirebaseDatabaseHelper", e);
            // If the constructor throws, instance is never assigned, so a later getInstance call
            // tries construction again.
            throw e;
        }
    }

    /**
     * The method is synchronized so that two threads making the first call at once still create
     * only one helper.
     */
    public static synchronized FirebaseDatabaseHelper getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabaseHelper();
        }
        return instance;
    }

    /**
     * Get a reference to a specific path in the database
     */
    public DatabaseReference getReference(String path) {
        // The path is resolved relative to the root, so a value such as "a/b" reaches a nested
        // node.
        return databaseReference.child(path);
    }

    /**
     * Write data to a specific path
     */
    public void writeValue(String path, Object value) {
        // The method returns before the write finishes, and its callbacks only log, so the caller
        // cannot learn the outcome.
        databaseReference.child(path).setValue(value)
            .addOnSuccessListener(aVoid -> {
                Log.d(TAG, "Successfully wrote to " + path);
            })
            .addOnFailureListener(e -> {
                Log.e(TAG, "Failed to write to " + path, e);
            });
    }

    /**
     * Write data to a specific path with completion listener
     */
    public void writeValue(String path, Object value, OnCompleteListener listener) {
        Log.d(TAG, "Attempting to write to path: " + path);
        // A null value is still written; the Realtime Database treats writing null as deleting the
        // node.
        if (value != null) {
            Log.d(TAG, "Writing value: " + value.toString());
        }
        databaseReference.child(path).setValue(value)
            .addOnSuccessListener(aVoid -> {
                Log.d(TAG, "Successfully wrote to " + path);
                // The listener is optional, and a null listener turns this into a write that only
                // logs.
                if (listener != null) {
                    listener.onSuccess();
                }
            })
            .addOnFailureListener(e -> {
                Log.e(TAG, "Failed to write to " + path, e);
                // Log detailed error information
                String errorMessage = e.getMessage();
                Log.e(TAG, "Error code: " + (errorMessage != null ? errorMessage : "Unknown"));
                Log.e(TAG, "Error stack trace: ", e);
                if (listener != null) {
                    listener.onError(e);
                }
            })
            .addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    Log.d(TAG, "Write completed successfully for: " + path);
                } else {
                    Exception exception = task.getException();
                    if (exception != null) {
                        Log.e(TAG, "Write failed with exception: " + exception.getClass().getName());
                        Log.e(TAG, "Exception message: " + exception.getMessage());
                        if (exception.getCause() != null) {
                            Log.e(TAG, "Cause: " + exception.getCause().getMessage());
                        }
                    }
                }
            });
    }

    /**
     * Read data from a specific path
     */
    public void readValueOnce(String path, OnDataChangeListener listener) {
        // The callback fires once with the data as it is now, and then detaches by itself.
        databaseReference.child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                listener.onDataChange(dataSnapshot);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e(TAG, "Failed to read from " + path, databaseError.toException());
                // OnDataChangeListener's default onCancelled does nothing, so a caller that does
                // not override it only learns of the failure from the log.
                listener.onCancelled(databaseError);
            }
        });
    }

    /**
     * Add a listener for data changes (real-time)
     */
    public ValueEventListener addValueEventListener(String path, OnDataChangeListener listener) {
        // The wrapper is kept and returned because removing the listener later needs this exact
        // instance, not the caller's OnDataChangeListener.
        ValueEventListener valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                listener.onDataChange(dataSnapshot);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e(TAG, "Failed to listen to " + path, databaseError.toException());
                listener.onCancelled(databaseError);
            }
        };

        // The listener stays attached and fires on every change until removeValueEventListener is
        // called with the same path.
        databaseReference.child(path).addValueEventListener(valueEventListener);
        return valueEventListener;
    }

    /**
     * Remove a value event listener
     */
    public void removeValueEventListener(String path, ValueEventListener valueEventListener) {
        // The path must match the one used to attach, because removal is scoped to that location.
        databaseReference.child(path).removeEventListener(valueEventListener);
    }

    /**
     * Update specific fields at a path
     */
    public void updateChildren(Map<String, Object> updates) {
        // Map keys are paths from the root rather than from any child, and all the entries are
        // applied together in one update.
        databaseReference.updateChildren(updates)
            .addOnSuccessListener(aVoid -> {
                Log.d(TAG, "Successfully updated children");
            })
            .addOnFailureListener(e -> {
                Log.e(TAG, "Failed to update children", e);
            });
    }

    /**
     * Delete data at a specific path
     */
    public void deleteValue(String path) {
        // The callbacks only log, so the caller cannot tell whether the data was removed.
        databaseReference.child(path).removeValue()
            .addOnSuccessListener(aVoid -> {
                Log.d(TAG, "Successfully deleted " + path);
            })
            .addOnFailureListener(e -> {
                Log.e(TAG, "Failed to delete " + path, e);
            });
    }

    /**
     * Push a new value (generates unique key)
     */
    public String pushValue(String path, Object value) {
        // push creates the unique key on the client, so it is ready at once.
        DatabaseReference reference = databaseReference.child(path).push();
        // The task returned by setValue is ignored, so the returned key does not show that the
        // write succeeded.
        reference.setValue(value);
        return reference.getKey();
    }

    /**
     * Listener interface for data changes
     */
    public interface OnDataChangeListener {
        void onDataChange(DataSnapshot dataSnapshot);
        default void onCancelled(DatabaseError databaseError) {
        }
    }

    /**
     * Listener interface for completion callbacks
     */
    public interface OnCompleteListener {
        void onSuccess();
        void onError(Exception e);
    }
}
