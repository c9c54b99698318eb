package app.notes.ui;

import io.realm.Realm;
import com.lanteria.stickynotes.model.Tag;

public final class TagRenameTransaction implements Realm.Transaction {
    public final Tag tag;
    public final String name;

    public TagRenameTransaction(Tag tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    @Override
    public final void execute(Realm realm) {
        // The name is set inside the transaction before the tag is passed to copyToRealmOrUpdate.
        this.tag.setName(this.name);
        realm.copyToRealmOrUpdate(this.tag);
    }
}
