/*
 * Stand-in for the Realm Java SDK (io.realm), whose native library runs only on Android devices.
 * Only the members this app calls; objects are kept by class and "id", and saved with Gson.
 */
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Gson GSON = new Gson();
    private static File file;
    /** Class name to its objects; null until loaded, and again once every instance is closed. */
    private static Map<String, List<RealmModel>> store;
    private static int open;
    /** Bumped by every commit; live results re-run their query when it moves. */
    static int version;
    private static final List<WeakReference<RealmRecyclerViewAdapter<?, ?>>> adapters = new ArrayList<>();

    private Realm() {
    }

    /** Points the default Realm at the app's files dir. */
    public static void init(Context context) {
        File f = new File(context.getFilesDir(), "default.realm");
        if (!f.equals(file)) {
            file = f;
            store = null;
            open = 0;
            adapters.clear();
        }
    }

    public static Realm getDefaultInstance() {
        if (store == null) {
            load();
        }
        open++;
        return new Realm();
    }

    public void close() {
        if (open > 0 && --open == 0) {
            store = null;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /**
     * Unlike Realm, nothing is rolled back when the transaction throws: changes already made stay
     * in memory, and only the version bump, the save and the adapter notices are skipped.
     */
    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
        version++;
        save();
        for (WeakReference<RealmRecyclerViewAdapter<?, ?>> ref : new ArrayList<>(adapters)) {
            RealmRecyclerViewAdapter<?, ?> adapter = ref.get();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /** Stores the object, replacing one of its class with the same id. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        // Unlike Realm, this needs no open transaction, returns the very object rather than a
        // managed copy, and matches on a public id field instead of a declared primary key.
        List<RealmModel> list = objects(object.getClass());
        Object id = RealmQuery.value(object, "id");
        list.removeIf(o -> o != object && RealmQuery.same(RealmQuery.value(o, "id"), id));
        if (!list.contains(object)) {
            list.add(object);
        }
        return object;
    }

    static List<RealmModel> objects(Class<?> clazz) {
        return store.computeIfAbsent(clazz.getName(), k -> new ArrayList<>());
    }

    static void addListener(RealmRecyclerViewAdapter<?, ?> adapter) {
        adapters.add(new WeakReference<>(adapter));
    }

    private static void load() {
        store = new LinkedHashMap<>();
        version++;
        if (file == null || !file.exists()) {
            return;
        }
        try (Reader in = new FileReader(file)) {
            JsonObject all = JsonParser.parseReader(in).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : all.entrySet()) {
                Class<?> clazz = Class.forName(e.getKey());
                List<RealmModel> list = objects(clazz);
                for (JsonElement o : e.getValue().getAsJsonArray()) {
                    list.add((RealmModel) GSON.fromJson(o, clazz));
                }
            }
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    private static void save() {
        if (file == null) {
            return;
        }
        JsonObject all = new JsonObject();
        for (Map.Entry<String, List<RealmModel>> e : store.entrySet()) {
            JsonArray list = new JsonArray();
            for (RealmModel o : e.getValue()) {
                list.add(GSON.toJsonTree(o));
            }
            all.add(e.getKey(), list);
        }
        try (Writer out = new FileWriter(file)) {
            GSON.toJson(all, out);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
    }
}
