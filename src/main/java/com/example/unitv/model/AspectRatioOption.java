/*
 * A selectable aspect-ratio entry for a list: a label, a type that is meant to be one of the four
 * constants, and a selected flag that starts equal to isDefault and can later be toggled, while
 * isDefault stays fixed.
 */
package com.example.unitv.model;

public class AspectRatioOption {
    // Constantes para os tipos de aspect ratio
    public static final int ASPECT_RATIO_AUTO = 0;
    public static final int ASPECT_RATIO_16_9 = 1;
    public static final int ASPECT_RATIO_4_3 = 2;
    public static final int ASPECT_RATIO_FILL = 3;
    
    private final String displayName;
    private final int aspectRatioType;
    private final boolean isDefault;
    private boolean isSelected;
    
    public AspectRatioOption(String displayName, int aspectRatioType, boolean isDefault) {
        this.displayName = displayName;
        this.aspectRatioType = aspectRatioType;
        this.isDefault = isDefault;
        this.isSelected = isDefault;
    }
    
    public String getDisplayName() {
        return displayName;
    }
    
    public int getAspectRatioType() {
        return aspectRatioType;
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
