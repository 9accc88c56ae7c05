/*
 * Stand-in for Realm Java's io.realm.RealmList (5.x/6.x API). The real Realm is backed by Realm's
 * native core, which cannot load on the JVM; see Realm in this folder.
 */
package io.realm;

import java.util.ArrayList;

/**
 * The list type of a model's to-many fields. It is a plain list; when its owner is stored, the
 * Realm stores a copy of it and of the Realm objects in it.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }
}
