// Stand-in for com.google.firebase.database.DatabaseException: thrown for values the in-memory database
// stand-in can't store or convert, and returned by DatabaseError.toException().
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    DatabaseException(String message) {
        super(message);
    }

    DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
