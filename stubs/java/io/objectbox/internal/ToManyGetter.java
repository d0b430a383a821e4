package io.objectbox.internal;

import java.util.List;

/**
 * Stand-in for ObjectBox's ToManyGetter (a stand-in, not the library): hands back the to-many
 * list of a source object, which the store fills when it reads the object.
 */
public interface ToManyGetter<SOURCE> {
    List<?> getToMany(SOURCE source);
}
