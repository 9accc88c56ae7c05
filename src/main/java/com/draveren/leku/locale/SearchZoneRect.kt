/*
 * Carries a rectangle made of two optional map coordinates, lower-left and upper-right, across
 * Android parcels; writeToParcel and the parcel constructor must handle the corners in the same
 * order.
 */
package com.draveren.leku.locale

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class SearchZoneRect(
    val lowerLeft: LatLng?,
    val upperRight: LatLng?
) : Parcelable {
    /**
     * Corners are read in the order they were written. A null corner is read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(LatLng::class.java.classLoader),
        parcel.readParcelable(LatLng::class.java.classLoader)
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // Lower-left goes first; the parcel constructor reads its arguments by position, so
        // swapping these two lines would swap the corners on read.
        parcel.writeParcelable(lowerLeft, flags)
        parcel.writeParcelable(upperRight, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SearchZoneRect> {
        override fun createFromParcel(parcel: Parcel): SearchZoneRect = SearchZoneRect(parcel)

        override fun newArray(size: Int) = arrayOfNulls<SearchZoneRect>(size)
    }
}
