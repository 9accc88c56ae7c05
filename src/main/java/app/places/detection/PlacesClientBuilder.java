/*
 * Builds a PlacesClient the same way PlaceDetectionBuilder builds its client: a null options
 * object becomes a PlaceOptions from an empty builder, and the context's package name is passed
 * along with the connection callbacks.
 */
package app.places.detection;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import app.common.api.ServiceApi;
import app.common.internal.ClientConfig;
import app.places.PlaceOptions;

public final class PlacesClientBuilder extends ServiceApi.ClientBuilder {
	@Override
	public final ServiceApi.Client buildClient(Context context, Looper looper, ClientConfig clientConfig, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
		// Options of any type other than PlaceOptions fail this cast, while null is allowed.
		PlaceOptions placeOptions = (PlaceOptions) options;
		if (placeOptions == null) {
			PlaceOptions.Builder builder = new PlaceOptions.Builder();
			placeOptions = new PlaceOptions(builder);
		}
		String packageName = context.getPackageName();
		return new PlacesClient(context, looper, clientConfig, connectionCallbacks, connectionFailedListener, packageName, placeOptions, null);
	}
}
