/*
 * Empty class with no fields or methods of its own.
 */
package app.places.detection;

public final class PlacesConstants {
}
