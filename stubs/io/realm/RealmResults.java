/*
 * Stand-in for the Realm Java SDK (io.realm), whose native library runs only on Android devices.
 * Only the members this app calls; objects are kept by class and "id", and saved with Gson.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

/** Live results: read after a commit, they hold the query's current answer. */
public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final RealmQuery<E> query;
    private List<E> rows;
    private int at = -1;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    /**
     * Unlike Realm, reading never throws for a closed Realm or wrong thread.
     */
    private List<E> rows() {
        if (at != Realm.version) {
            rows = query.run();
            at = Realm.version;
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }
}
