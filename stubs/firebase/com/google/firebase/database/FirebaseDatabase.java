// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database). The database
// server can't be had here, so the data lives in this process: one in-memory tree per process, with the
// value listeners on it, kept in one file in the app's files folder so that it outlives the process as the
// server's data would. Every listener callback is posted to the main looper, as the real client does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final String PUSH_CHARS =
            "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static FirebaseDatabase instance;

    /** Where the tree is kept between runs of the app. */
    private final File file;
    /** The whole tree: null (empty), a leaf, or a TreeMap that is never changed once stored. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private final Random random = new Random();
    private final int[] lastPushRandom = new int[12];
    private long lastPushTime;

    private FirebaseDatabase(File file) {
        this.file = file;
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                root = in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new DatabaseException("Can't read the database file " + file, e);
            }
        }
    }

    /** The database of the initialized app, with the data that its files folder keeps. */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(new File(
                    FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "firebase-database"));
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, parsePath(path));
    }

    /** The tree is always kept in its file; nothing to switch on. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    /**
     * Applies every (path, converted value) pair as one change (null deletes; parents left empty
     * disappear), then notifies each value listener whose data changed.
     */
    synchronized void write(Map<List<String>, Object> changes) {
        final Object oldRoot = root;
        Object newRoot = root;
        for (Map.Entry<List<String>, Object> change : changes.entrySet()) {
            newRoot = setAt(newRoot, change.getKey(), 0, change.getValue());
        }
        root = newRoot;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(newRoot);
        } catch (IOException e) {
            throw new DatabaseException("Can't write the database file " + file, e);
        }
        for (Registration registration : registrations) {
            final Object after = nodeAt(newRoot, registration.path);
            if (!Objects.equals(nodeAt(oldRoot, registration.path), after)) {
                deliver(registration, after);
            }
        }
    }

    synchronized void addValueEventListener(List<String> path, ValueEventListener listener) {
        final Registration registration = new Registration(path, listener);
        registrations.add(registration);
        deliver(registration, nodeAt(root, path));
    }

    synchronized void addListenerForSingleValueEvent(List<String> path, ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(nodeAt(root, path));
        postToMain(() -> listener.onDataChange(snapshot));
    }

    synchronized void removeEventListener(List<String> path, ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener && r.path.equals(path));
    }

    /** Keys are 8 characters of time then 12 random ones, and sort in the order they were made. */
    synchronized String nextPushKey() {
        final long now = System.currentTimeMillis();
        if (now > lastPushTime) {
            lastPushTime = now;
            for (int i = 0; i < lastPushRandom.length; i++) {
                lastPushRandom[i] = random.nextInt(PUSH_CHARS.length());
            }
        } else {
            // Same millisecond (or the clock went back): keep the time, count the random part up.
            int i = lastPushRandom.length - 1;
            while (i >= 0 && lastPushRandom[i] == PUSH_CHARS.length() - 1) {
                lastPushRandom[i--] = 0;
            }
            if (i >= 0) {
                lastPushRandom[i]++;
            }
        }
        final char[] key = new char[20];
        long time = lastPushTime;
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (time % PUSH_CHARS.length()));
            time /= PUSH_CHARS.length();
        }
        for (int i = 0; i < lastPushRandom.length; i++) {
            key[8 + i] = PUSH_CHARS.charAt(lastPushRandom[i]);
        }
        return new String(key);
    }

    private void deliver(Registration registration, Object node) {
        final DataSnapshot snapshot = new DataSnapshot(node);
        postToMain(() -> {
            if (isRegistered(registration)) {
                registration.listener.onDataChange(snapshot);
            }
        });
    }

    private synchronized boolean isRegistered(Registration registration) {
        return registrations.contains(registration);
    }

    static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @SuppressWarnings("unchecked")
    private static Object setAt(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        if (!(node instanceof Map)) {
            if (value == null) {
                return node; // nothing lies below a leaf or an empty node
            }
            node = null; // a leaf is replaced by the new children
        }
        final TreeMap<String, Object> copy = node == null
                ? new TreeMap<>() : new TreeMap<>((Map<String, Object>) node);
        final String key = path.get(index);
        final Object child = setAt(copy.get(key), path, index + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : copy;
    }

    static Object nodeAt(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    static List<String> parsePath(String path) {
        final List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    static List<String> concat(List<String> base, List<String> more) {
        final List<String> all = new ArrayList<>(base);
        all.addAll(more);
        return Collections.unmodifiableList(all);
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
