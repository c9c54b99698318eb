/*
 * Backs the tag-picker dialog with a Realm query of tags. The dialog reads the count and each tag
 * by position, and picking a row moves the held notes to that tag's id through the list screen.
 */
package com.lanteria.stickynotes.activity;

import com.lanteria.stickynotes.model.Note;
import com.lanteria.stickynotes.model.Tag;

import app.ui.TagColorDialog;
import io.realm.RealmList;
import io.realm.RealmResults;

/**
 * Lists the tags the selected notes can move to; the chosen one gets them.
 */
public final class MoveToTagListener implements TagColorDialog.TagProvider {
    public final ActivityNotesList list;
    public final RealmResults<Tag> tags;
    public final RealmList<Note> notes;

    public MoveToTagListener(ActivityNotesList list, RealmResults<Tag> tags, RealmList<Note> notes) {
        this.list = list;
        this.tags = tags;
        this.notes = notes;
    }

    @Override
    public void onTagSelected(int position) {
        // The position indexes the same results that getTagCount and getTag expose, so the
        // dialog's rows and this lookup agree.
        list.moveNotes(notes, tags.get(position).getId());
    }

    @Override
    public int getTagCount() {
        return tags.size();
    }

    @Override
    public Tag getTag(int position) {
        return tags.get(position);
    }
}
