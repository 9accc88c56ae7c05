/*
 * Stand-in for Realm Java's io.realm.exceptions.RealmException (5.x/6.x API). The real Realm is
 * backed by Realm's native core, which cannot load on the JVM; see io.realm.Realm in this folder.
 */
package io.realm.exceptions;

/** Thrown when a Realm cannot do what it was asked. */
public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
