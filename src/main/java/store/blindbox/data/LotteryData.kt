/*
 * Carries a lottery's id, status, start and open timestamps and ticket count, written to a Parcel
 * as string, int, long, long, int.
 */
package store.blindbox.data

import android.os.Parcel
import android.os.Parcelable

data class LotteryData(
    val ObjectId: String,
    val Status: Int,
    val StartTimestamp: Long,
    val OpenTimestamp: Long,
    val LotteryTicketCount: Int
): Parcelable{
    companion object CREATOR: Parcelable.Creator<LotteryData> {
        /**
         * Reads the same five values in the same order as writeToParcel; any other order misreads
         * the later fields. A null ObjectId makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): LotteryData {
            return LotteryData(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LotteryData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ObjectId)
        parcel.writeInt(Status)
        parcel.writeLong(StartTimestamp)
        parcel.writeLong(OpenTimestamp)
        parcel.writeInt(LotteryTicketCount)
    }
}
