// A stand-in for saschpe's android-customtabs KeepAliveService (de.peilicke.sascha:android-customtabs),
// which can't be had here. The app names it in the custom tab's KEEP_ALIVE extra; a browser binds to
// it to keep the app's process alive while the tab is open, so it only hands out a binder.
package saschpe.android.customtabs;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class KeepAliveService extends Service {
    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
