// Stand-in for com.google.firebase.database.DataSnapshot: an unchanging view of the data at one path of
// the FirebaseDatabase stand-in's in-memory tree, as it was when the event was raised.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object node;

    DataSnapshot(Object node) {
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
        return new DataSnapshot(FirebaseDatabase.nodeAt(node, FirebaseDatabase.parsePath(path)));
    }

    /** Null when there is no data; String, Long, Boolean or a bean otherwise. */
    public <T> T getValue(Class<T> valueType) {
        return ValueMapper.fromTree(node, valueType);
    }
}
