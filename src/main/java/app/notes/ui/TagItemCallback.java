/*
 * Supplies the tag color dialog with the activity's color items. When a color is picked, it
 * creates the tag, closes the dialog and reloads the tag list.
 */
package app.notes.ui;

import com.lanteria.stickynotes.activity.MainActivity;
import com.lanteria.stickynotes.model.Tag;
import com.lanteria.stickynotes.model.TagColor;
import com.lanteria.stickynotes.view.dialog.TagColorDialog;

import io.realm.RealmQuery;
import io.realm.Sort;

public final class TagItemCallback implements TagColorDialog.ITagColor {
    public final MainActivity activity;
    public final String name;

    public TagItemCallback(MainActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onTagColorSelected(int adapterPosition) {
        // executeTransaction runs synchronously, so the new tag is stored before the query below
        // runs.
        activity.realm.executeTransaction(new TagInsertTransaction(this, adapterPosition));
        activity.tagDialog.dismiss();
        // The tags are queried again after the insert, so the adapter gets every tag, the new one
        // included, sorted by ascending id.
        RealmQuery<Tag> query = activity.realm.where(Tag.class);
        query.sort("id", Sort.ASCENDING);
        activity.tags = query.findAll();
        activity.tagAdapter.updateData(activity.tags);
    }

    @Override
    public TagColor getTagColor(int pos) {
        return activity.colorItems.get(pos);
    }

    @Override
    public int getTagColorCount() {
        return activity.colorItems.size();
    }
}
