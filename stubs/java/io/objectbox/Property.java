package io.objectbox;

/**
 * Stand-in for ObjectBox's Property (a stand-in, not the library): one stored field of an entity,
 * found by its Java name and stored under its property id.
 */
public class Property<T> {
    public final int id;
    public final Class<?> type;
    public final String name;
    public final boolean isId;

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name);
    }

    /**
     * The entity, ordinal and dbName arguments are dropped here, while ObjectBox's Property keeps
     * them as fields.
     */
    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
    }
}
