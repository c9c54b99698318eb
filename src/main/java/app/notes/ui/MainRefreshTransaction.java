/*
 * Deletes, inside a Realm transaction, the tag at the activity's selectedPosition in its tags
 * list; that index must be valid when the transaction runs.
 */
package app.notes.ui;

import com.lanteria.stickynotes.activity.MainActivity;

import io.realm.Realm;

public final class MainRefreshTransaction implements Realm.Transaction {
    public final MainActivity activity;

    public MainRefreshTransaction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute(Realm realm) {
        this.activity.tags.get(this.activity.selectedPosition).deleteFromRealm();
    }
}
