/*
 * Records one event about a GoodsObj, with Gson keys given by the annotations. It parcels the
 * event with the goods nested at the end.
 */
package store.blindbox.data

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable

data class GoodsRecord(
    @SerializedName("ObjectId") val objectId: String,
    @SerializedName("Type") val type: Boolean,
    @SerializedName("SourceType") val sourceType: Int,
    @SerializedName("RecordTime") val recordTime: String,
    @SerializedName("GoodsObj") val goodsObj: GoodsObj
): Parcelable{
    companion object CREATOR : Parcelable.Creator<GoodsRecord> {
        /**
         * Type arrives as an int, and any nonzero value becomes true. The nested GoodsObj has no
         * null flag, so it was always written in full.
         */
        override fun createFromParcel(parcel: Parcel): GoodsRecord {
            return GoodsRecord(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                GoodsObj.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GoodsRecord?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(objectId)
        // Stored as 1 or 0, so the reader's != 0 test gives back the same value.
        parcel.writeInt(if (type) 1 else 0)
        parcel.writeInt(sourceType)
        parcel.writeString(recordTime)
        goodsObj.writeToParcel(parcel, flags)
    }
}
