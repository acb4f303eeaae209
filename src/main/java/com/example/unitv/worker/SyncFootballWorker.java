/*
 * Keeps a local copy of football competitions and games from a remote scores API up to date. A run
 * first fetches the competitions active from today to two days ahead and stores them. It then
 * requests games for the competitions now in the database in batches of ten, and finally deletes
 * rows older than seven days. Each data set is hashed and compared with the hash stored in a
 * private SharedPreferences file, and its table is replaced only when the hash differs and the new
 * list is not empty. The competitions step must run first because the games step reads its output
 * from the database.
 */
package com.example.unitv.worker;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.example.unitv.api.FootballApi;
import com.example.unitv.api.FootballCompetitionsResponse;
import com.example.unitv.api.FootballGamesResponse;
import com.example.unitv.db.AppDatabase;
import com.example.unitv.db.DatabaseManager;
import com.example.unitv.model.FootballCompetition;
import com.example.unitv.model.FootballGame;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SyncFootballWorker extends Worker {
    
    /**
     * These are fixed query parameters sent with every request.
     */
    private static final int APP_TYPE_ID = 5;
    private static final String BASE_URL = "https://webws.365scores.com/";
    /**
     * This is a long, so the millisecond cutoff in cleanupOldData is computed in long arithmetic.
     */
    private static final long DATA_RETENTION_DAYS = 7; // 7 dias
    // Hash keys
    private static final String HASH_COMPETITIONS = "hash_competitions";
    private static final String HASH_GAMES = "hash_games";
    private static final int LANG_ID = 31;
    /**
     * This is the number of competitions per games request; 25 competitions, for example, give
     * requests for indices 0-9, 10-19 and 20-24.
     */
    private static final int MAX_COMPETITIONS_PER_REQUEST = 10;
    private static final String PREFS_FOOTBALL_HASHES = "football_hashes";
    private static final int SPORTS_ID = 1; // Futebol
    private static final int TIMEOUT_SECONDS = 30;
    private static final String TIMEZONE_NAME = "America/Sao_Paulo";
    private static final int USER_COUNTRY_ID = 21;
    
    public SyncFootballWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }
    
    @NonNull
    @Override
    public Result doWork() {
        try {
            AppDatabase db = DatabaseManager.getInstance(getApplicationContext()).getDatabase();
            // Mode 0 is MODE_PRIVATE; the file persists between runs, which is what lets a later
            // run detect unchanged data.
            SharedPreferences hashPrefs = getApplicationContext().getSharedPreferences(PREFS_FOOTBALL_HASHES, 0);
            
            // Create HTTP client with logging and timeouts
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BODY level logs the full request and response bodies of every call.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            
            OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
            
            Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("unitv.football.url", BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
                
            FootballApi api = retrofit.create(FootballApi.class);
            
            // Track if any data changed
            boolean dataChanged = false;
            
            // Sync active competitions (with hash check)
            dataChanged |= syncActiveCompetitions(api, db, hashPrefs);
            
            // Sync football games (with hash check)
            dataChanged |= syncFootballGames(api, db, hashPrefs);
            
            // Clean up old data
            cleanupOldData(db);
            
            if (dataChanged) {
                Log.d("SyncFootballWorker", "Football sync completed with changes - data updated");
            } else {
                Log.d("SyncFootballWorker", "Football sync completed with NO changes - data preserved");
            }
            return Result.success();
            
        } catch (Exception e) {
            Log.e("SyncFootballWorker", "Error syncing football data", e);
            // The three steps catch their own exceptions, so a retry happens only when setup
            // before them throws, such as getting the database or building the Retrofit client.
            return Result.retry();
        }
    }
    
    private boolean syncActiveCompetitions(FootballApi api, AppDatabase db, SharedPreferences hashPrefs) {
        try {
            Log.d("SyncFootballWorker", "Checking Football Competitions for changes...");
            
            // Calculate date range (today to +2 days)
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            // The range runs from today to today plus two days in local time; Calendar rolls the
            // month and year over, so late in a month the end date falls in the next month.
            Calendar cal = Calendar.getInstance();
            String startDate = dateFormat.format(cal.getTime());
            cal.add(Calendar.DAY_OF_MONTH, 2);
            String endDate = dateFormat.format(cal.getTime());
            
            Response<FootballCompetitionsResponse> response = api.getActiveCompetitions(
                APP_TYPE_ID, LANG_ID, TIMEZONE_NAME, USER_COUNTRY_ID, SPORTS_ID,
                startDate, endDate, false, false, false
            ).execute();
            
            if (response.isSuccessful() && response.body() != null) {
                FootballCompetitionsResponse result = response.body();
                
                // Process competitions data
                List<FootballCompetition> competitions = new ArrayList<>();
                
                // Both lists must be present; otherwise the competitions list stays empty and
                // nothing is written.
                if (result.getCountries() != null && result.getCompetitions() != null) {
                    // Create country name mapping
                    Map<Integer, String> countryMap = new HashMap<>();
                    for (FootballCompetitionsResponse.CountryInfo country : result.getCountries()) {
                        // If a country id appears twice, the last name seen is kept.
                        countryMap.put(country.getId(), country.getName());
                    }
                    
                    // Process competitions
                    for (FootballCompetitionsResponse.CompetitionInfo comp : result.getCompetitions()) {
                        String countryName = countryMap.get(comp.getCountryId());
                        // Competitions whose country id is absent from the response's country list
                        // are dropped.
                        if (countryName != null) {
                            competitions.add(new FootballCompetition(
                                comp.getId(),
                                comp.getName(),
                                comp.getCountryId(),
                                countryName
                            ));
                        }
                    }
                }
                
                // Calculate hash of new competitions data
                String newHash = calculateDataHash(competitions.toString());
                // The hash covers the list's toString() text, so change detection sees only what
                // FootballCompetition.toString includes. On a first run the stored value is the
                // empty default, which no computed hash equals.
                String lastHash = hashPrefs.getString(HASH_COMPETITIONS, "");
                
                boolean dataChanged = !newHash.equals(lastHash);
                
                if (dataChanged) {
                    Log.d("SyncFootballWorker", "Football Competitions changed - updating database");
                    // An empty list with a new hash writes nothing and keeps the old hash, yet the
                    // method still returns true, and the next run compares against that same old
                    // hash.
                    if (!competitions.isEmpty()) {
                        // clear() then insertAll() replaces the whole table rather than merging
                        // rows.
                        db.footballCompetitionDao().clear();
                        db.footballCompetitionDao().insertAll(competitions);
                        
                        // Update hash
                        hashPrefs.edit().putString(HASH_COMPETITIONS, newHash).apply();
                    }
                } else {
                    Log.d("SyncFootballWorker", "Football Competitions unchanged - skipping");
                }
                
                return dataChanged;
            } else {
                // A failed response or a caught exception returns false, leaving the stored
                // competitions and hash as they were.
                Log.w("SyncFootballWorker", "Failed to fetch competitions from API");
            }
            
        } catch (Exception e) {
            Log.e("SyncFootballWorker", "Error syncing competitions", e);
        }
        
        return false;
    }
    
    private boolean syncFootballGames(FootballApi api, AppDatabase db, SharedPreferences hashPrefs) {
        try {
            Log.d("SyncFootballWorker", "Checking Football Games for changes...");
            
            // Get all competitions from database
            List<FootballCompetition> competitions = db.footballCompetitionDao().getAllCompetitions();
            
            if (competitions.isEmpty()) {
                Log.d("SyncFootballWorker", "No competitions found - skipping games sync");
                return false;
            }
            
            // Process games in batches
            List<FootballGame> allGames = new ArrayList<>();
            
            // Each batch is one blocking request followed by a 100 ms pause, including after the
            // last batch; an interrupt during the pause is caught below and ends the step with
            // false.
            for (int i = 0; i < competitions.size(); i += MAX_COMPETITIONS_PER_REQUEST) {
                int end = Math.min(i + MAX_COMPETITIONS_PER_REQUEST, competitions.size());
                List<FootballCompetition> batch = competitions.subList(i, end);
                
                // Build competition IDs string
                StringBuilder compIds = new StringBuilder();
                // Ids are joined with commas and no spaces, so competitions 7, 12 and 30 give
                // "7,12,30".
                for (int j = 0; j < batch.size(); j++) {
                    if (j > 0) compIds.append(",");
                    compIds.append(batch.get(j).getId());
                }
                
                // Make API request
                Response<FootballGamesResponse> response = api.getGames(
                    APP_TYPE_ID, LANG_ID, TIMEZONE_NAME, USER_COUNTRY_ID, compIds.toString()
                ).execute();
                
                // A failed batch ends the games sync, leaving the stored table and hash untouched.
                if (response.isSuccessful() && response.body() != null) {
                    FootballGamesResponse result = response.body();
                    if (result.getGames() != null) {
                        allGames.addAll(result.getGames());
                    }
                } else {
                    Log.w("SyncFootballWorker", "Failed to fetch games batch from API - keeping stored games");
                    return false;
                }
                
                // Small delay between requests
                Thread.sleep(100);
            }
            
            // Process games to extract team information
            for (FootballGame game : allGames) {
                // Name, id and score are copied from the nested competitor objects into flat
                // fields. A null competitor or score leaves those fields untouched, and scores are
                // converted with intValue().
                if (game.getHomeCompetitorApi() != null) {
                    game.setHomeTeam(game.getHomeCompetitorApi().getName());
                    game.setHomeTeamId(game.getHomeCompetitorApi().getId());
                    if (game.getHomeCompetitorApi().getScore() != null) {
                        game.setHomeScore(game.getHomeCompetitorApi().getScore().intValue());
                    }
                }
                
                if (game.getAwayCompetitorApi() != null) {
                    game.setAwayTeam(game.getAwayCompetitorApi().getName());
                    game.setAwayTeamId(game.getAwayCompetitorApi().getId());
                    if (game.getAwayCompetitorApi().getScore() != null) {
                        game.setAwayScore(game.getAwayCompetitorApi().getScore().intValue());
                    }
                }
            }
            
            // Calculate hash of new games data
            String newHash = calculateDataHash(allGames.toString());
            // The hash is taken after the team fields are filled, so those fields are part of the
            // compared text whenever FootballGame.toString includes them.
            String lastHash = hashPrefs.getString(HASH_GAMES, "");
            
            boolean dataChanged = !newHash.equals(lastHash);
            
            if (dataChanged) {
                Log.d("SyncFootballWorker", "Football Games changed - updating database");
                // As with competitions, an empty result writes nothing and keeps the old hash but
                // still returns true.
                if (!allGames.isEmpty()) {
                    db.footballGameDao().clear();
                    db.footballGameDao().insertAll(allGames);
                    
                    // Update hash
                    hashPrefs.edit().putString(HASH_GAMES, newHash).apply();
                }
            } else {
                Log.d("SyncFootballWorker", "Football Games unchanged - skipping");
            }
            
            return dataChanged;
            
        } catch (Exception e) {
            Log.e("SyncFootballWorker", "Error syncing games", e);
            return false;
        }
    }
    
    private void cleanupOldData(AppDatabase db) {
        try {
            // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, one week before now.
            long cutoffTime = System.currentTimeMillis() - (DATA_RETENTION_DAYS * 24 * 60 * 60 * 1000);
            
            // Clean up old competitions
            db.footballCompetitionDao().deleteOldCompetitions(cutoffTime);
            
            // Clean up old games
            db.footballGameDao().deleteOldGames(cutoffTime);
            // Two game delete queries receive the same cutoff; what each compares it with is
            // defined in the DAO.
            db.footballGameDao().deleteOldGamesByDate(cutoffTime);
            
        } catch (Exception e) {
            Log.e("SyncFootballWorker", "Error cleaning up old data", e);
        }
    }
    
    /**
     * Returns the MD5 digest of the string's bytes, taken in the platform default charset, as 32
     * lowercase hex characters. b & 0xff keeps negative bytes positive, so byte -1 becomes "ff"
     * and byte 10 becomes "0a". If MD5 is unavailable it falls back to String.hashCode() in
     * decimal, which can be negative.
     */
    private String calculateDataHash(String data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data.getBytes());
            byte[] hashBytes = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte b : hashBytes) {
                String hex = String.format("%02x", b & 0xff);
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (Exception e) {
            Log.e("SyncFootballWorker", "Error calculating hash", e);
            return String.valueOf(data.hashCode());
        }
    }
}
