/*
 * Builds a PlaceDetectionClient for the service API. When no options object is given, it supplies
 * a PlaceOptions made from an empty builder, and it passes the context's package name, which the
 * client puts into its zzau options.
 */
package app.places.detection;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import app.common.api.ServiceApi;
import app.common.internal.ClientConfig;
import app.places.PlaceOptions;

public final class PlaceDetectionBuilder extends ServiceApi.ClientBuilder {

	@Override
	public final ServiceApi.Client buildClient(Context context, Looper looper, ClientConfig clientConfig, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
		// The options object must be a PlaceOptions or null, because any other type fails this
		// cast.
		PlaceOptions placeOptions = (PlaceOptions) options;
		if (placeOptions == null) {
			PlaceOptions.Builder builder = new PlaceOptions.Builder();
			placeOptions = new PlaceOptions(builder);
		}
		String packageName = context.getPackageName();
		return new PlaceDetectionClient(context, looper, clientConfig, connectionCallbacks, connectionFailedListener, packageName, placeOptions, null);
	}
}
