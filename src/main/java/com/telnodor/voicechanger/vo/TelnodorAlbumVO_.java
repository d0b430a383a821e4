/*
 * Fixed metadata for one entity, used in two places. SchemaRegistry.register checks the entity id
 * and every property's id against the descriptor, and TelnodorAlbumVOCursor reads its property ids
 * from the Property fields. Every member is a static final, so the instance getters only return
 * them. Static initialization runs top to bottom, which is why the order of the fields matters.
 */
package com.telnodor.voicechanger.vo;

import com.telnodor.voicechanger.CursorFactory;
import com.telnodor.voicechanger.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * The store's description of TelnodorAlbumVO: entity id 4, property ids 1 to 9 as in
 * DatabaseSchemaFactory.
 */
public final class TelnodorAlbumVO_ implements EntityInfo<TelnodorAlbumVO> {
    public static final String __DB_NAME = "TelnodorAlbumVO";
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "TelnodorAlbumVO";
    public static final Class<TelnodorAlbumVO> __ENTITY_CLASS = TelnodorAlbumVO.class;
    public static final CursorFactory<TelnodorAlbumVO> __CURSOR_FACTORY = new TelnodorAlbumVOCursor.CursorFactoryImpl();
    static final IdGetterImpl __ID_GETTER = new IdGetterImpl();
    /**
     * Must stay above the Property fields, which are given it.
     */
    public static final TelnodorAlbumVO_ __INSTANCE = new TelnodorAlbumVO_();
    /**
     * Each Property has two numbers: the first runs 0 to 8 in declaration order and the second is
     * the id. true marks this one as the id property.
     */
    public static final Property<TelnodorAlbumVO> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    /**
     * album_id has id 2, so the descriptor must give the album_id field the number 2.
     */
    public static final Property<TelnodorAlbumVO> album_id = new Property<>(__INSTANCE, 1, 2, Long.TYPE, "album_id");
    public static final Property<TelnodorAlbumVO> vip = new Property<>(__INSTANCE, 2, 3, Integer.TYPE, "vip");
    public static final Property<TelnodorAlbumVO> img_url = new Property<>(__INSTANCE, 3, 4, String.class, "img_url");
    public static final Property<TelnodorAlbumVO> name = new Property<>(__INSTANCE, 4, 5, String.class, "name");
    public static final Property<TelnodorAlbumVO> play_count = new Property<>(__INSTANCE, 5, 6, Integer.TYPE, "play_count");
    public static final Property<TelnodorAlbumVO> star_count = new Property<>(__INSTANCE, 6, 7, Integer.TYPE, "star_count");
    public static final Property<TelnodorAlbumVO> author = new Property<>(__INSTANCE, 7, 8, String.class, "author");
    public static final Property<TelnodorAlbumVO> author_img_url = new Property<>(__INSTANCE, 8, 9, String.class, "author_img_url");
    /**
     * SchemaRegistry walks this array, so every entry, id included, must appear in the descriptor.
     */
    public static final Property<TelnodorAlbumVO>[] __ALL_PROPERTIES = new Property[]{id, album_id, vip, img_url, name, play_count, star_count, author, author_img_url};
    public static final Property<TelnodorAlbumVO> __ID_PROPERTY = id;

    public Class<TelnodorAlbumVO> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public int getEntityId() {
        // Must equal the descriptor's number for TelnodorAlbumVO, or register throws.
        return __ENTITY_ID;
    }

    public Property<TelnodorAlbumVO>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<TelnodorAlbumVO> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<TelnodorAlbumVO> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<TelnodorAlbumVO> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Gives the cursor's getId the album's stored key, which is 0 for an album not yet put.
     */
    static final class IdGetterImpl implements IdGetter<TelnodorAlbumVO> {
        public long getId(TelnodorAlbumVO albumVO) {
            return albumVO.getId();
        }
    }
}
