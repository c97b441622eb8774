/*
 * Holds optional display and price details that Props embeds in its own parcel. Each nullable
 * number is stored as an int flag, followed by the value only when the flag is 1. Nullable strings
 * go through writeString. createFromParcel reads the fields in the same order, checking each flag
 * before the value.
 */
package store.blindbox.data

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable

data class Remark(
    val ChooseBoxMode: Int?,
    val DisplayPrice: Int?,
    val DisplayRemark: String?,
    val Desc: String?,
    @SerializedName("Rate") val rate: Int?,
    val LowestPrice: Long?,
    val HighestPrice: Long?,
    val GoodsBrief: String?
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, ChooseBoxMode = 3 writes 1 and then 3, while null writes only 0, so the
        // next field starts one int earlier.
        if (ChooseBoxMode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ChooseBoxMode)
        }
        if (DisplayPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(DisplayPrice)
        }
        out.writeString(DisplayRemark)
        out.writeString(Desc)
        if (rate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rate)
        }
        // The flags are ints but these two values are longs, so the reader must call readLong
        // after a nonzero flag.
        if (LowestPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(LowestPrice)
        }
        if (HighestPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(HighestPrice)
        }
        out.writeString(GoodsBrief)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Remark> {
        override fun createFromParcel(parcel: Parcel) = Remark(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString())

        override fun newArray(size: Int): Array<Remark?> {
            return arrayOfNulls(size)
        }
    }
}
