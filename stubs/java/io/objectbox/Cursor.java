package io.objectbox;

import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToMany;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for ObjectBox's Cursor (a stand-in, not the library): puts, reads and removes the
 * objects of one entity inside a transaction. A put stores a copy of the property values; a read
 * builds a new object from them and fills its to-many lists from the stored target ids, leaving
 * out targets removed since.
 */
public abstract class Cursor<T> {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 2;

    protected final Transaction tx;
    /** The cursor handle (here the entity id). */
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    /** The store, attached to each object put. */
    protected final BoxStore boxStoreForEntities;
    private final TreeMap<Long, HashMap<Integer, Object>> records;
    private HashMap<Integer, Object> record;
    private long putId;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
        TreeMap<Long, HashMap<Integer, Object>> stored = tx.records.get(entityInfo.getEntityId());
        if (stored == null) {
            stored = new TreeMap<>();
            tx.records.put(entityInfo.getEntityId(), stored);
        }
        records = stored;
    }

    /** Puts the entity and returns its id. */
    public abstract long put(T entity);

    /** Returns the entity's id (0 when it was never put). */
    public abstract long getId(T entity);

    /**
     * The cursor argument is ignored here, while in ObjectBox these collect methods are native and
     * the argument names the native cursor that takes the values.
     */
    protected long collect313311(long cursor, long id, int flags, int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idBytes1, byte[] valueBytes1,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2, int idLong3, long valueLong3,
                                 int idInt1, int valueInt1, int idInt2, int valueInt2, int idInt3, int valueInt3,
                                 int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        begin(id, flags);
        set(idStr1, valueStr1);
        set(idStr2, valueStr2);
        set(idStr3, valueStr3);
        set(idBytes1, valueBytes1);
        set(idLong1, valueLong1);
        set(idLong2, valueLong2);
        set(idLong3, valueLong3);
        set(idInt1, valueInt1);
        set(idInt2, valueInt2);
        set(idInt3, valueInt3);
        set(idFloat1, valueFloat1);
        set(idDouble1, valueDouble1);
        return end(flags);
    }

    protected long collect400000(long cursor, long id, int flags, int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idStr4, String valueStr4) {
        begin(id, flags);
        set(idStr1, valueStr1);
        set(idStr2, valueStr2);
        set(idStr3, valueStr3);
        set(idStr4, valueStr4);
        return end(flags);
    }

    private void begin(long id, int flags) {
        if ((flags & PUT_FLAG_FIRST) == 0) {
            return;
        }
        Long last = tx.lastIds.get(entityInfo.getEntityId());
        long lastId = last == null ? 0 : last;
        putId = id == 0 ? lastId + 1 : id;
        tx.lastIds.put(entityInfo.getEntityId(), Math.max(lastId, putId));
        record = new HashMap<>();
    }

    /** Property id 0 marks an unused slot or a null value. */
    private void set(int propertyId, Object value) {
        if (propertyId != 0) {
            record.put(propertyId, value);
        }
    }

    private long end(int flags) {
        if ((flags & PUT_FLAG_COMPLETE) != 0) {
            records.put(putId, record);
        }
        return putId;
    }

    /**
     * Stores the ids of a to-many list for the object just put, first putting the targets that
     * have no id yet.
     */
    protected <TARGET> void checkApplyToManyToDb(List<TARGET> toMany, Class<TARGET> targetClass) {
        Cursor<TARGET> targets = tx.createCursor(targetClass);
        ArrayList<Long> ids = new ArrayList<>();
        for (TARGET target : toMany) {
            long id = targets.getId(target);
            ids.add(id == 0 ? targets.put(target) : id);
        }
        relation(((ToMany<TARGET>) toMany).relationInfo.relationId).put(putId, ids);
    }

    private HashMap<Long, ArrayList<Long>> relation(int relationId) {
        HashMap<Long, ArrayList<Long>> relation = tx.relations.get(relationId);
        if (relation == null) {
            relation = new HashMap<>();
            tx.relations.put(relationId, relation);
        }
        return relation;
    }

    /** Returns a new object read from the stored copy, or null when none has this id. */
    public T get(long id) {
        HashMap<Integer, Object> stored = records.get(id);
        return stored == null ? null : read(id, stored);
    }

    /** Returns the objects, by id, whose stored values equal every given value. */
    public List<T> find(Map<Integer, Long> conditions) {
        List<T> found = new ArrayList<>();
        for (Map.Entry<Long, HashMap<Integer, Object>> entry : records.entrySet()) {
            boolean matches = true;
            for (Map.Entry<Integer, Long> condition : conditions.entrySet()) {
                Object value = entry.getValue().get(condition.getKey());
                matches &= value != null && ((Number) value).longValue() == condition.getValue();
            }
            if (matches) {
                found.add(read(entry.getKey(), entry.getValue()));
            }
        }
        return found;
    }

    public void remove(long id) {
        records.remove(id);
    }

    @SuppressWarnings("unchecked")
    private T read(long id, Map<Integer, Object> stored) {
        try {
            Class<T> entityClass = entityInfo.getEntityClass();
            T entity = entityClass.getDeclaredConstructor().newInstance();
            for (Property<T> property : entityInfo.getAllProperties()) {
                Object value = property.isId ? Long.valueOf(id) : stored.get(property.id);
                if (value == null) {
                    continue;
                }
                if (property.type == Boolean.TYPE) {
                    value = ((Number) value).longValue() != 0;
                } else if (property.type == Integer.TYPE) {
                    value = ((Number) value).intValue();
                } else if (property.type == Long.TYPE) {
                    value = ((Number) value).longValue();
                }
                Field field = entityClass.getDeclaredField(property.name);
                field.setAccessible(true);
                field.set(entity, value);
            }
            for (Field field : entityInfo.getClass().getFields()) {
                if (field.getType() == RelationInfo.class) {
                    RelationInfo<T, Object> relation = (RelationInfo<T, Object>) field.get(null);
                    List<Long> ids = relation(relation.relationId).get(id);
                    if (ids == null) {
                        continue;
                    }
                    Cursor<Object> targets = tx.createCursor(relation.targetInfo.getEntityClass());
                    // The targets are loaded as soon as the object is read, while ObjectBox's
                    // ToMany loads them only on first access.
                    List<Object> toMany = (List<Object>) relation.toManyGetter.getToMany(entity);
                    for (long targetId : ids) {
                        Object target = targets.get(targetId);
                        if (target != null) {
                            toMany.add(target);
                        }
                    }
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + entityInfo.getEntityName() + " " + id, e);
        }
    }
}
