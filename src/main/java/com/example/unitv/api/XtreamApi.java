/*
 * Retrofit interface for the player_api.php catalog endpoints (live, VOD and series categories,
 * streams and details, plus short and simple EPG) and the xmltv.php guide, with each call sending
 * username and password as query parameters. Relative paths resolve against the Retrofit base URL,
 * while the two middleware calls use an absolute URL that replaces it. The converter on the
 * Retrofit instance maps responses to the model types, except getXmlTv, which returns the raw
 * ResponseBody for the caller to parse.
 */
package com.example.unitv.api;

import com.example.unitv.model.AuthenticationMiddleware;
import com.example.unitv.model.Category;
import com.example.unitv.model.LiveStream;
import com.example.unitv.model.Series;
import com.example.unitv.model.SeriesInfo;
import com.example.unitv.model.ShortEpg;
import com.example.unitv.model.SimpleEpg;
import com.example.unitv.model.UserInfo;
import com.example.unitv.model.VodInfo;
import com.example.unitv.model.VodStream;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface XtreamApi {
    
    // Autenticação
    @GET("player_api.php")
    Call<UserInfo> authenticate(
            @Query("username") String username,
            @Query("password") String password
    );
    
    // Autenticação no middleware
    @GET("http://middleware.example/dgs2/api.php?action=auth&t=7")
    Call<AuthenticationMiddleware> getEaiAuth(
            @QueryMap Map<String, String> macAddress,
            @Header("tag") String tag
    );
    
    /**
     * Reuses the auth action URL; the fixed action and t parameters are kept and username,
     * password and every channelList entry are appended. Call<Void> means the response body is
     * discarded.
     */
    @GET("http://middleware.example/dgs2/api.php?action=auth&t=7")
    @Headers("Content-Type:application/json")
    Call<Void> changeChannel(
            @Query("username") String username,
            @Query("password") String password,
            @QueryMap Map<String,String> channelList
    );
    // Categorias Live
    @GET("player_api.php?action=get_live_categories")
    Call<List<Category>> getLiveCategories(
            @Query("username") String username,
            @Query("password") String password
    );
    
    // Streams Live
    @GET("player_api.php?action=get_live_streams")
    Call<List<LiveStream>> getLiveStreams(
            @Query("username") String username,
            @Query("password") String password,
            @Query("category_id") String categoryId
    );
    
    // EPG
    @GET("player_api.php?action=get_short_epg")
    Call<List<ShortEpg>> getShortEpg(
            @Query("username") String username,
            @Query("password") String password,
            @Query("stream_id") int streamId,
            @Query("limit") Integer limit
    );
    
    /**
     * Takes the same credentials and stream_id as getShortEpg but has no limit parameter, and maps
     * the response to SimpleEpg instead of ShortEpg.
     */
    @GET("player_api.php?action=get_simple_data_table")
    Call<List<SimpleEpg>> getSimpleEpg(
            @Query("username") String username,
            @Query("password") String password,
            @Query("stream_id") int streamId
    );

    // XMLTV EPG
    @GET("xmltv.php")
    Call<ResponseBody> getXmlTv(
            @Query("username") String username,
            @Query("password") String password
    );
    
    // Categorias VOD
    @GET("player_api.php?action=get_vod_categories")
    Call<List<Category>> getVodCategories(
            @Query("username") String username,
            @Query("password") String password
    );
    
    // Streams VOD
    @GET("player_api.php?action=get_vod_streams")
    Call<List<VodStream>> getVodStreams(
            @Query("username") String username,
            @Query("password") String password,
            @Query("category_id") String categoryId
    );

    // Informações detalhadas do VOD
    @GET("player_api.php?action=get_vod_info")
    Call<VodInfo> getVodInfo(@Query("username") String username,
                              @Query("password") String password,
                              @Query("vod_id") int vodId);
    
    // ===== SÉRIES =====
    
    // Categorias de Séries
    @GET("player_api.php?action=get_series_categories")
    Call<List<Category>> getSeriesCategories(
            @Query("username") String username,
            @Query("password") String password
    );
    
    // Séries por Categoria
    @GET("player_api.php?action=get_series")
    Call<List<Series>> getSeries(
            @Query("username") String username,
            @Query("password") String password,
            @Query("category_id") String categoryId
    );
    
    // Informações detalhadas da Série
    @GET("player_api.php?action=get_series_info")
    Call<SeriesInfo> getSeriesInfo(
            @Query("username") String username,
            @Query("password") String password,
            @Query("series_id") int seriesId
    );

}
