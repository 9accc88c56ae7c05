/*
 * Stand-in for Realm Java's io.realm.RealmResults (5.x/6.x API). The real Realm is backed by Realm's
 * native core, which cannot load on the JVM; see Realm in this folder. Only the members the app
 * calls are here.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The objects a query found. Unlike Realm's live results this is a snapshot: it does not change
 * when the Realm does later, except that deleteAllFromRealm empties it.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> rows;

    RealmResults(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** The first object, or defaultValue when there is none. */
    public E first(E defaultValue) {
        return rows.isEmpty() ? defaultValue : rows.get(0);
    }

    /**
     * The same objects ordered by a field. Nulls come first in ascending order; objects with equal
     * values keep their order.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        List<E> sorted = new ArrayList<>(rows);
        if (!sorted.isEmpty()) {
            Field field = Realm.field(sorted.get(0).getClass(), fieldName);
            Comparator<E> order = (a, b) -> {
                Comparable x = (Comparable) Realm.get(field, a);
                Comparable y = (Comparable) Realm.get(field, b);
                if (x == null || y == null) {
                    return x == y ? 0 : (x == null ? -1 : 1);
                }
                return x.compareTo(y);
            };
            sorted.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        }
        return new RealmResults<>(realm, sorted);
    }

    /** Removes every object in these results from the Realm, inside a write transaction. */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        boolean deleted = !rows.isEmpty();
        for (E row : rows) {
            realm.remove((RealmModel) row);
        }
        rows.clear();
        return deleted;
    }
}
