/*
 * Stand-in for Realm Java's io.realm.BaseRealm (5.x/6.x API), the base of Realm and DynamicRealm.
 * The real class drives Realm's native core, which cannot load on the JVM. Only what the app's
 * helpers call is here; Realm extends it, and a closed Realm throws on further use.
 */
package io.realm;

public abstract class BaseRealm implements java.io.Closeable {

    private volatile boolean closed;

    /** Throws IllegalStateException once the Realm is closed. */
    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }
}
