/*
 * A factory contract for building the ObjectBox cursor of one entity type within a given
 * transaction.
 */
package com.telnodor.voicechanger;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Makes the cursor of one entity class for a transaction.
 */
public interface CursorFactory<T> {
    Cursor<T> createCursor(Transaction transaction, long cursor, BoxStore store);
}
