/*
 * Holds one goods entry with an id, a picture URL, a title, an integer price and ticket text, and
 * parcels it as four strings and one int in a fixed order. createFromParcel reads them back in
 * that same order. GameUserBean writes these entries inline into its own parcel.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable

data class Goods(
    val ObjectId: String,
    val MainPicUrl: String,
    val Title: String,  // 标题
    val Price: Int,  // 价格
    val TicketContent: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ObjectId)
        parcel.writeString(MainPicUrl)
        parcel.writeString(Title)
        parcel.writeInt(Price)
        parcel.writeString(TicketContent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Goods> {
        /**
         * Reads must mirror writeToParcel's order, and a null string read here throws at the !!.
         */
        override fun createFromParcel(parcel: Parcel): Goods {
            return Goods(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Goods?> {
            return arrayOfNulls(size)
        }
    }
}
