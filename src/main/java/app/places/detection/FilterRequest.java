/*
 * Sends a current-places request for a PlaceFilter. execute casts the bound client to
 * PlaceDetectionClient and wraps this request in a new PlaceCallbacks that receives the reply. It
 * then calls getCurrentPlaces on the client's service, cast to ActivityListScreen, passing the
 * filter and the client's clientOptions.
 */
package app.places.detection;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.PlaceFilter;

import app.common.api.ServiceApi;
import app.places.PlaceCallbacks;
import app.util.PermissionUtils;

public final class FilterRequest extends PlaceCallbacks.Request {
	public final PlaceFilter filter;

	public FilterRequest(ServiceApi api, GoogleApiClient googleApiClient, PlaceFilter placeFilter) {
		super(api, googleApiClient);
		this.filter = placeFilter;
	}

	@Override
	public final void execute(ServiceApi.BoundClient boundClient) {
		PlaceDetectionClient placeDetectionClient = (PlaceDetectionClient) boundClient;
		PlaceCallbacks placeCallbacks = new PlaceCallbacks(this);
		PlaceFilter placeFilter = this.filter;
		if (placeDetectionClient == null) {
			throw null;
		}
		PermissionUtils.checkNotNull(placeCallbacks, "callback == null");
		// A null filter is replaced by a PlaceFilter built from null and false arguments, so
		// getCurrentPlaces is never given a null filter.
		if (placeFilter == null) {
			placeFilter = new PlaceFilter(null, false, null, null);
		}
		ActivityListScreen activityListScreen = (ActivityListScreen) placeDetectionClient.getService();
		activityListScreen.getCurrentPlaces(placeFilter, placeDetectionClient.clientOptions, placeCallbacks);
	}
}
