/*
 * Drops sourceEntity, which ObjectBox's ToMany keeps.
 */
package io.objectbox.relation;

import java.util.ArrayList;

/**
 * Stand-in for ObjectBox's ToMany (a stand-in, not the library): the target objects of one source
 * object. A put of the source stores their ids; a read of the source fills it again.
 */
public class ToMany<TARGET> extends ArrayList<TARGET> {
    public final transient RelationInfo<?, TARGET> relationInfo;

    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.relationInfo = relationInfo;
    }
}
