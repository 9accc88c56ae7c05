/*
 * Binder interface type for place result callbacks, implemented by PlacesCallbackStub.
 */
package app.places.detection;

import android.os.IInterface;

public interface IPlacesCallbacks extends IInterface {}
