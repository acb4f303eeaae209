/*
 * Fetches the movie categories by passing a get_vod_categories call to the shared enqueue. The
 * list or the error reaches a VodCategoryCallback on the main thread.
 */
package com.example.unitv.repository;

import com.example.unitv.model.Category;

import java.util.List;

/**
 * Categorias de filmes (get_vod_categories).
 */
public class VodCategoryRepository extends XtreamRepository {

    public interface VodCategoryCallback {
        void onSuccess(List<Category> data);
        void onError(Throwable error);
    }

    public VodCategoryRepository(String baseUrl) {
        super(baseUrl);
    }

    /**
     * For each request, exactly one of the two callback methods is called.
     */
    public void getVodCategories(String username, String password, VodCategoryCallback callback) {
        enqueue(api -> api.getVodCategories(username, password), callback::onSuccess, callback::onError);
    }
}
