/*
 * Receives photo results over Binder and routes them by transaction code. Code 2 reads a
 * PlacePhotoResult and code 3 reads a PlacePhotoMetadataResult, and each is set on the matching
 * callback of the PhotosCallbackImpl this object is cast to, so only that subclass can handle
 * these codes.
 */
package app.places.detection;

import android.os.Parcel;

import app.internal.BaseStub;
import app.internal.ParcelHelper;
import app.places.PhotosCallbackImpl;

import com.google.android.gms.location.places.PlacePhotoMetadataResult;
import com.google.android.gms.location.places.PlacePhotoResult;

public abstract class PhotosCallbackStub extends BaseStub implements IPhotosCallbacks {

	public PhotosCallbackStub() {
		super("com.google.android.gms.location.places.internal.IPhotosCallbacks");
	}

	@Override
	public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
		if (code != 2) {
			if (code != 3) {
				// Codes other than 2 and 3 return false, so they are reported as not handled here.
				return false;
			}
			PlacePhotoMetadataResult placePhotoMetadataResult = ParcelHelper.readParcelable(data, PlacePhotoMetadataResult.CREATOR);
			((PhotosCallbackImpl) this).metadataCallback.setResult(placePhotoMetadataResult);
		} else {
			PlacePhotoResult placePhotoResult = ParcelHelper.readParcelable(data, PlacePhotoResult.CREATOR);
			((PhotosCallbackImpl) this).photoCallback.setResult(placePhotoResult);
		}
		return true;
	}
}
