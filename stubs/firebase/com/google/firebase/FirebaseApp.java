// Stand-in for com.google.firebase.FirebaseApp. The Realtime Database stand-in lives in this process
// (see com.google.firebase.database.FirebaseDatabase), so there is no project to connect to.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    private FirebaseApp() {
    }

    /** Nothing to set up locally; returns the one app of this process. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
