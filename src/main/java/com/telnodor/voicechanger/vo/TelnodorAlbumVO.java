/*
 * A plain holder for one album, read and written field by field. TelnodorAlbumVOCursor stores
 * every field except audio_items under the ids in TelnodorAlbumVO_, and being Serializable, an
 * instance can be put in an intent or bundle along with its voices.
 */
package com.telnodor.voicechanger.vo;

import android.support.annotation.Keep;

import io.objectbox.annotation.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * An album of voices from the album server; stored fields as in DatabaseSchemaFactory.
 */
@Entity
@Keep
public class TelnodorAlbumVO implements Serializable {

    /**
     * The store's own key: 0 marks a new album, and putAlbum writes the key the store assigned
     * back here.
     */
    private long id;

    /**
     * Separate from id, which the store assigns; stored as property 2.
     */
    private long album_id;

    private int vip;

    private String img_url;

    private String name;

    private int play_count;

    private int star_count;

    private String author;

    private String author_img_url;

    /** Not stored: the album's voices as loaded from the server. */
    private List<TelnodorAudioVO> audio_items;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(long album_id) {
        this.album_id = album_id;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPlay_count() {
        return play_count;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }

    public int getStar_count() {
        return star_count;
    }

    public void setStar_count(int star_count) {
        this.star_count = star_count;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor_img_url() {
        return author_img_url;
    }

    public void setAuthor_img_url(String author_img_url) {
        this.author_img_url = author_img_url;
    }

    /**
     * Null until setAudio_items is called, because loading from the store never fills it. Java
     * serialization writes it along, so the list and its voices must be Serializable.
     */
    public List<TelnodorAudioVO> getAudio_items() {
        return audio_items;
    }

    public void setAudio_items(List<TelnodorAudioVO> audio_items) {
        this.audio_items = audio_items;
    }
}
