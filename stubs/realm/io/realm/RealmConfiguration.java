/*
 * Stand-in for Realm Java's io.realm.RealmConfiguration (5.x/6.x API). The real Realm is backed by
 * Realm's native core, which cannot load on the JVM; this configuration only names the in-memory
 * store the stand-in Realm opens. Only the members the app calls are here.
 */
package io.realm;

import java.io.File;

/** Names a Realm: the file "default.realm" in the folder Realm.init was given. */
public class RealmConfiguration {

    private final String path;

    private RealmConfiguration(Builder builder) {
        this.path = new File(builder.directory, builder.fileName).getAbsolutePath();
    }

    /** The path that names this configuration's store. */
    String getPath() {
        return path;
    }

    public static class Builder {
        private final File directory;
        private final String fileName = "default.realm";

        public Builder() {
            directory = Realm.filesDir();
            if (directory == null) {
                throw new IllegalStateException(
                        "Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        /** Nothing to migrate: the in-memory store has no stored schema. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
