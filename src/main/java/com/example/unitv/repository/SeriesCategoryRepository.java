/*
 * Fetches the series categories by passing a get_series_categories call to the shared enqueue. The
 * list or the error reaches a SeriesCategoryCallback on the main thread.
 */
package com.example.unitv.repository;

import com.example.unitv.model.Category;

import java.util.List;

/**
 * Categorias de séries (get_series_categories).
 */
public class SeriesCategoryRepository extends XtreamRepository {

    public interface SeriesCategoryCallback {
        void onSuccess(List<Category> data);
        void onError(Throwable error);
    }

    public SeriesCategoryRepository(String baseUrl) {
        super(baseUrl);
    }

    /**
     * A non-2xx reply or an empty body reaches onError as an HttpException.
     */
    public void getSeriesCategories(String username, String password, SeriesCategoryCallback callback) {
        enqueue(api -> api.getSeriesCategories(username, password), callback::onSuccess, callback::onError);
    }
}
