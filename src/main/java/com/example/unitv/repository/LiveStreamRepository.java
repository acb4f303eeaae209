/*
 * Fetches live channels by passing a get_live_streams call to the shared enqueue. The result goes
 * to a LiveStreamCallback on the main thread.
 */
package com.example.unitv.repository;

import com.example.unitv.model.LiveStream;

import java.util.List;

/**
 * Canais ao vivo (get_live_streams); categoryId "" ou null traz todos.
 */
public class LiveStreamRepository extends XtreamRepository {

    public interface LiveStreamCallback {
        void onSuccess(List<LiveStream> data);
        void onError(Throwable error);
    }

    public LiveStreamRepository(String baseUrl) {
        super(baseUrl);
    }

    public void getLiveStreams(String username, String password, String categoryId, LiveStreamCallback callback) {
        // categoryOrNull turns "" into null, and Retrofit leaves a null query value out of the URL
        // entirely.
        enqueue(api -> api.getLiveStreams(username, password, categoryOrNull(categoryId)), callback::onSuccess, callback::onError);
    }
}
