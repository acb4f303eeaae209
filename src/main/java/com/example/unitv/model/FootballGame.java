/*
 * Objects fresh from Gson carry startTime and the two Competitor objects but empty team columns.
 * Rows read back from Room carry the columns but null API fields. getEventDate and getFinalResult
 * therefore work from whichever is present, and toString feeds both into the sync hash.
 */
package com.example.unitv.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Um jogo de futebol (elemento de "games" em web/games/current/), guardado na tabela
 * football_games. Os times e placares vêm dos competidores da API (SyncFootballWorker); a data em
 * ms e o resultado final saem de startTime e dos placares.
 */
@Entity(tableName = "football_games")
public class FootballGame {
    @PrimaryKey
    @SerializedName("id") private int id;
    @SerializedName("competitionId") private int leagueId;
    /**
     * Zero means not yet known, and getEventDate fills it lazily from startTime.
     */
    private long eventDate; // ms
    @SerializedName("statusText") private String eventStatus;
    private String finalResult; // "casa-fora"
    private String homeTeam;
    private int homeTeamId;
    private int homeScore;
    private String awayTeam;
    private int awayTeamId;
    private int awayScore;
    // Marca a sincronização: a limpeza (deleteOldGames) apaga linhas antigas por esta data.
    private long lastUpdated = System.currentTimeMillis();

    @Ignore @SerializedName("startTime") private String startTime; // ISO 8601 com fuso
    @Ignore @SerializedName("homeCompetitor") private Competitor homeCompetitorApi;
    @Ignore @SerializedName("awayCompetitor") private Competitor awayCompetitorApi;

    public FootballGame() {}

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getLeagueId() { return leagueId; }
    public void setLeagueId(int leagueId) { this.leagueId = leagueId; }

    public long getEventDate() {
        // Parses only while eventDate is still 0, so a stored or set value is never overwritten.
        // XXX accepts offsets like +01:00 or Z. A parse failure leaves 0, and the next call tries
        // again.
        if (eventDate == 0 && startTime != null) {
            try {
                eventDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(startTime).getTime();
            } catch (ParseException ignored) {
            }
        }
        return eventDate;
    }
    public void setEventDate(long eventDate) { this.eventDate = eventDate; }
    public String getEventStatus() { return eventStatus; }
    public void setEventStatus(String eventStatus) { this.eventStatus = eventStatus; }

    public String getFinalResult() {
        // With no stored result and both scores at zero or above, for example 2 and 1, this
        // returns "2-1". A negative score, such as -1 before the start, returns finalResult, which
        // is null here. Scores default to 0, so a game whose scores were never set reads as "0-0".
        if (finalResult == null && homeScore >= 0 && awayScore >= 0) {
            return homeScore + "-" + awayScore;
        }
        return finalResult;
    }
    public void setFinalResult(String finalResult) { this.finalResult = finalResult; }
    public String getHomeTeam() { return homeTeam; }
    public void setHomeTeam(String homeTeam) { this.homeTeam = homeTeam; }
    public int getHomeTeamId() { return homeTeamId; }
    public void setHomeTeamId(int homeTeamId) { this.homeTeamId = homeTeamId; }
    public int getHomeScore() { return homeScore; }
    public void setHomeScore(int homeScore) { this.homeScore = homeScore; }
    public String getAwayTeam() { return awayTeam; }
    public void setAwayTeam(String awayTeam) { this.awayTeam = awayTeam; }
    public int getAwayTeamId() { return awayTeamId; }
    public void setAwayTeamId(int awayTeamId) { this.awayTeamId = awayTeamId; }
    public int getAwayScore() { return awayScore; }
    public void setAwayScore(int awayScore) { this.awayScore = awayScore; }
    public long getLastUpdated() { return lastUpdated; }
    public void setLastUpdated(long lastUpdated) { this.lastUpdated = lastUpdated; }
    public Competitor getHomeCompetitorApi() { return homeCompetitorApi; }
    public Competitor getAwayCompetitorApi() { return awayCompetitorApi; }

    /** Um time como a API o envia; score é -1 antes do início. */
    public static class Competitor {
        @SerializedName("id") private int id;
        @SerializedName("name") private String name;
        /**
         * Boxed, so a score absent from the JSON stays null instead of reading as 0.
         */
        @SerializedName("score") private Double score;

        public int getId() { return id; }
        public String getName() { return name; }
        public Double getScore() { return score; }
    }

    // Sem lastUpdated: o hash de sincronização (SyncFootballWorker) só muda com os dados.
    @NonNull
    @Override
    public String toString() {
        // Calls getEventDate, so printing a fresh Gson object parses startTime and stores
        // eventDate as a side effect. getFinalResult puts the derived score string into the hash.
        return "FootballGame{" + id + "," + leagueId + "," + getEventDate() + "," + eventStatus + ","
                + getFinalResult() + "," + homeTeam + "," + homeTeamId + "," + homeScore + ","
                + awayTeam + "," + awayTeamId + "," + awayScore + "}";
    }
}
