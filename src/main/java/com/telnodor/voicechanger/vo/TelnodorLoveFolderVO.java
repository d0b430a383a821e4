/*
 * Holds one folder record that ObjectBox stores: an id, a name, a sort position, a system flag,
 * and a to-many link to TelnodorAudioVO entries. TelnodorLoveFolderVOCursor reads these getters
 * when it writes a row, then writes the stored id back through setId and fills __boxStore.
 */
package com.telnodor.voicechanger.vo;

import android.support.annotation.Keep;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

import java.io.Serializable;

@Entity
@Keep
public class TelnodorLoveFolderVO implements Serializable {

    public static final long MY_VOICE_ALBUM_ID = 1;

    /**
     * TelnodorLoveFolderVOCursor sets this on each put. Being transient keeps it out of Java
     * serialization.
     */
    transient BoxStore __boxStore;

    /**
     * Holds 0 until the first put, which writes back the id the database assigns.
     */
    private long id;

    private String name;

    private int sortIndex;

    private boolean isSystemFolder;

    /**
     * Bound to this folder through TelnodorLoveFolderVO_.audios, whose getter returns this field
     * directly.
     */
    public ToMany<TelnodorAudioVO> audios = new ToMany<>(this, TelnodorLoveFolderVO_.audios);

    public boolean isSystemFolder() {
        return isSystemFolder;
    }

    public void setSystemFolder(boolean systemFolder) {
        isSystemFolder = systemFolder;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public ToMany<TelnodorAudioVO> getAudios() {
        return audios;
    }

    public void setAudios(ToMany<TelnodorAudioVO> audios) {
        this.audios = audios;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
