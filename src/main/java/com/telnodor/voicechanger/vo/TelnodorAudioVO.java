/*
 * A plain holder for one voice, stored field by field by TelnodorAudioVOCursor under the ids in
 * TelnodorAudioVO_. Being Serializable, it can also travel inside a serialized TelnodorAlbumVO.
 */
package com.telnodor.voicechanger.vo;

import android.support.annotation.Keep;

import io.objectbox.annotation.Entity;

import java.io.Serializable;

/**
 * One voice: from an album on the server, or a stored copy in a favourites folder.
 */
@Entity
@Keep
public class TelnodorAudioVO implements Serializable {

    /**
     * The store's key: 0 until the first put, which writes the assigned key back.
     */
    private long id;

    /**
     * The voice's own number, separate from the store key; stored as property 2.
     */
    private long audio_id;

    private String url;

    private String name;

    private int decode_version;

    /**
     * album_id and album_name are copied onto the voice; no stored link to a TelnodorAlbumVO row
     * exists.
     */
    private long album_id;

    private String album_name;

    /**
     * An int stored as property 8 and set only by callers.
     */
    private int sortIndex;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAudio_id() {
        return audio_id;
    }

    public void setAudio_id(long audio_id) {
        this.audio_id = audio_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDecode_version() {
        return decode_version;
    }

    public void setDecode_version(int decode_version) {
        this.decode_version = decode_version;
    }

    public long getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(long album_id) {
        this.album_id = album_id;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }
}
