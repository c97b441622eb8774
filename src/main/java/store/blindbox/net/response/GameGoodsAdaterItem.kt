/*
 * Carries one client's ObjectId, ClientId and AvatarUrls with a single Goods through Android
 * Parcels. The Goods is written inline at the end and rebuilt through Goods.CREATOR, so both sides
 * must keep this order.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable

data class GameGoodsAdaterItem(
    val ObjectId: String,
    val ClientId: String,
    val AvatarUrls: String,
    val GoodsList: Goods,
): Parcelable {
    /**
     * Three non-null strings come first; the !! throws if any of them was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        Goods.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ObjectId)
        parcel.writeString(ClientId)
        parcel.writeString(AvatarUrls)
        // Only one Goods is written, with no null marker, so GoodsList can never be null here.
        GoodsList.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameGoodsAdaterItem> {
        override fun createFromParcel(parcel: Parcel): GameGoodsAdaterItem {
            return GameGoodsAdaterItem(parcel)
        }

        override fun newArray(size: Int): Array<GameGoodsAdaterItem?> {
            return arrayOfNulls(size)
        }
    }
}
