/*
 * Stand-in for the Realm Java SDK (io.realm), whose native library runs only on Android devices.
 * Only the members this app calls; objects are kept by class and "id", and saved with Gson.
 */
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {
    private final Class<E> clazz;
    /** The conditions so far; null matches everything. */
    private Predicate<Object> condition;
    private boolean orNext;
    private final ArrayDeque<Object[]> groups = new ArrayDeque<>();
    private Comparator<Object> order;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    /**
     * Only public fields are found. An unknown field name fails here, when a query runs over some
     * stored object, whereas Realm rejects it as soon as the condition is added.
     */
    static Object value(Object object, String field) {
        try {
            return object.getClass().getField(field).get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no field " + field + " in " + object.getClass(), e);
        }
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return Objects.equals(a, b);
    }

    private static double number(Object o) {
        return ((Number) o).doubleValue();
    }

    private RealmQuery<E> add(Predicate<Object> p) {
        condition = condition == null ? p : orNext ? condition.or(p) : condition.and(p);
        orNext = false;
        return this;
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        return add(o -> same(value(o, field), value));
    }

    public RealmQuery<E> notEqualTo(String field, Object value) {
        return add(o -> !same(value(o, field), value));
    }

    public RealmQuery<E> greaterThan(String field, long value) {
        return add(o -> number(value(o, field)) > value);
    }

    public RealmQuery<E> contains(String field, String value) {
        return add(o -> {
            Object v = value(o, field);
            return v != null && v.toString().contains(value);
        });
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Object[]{condition, orNext});
        condition = null;
        orNext = false;
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmQuery<E> endGroup() {
        Predicate<Object> group = condition == null ? o -> true : condition;
        Object[] outer = groups.pop();
        condition = (Predicate<Object>) outer[0];
        orNext = (Boolean) outer[1];
        return add(group);
    }

    public RealmQuery<E> or() {
        orNext = true;
        return this;
    }

    public RealmQuery<E> sort(String field, Sort sort) {
        return sort(new String[]{field}, new Sort[]{sort});
    }

    @SuppressWarnings("unchecked")
    public RealmQuery<E> sort(String[] fields, Sort[] sorts) {
        order = null;
        for (int i = 0; i < fields.length; i++) {
            String field = fields[i];
            Comparator<Object> c = Comparator.comparing(o -> (Comparable<Object>) value(o, field),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            if (sorts[i] == Sort.DESCENDING) {
                c = c.reversed();
            }
            order = order == null ? c : order.thenComparing(c);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> found = new ArrayList<>();
        for (RealmModel o : Realm.objects(clazz)) {
            if (condition == null || condition.test(o)) {
                found.add((E) o);
            }
        }
        if (order != null) {
            found.sort(order);
        }
        return found;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    /** The largest value of the field, or null when nothing matches. */
    public Number max(String field) {
        Number max = null;
        for (E o : run()) {
            Number v = (Number) value(o, field);
            if (max == null || v.doubleValue() > max.doubleValue()) {
                max = v;
            }
        }
        return max;
    }
}
