/*
 * Holds one goods entry decoded by Gson and copies it field by field into and out of a Parcel.
 * Annotated properties use the capitalized JSON keys, and the others use their own names as keys.
 * level and Type are var, so they can change after decoding.
 */
package store.blindbox.data

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable

data class GoodsObj(
    @SerializedName("MainPicUrl") val mainPicUrl: String,
    @SerializedName("ObjectId") val objectId: String,
    @SerializedName("Price") val price: Int,
    val FireCoinCost: Int,
    val SupplierId: String,
    val Extend: Extend?,
    @SerializedName("Title") val title: String,
    var level: Int,
    var Type: Int
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<GoodsObj> {
        /**
         * Reads in the order writeToParcel writes: two strings, two ints, a string, the Extend
         * flag and body, a string, then two ints. Each !! throws if a null string was read.
         */
        override fun createFromParcel(parcel: Parcel): GoodsObj {
            return GoodsObj(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Extend.createFromParcel(parcel)
                },
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GoodsObj?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mainPicUrl)
        parcel.writeString(objectId)
        parcel.writeInt(price)
        parcel.writeInt(FireCoinCost)
        parcel.writeString(SupplierId)
        // Here Extend names the property, not the type; 0 marks null, and 1 is followed by its
        // fields.
        if (Extend == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            Extend.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        parcel.writeInt(level)
        parcel.writeInt(Type)
    }
}
