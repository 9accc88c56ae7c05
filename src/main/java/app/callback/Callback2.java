/*
 * Declares a public interface that has no methods and no constants.
 */
package app.callback;

public interface Callback2 {
}
