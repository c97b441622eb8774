/*
 * Holds two optional bonus-pool scores read from JSON, and lets them travel through a Parcel. Each
 * Long is written as a presence flag followed by the value, so null survives the round trip. For
 * example, (null, 5) becomes the ints 0 and 1, then the long 5.
 */
package store.blindbox.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BonusPoolData(
    @SerializedName("BonusPoolAvaiableScore") val bonusPoolAvaiableScore: Long? = 0L,
    @SerializedName("BonusPoolBaseScore") val bonusPoolBaseScore: Long? = 0L) : Parcelable {
    /**
     * Reads a flag before each score. A flag of 0 yields null and reads no long.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
    )

    /**
     * Writes the fields in the same order the constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (bonusPoolAvaiableScore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(bonusPoolAvaiableScore)
        }
        if (bonusPoolBaseScore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(bonusPoolBaseScore)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this companion to rebuild `BonusPoolData` from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<BonusPoolData> {
        override fun createFromParcel(parcel: Parcel): BonusPoolData {
            return BonusPoolData(parcel)
        }

        override fun newArray(size: Int): Array<BonusPoolData?> {
            return arrayOfNulls(size)
        }
    }
}
