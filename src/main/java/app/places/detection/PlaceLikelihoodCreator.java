/*
 * Rebuilds a zzak from a SafeParcel that holds a PlaceEntity as field 1 and a likelihood float as
 * field 2, skipping other ids; it is the same type PlaceLikelihoodBuffer.freeze builds from a row.
 */
package app.places.detection;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.places.internal.PlaceEntity;
import com.google.android.gms.location.places.internal.zzak;

public final class PlaceLikelihoodCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		PlaceEntity placeEntity = null;
		// Without field 2 the likelihood stays 0.0f, and without field 1 the entity passed to zzak
		// stays null.
		float likelihood = 0.0f;
		while (parcel.dataPosition() < end) {
			int readInt = parcel.readInt();
			int fieldId = 65535 & readInt;
			if (fieldId == 1) {
				placeEntity = SafeParcelReader.createParcelable(parcel, readInt, PlaceEntity.CREATOR);
			} else if (fieldId != 2) {
				SafeParcelReader.skipUnknownField(parcel, readInt);
			} else {
				likelihood = SafeParcelReader.readFloat(parcel, readInt);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new zzak(placeEntity, likelihood);
	}

	@Override
	public final Object[] newArray(int size) {
		return new zzak[size];
	}
}
