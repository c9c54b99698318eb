/*
 * Realm model of one note, with fields that Realm persists and plain getters and setters. Some
 * fields (color, flagged, deleted) have only setters here, and id has only a getter.
 */
package com.lanteria.stickynotes.model;

import java.util.Date;

import io.realm.RealmObject;

/**
 * A note kept in Realm under its id; tagId names the folder it belongs to.
 */
public class Note extends RealmObject {
    /**
     * Matched by the widget with equalTo on "id"; no setter exists, so code that creates a note
     * assigns the field directly.
     */
    public long id;
    public String title;
    public String text;
    public Date date;
    public boolean pinned;
    public int color;
    /** Orientation code of the attached image. */
    public int imageId;
    /**
     * Encoded image bytes; null or empty means no image, which AssetFileUlti.getBitmap turns into
     * a null bitmap.
     */
    public byte[] image;
    public boolean flagged;
    public int pinOrder;
    public boolean locked;
    /**
     * Holds the id of a Tag, so the value must match an existing tag for the note to show in that
     * folder.
     */
    public int tagId;
    /** True while the note is in the trash. */
    public boolean deleted;

    public long getId() { return id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }
    public boolean isPinned() { return pinned; }
    public void setPinned(boolean pinned) { this.pinned = pinned; }
    public void setColor(int color) { this.color = color; }
    public int getImageId() { return imageId; }
    public void setImageId(int imageId) { this.imageId = imageId; }
    public byte[] getImage() { return image; }
    public void setImage(byte[] image) { this.image = image; }
    public void setFlagged(boolean flagged) { this.flagged = flagged; }
    public int getPinOrder() { return pinOrder; }
    public void setPinOrder(int pinOrder) { this.pinOrder = pinOrder; }
    public boolean isLocked() { return locked; }
    public void setLocked(boolean locked) { this.locked = locked; }
    public int getTagId() { return tagId; }
    public void setTagId(int tagId) { this.tagId = tagId; }
    public void setDeleted(boolean deleted) { this.deleted = deleted; }
}
