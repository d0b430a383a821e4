/*
 * Ignores sourceInfo, unlike ObjectBox's RelationInfo, which keeps it.
 */
package io.objectbox.relation;

import io.objectbox.EntityInfo;
import io.objectbox.internal.ToManyGetter;

/**
 * Stand-in for ObjectBox's RelationInfo (a stand-in, not the library): a to-many relation from a
 * source entity to a target entity, stored under its relation id.
 */
public class RelationInfo<SOURCE, TARGET> {
    public final EntityInfo<TARGET> targetInfo;
    public final ToManyGetter<SOURCE> toManyGetter;
    public final int relationId;

    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo, ToManyGetter<SOURCE> toManyGetter, int relationId) {
        this.targetInfo = targetInfo;
        this.toManyGetter = toManyGetter;
        this.relationId = relationId;
    }
}
