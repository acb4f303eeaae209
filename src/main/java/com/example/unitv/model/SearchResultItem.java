/*
 * Wraps one of three model kinds in a common read-only view so a single result list can show them.
 * Each constructor copies id, title, image and rating out of its source and keeps the source
 * itself, and the type tag records which constructor ran. The asX accessors use that tag to hand
 * back the original object, returning null for the other two kinds instead of failing a cast.
 */
package com.example.unitv.model;

/**
 * Modelo para exibir resultados de busca que podem ser LiveStream, VodStream ou Series
 */
public class SearchResultItem {
    
    public enum ContentType {
        LIVE_STREAM,
        VOD_STREAM,
        SERIES
    }
    
    private final ContentType type;
    private final int id;
    private final String title;
    private final String imageUrl;
    private final double rating;
    /**
     * Its runtime class always matches type, because only the constructors set both fields
     * together, so the casts in the asX methods cannot fail.
     */
    private final Object originalItem;
    
    public SearchResultItem(LiveStream liveStream) {
        this.type = ContentType.LIVE_STREAM;
        this.id = liveStream.getStreamId();
        this.title = liveStream.getName();
        this.imageUrl = liveStream.getStreamIcon();
        this.rating = 0.0; // LiveStream não tem rating
        this.originalItem = liveStream;
    }
    
    public SearchResultItem(VodStream vodStream) {
        this.type = ContentType.VOD_STREAM;
        this.id = vodStream.getStreamId();
        this.title = vodStream.getName();
        this.imageUrl = vodStream.getStreamIcon();
        // Rating uses the 5-based value, the same scale as the Series constructor below.
        this.rating = vodStream.getRating5Based();
        this.originalItem = vodStream;
    }
    
    public SearchResultItem(Series series) {
        this.type = ContentType.SERIES;
        this.id = series.getSeriesId();
        this.title = series.getName();
        // For series the image comes from the cover rather than a stream icon.
        this.imageUrl = series.getCover();
        this.rating = series.getRating5Based();
        this.originalItem = series;
    }
    
    public ContentType getType() {
        return type;
    }
    
    public int getId() {
        return id;
    }
    
    public String getTitle() {
        return title;
    }
    
    public String getImageUrl() {
        return imageUrl;
    }
    
    public double getRating() {
        return rating;
    }
    
    public LiveStream asLiveStream() {
        return type == ContentType.LIVE_STREAM ? (LiveStream) originalItem : null;
    }
    
    public VodStream asVodStream() {
        return type == ContentType.VOD_STREAM ? (VodStream) originalItem : null;
    }
    
    public Series asSeries() {
        return type == ContentType.SERIES ? (Series) originalItem : null;
    }
}
