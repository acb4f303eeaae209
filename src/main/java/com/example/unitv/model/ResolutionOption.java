/*
 * A selectable resolution entry pairing a label with a track index; isSelected starts equal to
 * isDefault and may change afterwards, while isDefault stays fixed.
 */
package com.example.unitv.model;

public class ResolutionOption {
    private final String displayName;
    /**
     * No range check is done; any int is stored as given.
     */
    private final int trackIndex;
    private final boolean isDefault;
    private boolean isSelected;
    
    public ResolutionOption(String displayName, int trackIndex, boolean isDefault) {
        this.displayName = displayName;
        this.trackIndex = trackIndex;
        this.isDefault = isDefault;
        this.isSelected = isDefault;
    }
    
    public String getDisplayName() {
        return displayName;
    }
    
    public int getTrackIndex() {
        return trackIndex;
    }
    
    public boolean isDefault() {
        return isDefault;
    }
    
    public boolean isSelected() {
        return isSelected;
    }
    
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
