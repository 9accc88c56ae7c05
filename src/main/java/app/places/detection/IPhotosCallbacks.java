/*
 * Binder interface type for photo result callbacks, implemented by PhotosCallbackStub.
 */
package app.places.detection;

import android.os.IInterface;

public interface IPhotosCallbacks extends IInterface {}
