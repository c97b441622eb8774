/*
 * Describes an order line with box name, price, count, status and shop name, parcelled for
 * Android, with status constants UNPAID, UNMAILED and MAILED. The nested ItemType tags list rows
 * by kind, such as select-all, item, shop total, mail fee, shop title or divider, and may carry a
 * Supplier. ItemType writes a 0/1 flag before the optional supplier so the reader knows whether
 * supplier fields follow.
 */
package store.blindbox.data

import android.os.Parcel
import android.os.Parcelable

class Order(val boxName: String, val price: String, val count: Int, val status: Int, val shopName: String) : Parcelable {
    /**
     * itemType is open so subclasses can override it, but CREATOR always rebuilds a plain
     * ItemType, never a subclass.
     */
    open class ItemType(open val itemType: Int, val supplier: Supplier?) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ItemType> = object : Parcelable.Creator<ItemType> {
                override fun createFromParcel(parcel: Parcel): ItemType {
                    return ItemType(
                            parcel.readInt(),
                            // a leading 0 marks a missing supplier
                            parcel.readInt().let {
                                if (it == 0)
                                    null
                                else
                                    Supplier.CREATOR.createFromParcel(parcel)
                            })
                }

                override fun newArray(size: Int): Array<ItemType?> {
                    return arrayOfNulls(size)
                }
            }

            const val SELECT_ALL = 1
            const val ITEM = 2
            const val SHOP_TOTAL = 3
            const val MAIL_FEE = 4
            const val SHOP_TITLE = 5
            /**
             * DIVIDER is the only negative kind; the other kinds run from 1 to 5.
             */
            const val DIVIDER = -1
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(itemType)
            // Writes flag 1 followed by the supplier's own fields, or flag 0 alone.
            // createFromParcel calls Supplier.CREATOR only after reading a nonzero flag.
            if (supplier == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                supplier.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(boxName)
        parcel.writeString(price)
        parcel.writeInt(count)
        parcel.writeInt(status)
        parcel.writeString(shopName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
            override fun createFromParcel(parcel: Parcel): Order {
                // Reads the three strings and two ints in writeToParcel's order. A null boxName,
                // price or shopName in the parcel throws at the !! assertion.
                return Order(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Order?> {
                return arrayOfNulls(size)
            }
        }

        const val UNPAID = 1
        const val UNMAILED = 2
        const val MAILED = 3
    }
}
