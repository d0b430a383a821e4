package io.objectbox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Stand-in for ObjectBox's Transaction (a stand-in, not the library): the store's data as read
 * from its file when the transaction began; commit writes it back, close lets the next one begin.
 */
public class Transaction {
    private final BoxStore store;
    /** Entity id, then object id, then property id to value. */
    final HashMap<Integer, TreeMap<Long, HashMap<Integer, Object>>> records;
    /** Relation id, then source id to the target ids. */
    final HashMap<Integer, HashMap<Long, ArrayList<Long>>> relations;
    /** Entity id to the last id given out, so ids are never given twice. */
    final HashMap<Integer, Long> lastIds;

    @SuppressWarnings("unchecked")
    Transaction(BoxStore store, Object[] data) {
        this.store = store;
        records = (HashMap<Integer, TreeMap<Long, HashMap<Integer, Object>>>) data[0];
        relations = (HashMap<Integer, HashMap<Long, ArrayList<Long>>>) data[1];
        lastIds = (HashMap<Integer, Long>) data[2];
    }

    public <T> Cursor<T> createCursor(Class<T> entityClass) {
        EntityInfo<T> info = store.entityInfo(entityClass);
        return info.getCursorFactory().createCursor(this, info.getEntityId(), store);
    }

    public void commit() {
        store.write(new Object[]{records, relations, lastIds});
    }

    /**
     * A second close unlocks twice and throws IllegalMonitorStateException here, while ObjectBox
     * ignores a close on a transaction that is already closed.
     */
    public void close() {
        store.endTx();
    }
}
