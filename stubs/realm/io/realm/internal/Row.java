/*
 * Stand-in for Realm Java's io.realm.internal.Row (5.x API): one object's row in a native table.
 * The real rows live in Realm's native core, which cannot load on the JVM; only the generated proxies
 * (out of the build) and a helper of theirs use it.
 */
package io.realm.internal;

public interface Row {

    /** The row's index in its table. */
    long getIndex();
}
