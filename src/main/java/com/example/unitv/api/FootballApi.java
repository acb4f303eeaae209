/*
 * Retrofit interface whose methods build GET requests against the base URL of the Retrofit
 * instance that creates it, with every parameter sent as a named query parameter. The caller runs
 * the returned Call synchronously or asynchronously.
 */
package com.example.unitv.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FootballApi {
    
    @GET("web/games/allscores/")
    Call<FootballCompetitionsResponse> getActiveCompetitions(
            @Query("appTypeId") int appTypeId,
            @Query("langId") int langId,
            @Query("timezoneName") String timezoneName,
            @Query("userCountryId") int userCountryId,
            @Query("sports") int sports,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("showOdds") boolean showOdds,
            @Query("onlyMajorGames") boolean onlyMajorGames,
            @Query("withTop") boolean withTop
    );
    
    /**
     * competitions is sent as a single string value, so a caller wanting several competitions must
     * join them into that one string itself.
     */
    @GET("web/games/current/")
    Call<FootballGamesResponse> getGames(
            @Query("appTypeId") int appTypeId,
            @Query("langId") int langId,
            @Query("timezoneName") String timezoneName,
            @Query("userCountryId") int userCountryId,
            @Query("competitions") String competitions
    );
}
