/*
 * Fetches the live TV categories by passing the get_live_categories call to the shared enqueue.
 * The list or the error reaches a CategoryCallback on the main thread.
 */
package com.example.unitv.repository;

import com.example.unitv.model.Category;

import java.util.List;

/**
 * Categorias de TV ao vivo (get_live_categories).
 */
public class CategoryRepository extends XtreamRepository {

    public interface CategoryCallback {
        void onSuccess(List<Category> data);
        void onError(Throwable error);
    }

    /**
     * A null or bad URL does not throw here; the error is kept and sent to onError on every
     * request.
     */
    public CategoryRepository(String baseUrl) {
        super(baseUrl);
    }

    public void getLiveCategories(String username, String password, CategoryCallback callback) {
        enqueue(api -> api.getLiveCategories(username, password), callback::onSuccess, callback::onError);
    }
}
