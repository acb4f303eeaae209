/*
 * Fetches series, optionally by category, by passing a get_series call to the shared enqueue. The
 * list goes to a SeriesCallback on the main thread.
 */
package com.example.unitv.repository;

import com.example.unitv.model.Series;

import java.util.List;

/**
 * Séries (get_series); categoryId "" ou null traz todas.
 */
public class SeriesRepository extends XtreamRepository {

    public interface SeriesCallback {
        void onSuccess(List<Series> data);
        void onError(Throwable error);
    }

    public SeriesRepository(String baseUrl) {
        super(baseUrl);
    }

    public void getSeries(String username, String password, String categoryId, SeriesCallback callback) {
        // An empty categoryId becomes null, so Retrofit drops category_id from the query.
        enqueue(api -> api.getSeries(username, password, categoryOrNull(categoryId)), callback::onSuccess, callback::onError);
    }
}
