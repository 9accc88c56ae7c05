/*
 * Callback interface that hands a View to one of two methods, onPrimary or onSecondary.
 */
package app.callbacks2;

import android.view.View;

public interface ViewCallback {
    void onPrimary(View view);

    void onSecondary(View view);
}
