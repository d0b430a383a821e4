/*
 * Writes TelnodorLoveFolderVO objects into ObjectBox through a native cursor. put casts the
 * generic entity and hands it to putFolder. putFolder passes the name, sortIndex and
 * isSystemFolder columns to collect313311, then sets the returned id on the object, attaches the
 * store and applies pending changes to the audios relation. CursorFactoryImpl lets
 * TelnodorLoveFolderVO_ build one of these for a given transaction.
 */
package com.telnodor.voicechanger.vo;

import com.telnodor.voicechanger.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class TelnodorLoveFolderVOCursor extends Cursor {
    /**
     * Ids come from TelnodorLoveFolderVO_: name 2, sortIndex 3, isSystemFolder 4.
     */
    private static final TelnodorLoveFolderVO_.IdGetterImpl idGetter = TelnodorLoveFolderVO_.__ID_GETTER;
    private static final int nameId = TelnodorLoveFolderVO_.name.id;
    private static final int sortIndexId = TelnodorLoveFolderVO_.sortIndex.id;
    private static final int isSystemFolderId = TelnodorLoveFolderVO_.isSystemFolder.id;

    @Override
    public long put(Object entity) {
        return putFolder((TelnodorLoveFolderVO) entity);
    }

    @Override
    public long getId(Object entity) {
        return getIdOf((TelnodorLoveFolderVO) entity);
    }

    public TelnodorLoveFolderVOCursor(Transaction transaction, long cursor, BoxStore store) {
        super(transaction, cursor, TelnodorLoveFolderVO_.__INSTANCE, store);
    }

    public final long getIdOf(TelnodorLoveFolderVO folderVO) {
        return idGetter.getId(folderVO);
    }

    public final long putFolder(TelnodorLoveFolderVO folderVO) {
        String name = folderVO.getName();
        // A property id of 0 makes collect skip that slot, so a null name is left absent instead
        // of being written. The three unused string slots use the same 0 and null pair.
        int namePropertyId = name != null ? nameId : 0;
        // isSystemFolder goes in as a long, true as 1 and false as 0. The trailing zero ids fill
        // the unused number slots.
        long id = collect313311(this.cursor, folderVO.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, namePropertyId, name, 0, null, 0, null, 0, null, sortIndexId, folderVO.getSortIndex(),
                isSystemFolderId, folderVO.isSystemFolder() ? 1L : 0L,
                0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
        // For a new folder whose id is 0, the returned value is the newly assigned id, which is
        // stored on the object here.
        folderVO.setId(id);
        attachBoxStore(folderVO);
        // Saves pending changes in audios, now that the folder carries its stored id.
        checkApplyToManyToDb(folderVO.audios, TelnodorAudioVO.class);
        return id;
    }

    private void attachBoxStore(TelnodorLoveFolderVO folderVO) {
        folderVO.__boxStore = boxStoreForEntities;
    }

    /**
     * This is the factory held by TelnodorLoveFolderVO_.__CURSOR_FACTORY.
     */
    static final class CursorFactoryImpl implements CursorFactory<TelnodorLoveFolderVO> {
        @Override
        public Cursor<TelnodorLoveFolderVO> createCursor(Transaction transaction, long cursor, BoxStore store) {
            return new TelnodorLoveFolderVOCursor(transaction, cursor, store);
        }
    }
}
