/*
 * Inside a Realm transaction, stores a new tag under the next id, named by the callback, with the
 * color of the chosen color item and zero notes.
 */
package app.notes.ui;

import io.realm.Realm;
import com.lanteria.stickynotes.model.Tag;

public final class TagInsertTransaction implements Realm.Transaction {
    public final TagItemCallback callback;
    public final int position;

    public TagInsertTransaction(TagItemCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void execute(Realm realm) {
        Number maxId = realm.where(Tag.class).max("id");
        // An empty store gives id 0, and a highest id of 5 gives 6.
        int newId = maxId == null ? 0 : maxId.intValue() + 1;
        Tag tag = new Tag();
        tag.id = newId;
        tag.name = callback.name;
        tag.color = callback.activity.colorItems.get(this.position).getTagColorId();
        tag.noteCount = 0;
        realm.copyToRealmOrUpdate(tag);
    }
}
