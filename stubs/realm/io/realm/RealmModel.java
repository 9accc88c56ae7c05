/*
 * Stand-in for Realm Java's io.realm.RealmModel (5.x/6.x API). The real Realm is backed by Realm's
 * native core, which cannot load on the JVM; see Realm in this folder.
 */
package io.realm;

/** Marks a class whose objects a Realm can store. */
public interface RealmModel {
}
