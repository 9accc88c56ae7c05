/*
 * Client side of the places service. Each method writes its arguments into a fresh parcel in
 * declaration order, ending with the options and the callbacks binder, and sends it under its own
 * transaction code: 28 for autocomplete, 19 for photos and 17 for places by id. Results come back
 * through the callbacks, not as return values.
 */
package app.places.detection;

import android.os.IBinder;
import android.os.Parcel;

import app.internal.BaseProxy;
import app.internal.ParcelHelper;

import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.internal.zzau;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

public final class PlacesServiceProxy extends BaseProxy implements IPlacesService {
	public PlacesServiceProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.location.places.internal.IGooglePlacesService");
	}

	@Override
	public final void autocompletePlaces(String query, LatLngBounds latLngBounds, int mode, AutocompleteFilter autocompleteFilter, zzau clientOptions, IPlacesCallbacks iPlacesCallbacks) {
		Parcel data = obtainData();
		// Plain values go through writeString and writeInt and objects through ParcelHelper;
		// parcels are read back in this exact order and with these types.
		data.writeString(query);
		ParcelHelper.writeParcelable(data, latLngBounds);
		data.writeInt(mode);
		ParcelHelper.writeParcelable(data, autocompleteFilter);
		ParcelHelper.writeParcelable(data, clientOptions);
		ParcelHelper.writeInterface(data, iPlacesCallbacks);
		transact(28, data);
	}

	@Override
	public final void getPhotos(String placeId, zzau clientOptions, IPhotosCallbacks iPhotosCallbacks) {
		Parcel data = obtainData();
		data.writeString(placeId);
		ParcelHelper.writeParcelable(data, clientOptions);
		ParcelHelper.writeInterface(data, iPhotosCallbacks);
		transact(19, data);
	}

	@Override
	public final void getPlacesByIds(List<String> list, zzau clientOptions, IPlacesCallbacks iPlacesCallbacks) {
		Parcel data = obtainData();
		data.writeStringList(list);
		ParcelHelper.writeParcelable(data, clientOptions);
		ParcelHelper.writeInterface(data, iPlacesCallbacks);
		transact(17, data);
	}
}
