/*
 * Empty class; PlaceDetectionClient's constructor takes one as its last parameter but does not use
 * it.
 */
package app.places.detection;

public final class PlaceDetectionConstants {
}
