/*
 * Rebuilds a PlaceEntity from a SafeParcel. It walks the field headers up to the object's end,
 * reads each known id into its local with the reader for that type, skips unknown ids, and then
 * checks where reading stopped. Fields absent from the parcel keep their defaults: null for
 * objects, 0.0f for floats, false for the flag and 0 for the int.
 */
package app.places.detection;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.places.internal.PlaceEntity;
import com.google.android.gms.location.places.internal.zzai;
import com.google.android.gms.location.places.internal.zzal;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

public final class PlaceEntityCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		// Locals are named after their field ids, and a field sent twice keeps the last value
		// read.
		String stringField1 = null;
		ArrayList<Integer> integerList = null;
		String stringField19 = null;
		String stringField14 = null;
		String stringField15 = null;
		ArrayList<String> stringList = null;
		LatLng latLng = null;
		LatLngBounds latLngBounds = null;
		String stringField7 = null;
		Uri uri = null;
		zzal lists = null;
		zzai details = null;
		String stringField23 = null;
		float floatField5 = 0.0f;
		boolean flag = false;
		float floatField10 = 0.0f;
		int intValue = 0;
		while (parcel.dataPosition() < end) {
			int readInt = parcel.readInt();
			// The field id is kept in the low 16 bits of the header.
			switch (65535 & readInt) {
				case 1:
					stringField1 = SafeParcelReader.createString(parcel, readInt);
					break;
				case 4:
					latLng = SafeParcelReader.createParcelable(parcel, readInt, LatLng.CREATOR);
					break;
				case 5:
					floatField5 = SafeParcelReader.readFloat(parcel, readInt);
					break;
				case 6:
					latLngBounds = SafeParcelReader.createParcelable(parcel, readInt, LatLngBounds.CREATOR);
					break;
				case 7:
					stringField7 = SafeParcelReader.createString(parcel, readInt);
					break;
				case 8:
					uri = SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
					break;
				case 9:
					flag = SafeParcelReader.readBoolean(parcel, readInt);
					break;
				case 10:
					floatField10 = SafeParcelReader.readFloat(parcel, readInt);
					break;
				case 11:
					intValue = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 14:
					stringField14 = SafeParcelReader.createString(parcel, readInt);
					break;
				case 15:
					stringField15 = SafeParcelReader.createString(parcel, readInt);
					break;
				case 17:
					stringList = SafeParcelReader.createStringList(parcel, readInt);
					break;
				case 19:
					stringField19 = SafeParcelReader.createString(parcel, readInt);
					break;
				case 20:
					integerList = SafeParcelReader.createIntegerList(parcel, readInt);
					break;
				case 21:
					lists = SafeParcelReader.createParcelable(parcel, readInt, zzal.CREATOR);
					break;
				case 22:
					details = SafeParcelReader.createParcelable(parcel, readInt, zzai.CREATOR);
					break;
				case 23:
					stringField23 = SafeParcelReader.createString(parcel, readInt);
					break;
				// Ids 2, 3, 12, 13, 16 and 18 have no case, so they are skipped here along with
				// any other unknown id rather than misread.
				default:
					SafeParcelReader.skipUnknownField(parcel, readInt);
					break;
			}
		}
		// Checks that reading stopped at the end position given by the header.
		SafeParcelReader.ensureAtEnd(parcel, end);
		// The constructor takes the fields in its own order, not by id. Field 19 is third, 14 and
		// 15 follow, field 5 comes right after the LatLng and field 23 is last, so a new field
		// must be placed by position.
		return new PlaceEntity(stringField1, integerList, stringField19, stringField14, stringField15, stringList, latLng, floatField5, latLngBounds, stringField7, uri, flag, floatField10, intValue, lists, details, stringField23);
	}

	@Override
	public final Object[] newArray(int size) {
		// Returns a PlaceEntity array of the given length with every slot null.
		return new PlaceEntity[size];
	}
}
