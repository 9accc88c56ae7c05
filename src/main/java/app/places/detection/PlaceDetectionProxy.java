/*
 * Client side of the place detection Binder call. getCurrentPlaces writes the filter, the client
 * options and the callbacks binder into a parcel in that order and sends it as transaction 6.
 * Parcel data is read back in write order, so reordering these writes would break the call.
 */
package app.places.detection;

import android.os.IBinder;
import android.os.Parcel;

import app.internal.BaseProxy;
import app.internal.ParcelHelper;

import com.google.android.gms.location.places.PlaceFilter;
import com.google.android.gms.location.places.internal.zzau;

public final class PlaceDetectionProxy extends BaseProxy implements ActivityListScreen {
	public PlaceDetectionProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.location.places.internal.IGooglePlaceDetectionService");
	}

	@Override
	public final void getCurrentPlaces(PlaceFilter placeFilter, zzau clientOptions, IPlacesCallbacks iPlacesCallbacks) {
		Parcel data = obtainData();
		ParcelHelper.writeParcelable(data, placeFilter);
		ParcelHelper.writeParcelable(data, clientOptions);
		ParcelHelper.writeInterface(data, iPlacesCallbacks);
		transact(6, data);
	}
}
