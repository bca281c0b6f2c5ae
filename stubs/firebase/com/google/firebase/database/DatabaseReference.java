// Stand-in for com.google.firebase.database.DatabaseReference: a path ("a/b/c") into the in-memory tree
// of the FirebaseDatabase stand-in. Writes apply at once; their Task succeeds (listeners on the main looper).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database,
                FirebaseDatabase.concat(path, FirebaseDatabase.parsePath(pathString)));
    }

    /** A new child with a unique key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        return new DatabaseReference(database,
                FirebaseDatabase.concat(path, Collections.singletonList(database.nextPushKey())));
    }

    /** The last part of the path; null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Stores a bean, Map, String, number, Boolean, or deletes with null. */
    public Task<Void> setValue(Object value) {
        database.write(Collections.singletonMap(path, ValueMapper.toTree(value)));
        return new LocalWriteTask<>();
    }

    /** Every key is a path below this reference; all the values are written as one change. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        final Map<List<String>, Object> changes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            changes.put(FirebaseDatabase.concat(path, FirebaseDatabase.parsePath(entry.getKey())),
                    ValueMapper.toTree(entry.getValue()));
        }
        database.write(changes);
        return new LocalWriteTask<>();
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.addListenerForSingleValueEvent(path, listener);
    }

    /** Fires with the current data, then after every change of the data at this path. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addValueEventListener(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeEventListener(path, listener);
    }

    /** The whole tree is local, so it is always in sync; nothing to do. */
    public void keepSynced(boolean keepSynced) {
    }
}
