package app.adapters;

import android.os.Handler;

public class ClickDebouncer {
    public boolean locked = false;

    public final Handler handler = new Handler();
    public final Runnable unlockTask = () -> locked = false;

    // Returns true at most once per 1.5 seconds unless cancel() is called.
    public boolean tryLock() {
        if (!locked) {
            handler.postDelayed(unlockTask, 1500);
            locked = true;
            return true;
        } else return false;

    }

    /**
     * Releases the lock now and drops the pending unlock, so the next tryLock succeeds.
     */
    public void cancel() {
        handler.removeCallbacks(unlockTask);
        locked = false;
    }
}
