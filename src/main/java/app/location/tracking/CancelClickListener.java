/*
 * A stateless dialog button listener, shared through the single INSTANCE, that cancels the clicked
 * dialog whichever button fired.
 */
package app.location.tracking;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    private CancelClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
