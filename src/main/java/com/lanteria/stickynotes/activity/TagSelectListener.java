/*
 * Feeds the tag-picker dialog of the note editor from a Realm query of tags; picking a row moves
 * the edited note to that tag's id.
 */
package com.lanteria.stickynotes.activity;

import com.lanteria.stickynotes.model.Tag;

import app.ui.TagColorDialog;
import io.realm.RealmResults;

/**
 * Lists the tags the note can move to; the chosen one gets it.
 */
public final class TagSelectListener implements TagColorDialog.TagProvider {
    public final ActivityCreateNote note;
    public final RealmResults<Tag> tags;

    public TagSelectListener(ActivityCreateNote note, RealmResults<Tag> tags) {
        this.note = note;
        this.tags = tags;
    }

    @Override
    public void onTagSelected(int position) {
        // The position refers to the same results counted by getTagCount.
        note.moveToTag(tags.get(position).getId());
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
