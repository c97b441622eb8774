/*
 * Describes one payment option by icon URL, label text, pay-way id and a mutable selected flag,
 * written to a Parcel as three strings and an int.
 */
package store.blindbox.data

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable

data class PayMethod(
    val IconUrl : String,
    val Content: String,
    @SerializedName("PaywayId") val paywayId : String,
    @SerializedName("Selected") var selected : Boolean
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(IconUrl)
            writeString(Content)
            writeString(paywayId)
            writeInt(if(selected) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayMethod> {
        override fun createFromParcel(parcel: Parcel): PayMethod {
            // All three strings use !!, so each must have been written non-null. Selected is true
            // for any nonzero int.
            return PayMethod(parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PayMethod?> {
            return arrayOfNulls(size)
        }
    }

}
