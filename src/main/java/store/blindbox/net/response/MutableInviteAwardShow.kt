/*
 * Wraps a nullable list of InviteAwardShow so it can cross a Parcel. The encoding is a presence
 * flag, then a count, then each element's own Parcelable fields, and createFromParcel rebuilds the
 * list in that same order.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable

data class MutableInviteAwardShow(var data: List<InviteAwardShow>?) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            val data = this@MutableInviteAwardShow.data
            // The 0/1 flag keeps null distinct from an empty list. An empty list is written as 1
            // then 0, while null is written as just 0.
            if (data == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(data.size)
                // For example, two elements produce 1, 2, and then each element's fields in list
                // order.
                for (value in data) value.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MutableInviteAwardShow> {
            override fun newArray(size: Int) = arrayOfNulls<MutableInviteAwardShow?>(size)
            override fun createFromParcel(parcel: Parcel) =
                MutableInviteAwardShow(
                    if (parcel.readInt() == 0) null else {
                        val arrayList = arrayListOf<InviteAwardShow>()
                        // The range end is read only once, before the loop starts, so this
                        // consumes the count and then exactly that many elements.
                        for (i in 0 until parcel.readInt()) {
                            val element = InviteAwardShow.CREATOR.createFromParcel(parcel)
                            arrayList.add(element)
                        }
                        arrayList
                    }
                )
        }
    }
}
