/*
 * Runs a background WorkManager job that pulls the provider catalogue over Retrofit and copies it
 * into the local database only where content has changed. doWork reads the base URL and
 * credentials from the input data, then runs six sections in a fixed order: live streams, VOD
 * streams, series, then the three category lists. Each section hashes the response body and
 * compares it with the digest stored under its own key in the sync_hashes preferences. On a
 * mismatch it replaces the table contents, stores the new digest and asks HomeContentRepository to
 * rebuild the caches that depend on that content. Any exception ends the run with failure, and
 * sections already written stay in place.
 */
package com.example.unitv.worker;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.example.unitv.api.XtreamApi;
import com.example.unitv.db.AppDatabase;
import com.example.unitv.db.DatabaseManager;
import com.example.unitv.model.Category;
import com.example.unitv.model.LiveStream;
import com.example.unitv.model.Series;
import com.example.unitv.model.VodStream;
import com.example.unitv.repository.HomeContentRepository;

import java.security.MessageDigest;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Worker runs doWork synchronously on a WorkManager background thread, which is why the blocking
 * Call.execute() requests below are made directly.
 */
public class SyncStreamsWorker extends Worker {

    /**
     * Input data keys; whoever enqueues the work must set all three, otherwise doWork returns
     * failure before any network call.
     */
    public static final String KEY_BASE_URL = "BASE_URL";
    public static final String KEY_USERNAME = "USERNAME";
    public static final String KEY_PASSWORD = "PASSWORD";
    
    /**
     * Preferences file holding one digest per synced section; each key below belongs to exactly
     * one section, so a change in one list never forces a rewrite of another.
     */
    private static final String PREFS_SYNC_HASHES = "sync_hashes";
    private static final String HASH_LIVE_STREAMS = "hash_live_streams";
    private static final String HASH_VOD_STREAMS = "hash_vod_streams";
    private static final String HASH_SERIES = "hash_series";
    private static final String HASH_LIVE_CATEGORIES = "hash_live_categories";
    private static final String HASH_VOD_CATEGORIES = "hash_vod_categories";
    private static final String HASH_SERIES_CATEGORIES = "hash_series_categories";
    
    public static final int PAGE_SIZE = 500; 

    public SyncStreamsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        String baseUrl = getInputData().getString(KEY_BASE_URL);
        String username = getInputData().getString(KEY_USERNAME);
        String password = getInputData().getString(KEY_PASSWORD);

        if (baseUrl == null || username == null || password == null) {
            return Result.failure();
        }

        AppDatabase db = DatabaseManager.getInstance(getApplicationContext()).getDatabase();
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(PREFS_SYNC_HASHES, Context.MODE_PRIVATE);

        // Retrofit's builder throws on a base URL it cannot parse or whose path does not end in a
        // slash, and this happens before the try block, so that exception is not turned into
        // Result.failure by the catch below.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        XtreamApi api = retrofit.create(XtreamApi.class);
        HomeContentRepository homeRepository = HomeContentRepository.getInstance(getApplicationContext());

        try {
            // Only selects which summary line is logged at the end; each section decides on its
            // own whether to write.
            boolean hasChanges = false;
            
            // Live Streams
            Log.d("SyncStreamsWorker", "Checking LiveStreams for changes...");
            // execute() blocks until the response arrives and throws on network errors, which the
            // catch turns into failure; the third argument is passed as null.
            Call<List<LiveStream>> liveCall = api.getLiveStreams(username, password, null);
            Response<List<LiveStream>> liveResponse = liveCall.execute();
            // Retrofit leaves body() null for non-2xx responses, so a failed request skips this
            // section and keeps both the stored rows and the stored digest.
            if (liveResponse.body() != null) {
                // The digest is taken over the list's toString(), so change detection sees exactly
                // what the element classes' toString() output includes.
                String newHash = calculateDataHash(liveResponse.body().toString());
                String oldHash = prefs.getString(HASH_LIVE_STREAMS, "");
                
                if (!newHash.equals(oldHash)) {
                    Log.d("SyncStreamsWorker", "LiveStreams changed - updating database and cache");
                    // clear() before insertAll() makes the table hold exactly the new list; the
                    // digest is saved only after both succeed, so if either throws, the old digest
                    // stays and the next run tries again.
                    db.liveStreamDao().clear();
                    db.liveStreamDao().insertAll(liveResponse.body());
                    // apply() writes to disk asynchronously but updates the in-memory value at
                    // once, so later reads in this process already see the new digest.
                    prefs.edit().putString(HASH_LIVE_STREAMS, newHash).apply();
                    
                    // REFRESH SELETIVO: Apenas cache de canais
                    homeRepository.refreshChannelsCache();
                    hasChanges = true;
                } else {
                    Log.d("SyncStreamsWorker", "LiveStreams unchanged - skipping");
                }
            }

            // VOD Streams
            Log.d("SyncStreamsWorker", "Checking VodStreams for changes...");
            Call<List<VodStream>> vodCall = api.getVodStreams(username, password, null);
            Response<List<VodStream>> vodResponse = vodCall.execute();
            if (vodResponse.body() != null) {
                String newHash = calculateDataHash(vodResponse.body().toString());
                String oldHash = prefs.getString(HASH_VOD_STREAMS, "");
                
                // Same replace-then-save order as the live section, but three home caches are
                // rebuilt because they all read from the VOD table.
                if (!newHash.equals(oldHash)) {
                    Log.d("SyncStreamsWorker", "VodStreams changed - updating database and cache");
                    db.vodStreamDao().clear();
                    db.vodStreamDao().insertAll(vodResponse.body());
                    prefs.edit().putString(HASH_VOD_STREAMS, newHash).apply();
                    
                    // REFRESH SELETIVO: caches de filmes, kids e destaques
                    homeRepository.refreshMoviesCache();
                    homeRepository.refreshKidsCache(); // Kids também depende de VOD
                    homeRepository.refreshHighlightsCache(); // Destaques também
                    hasChanges = true;
                } else {
                    Log.d("SyncStreamsWorker", "VodStreams unchanged - skipping");
                }
            }

            // Series
            Log.d("SyncStreamsWorker", "Checking Series for changes...");
            Call<List<Series>> seriesCall = api.getSeries(username, password, null);
            Response<List<Series>> seriesResponse = seriesCall.execute();
            if (seriesResponse.body() != null) {
                String newHash = calculateDataHash(seriesResponse.body().toString());
                String oldHash = prefs.getString(HASH_SERIES, "");
                
                // Same flow again; two caches are rebuilt here, and only after the series table
                // and its digest are updated.
                if (!newHash.equals(oldHash)) {
                    Log.d("SyncStreamsWorker", "Series changed - updating database and cache");
                    db.seriesDao().clear();
                    db.seriesDao().insertAll(seriesResponse.body());
                    prefs.edit().putString(HASH_SERIES, newHash).apply();
                    
                    // REFRESH SELETIVO: Apenas cache de séries
                    homeRepository.refreshSeriesCache();
                    homeRepository.refreshExplorarSeriesCache(); // Séries também estão no Explorar
                    hasChanges = true;
                } else {
                    Log.d("SyncStreamsWorker", "Series unchanged - skipping");
                }
            }
            
            // Salvar Categories de Live
            Log.d("SyncStreamsWorker", "Checking Live Categories for changes...");
            // Category requests take no third argument, and category changes trigger no cache
            // refresh, only the database write.
            Call<List<Category>> liveCatCall = api.getLiveCategories(username, password);
            Response<List<Category>> liveCatResponse = liveCatCall.execute();
            if (liveCatResponse.body() != null) {
                String newHash = calculateDataHash(liveCatResponse.body().toString());
                String oldHash = prefs.getString(HASH_LIVE_CATEGORIES, "");
                
                if (!newHash.equals(oldHash)) {
                    Log.d("SyncStreamsWorker", "Live Categories changed - updating database");
                    // All three category kinds share one table told apart by type, so only rows of
                    // this kind are deleted, and each incoming item is stamped with the same type
                    // before insert so the next deleteByType for this kind finds it.
                    db.categoryDao().deleteByType("live");
                    for (Category cat : liveCatResponse.body()) cat.setType("live");
                    db.categoryDao().insertAll(liveCatResponse.body());
                    prefs.edit().putString(HASH_LIVE_CATEGORIES, newHash).apply();
                    hasChanges = true;
                } else {
                    Log.d("SyncStreamsWorker", "Live Categories unchanged - skipping");
                }
            }

            // Salvar Categories de VOD
            Log.d("SyncStreamsWorker", "Checking VOD Categories for changes...");
            Call<List<Category>> vodCatCall = api.getVodCategories(username, password);
            Response<List<Category>> vodCatResponse = vodCatCall.execute();
            if (vodCatResponse.body() != null) {
                String newHash = calculateDataHash(vodCatResponse.body().toString());
                String oldHash = prefs.getString(HASH_VOD_CATEGORIES, "");
                
                if (!newHash.equals(oldHash)) {
                    Log.d("SyncStreamsWorker", "VOD Categories changed - updating database");
                    // The string passed to deleteByType and to setType must stay identical, or old
                    // VOD categories would survive the next replace.
                    db.categoryDao().deleteByType("vod");
                    for (Category cat : vodCatResponse.body()) cat.setType("vod");
                    db.categoryDao().insertAll(vodCatResponse.body());
                    prefs.edit().putString(HASH_VOD_CATEGORIES, newHash).apply();
                    hasChanges = true;
                } else {
                    Log.d("SyncStreamsWorker", "VOD Categories unchanged - skipping");
                }
            }

            // Salvar Categories de Series
            Log.d("SyncStreamsWorker", "Checking Series Categories for changes...");
            Call<List<Category>> seriesCatCall = api.getSeriesCategories(username, password);
            Response<List<Category>> seriesCatResponse = seriesCatCall.execute();
            if (seriesCatResponse.body() != null) {
                String newHash = calculateDataHash(seriesCatResponse.body().toString());
                String oldHash = prefs.getString(HASH_SERIES_CATEGORIES, "");
                
                if (!newHash.equals(oldHash)) {
                    Log.d("SyncStreamsWorker", "Series Categories changed - updating database");
                    // Same pairing with "series"; the three sections never touch each other's
                    // rows.
                    db.categoryDao().deleteByType("series");
                    for (Category cat : seriesCatResponse.body()) cat.setType("series");
                    db.categoryDao().insertAll(seriesCatResponse.body());
                    prefs.edit().putString(HASH_SERIES_CATEGORIES, newHash).apply();
                    hasChanges = true;
                } else {
                    Log.d("SyncStreamsWorker", "Series Categories unchanged - skipping");
                }
            }

            if (hasChanges) {
                Log.d("SyncStreamsWorker", "Sync completed with changes - caches were selectively refreshed");
            } else {
                Log.d("SyncStreamsWorker", "Sync completed with NO changes - all caches preserved intact");
            }
            
            // Cache só é atualizado quando há mudanças reais nos dados

            return Result.success();

        } catch (Exception e) {
            // Any exception from a request, DAO or repository call lands here; sections completed
            // earlier keep their new rows and digests, and later ones are not attempted.
            Log.e("SyncStreamsWorker", "Sync failed", e);
            e.printStackTrace();
            return Result.failure();
        }
    }

    
    /**
     * Calcula um hash MD5 dos dados para comparação
     */
    private String calculateDataHash(String data) {
        // Returns the MD5 digest as 32 lowercase hex characters; getBytes() uses the platform
        // default charset.
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data.getBytes());
            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0–255 and %02x zero-pads, so byte -1 gives
                // "ff" and byte 10 gives "0a"; each byte adds exactly two characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // A decimal hashCode string is at most 11 characters, so it cannot equal a stored
            // 32-character MD5 digest; switching between the two forms always counts as a change.
            Log.e("SyncStreamsWorker", "Error calculating hash", e);
            // Fall back to the string's hashCode
            return String.valueOf(data.hashCode());
        }
    }
}
