/*
 * Client for the place detection service. The constructor fixes the locale and builds the zzau
 * options sent with requests, and the overrides give the base ServiceClient the service
 * descriptor, the start action, the minimum version and the conversion of the bound IBinder into
 * an ActivityListScreen.
 */
package app.places.detection;

import android.accounts.Account;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.internal.zzau;

import java.util.Locale;

import app.common.ClientInfo;
import app.common.internal.ClientConfig;
import app.common.internal.ServiceClient;
import app.places.PlaceOptions;

public final class PlaceDetectionClient extends ServiceClient {
	public final zzau clientOptions;
	public final Locale locale;

	public PlaceDetectionClient(Context context, Looper looper, ClientConfig clientConfig, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener, String packageName, PlaceOptions placeOptions, PlaceDetectionConstants placeDetectionConstants) {
		super(context, looper, 67, clientConfig, connectionCallbacks, connectionFailedListener);
		// The default locale is read once, so a later change to the device default does not reach
		// the language tag already stored in clientOptions.
		this.locale = Locale.getDefault();
		Account account = clientConfig.account;
		// The account name is null when the config holds no account.
		this.clientOptions = new zzau(packageName, this.locale.toLanguageTag(), account != null ? account.name : null, null, ClientInfo.VERSION, 0);
	}

	@Override
	public final IInterface createServiceInterface(IBinder iBinder) {
		if (iBinder == null) {
			return null;
		}
		// A binder from the same process yields its local ActivityListScreen directly. Otherwise
		// calls go through a PlaceDetectionProxy that marshals them into parcels.
		IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.places.internal.IGooglePlaceDetectionService");
		if (queryLocalInterface instanceof ActivityListScreen) {
			return (ActivityListScreen) queryLocalInterface;
		}
		return new PlaceDetectionProxy(iBinder);
	}

	@Override
	public final String getServiceDescriptor() {
		return "com.google.android.gms.location.places.internal.IGooglePlaceDetectionService";
	}

	@Override
	public final String getStartServiceAction() {
		return "com.google.android.gms.location.places.PlaceDetectionApi";
	}

	@Override
	public final int getMinApkVersion() {
		return 12451000;
	}
}
