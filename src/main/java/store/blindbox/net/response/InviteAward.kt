/*
 * Holds optional goods and props lists that Gson fills from the SerializedName keys, and parcels
 * them through two private Parcel helpers. The helpers must agree on the flag, size and items
 * layout, and the constructor reads the lists in the same order writeToParcel writes them.
 */
package store.blindbox.net.response

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable

data class InviteAward(@SerializedName("GoodsList") val goodsList: MutableList<AwardList>?, @SerializedName("PropsList") val propsList: MutableList<NewProps>?) :
    Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readMarkedList(AwardList.CREATOR),
            parcel.readMarkedList(NewProps.CREATOR)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeMarkedList(goodsList, flags)
        parcel.writeMarkedList(propsList, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InviteAward> {
            override fun createFromParcel(parcel: Parcel): InviteAward {
                return InviteAward(parcel)
            }

            override fun newArray(size: Int): Array<InviteAward?> {
                return arrayOfNulls(size)
            }
        }

        // A list is stored as a presence flag (0 = null), then its size, then the items themselves
        private fun <T> Parcel.readMarkedList(creator: Parcelable.Creator<T>): MutableList<T>? {
            if (readInt() == 0) {
                return null
            }
            val size = readInt()
            // Each item is decoded only with the given creator, so the element type must match
            // what was written in that slot.
            val list = ArrayList<T>(size)
            for (index in 0 until size) {
                list.add(creator.createFromParcel(this))
            }
            return list
        }

        private fun Parcel.writeMarkedList(list: List<Parcelable>?, flags: Int) {
            // Null writes a single 0, while an empty list writes 1 then 0, so a round trip keeps
            // null and empty apart; two items write 1, 2, then both items.
            if (list == null) {
                writeInt(0)
                return
            }
            writeInt(1)
            writeInt(list.size)
            for (item in list) {
                item.writeToParcel(this, flags)
            }
        }
    }
}
