package store.blindbox.data

import android.os.Parcel
import android.os.Parcelable

data class GoodsRecord(
    val ObjectId: String,
    val Type: Boolean,
    val SourceType: Int,
    val RecordTime: String,
    val GoodsObj: GoodsObj
): Parcelable{
    companion object CREATOR : Parcelable.Creator<GoodsRecord> {
        override fun createFromParcel(parcel: Parcel): GoodsRecord {
            // Type is sent as an int. Any nonzero value reads back as true, and 0 reads back as
            // false.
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
        parcel.writeString(ObjectId)
        parcel.writeInt(if (Type) 1 else 0)
        parcel.writeInt(SourceType)
        parcel.writeString(RecordTime)
        // GoodsObj is written inline last, so createFromParcel must read it after RecordTime.
        GoodsObj.writeToParcel(parcel, flags)
    }
}
