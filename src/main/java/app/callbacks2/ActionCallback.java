/*
 * Callback interface with one no-argument method, onAction, which passes no data back.
 */
package app.callbacks2;

public interface ActionCallback {
    void onAction();
}
