/*
 * Fetches one movie's details by passing a get_vod_info call to the shared enqueue. The result
 * goes to a VodInfoCallback on the main thread.
 */
package com.example.unitv.repository;

import com.example.unitv.model.VodInfo;

/**
 * Detalhes de um filme (get_vod_info).
 */
public class VodInfoRepository extends XtreamRepository {

    public interface VodInfoCallback {
        void onSuccess(VodInfo data);
        void onError(Throwable error);
    }

    public VodInfoRepository(String baseUrl) {
        super(baseUrl);
    }

    /**
     * vodId is sent unchanged; an empty reply body counts as an error.
     */
    public void getVodInfo(String username, String password, int vodId, VodInfoCallback callback) {
        enqueue(api -> api.getVodInfo(username, password, vodId), callback::onSuccess, callback::onError);
    }
}
