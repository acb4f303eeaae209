/*
 * Fetches movies, optionally by category, by passing a get_vod_streams call to the shared enqueue.
 * The list goes to a VodStreamCallback on the main thread.
 */
package com.example.unitv.repository;

import com.example.unitv.model.VodStream;

import java.util.List;

/**
 * Filmes (get_vod_streams); categoryId "" ou null traz todos.
 */
public class VodStreamRepository extends XtreamRepository {

    public interface VodStreamCallback {
        void onSuccess(List<VodStream> data);
        void onError(Throwable error);
    }

    public VodStreamRepository(String baseUrl) {
        super(baseUrl);
    }

    public void getVodStreams(String username, String password, String categoryId, VodStreamCallback callback) {
        // An empty categoryId becomes null, so Retrofit leaves category_id out of the request.
        enqueue(api -> api.getVodStreams(username, password, categoryOrNull(categoryId)), callback::onSuccess, callback::onError);
    }
}
