/*
 * Rebuilds a zzal from a SafeParcel. It reads field headers up to the object's end, taking field 1
 * as a typed list of zzao and field 2 as a typed list of zzan and skipping any other id, then
 * passes both lists to the zzal constructor.
 */
package app.places.detection;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.places.internal.zzal;
import com.google.android.gms.location.places.internal.zzan;
import com.google.android.gms.location.places.internal.zzao;

import java.util.ArrayList;

public final class PlaceAutocompleteCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		// A list missing from the parcel stays null when passed to zzal, and a list sent twice
		// keeps the last one read.
		ArrayList listField1 = null;
		ArrayList listField2 = null;
		while (parcel.dataPosition() < end) {
			int readInt = parcel.readInt();
			// The low 16 bits of the header are the field id; for example, header 0x00100002 gives
			// id 2, which selects the zzan list.
			int fieldId = 65535 & readInt;
			if (fieldId == 1) {
				listField1 = SafeParcelReader.createTypedList(parcel, readInt, zzao.CREATOR);
			} else if (fieldId != 2) {
				SafeParcelReader.skipUnknownField(parcel, readInt);
			} else {
				listField2 = SafeParcelReader.createTypedList(parcel, readInt, zzan.CREATOR);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new zzal(listField1, listField2);
	}

	@Override
	public final Object[] newArray(int size) {
		return new zzal[size];
	}
}
