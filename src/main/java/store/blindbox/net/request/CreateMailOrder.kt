/*
 * Parcelable order request holding a supplier id, an address id, a list of goods ids and an
 * integer payway. The secondary constructor and writeToParcel must handle the same four fields in
 * the same order, or fields will be read into the wrong slots.
 */
package store.blindbox.net.request

import android.os.Parcel
import android.os.Parcelable

data class CreateMailOrder(
    val SupplierId: String,
    val AddressId: String,
    val GoodsIds: List<String>,
    val Payway: Int
) : Parcelable {
    /**
     * Reads the fields back in write order. The !! calls throw if a string or the list was written
     * as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(SupplierId)
        parcel.writeString(AddressId)
        parcel.writeStringList(GoodsIds)
        parcel.writeInt(Payway)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Used by Android to rebuild orders from a parcel, or to allocate an empty array of them.
     */
    companion object CREATOR : Parcelable.Creator<CreateMailOrder> {
        override fun createFromParcel(parcel: Parcel): CreateMailOrder {
            return CreateMailOrder(parcel)
        }

        override fun newArray(size: Int): Array<CreateMailOrder?> {
            return arrayOfNulls(size)
        }
    }
}
