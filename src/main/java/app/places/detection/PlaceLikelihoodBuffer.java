/*
 * Turns one DataHolder row into a standalone zzak. freeze freezes the same row as a PlaceEntity
 * through PlaceEntityRef and pairs it with the row's place_likelihood float, with -1.0f passed to
 * getFloat as the default.
 */
package app.places.detection;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.location.places.internal.PlaceEntity;
import com.google.android.gms.location.places.internal.zzak;

import app.common.data.FreezableItem;
import app.util.PermissionUtils;

public final class PlaceLikelihoodBuffer extends ActivityTransitions implements FreezableItem {
	public PlaceLikelihoodBuffer(DataHolder dataHolder, int rowIndex) {
		super(dataHolder, rowIndex);
	}

	@Override
	public final Object freeze() {
		PlaceEntity placeEntity = (PlaceEntity) new PlaceEntityRef(this.dataHolder, this.rowIndex).freeze();
		float likelihood = getFloat("place_likelihood", -1.0f);
		PermissionUtils.requireNonNull(placeEntity);
		return new zzak(placeEntity, likelihood);
	}
}
