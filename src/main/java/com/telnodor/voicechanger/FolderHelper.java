/*
 * Builds a folder entity with the next sort index from AppSettings and puts it into the
 * application's store. The application context must be a TelnodorApplication, or the cast fails.
 */
package com.telnodor.voicechanger;

import android.content.Context;

import com.telnodor.voicechanger.vo.TelnodorLoveFolderVO;

/**
 * Creates user folders in the store.
 */
public class FolderHelper {

    /** Stores a new user folder of the given name after the existing ones. */
    public static void createFolder(Context context, String name) {
        TelnodorLoveFolderVO folder = new TelnodorLoveFolderVO();
        folder.setName(name);
        folder.setSortIndex(AppSettings.nextSortIndex(context));
        ((TelnodorApplication) context.getApplicationContext()).getBoxStore().boxFor(TelnodorLoveFolderVO.class).put(folder);
    }
}
