package com.example.unitv.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Uma competição de futebol com o nome do país, guardada na tabela FootballCompetition.
 */
@Entity(tableName = "FootballCompetition")
public class FootballCompetition {
    @PrimaryKey
    private int id;
    private String name;
    private int countryId;
    private String countryName;
    /**
     * lastUpdated stays 0 unless set, for example on objects built with the no-argument
     * constructor.
     */
    private long lastUpdated;

    public FootballCompetition() {}

    /**
     * The country name is supplied by the caller. The API competition carries only countryId.
     */
    public FootballCompetition(int id, String name, int countryId, String countryName) {
        this.id = id;
        this.name = name;
        this.countryId = countryId;
        this.countryName = countryName;
        // Marca a sincronização: a limpeza (deleteOldCompetitions) apaga linhas antigas por esta data.
        this.lastUpdated = System.currentTimeMillis();
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getCountryId() { return countryId; }
    public void setCountryId(int countryId) { this.countryId = countryId; }
    public String getCountryName() { return countryName; }
    public void setCountryName(String countryName) { this.countryName = countryName; }
    public long getLastUpdated() { return lastUpdated; }
    public void setLastUpdated(long lastUpdated) { this.lastUpdated = lastUpdated; }

    // Sem lastUpdated: o hash de sincronização (SyncFootballWorker) só muda com os dados.
    @NonNull
    @Override
    public String toString() {
        // Changing this format changes every stored hash and triggers a resync.
        return "FootballCompetition{" + id + "," + name + "," + countryId + "," + countryName + "}";
    }
}
