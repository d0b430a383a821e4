/*
 * Lets generic code read an entity's stored id without knowing its type.
 */
package com.telnodor.voicechanger;

/**
 * Reads the id of an entity object (0 when it was never stored).
 */
public interface IdGetter<T> {
    long getId(T entity);
}
