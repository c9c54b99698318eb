package com.lanteria.stickynotes.model;

import io.realm.RealmObject;

/**
 * A folder. Id 0 counts every live note, id 1 is the trash; color is 0-11, or -1 for none.
 */
public class Tag extends RealmObject {
    /**
     * Tags are queried by the field name "id" when the newest one is picked with max("id"), so
     * renaming this field breaks those lookups.
     */
    public int id;
    public String name;
    public int color;
    public int noteCount;

    public int getId() { return id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getColor() { return color; }
    public int getNoteCount() { return noteCount; }
    public void setNoteCount(int noteCount) { this.noteCount = noteCount; }
}
