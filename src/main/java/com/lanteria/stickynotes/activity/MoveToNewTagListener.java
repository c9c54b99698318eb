/*
 * Creates a tag from the name typed into the add-tag dialog in one Realm transaction, then moves
 * the held notes into it through the list screen.
 */
package com.lanteria.stickynotes.activity;

import com.lanteria.stickynotes.model.Note;
import com.lanteria.stickynotes.model.Tag;

import app.notes.ui.TagCreateTransaction;
import app.ui.AddTagDialog;
import io.realm.RealmList;

/**
 * Makes a new tag with the typed name and moves the selected notes into it.
 */
public final class MoveToNewTagListener implements AddTagDialog.TagSaveListener {
    public final ActivityNotesList list;
    public final RealmList<Note> notes;

    public MoveToNewTagListener(ActivityNotesList list, RealmList<Note> notes) {
        this.list = list;
        this.notes = notes;
    }

    @Override
    public void onTagSaved(String name) {
        list.realm.executeTransaction(new TagCreateTransaction(name));
        // executeTransaction has committed by this point, so the query sees the new tag, and its
        // id is read back as the largest tag id.
        list.moveNotes(notes, list.realm.where(Tag.class).max("id").intValue());
    }
}
