package com.example.unitv.api;

import com.example.unitv.model.FootballGame;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Resposta de web/games/current/: os jogos das competições pedidas.
 */
public class FootballGamesResponse {
    /**
     * Null when "games" is missing from the JSON.
     */
    @SerializedName("games") private List<FootballGame> games;

    public List<FootballGame> getGames() { return games; }
}
