// Part of the Firebase Realtime Database stand-in: the Task (com.google.android.gms.tasks.Task) of a write
// to the in-memory tree. Local writes always succeed; its listeners are posted to the main looper.
package com.google.firebase.database;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

final class LocalWriteTask<TResult> extends Task<TResult> {
    @Override
    public boolean isSuccessful() {
        return true;
    }

    @Override
    public Exception getException() {
        return null;
    }

    @Override
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        FirebaseDatabase.postToMain(() -> listener.onSuccess(null));
        return this;
    }

    /** The write succeeded, so a failure listener is never called. */
    @Override
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return this;
    }

    @Override
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        FirebaseDatabase.postToMain(() -> listener.onComplete(this));
        return this;
    }
}
