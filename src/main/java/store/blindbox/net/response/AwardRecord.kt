/*
 * Carries one award record (level, picture URL, machine id and price) across a Parcel, writing and
 * reading the fields in the same order.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable

data class AwardRecord(
    val Level:Int,
    val GoodsMainPicUrl:String,
    val MachineId:String,
    val Price:Float
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(Level)
        out.writeString(GoodsMainPicUrl)
        out.writeString(MachineId)
        out.writeFloat(Price)
    }
    companion object CREATOR:Parcelable.Creator<AwardRecord>{
        override fun createFromParcel(parcel: Parcel): AwardRecord {
            // Both strings are asserted non-null, so a parcel written with a null string throws
            // here.
            return AwardRecord(parcel.readInt(),parcel.readString()!!,parcel.readString()!!,parcel.readFloat())
        }

        override fun newArray(size: Int): Array<AwardRecord?> {
            return arrayOfNulls(size)
        }
    }
}
