/*
 * Declares an empty class with no fields or methods.
 */
package app.spotlight;

public class SpotlightUtils {
}
