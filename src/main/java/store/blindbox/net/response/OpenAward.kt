/*
 * Parcels the result of opening a blind box: a client summary followed by the award record, each
 * written by its own writeToParcel.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 开启盲盒返回
 */
data class OpenAward(
    val ClientLite: ClientLite,
    val AwardRecord: AwardRecord
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ClientLite.writeToParcel(dest, flags)
        AwardRecord.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<OpenAward> {
        override fun createFromParcel(parcel: Parcel): OpenAward {
            // ClientLite is read before AwardRecord to mirror the write order. Swapping them would
            // misread the stream.
            return OpenAward(
                ClientLite.CREATOR.createFromParcel(parcel),
                AwardRecord.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OpenAward?> {
            return arrayOfNulls(size)
        }
    }

}
