/*
 * Moves an occupancy record through a Parcel; every one of its six fields may be null. The two
 * strings are written directly because Parcel accepts null strings. Each other field is preceded
 * by an int flag, 0 for null and 1 for present. CREATOR reads each flag before deciding whether to
 * read a value, so both methods must keep the same field order.
 */
package store.blindbox.net.response

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable

/**
 * 占用记录
 */
data class OccupyRecord(
    val BlindboxMachineId: String?,
    @SerializedName("ClientLite") val clientLite: ClientLite?,
    var ComboCount: Int?,
    val Profit: String?,
    val StartTimestamp: Long?,
    val EndTimestamp: Long?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(BlindboxMachineId)
        if (clientLite == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            clientLite.writeToParcel(dest, flags)
        }
        if (ComboCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // ComboCount is a var, so Kotlin cannot smart-cast it after the null check. The
            // explicit cast is needed here, unlike for the val timestamps below.
            dest.writeInt(ComboCount as Int)
        }
        dest.writeString(Profit)
        if (StartTimestamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(StartTimestamp)
        }
        if (EndTimestamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(EndTimestamp)
        }
    }

    companion object CREATOR : Parcelable.Creator<OccupyRecord> {
        override fun createFromParcel(parcel: Parcel): OccupyRecord {
            // For example, a null clientLite and a ComboCount of 3 write 0, 1, 3. Reading the 0
            // yields null, and the 1 makes the next readInt return 3.
            return OccupyRecord(
                parcel.readString(),
                if (parcel.readInt() == 0) null else ClientLite.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<OccupyRecord?> {
            return arrayOfNulls(size)
        }
    }

}
