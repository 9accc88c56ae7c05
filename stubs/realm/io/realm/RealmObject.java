/*
 * Stand-in for Realm Java's io.realm.RealmObject (5.x/6.x API). The real Realm is backed by Realm's
 * native core, which cannot load on the JVM; see Realm in this folder. Only the members the app
 * calls are here.
 */
package io.realm;

/** Base class of the app's Realm models. It holds no fields, so the models' own fields are all. */
public abstract class RealmObject implements RealmModel {

    /**
     * Removes this stored object from its Realm, inside a write transaction. An object that is not
     * stored (made with new, or already removed) throws IllegalArgumentException.
     */
    public final void deleteFromRealm() {
        Realm.deleteFromRealm(this);
    }
}
