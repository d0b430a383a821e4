/*
 * Fetches JSON lists from the album server and hands them, parsed, to an HttpCallback. fetchAlbums
 * and loadAudios only choose a relative path and the element type. The shared get prefixes the
 * server's base address and enqueues the request on one OkHttp client. On the client's background
 * thread it then either parses the body or reports the error, so every call reaches exactly one of
 * onFailure or onSuccess.
 */
package com.telnodor.voicechanger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.telnodor.voicechanger.vo.TelnodorAlbumVO;
import com.telnodor.voicechanger.vo.TelnodorAudioVO;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the album list and an album's voices from the album server (R.string.album_server), off the
 * main thread.
 */
public class AlbumRepository {
    /**
     * One client for all requests, so OkHttp's connection pool and dispatcher threads are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void fetchAlbums(HttpCallback<ArrayList<TelnodorAlbumVO>> callback) {
        get("albums.json", new TypeReference<ArrayList<TelnodorAlbumVO>>() {
        }.getType(), callback);
    }

    /**
     * albumId goes into the path as it is, so id 7 requests the base followed by audios/7.json.
     */
    public static void loadAudios(HttpCallback<ArrayList<TelnodorAudioVO>> callback, String albumId) {
        get("audios/" + albumId + ".json", new TypeReference<ArrayList<TelnodorAudioVO>>() {
        }.getType(), callback);
    }

    private static <T> void get(String path, final Type type, final HttpCallback<T> callback) {
        // The base string is joined to the path with no separator, so it has to end in a slash.
        String base = AppNameUtils.app().getString(R.string.album_server);
        client.newCall(new Request.Builder().url(base + path).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                T result;
                try {
                    // A status outside 2xx becomes an exception, so it takes the same failure path
                    // as a parse error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    result = JSON.parseObject(response.body().string(), type);
                } catch (Exception e) {
                    callback.onFailure(call, e);
                    return;
                } finally {
                    // Runs on every path before any callback; onSuccess still receives the
                    // response, but its body has already been read and closed.
                    response.close();
                }
                callback.onSuccess(result, call, response);
            }
        });
    }
}
