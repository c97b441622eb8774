/*
 * Pairs one LotteryData with a Long Timestamp and parcels them by nesting the lottery's own fields
 * first, then the timestamp.
 */
package store.blindbox.data

import android.os.Parcel
import android.os.Parcelable

data class GameLottery(
    val Data: LotteryData,
    val Timestamp: Long
): Parcelable {

    companion object CREATOR: Parcelable.Creator<GameLottery> {
        /**
         * No presence flag is read, so Data must have been written non-null and ahead of the long.
         */
        override fun createFromParcel(parcel: Parcel): GameLottery {
            return GameLottery(
                LotteryData.createFromParcel(parcel),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<GameLottery?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        Data.writeToParcel(parcel, flags)
        parcel.writeLong(Timestamp)
    }
}
