package com.example.unitv.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

/**
 * Uma categoria (get_live_categories, get_vod_categories, get_series_categories). As três ficam
 * na mesma tabela; o tipo ("live", "vod", "series") faz parte da chave, então ids iguais de tipos
 * diferentes não se sobrescrevem.
 */
@Entity(tableName = "Category", primaryKeys = {"categoryId", "type"})
public class Category {
    // The "" default keeps the key column non-null when the JSON has no category_id.
    @NonNull
    @SerializedName("category_id") private String categoryId = "";
    @SerializedName("category_name") private String categoryName;
    // Não vem no JSON: definido por quem busca a lista.
    @NonNull
    private String type = "";

    // Room and Gson both build instances through this constructor.
    public Category() {}

    @NonNull public String getCategoryId() { return categoryId; }
    public void setCategoryId(@NonNull String categoryId) { this.categoryId = categoryId; }
    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
    @NonNull public String getType() { return type; }
    public void setType(@NonNull String type) { this.type = type; }

    // Baseado nos valores: o hash de sincronização (SyncStreamsWorker) usa list.toString().
    @NonNull
    @Override
    public String toString() {
        // The type is included, so equal ids of different types still give different text.
        return "Category{" + categoryId + "," + categoryName + "," + type + "}";
    }
}
