package app.notes.ui;

import io.realm.RealmModel;
import io.realm.RealmQuery;

import java.util.HashMap;

import v8.ValueProvider;

public final class NoteQueryHelper {

    public static RealmModel queryFirstWithInt(int value, RealmQuery query, String fieldName) {
        query.e(fieldName, value);
        return query.g();
    }

    public static String concat(String prefix, String suffix) {
        return new StringBuilder(prefix).append(suffix).toString();
    }

    /**
     * Joins the five strings in order and returns the builder so more can be appended.
     */
    public static StringBuilder buildString(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Returns a mutable HashMap with one entry, unlike Collections.singletonMap.
     */
    public static HashMap singletonMap(Class clazz, ValueProvider value) {
        HashMap map = new HashMap<>();
        map.put(clazz, value);
        return map;
    }
}
