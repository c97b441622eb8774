/*
 * Pairs a page name with an optional parameter string and parcels both as two strings in
 * declaration order.
 */
package store.blindbox.data

import android.os.Parcel
import android.os.Parcelable

/**
 * parameter defaults to an empty string when omitted. A parcelled null still comes back as null,
 * because the parcel constructor passes both values explicitly.
 */
data class WebHandlePager(
    var pageName: String?,
    var parameter: String? = "",
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pageName)
        parcel.writeString(parameter)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebHandlePager> {
        override fun createFromParcel(parcel: Parcel): WebHandlePager {
            return WebHandlePager(parcel)
        }

        override fun newArray(size: Int): Array<WebHandlePager?> {
            return arrayOfNulls(size)
        }
    }

}
