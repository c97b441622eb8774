package store.blindbox.data

import android.os.Parcel
import android.os.Parcelable

data class Address(var ObjectId: String, var Province: String? = null, var City: String? = null, var Area: String? = null,
                   var Detail: String? = null, var Name: String? = null, var Tel: String? = null, var DefaultAddress: Boolean = false) : Parcelable {

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in exactly
     * this order, so reordering either side shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ObjectId)
        parcel.writeString(Province)
        parcel.writeString(City)
        parcel.writeString(Area)
        parcel.writeString(Detail)
        parcel.writeString(Name)
        parcel.writeString(Tel)
        // The boolean is stored as an int: true becomes 1 and false becomes 0. Reading treats any
        // nonzero value as true.
        parcel.writeInt(if (DefaultAddress) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }

}
