/*
 * Inside a Realm transaction, stores a new tag under the next id, with the given name, color -1
 * and zero notes; the next id is 0 when no tags exist and otherwise the highest id plus one.
 */
package app.notes.ui;

import io.realm.Realm;
import com.lanteria.stickynotes.model.Tag;

public final class TagCreateTransaction implements Realm.Transaction {
    public final String name;

    public TagCreateTransaction(String name) {
        this.name = name;
    }

    @Override
    public final void execute(Realm realm) {
        Number maxId = realm.where(Tag.class).max("id");
        int newId = maxId == null ? 0 : maxId.intValue() + 1;
        Tag tag = new Tag();
        tag.id = newId;
        tag.name = this.name;
        tag.color = -1;
        tag.noteCount = 0;
        realm.copyToRealmOrUpdate(tag);
    }
}
