/*
 * Callback interface with two methods: onFile receives one Uri with an index, and onFiles receives
 * a name with a list of path strings.
 */
package app.callbacks2;

import android.net.Uri;

import java.util.List;

public interface FileCallback {
    void onFile(Uri uri, int index);

    void onFiles(String name, List<String> paths);
}
