/*
 * Packs one blind-box shipping record (box index, client summary, record time and count) into a
 * Parcel and back, with ClientLite writing and reading its own section in between.
 */
package store.blindbox.net.response

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable

/**
 * 盲盒出货记录
 */
data class NrtRecords(
    val BoxSeqIndex: Int = 0,
    @SerializedName("ClientLite") val clientLite: ClientLite,
    @SerializedName("RecordTime") val recordTime: String,
    @SerializedName("Count") val count: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(BoxSeqIndex)
        clientLite.writeToParcel(dest, flags)
        dest.writeString(recordTime)
        dest.writeInt(count)
    }

    companion object CREATOR : Parcelable.Creator<NrtRecords> {
        override fun createFromParcel(parcel: Parcel): NrtRecords {
            // Kotlin evaluates these arguments top to bottom, so they must follow the write order.
            // The nullable readString result is forced with !! to fit the non-null recordTime.
            return NrtRecords(
                parcel.readInt(),
                ClientLite.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<NrtRecords?> {
            return arrayOfNulls(size)
        }
    }

}
