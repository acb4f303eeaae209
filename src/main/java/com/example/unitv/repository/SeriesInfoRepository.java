/*
 * Fetches one series with its seasons by passing a get_series_info call to the shared enqueue. The
 * single result goes to a SeriesInfoCallback on the main thread.
 */
package com.example.unitv.repository;

import com.example.unitv.model.SeriesInfo;

/**
 * Detalhes de uma série com temporadas e episódios (get_series_info).
 */
public class SeriesInfoRepository extends XtreamRepository {

    public interface SeriesInfoCallback {
        void onSuccess(SeriesInfo data);
        void onError(Throwable error);
    }

    public SeriesInfoRepository(String baseUrl) {
        super(baseUrl);
    }

    /**
     * seriesId is sent unchanged; an empty or non-2xx reply goes to onError.
     */
    public void getSeriesInfo(String username, String password, int seriesId, SeriesInfoCallback callback) {
        enqueue(api -> api.getSeriesInfo(username, password, seriesId), callback::onSuccess, callback::onError);
    }
}
