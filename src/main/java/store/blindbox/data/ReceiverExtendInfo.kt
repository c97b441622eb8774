/*
 * Carries a receiver's optional account ID and email through a Parcel as two strings. They are
 * written and read in the same order, so either may come back null.
 */
package store.blindbox.data

import android.os.Parcel
import android.os.Parcelable

data class ReceiverExtendInfo(
    val ReceiverAccountId: String?,
    val ReceiverEmail: String?,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ReceiverAccountId)
        out.writeString(ReceiverEmail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReceiverExtendInfo> {
        override fun createFromParcel(parcel: Parcel) =
            ReceiverExtendInfo(parcel.readString(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<ReceiverExtendInfo>(size)
    }
}
