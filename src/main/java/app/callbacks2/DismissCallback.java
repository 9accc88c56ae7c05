/*
 * Callback interface with one no-argument method, onDismiss, which carries no data to the
 * listener.
 */
package app.callbacks2;

public interface DismissCallback {
    void onDismiss();
}
