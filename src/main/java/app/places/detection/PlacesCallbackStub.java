/*
 * Receives place results over Binder and routes each one by transaction code to a callback held by
 * the PlaceCallbacks this stub is cast to. Code 1 feeds placeEstimatorCallback with a
 * PlaceLikelihoodResult, code 2 feeds autocompleteCallback with a PlaceEstimateResult, and code 5
 * feeds currentPlacesCallback with a PlaceEntityBuffer. Codes 1 and 2 report Status.g_4 as a
 * failure when the parcel holds no DataHolder, and codes outside 1 to 5 return false.
 */
package app.places.detection;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import app.common.internal.util.StatusUtils;
import app.internal.BaseStub;
import app.internal.ParcelHelper;
import app.places.PlaceCallbacks;
import app.places.PlaceEntityBuffer;
import app.places.PlaceEstimateResult;
import app.places.PlaceLikelihoodResult;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import app.util.PermissionUtils;

public abstract class PlacesCallbackStub extends BaseStub implements IPlacesCallbacks {

    public PlacesCallbackStub() {
        super("com.google.android.gms.location.places.internal.IPlacesCallbacks");
    }

    // Reads the result holder for each transaction code and hands it to the matching callback.
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Each branch reuses checkPassed as the condition for its own check.
        boolean checkPassed = false;
        if (code != 1) {
            if (code != 2) {
                if (code == 3) {
                    DataHolder dataHolder = ParcelHelper.readParcelable(data, DataHolder.CREATOR);
                    if (dataHolder != null) {
                        Status status = StatusUtils.toStatus(dataHolder.e);
                        if (dataHolder.e == status.b_3) {
                            checkPassed = true;
                        }
                        PermissionUtils.checkState(checkPassed);
                        throw null;
                    }
                    if (Log.isLoggable(PlaceCallbacks.TAG, 6)) {
                        new Throwable();
                    }
                    throw null;
                } else if (code == 4) {
                    Status status = ParcelHelper.readParcelable(data, Status.CREATOR);
                    throw null;
                } else if (code != 5) {
                    return false;
                } else {
                    DataHolder dataHolder = ParcelHelper.readParcelable(data, DataHolder.CREATOR);
                    PlaceCallbacks placeCallbacks = (PlaceCallbacks) this;
                    PlaceEntityBuffer placeEntityBuffer = new PlaceEntityBuffer(dataHolder);
                    placeCallbacks.currentPlacesCallback.setResult(placeEntityBuffer);
                }
            } else {
                DataHolder dataHolder = ParcelHelper.readParcelable(data, DataHolder.CREATOR);
                // These casts require the concrete subclass to be PlaceCallbacks; any other
                // subclass fails with ClassCastException in these branches.
                PlaceCallbacks placeCallbacks = (PlaceCallbacks) this;
                if (dataHolder == null) {
                    if (Log.isLoggable(PlaceCallbacks.TAG, 6)) {
                        new Throwable();
                    }
                    // The failure path returns true at once, so the transaction still counts as
                    // handled and setResult is never reached.
                    placeCallbacks.autocompleteCallback.setFailedResult(Status.g_4);
                    return true;
                }
                placeCallbacks.autocompleteCallback.setResult(new PlaceEstimateResult(dataHolder));
            }
        } else {
            DataHolder dataHolder = ParcelHelper.readParcelable(data, DataHolder.CREATOR);
            PlaceCallbacks placeCallbacks = (PlaceCallbacks) this;
            if (placeCallbacks.placeEstimatorCallback != null) {
                checkPassed = true;
            }
            // The estimator callback is checked before the holder, so a missing callback is
            // reported under this message even when dataHolder is null.
            PermissionUtils.checkCondition(checkPassed, "placeEstimator cannot be null");
            if (dataHolder == null) {
                if (Log.isLoggable(PlaceCallbacks.TAG, 6)) {
                    new Throwable();
                }
                placeCallbacks.placeEstimatorCallback.setFailedResult(Status.g_4);
                return true;
            }
            Bundle bundle = dataHolder.f;
            // With no Bundle the source is 100. With a Bundle that lacks the key, Bundle.getInt
            // gives 0, so these two cases pass different sources.
            int source = bundle == null ? 100 : bundle.getInt("com.google.android.gms.location.places.PlaceLikelihoodBuffer.SOURCE_EXTRA_KEY");
            PlaceLikelihoodResult placeLikelihoodResult = new PlaceLikelihoodResult(dataHolder, source);
            placeCallbacks.placeEstimatorCallback.setResult(placeLikelihoodResult);
        }
        // Reached by codes 1, 2 and 5 after setResult.
        return true;
    }
}
