/*
 * Stand-in for Realm Java's io.realm.Sort (5.x/6.x API). The real Realm is backed by Realm's native
 * core, which cannot load on the JVM; see Realm in this folder.
 */
package io.realm;

/** The order RealmResults.sort puts objects in. */
public enum Sort {
    ASCENDING,
    DESCENDING
}
