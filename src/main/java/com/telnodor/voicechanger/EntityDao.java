/*
 * A thin ObjectBox data-access object for one entity class. Each method opens its own transaction
 * on the store, creates that class's cursor, does its work and closes the transaction in finally.
 * Writes commit before closing, and saveAll or removeAll handle all their entities in a single
 * transaction. query returns an inner Query that collects conditions equating properties to
 * booleans and runs them in a transaction of its own when find is called.
 */
package com.telnodor.voicechanger;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Property;
import io.objectbox.Transaction;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The store's access to one entity class: puts, reads, removes and queries its objects, each call
 * in one transaction.
 */
public class EntityDao<T> {
    private final BoxStore store;
    private final Class<T> entityClass;

    public EntityDao(BoxStore store, Class<T> entityClass) {
        this.store = store;
        this.entityClass = entityClass;
    }

    /** Stores a copy of the entity; one with id 0 gets the next id, set on it. */
    public long put(T entity) {
        Transaction tx = store.beginTx();
        try {
            long id = tx.createCursor(entityClass).put(entity);
            tx.commit();
            return id;
        } finally {
            tx.close();
        }
    }

    public long save(T entity) {
        return put(entity);
    }

    public void saveAll(Collection<T> entities) {
        Transaction tx = store.beginTx();
        try {
            Cursor<T> cursor = tx.createCursor(entityClass);
            for (T entity : entities) {
                cursor.put(entity);
            }
            tx.commit();
        } finally {
            tx.close();
        }
    }

    /** Returns a new object read from the store, or null when none has this id. */
    public T findById(long id) {
        Transaction tx = store.beginTx();
        try {
            return tx.createCursor(entityClass).get(id);
        } finally {
            tx.close();
        }
    }

    public void remove(T entity) {
        removeAll(Collections.singletonList(entity));
    }

    public void removeAll(Collection<T> entities) {
        Transaction tx = store.beginTx();
        try {
            Cursor<T> cursor = tx.createCursor(entityClass);
            for (T entity : entities) {
                // Removal goes by the id the cursor reads from each entity, not by object
                // identity.
                cursor.remove(cursor.getId(entity));
            }
            tx.commit();
        } finally {
            tx.close();
        }
    }

    public Query query() {
        return new Query();
    }

    /** Finds the stored objects whose properties equal the given values. */
    public class Query {
        /**
         * Keyed by property id, so a second equal on the same property replaces the first;
         * booleans are stored as 1 or 0.
         */
        private final HashMap<Integer, Long> conditions = new HashMap<>();

        public Query equal(Property<T> property, boolean value) {
            conditions.put(property.id, value ? 1L : 0L);
            return this;
        }

        /**
         * Returns the same query unchanged, so conditions added after build still apply to find.
         */
        public Query build() {
            return this;
        }

        public List<T> find() {
            Transaction tx = store.beginTx();
            try {
                // Each find opens its own transaction, so one Query can be run again.
                return tx.createCursor(entityClass).find(conditions);
            } finally {
                tx.close();
            }
        }
    }
}
