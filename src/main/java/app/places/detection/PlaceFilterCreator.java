/*
 * Rebuilds a zzai from a SafeParcel with five fields: an integer list (1), a string (2), a Uri
 * (3), a float (4) and an int (5). Any other id is skipped, and the values are passed to the zzai
 * constructor in id order.
 */
package app.places.detection;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.places.internal.zzai;

import java.util.ArrayList;

public final class PlaceFilterCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		ArrayList<Integer> integerList = null;
		String text = null;
		Uri uri = null;
		// An absent float or int stays 0, and an absent list, string or Uri stays null.
		float floatValue = 0.0f;
		int intValue = 0;
		while (parcel.dataPosition() < end) {
			int readInt = parcel.readInt();
			// The switch uses the low 16 bits of the header as the id; for example, header
			// 0x00040005 selects case 5, the int.
			switch (65535 & readInt) {
				case 1:
					integerList = SafeParcelReader.createIntegerList(parcel, readInt);
					break;
				case 2:
					text = SafeParcelReader.createString(parcel, readInt);
					break;
				case 3:
					uri = SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
					break;
				case 4:
					floatValue = SafeParcelReader.readFloat(parcel, readInt);
					break;
				case 5:
					intValue = SafeParcelReader.readInt(parcel, readInt);
					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, readInt);
					break;
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new zzai(integerList, text, uri, floatValue, intValue);
	}

	@Override
	public final Object[] newArray(int size) {
		return new zzai[size];
	}
}
