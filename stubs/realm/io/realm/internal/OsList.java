/*
 * Stand-in for Realm Java's io.realm.internal.OsList (5.x API): a to-many link list of the native
 * core, which cannot load on the JVM. Here it is a plain list of row indexes; only the generated
 * proxies (out of the build) and a helper of theirs use it.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class OsList {

    private final List<Long> rows = new ArrayList<>();

    /** Points position pos at row rowIndex; pos may be the current size, which appends. */
    public void setRow(long pos, long rowIndex) {
        if (pos == rows.size()) {
            rows.add(rowIndex);
        } else {
            rows.set((int) pos, rowIndex);
        }
    }

    public long getRow(long pos) {
        return rows.get((int) pos);
    }

    public long size() {
        return rows.size();
    }
}
