package com.lanteria.stickynotes.activity;

import com.lanteria.stickynotes.model.Tag;

import app.notes.ui.TagCreateTransaction;
import app.ui.AddTagDialog;

/**
 * Makes a new tag with the typed name and moves the note into it.
 */
public final class NewTagListener implements AddTagDialog.TagSaveListener {
    public final ActivityCreateNote note;

    public NewTagListener(ActivityCreateNote note) {
        this.note = note;
    }

    @Override
    public void onTagSaved(String name) {
        note.realm.executeTransaction(new TagCreateTransaction(name));
        // As with several notes, the newest tag is taken to be the one with the highest id, so new
        // tags must get the largest id.
        note.moveToTag(note.realm.where(Tag.class).max("id").intValue());
    }
}
