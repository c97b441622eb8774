/*
 * Holds a postal-style address record that Gson fills from JSON keys named by SerializedName and
 * that moves between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the same eight fields in the same order. The boolean
 * defaultAddress travels as an int, 1 for true and 0 for false.
 */
package store.blindbox.data

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Address(@SerializedName("ObjectId") var objectId: String, @SerializedName("Province") var province: String? = null, @SerializedName("City") var city: String? = null, @SerializedName("Area") var area: String? = null,
                   @SerializedName("Detail") var detail: String? = null, @SerializedName("Name") var name: String? = null, @SerializedName("Tel") var tel: String? = null, @SerializedName("DefaultAddress") var defaultAddress: Boolean = false) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(objectId)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(area)
        parcel.writeString(detail)
        parcel.writeString(name)
        parcel.writeString(tel)
        parcel.writeInt(if (defaultAddress) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            // Reads fields back in the exact order writeToParcel wrote them. objectId is asserted
            // non-null, so a parcel holding null there throws.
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
