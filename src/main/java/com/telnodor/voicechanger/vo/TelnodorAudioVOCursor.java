/*
 * Writes a voice in a single native call flagged both first and complete, since every value fits
 * that call's slots. Slots left over go out with id 0 and write nothing. The property ids are
 * copied from TelnodorAudioVO_ when this class loads.
 */
package com.telnodor.voicechanger.vo;

import com.telnodor.voicechanger.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Puts a TelnodorAudioVO: its three strings, two longs and two ints in one collect call.
 */
public final class TelnodorAudioVOCursor extends Cursor {
    private static final TelnodorAudioVO_.IdGetterImpl idGetter = TelnodorAudioVO_.__ID_GETTER;
    private static final int audioIdId = TelnodorAudioVO_.audio_id.id;
    private static final int urlId = TelnodorAudioVO_.url.id;
    private static final int nameId = TelnodorAudioVO_.name.id;
    private static final int decodeVersionId = TelnodorAudioVO_.decode_version.id;
    private static final int albumIdId = TelnodorAudioVO_.album_id.id;
    private static final int albumNameId = TelnodorAudioVO_.album_name.id;
    private static final int sortIndexId = TelnodorAudioVO_.sortIndex.id;

    @Override
    public long put(Object entity) {
        // Any other type throws ClassCastException.
        return putAudio((TelnodorAudioVO) entity);
    }

    @Override
    public long getId(Object entity) {
        return idGetter.getId((TelnodorAudioVO) entity);
    }

    public TelnodorAudioVOCursor(Transaction transaction, long cursor, BoxStore store) {
        // Passes __INSTANCE, so the base cursor works with this entity's metadata.
        super(transaction, cursor, TelnodorAudioVO_.__INSTANCE, store);
    }

    public final long putAudio(TelnodorAudioVO audioVO) {
        // A null string sends property id 0, which leaves it out.
        String url = audioVO.getUrl();
        String name = audioVO.getName();
        String albumName = audioVO.getAlbum_name();
        // Id 0 asks the store for a new id, and a nonzero id replaces that record. The fourth
        // pair, the third long pair and the third int pair are unused.
        long id = collect313311(this.cursor, audioVO.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                url != null ? urlId : 0, url, name != null ? nameId : 0, name, albumName != null ? albumNameId : 0, albumName, 0, null,
                audioIdId, audioVO.getAudio_id(), albumIdId, audioVO.getAlbum_id(), 0, 0L,
                decodeVersionId, audioVO.getDecode_version(), sortIndexId, audioVO.getSortIndex(), 0, 0, 0, 0.0F, 0, 0.0D);
        // Writes the assigned id back, so putting the same object again updates the record.
        audioVO.setId(id);
        return id;
    }

    static final class CursorFactoryImpl implements CursorFactory<TelnodorAudioVO> {
        @Override
        public Cursor<TelnodorAudioVO> createCursor(Transaction transaction, long cursor, BoxStore store) {
            return new TelnodorAudioVOCursor(transaction, cursor, store);
        }
    }
}
