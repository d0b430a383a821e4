/*
 * Describes the TelnodorLoveFolderVO entity to ObjectBox: its entity id 6, its names, its four
 * properties with their column ids, how to read an id and how to build a cursor. A single shared
 * __INSTANCE serves as the entity reference for every Property and for the relation. The interface
 * methods return the static fields. The static block at the end builds the property array, names
 * id as the id property and defines the audios to-many relation to TelnodorAudioVO.
 */
package com.telnodor.voicechanger.vo;

import com.telnodor.voicechanger.CursorFactory;
import com.telnodor.voicechanger.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

public final class TelnodorLoveFolderVO_ implements EntityInfo<TelnodorLoveFolderVO> {
    public static final String __DB_NAME = "TelnodorLoveFolderVO";
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "TelnodorLoveFolderVO";
    public static final Class<TelnodorLoveFolderVO> __ENTITY_CLASS = TelnodorLoveFolderVO.class;
    public static final CursorFactory<TelnodorLoveFolderVO> __CURSOR_FACTORY = new TelnodorLoveFolderVOCursor.CursorFactoryImpl();
    static final IdGetterImpl __ID_GETTER = new IdGetterImpl();
    /**
     * This must be initialized before the Property fields below, which pass it as their entity;
     * placed after them, they would receive null.
     */
    public static final TelnodorLoveFolderVO_ __INSTANCE = new TelnodorLoveFolderVO_();
    /**
     * The arguments are ordinal, property id, type and name. The true flag marks this as the id
     * property. Property ids 2 to 4 are the ones the cursor copies into nameId, sortIndexId and
     * isSystemFolderId.
     */
    public static final Property<TelnodorLoveFolderVO> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<TelnodorLoveFolderVO> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<TelnodorLoveFolderVO> sortIndex = new Property<>(__INSTANCE, 2, 3, Integer.TYPE, "sortIndex");
    public static final Property<TelnodorLoveFolderVO> isSystemFolder = new Property<>(__INSTANCE, 3, 4, Boolean.TYPE, "isSystemFolder");
    /**
     * These three are assigned in the static block, which runs after the property fields above
     * have been set.
     */
    public static final Property<TelnodorLoveFolderVO>[] __ALL_PROPERTIES;
    public static final Property<TelnodorLoveFolderVO> __ID_PROPERTY;
    public static final RelationInfo<TelnodorLoveFolderVO, TelnodorAudioVO> audios;


    public Class<TelnodorLoveFolderVO> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public int getEntityId() {
        return __ENTITY_ID;
    }

    public Property<TelnodorLoveFolderVO>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<TelnodorLoveFolderVO> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<TelnodorLoveFolderVO> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<TelnodorLoveFolderVO> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public String getDbName() {
        return __DB_NAME;
    }


    /**
     * Returns the field as it is, so a folder not yet put yields 0.
     */
    static final class IdGetterImpl implements IdGetter<TelnodorLoveFolderVO> {
        public long getId(TelnodorLoveFolderVO folderVO) {
            return folderVO.getId();
        }
    }

    static {
        __ALL_PROPERTIES = new Property[]{id, name, sortIndex, isSystemFolder};
        __ID_PROPERTY = id;
        // The getter returns the folder's own audios field, so replacing that field through
        // setAudios changes what the relation reads. The final 2 is the relation id passed to
        // RelationInfo.
        audios = new RelationInfo(__INSTANCE, TelnodorAudioVO_.__INSTANCE, new ToManyGetter<TelnodorLoveFolderVO>() {
            public List<TelnodorAudioVO> getToMany(TelnodorLoveFolderVO folderVO) {
                return folderVO.audios;
            }
        }, 2);
    }
}
