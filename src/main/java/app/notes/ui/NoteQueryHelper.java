/*
 * Static helpers: one narrows a Realm query to a field equal to an int and returns the first match
 * or null, and the others join strings in order.
 */
package app.notes.ui;

import io.realm.RealmModel;
import io.realm.RealmQuery;


public final class NoteQueryHelper {

    public static RealmModel queryFirstWithInt(int value, RealmQuery query, String fieldName) {
        query.equalTo(fieldName, value);
        return query.findFirst();
    }

    public static String concat(String prefix, String suffix) {
        return new StringBuilder(prefix).append(suffix).toString();
    }

    public static StringBuilder buildString(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
