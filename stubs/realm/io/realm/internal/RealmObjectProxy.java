/*
 * Stand-in for Realm Java's io.realm.internal.RealmObjectProxy (5.x/6.x API). The real interface is
 * implemented by the generated *RealmProxy classes, which drive Realm's native core and cannot load
 * on the JVM, so nothing implements it here. The models' constructors still test for it.
 */
package io.realm.internal;

/** Implemented by Realm's generated proxy subclass of each model. */
public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
