// Stand-in for com.google.firebase.database.DataSnapshot: an unchanging view of the data at one path of
// the FirebaseDatabase stand-in's in-memory tree, as it was when the event was raised.
package com.google.firebase.database;

import java.util.List;

public class DataSnapshot {
    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    public boolean exists() {
        return node != null;
    }

    /** The path may have several parts ("a/b"). */
    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public DataSnapshot child(String path) {
        final List<String> segments = FirebaseDatabase.parsePath(path);
        return new DataSnapshot(segments.isEmpty() ? key : FirebaseDatabase.lastKey(segments),
                FirebaseDatabase.nodeAt(node, segments));
    }

    public String getKey() {
        return key;
    }

    /** Null when there is no data; String, Long, Boolean, Map or a bean otherwise. */
    public <T> T getValue(Class<T> valueType) {
        return ValueMapper.fromTree(node, valueType);
    }
}
