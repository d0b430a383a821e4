package io.objectbox;

import com.telnodor.voicechanger.CursorFactory;

/**
 * Stand-in for ObjectBox's EntityInfo (a stand-in, not the library): what the store knows of one
 * entity class.
 */
public interface EntityInfo<T> {
    Class<T> getEntityClass();

    String getEntityName();

    int getEntityId();

    Property<T>[] getAllProperties();

    CursorFactory<T> getCursorFactory();
}
