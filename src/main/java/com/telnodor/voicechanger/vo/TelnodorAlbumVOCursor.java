/*
 * Writes one album with two native collect calls on the cursor handle. The call flagged first
 * returns the record's id, and the call flagged complete finishes that same record. The property
 * ids are copied from TelnodorAlbumVO_ once, when this class loads. Any pair whose id is 0 is an
 * unused slot.
 */
package com.telnodor.voicechanger.vo;

import com.telnodor.voicechanger.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Puts a TelnodorAlbumVO: its four strings in a first collect call, then its long and three ints
 * in the call that completes the record. audio_items is not stored.
 */
public final class TelnodorAlbumVOCursor extends Cursor {
    private static final TelnodorAlbumVO_.IdGetterImpl idGetter = TelnodorAlbumVO_.__ID_GETTER;
    private static final int albumIdId = TelnodorAlbumVO_.album_id.id;
    private static final int vipId = TelnodorAlbumVO_.vip.id;
    private static final int imgUrlId = TelnodorAlbumVO_.img_url.id;
    private static final int nameId = TelnodorAlbumVO_.name.id;
    private static final int playCountId = TelnodorAlbumVO_.play_count.id;
    private static final int starCountId = TelnodorAlbumVO_.star_count.id;
    private static final int authorId = TelnodorAlbumVO_.author.id;
    private static final int authorImgUrlId = TelnodorAlbumVO_.author_img_url.id;

    @Override
    public long put(Object entity) {
        // Any other type throws ClassCastException here.
        return putAlbum((TelnodorAlbumVO) entity);
    }

    @Override
    public long getId(Object entity) {
        return idGetter.getId((TelnodorAlbumVO) entity);
    }

    public TelnodorAlbumVOCursor(Transaction transaction, long cursor, BoxStore store) {
        super(transaction, cursor, TelnodorAlbumVO_.__INSTANCE, store);
    }

    public final long putAlbum(TelnodorAlbumVO albumVO) {
        // A null string sends property id 0, which leaves it out.
        String imgUrl = albumVO.getImg_url();
        String name = albumVO.getName();
        String author = albumVO.getAuthor();
        String authorImgUrl = albumVO.getAuthor_img_url();
        // An album with id 0 gets a new id from this call; a nonzero id writes over that record.
        long id = collect400000(this.cursor, albumVO.getId(), PUT_FLAG_FIRST,
                imgUrl != null ? imgUrlId : 0, imgUrl, name != null ? nameId : 0, name,
                author != null ? authorId : 0, author, authorImgUrl != null ? authorImgUrlId : 0, authorImgUrl);
        // Goes to the id the first call returned; the empty pairs at the front are the string
        // slots, which the first call already wrote.
        collect313311(this.cursor, id, PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null,
                albumIdId, albumVO.getAlbum_id(), 0, 0L, 0, 0L,
                vipId, albumVO.getVip(), playCountId, albumVO.getPlay_count(), starCountId, albumVO.getStar_count(), 0, 0.0F, 0, 0.0D);
        // Writes the assigned id back, so a later put of the same object updates the record
        // instead of adding a copy.
        albumVO.setId(id);
        return id;
    }

    static final class CursorFactoryImpl implements CursorFactory<TelnodorAlbumVO> {
        @Override
        public Cursor<TelnodorAlbumVO> createCursor(Transaction transaction, long cursor, BoxStore store) {
            return new TelnodorAlbumVOCursor(transaction, cursor, store);
        }
    }
}
