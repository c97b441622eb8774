/*
 * Carries a sale record that Gson deserializes, some properties by their own JSON names and others
 * through SerializedName, and that can be parcelled on Android. The nested ClientLite is written
 * inline through its own writeToParcel and read back at the same position through its CREATOR, so
 * both sides must keep the field order.
 */
package store.blindbox.data

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable

import store.blindbox.net.response.ClientLite

data class BlindboxSold(val ObjectId: String, val BlindboxGameId: String, @SerializedName("BoxSeqIndex") val boxSeqIndex: Int,
                        @SerializedName("ClientLite") val clientLite: ClientLite, val BlindboxOrderId: String, @SerializedName("RecordTime") val recordTime: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ObjectId)
        parcel.writeString(BlindboxGameId)
        parcel.writeInt(boxSeqIndex)
        clientLite.writeToParcel(parcel, flags)
        parcel.writeString(BlindboxOrderId)
        parcel.writeString(recordTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BlindboxSold> {
        override fun createFromParcel(parcel: Parcel): BlindboxSold {
            // Every string is asserted non-null, so a null written for any of them makes reading
            // fail with an exception.
            return BlindboxSold(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    ClientLite.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BlindboxSold?> {
            return arrayOfNulls(size)
        }
    }

}
