/*
 * Carries one client's goods for a game through Android Parcels, along with that client's price
 * and count totals. writeToParcel and the Parcel constructor must keep the same field order: two
 * strings, three ints, a count-prefixed Goods list, then a long.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable

data class GameGoods(
    val ObjectId: String,
    val ClientId: String,
    val  ClientIndex: Int,
    val  TotalGoodsPrice: Int,
    val  TotalGoodsCount: Int,
    val GoodsList: List<Goods>,
    val Timestamp: Long,
) : Parcelable {
    /**
     * Each read must match writeToParcel's order; the !! on the two strings throws if a null was
     * stored in those slots.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        // size-prefixed list of Goods written without type information
        parcel.readInt().let { size ->
            ArrayList<Goods>(size).apply { repeat(size) { add(Goods.CREATOR.createFromParcel(parcel)) } }
        },
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ObjectId)
        parcel.writeString(ClientId)
        parcel.writeInt(ClientIndex)
        parcel.writeInt(TotalGoodsPrice)
        parcel.writeInt(TotalGoodsCount)
        // The count lets the constructor know how many Goods records follow; an empty list writes
        // 0 and is read back as an empty ArrayList.
        parcel.writeInt(GoodsList.size)
        for (goods in GoodsList) {
            goods.writeToParcel(parcel, flags)
        }
        // Timestamp comes after the last Goods, so any added field must be written and read at the
        // same point in both places.
        parcel.writeLong(Timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameGoods> {
        override fun createFromParcel(parcel: Parcel): GameGoods {
            return GameGoods(parcel)
        }

        override fun newArray(size: Int): Array<GameGoods?> {
            return arrayOfNulls(size)
        }
    }
}
