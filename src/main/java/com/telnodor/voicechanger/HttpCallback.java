/*
 * Reports an album request either as failed with its exception or as a parsed result with its
 * response.
 */
package com.telnodor.voicechanger;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of an album server request, called on OkHttp's worker thread.
 */
public interface HttpCallback<T> {
    void onFailure(Call call, Exception e);

    void onSuccess(T result, Call call, Response response);
}
