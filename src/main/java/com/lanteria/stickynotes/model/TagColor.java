/*
 * Holds one tag color as an int icon, a display name and an int id; the icon and name can be
 * replaced later through setters.
 */
package com.lanteria.stickynotes.model;

public class TagColor {

    private int tagColorIcon;
    private String tagColorName;
    /**
     * Has no setter, so it keeps the value given to the constructor.
     */
    private int tagColorId;

    public TagColor(int tagColorIcon, String tagColorName, int tagColorId) {
        this.tagColorIcon = tagColorIcon;
        this.tagColorName = tagColorName;
        this.tagColorId = tagColorId;
    }

    public int getTagColorIcon() {
        return tagColorIcon;
    }

    public String getTagColorName() {
        return tagColorName;
    }

    public void setTagColorIcon(int tagColorIcon) {
        this.tagColorIcon = tagColorIcon;
    }

    public void setTagColorName(String tagColorName) {
        this.tagColorName = tagColorName;
    }

    public int getTagColorId() {
        return tagColorId;
    }
}
