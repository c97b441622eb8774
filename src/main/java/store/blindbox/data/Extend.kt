/*
 * Carries optional extra details for an item: a URL, a card number, a voucher flag and an expiry.
 * The two strings go straight through Parcel string calls, which accept null. The Boolean and the
 * Long each get a presence flag first.
 */
package store.blindbox.data

import android.os.Parcel
import android.os.Parcelable

data class Extend(
    val DetailUrl: String?,
    val CardNo: String?,
    val Voucher: Boolean?,
    val Expire: Long?,
) : Parcelable {
    /**
     * Reads fields in write order. `Voucher` is rebuilt as true for any non-zero int.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readLong(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(DetailUrl)
        parcel.writeString(CardNo)
        // `Voucher` takes two ints: null writes 0; false writes 1 then 0; true writes 1 then 1.
        if (Voucher == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if(Voucher) 1 else 0)
        }
        // `Expire` writes 0 alone for null, or 1 followed by the long.
        if (Expire == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(Expire)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Extend> {
        override fun createFromParcel(parcel: Parcel): Extend {
            return Extend(parcel)
        }

        override fun newArray(size: Int): Array<Extend?> {
            return arrayOfNulls(size)
        }
    }
}
