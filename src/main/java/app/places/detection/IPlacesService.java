/*
 * Declares the three remote place calls that PlacesServiceProxy sends over Binder. Each call takes
 * the caller's zzau options and a callbacks object, and results come back through those callbacks
 * rather than as return values.
 */
package app.places.detection;

import android.os.IInterface;

import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.internal.zzau;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

public interface IPlacesService extends IInterface {
	void autocompletePlaces(String query, LatLngBounds latLngBounds, int mode, AutocompleteFilter autocompleteFilter, zzau clientOptions, IPlacesCallbacks iPlacesCallbacks);

	void getPhotos(String placeId, zzau clientOptions, IPhotosCallbacks iPhotosCallbacks);

	void getPlacesByIds(List<String> list, zzau clientOptions, IPlacesCallbacks iPlacesCallbacks);
}
