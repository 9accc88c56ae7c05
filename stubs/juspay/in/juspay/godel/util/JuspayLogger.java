// A stand-in for Juspay godel's JuspayLogger (in.juspay.godel.util), which can't be had here: the
// vendor ships no public artifact. The app calls one static method, b(message, tag), under the name
// its shrunk AAR gives it; here it writes the line to the Android log under that tag and keeps it in
// memory so it can be read back.
package in.juspay.godel.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class JuspayLogger {
    /** Every line logged, as "tag: message", oldest first. */
    public static final List<String> lines = Collections.synchronizedList(new ArrayList<>());

    private JuspayLogger() {
    }

    public static void b(String message, String tag) {
        Log.d(tag, String.valueOf(message));
        lines.add(tag + ": " + message);
    }
}
