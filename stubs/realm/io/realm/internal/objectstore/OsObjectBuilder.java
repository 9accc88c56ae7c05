/*
 * Stand-in for Realm Java's io.realm.internal.objectstore.OsObjectBuilder (5.x/6.x API), which
 * gathers a new object's field values for the native core; that core cannot load on the JVM. Here
 * it keeps the values by column key. Only the generated proxies (out of the build) and a helper of
 * theirs use it.
 */
package io.realm.internal.objectstore;

import io.realm.RealmList;

import java.util.HashMap;
import java.util.Map;

public class OsObjectBuilder {

    public final Map<Long, Object> values = new HashMap<>();

    /** Sets the to-many field at columnKey to the objects of list (null for none). */
    public <T> void addObjectList(long columnKey, RealmList<T> list) {
        values.put(columnKey, list);
    }
}
