/*
 * Gson fills these fields by reflection from the annotated JSON keys. A list whose key is absent
 * stays null, so callers must check both getters before iterating.
 */
package com.example.unitv.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Resposta de web/games/allscores/: países e competições; cada competição aponta para o país pelo
 * countryId.
 */
public class FootballCompetitionsResponse {
    @SerializedName("countries") private List<CountryInfo> countries;
    @SerializedName("competitions") private List<CompetitionInfo> competitions;

    public List<CountryInfo> getCountries() { return countries; }
    public List<CompetitionInfo> getCompetitions() { return competitions; }

    public static class CountryInfo {
        @SerializedName("id") private int id;
        @SerializedName("name") private String name;

        public int getId() { return id; }
        public String getName() { return name; }
    }

    public static class CompetitionInfo {
        @SerializedName("id") private int id;
        @SerializedName("name") private String name;
        /**
         * A competition sent without countryId gets 0, which matches no country unless the server
         * also sends a country with id 0.
         */
        @SerializedName("countryId") private int countryId;

        public int getId() { return id; }
        public String getName() { return name; }
        public int getCountryId() { return countryId; }
    }
}
