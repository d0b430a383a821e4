/*
 * Fixed metadata for one entity, used in two places. SchemaRegistry.register compares the entity
 * id and each property's id with the descriptor, and TelnodorAudioVOCursor copies its property ids
 * from the Property fields. Every member is a static final, so the instance getters only hand
 * those back. Static initialization runs top to bottom, which is why the order of the fields
 * matters.
 */
package com.telnodor.voicechanger.vo;

import com.telnodor.voicechanger.CursorFactory;
import com.telnodor.voicechanger.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * The store's description of TelnodorAudioVO: entity id 5, property ids 1 to 8 as in
 * DatabaseSchemaFactory.
 */
public final class TelnodorAudioVO_ implements EntityInfo<TelnodorAudioVO> {
    public static final String __DB_NAME = "TelnodorAudioVO";
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "TelnodorAudioVO";
    public static final Class<TelnodorAudioVO> __ENTITY_CLASS = TelnodorAudioVO.class;
    public static final CursorFactory<TelnodorAudioVO> __CURSOR_FACTORY = new TelnodorAudioVOCursor.CursorFactoryImpl();
    static final IdGetterImpl __ID_GETTER = new IdGetterImpl();
    /**
     * Must stay above the Property fields, which are given it.
     */
    public static final TelnodorAudioVO_ __INSTANCE = new TelnodorAudioVO_();
    /**
     * Each Property has two numbers: the first runs 0 to 7 in declaration order and the second is
     * the id. true marks this one as the id property.
     */
    public static final Property<TelnodorAudioVO> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<TelnodorAudioVO> audio_id = new Property<>(__INSTANCE, 1, 2, Long.TYPE, "audio_id");
    public static final Property<TelnodorAudioVO> url = new Property<>(__INSTANCE, 2, 3, String.class, "url");
    public static final Property<TelnodorAudioVO> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");
    /**
     * decode_version has id 5, so the descriptor's decode_version field must carry the number 5.
     */
    public static final Property<TelnodorAudioVO> decode_version = new Property<>(__INSTANCE, 4, 5, Integer.TYPE, "decode_version");
    public static final Property<TelnodorAudioVO> album_id = new Property<>(__INSTANCE, 5, 6, Long.TYPE, "album_id");
    public static final Property<TelnodorAudioVO> album_name = new Property<>(__INSTANCE, 6, 7, String.class, "album_name");
    public static final Property<TelnodorAudioVO> sortIndex = new Property<>(__INSTANCE, 7, 8, Integer.TYPE, "sortIndex");
    /**
     * SchemaRegistry checks every entry here against the descriptor, id included.
     */
    public static final Property<TelnodorAudioVO>[] __ALL_PROPERTIES = new Property[]{id, audio_id, url, name, decode_version, album_id, album_name, sortIndex};
    public static final Property<TelnodorAudioVO> __ID_PROPERTY = id;

    public Class<TelnodorAudioVO> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Must equal the descriptor's number for TelnodorAudioVO; a descriptor giving 4 instead of 5
     * makes register throw.
     */
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public Property<TelnodorAudioVO>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<TelnodorAudioVO> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<TelnodorAudioVO> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<TelnodorAudioVO> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Gives the cursor's getId the voice's stored key, which is 0 for a voice not yet put.
     */
    static final class IdGetterImpl implements IdGetter<TelnodorAudioVO> {
        public long getId(TelnodorAudioVO audioVO) {
            return audioVO.getId();
        }
    }
}
