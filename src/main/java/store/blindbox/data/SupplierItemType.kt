/*
 * SupplierItemType is one row of a multi-type list, where itemType picks the row kind from the
 * companion constants. Supplier, record and unread count are filled only as the row kind needs
 * them. Its parcel form nests the Supplier and WarehouseRecord layouts behind presence flags.
 * Generated data-class equality compares all four properties, and the supplier part compares by
 * objectId only.
 */
package store.blindbox.data

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

data class SupplierItemType(
    override val itemType: Int,
    val supplier: Supplier? = null,
    val record: WarehouseRecord? = null,
    val unreadCount: Int = 0
) : MultiItemEntity, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // itemType goes first because createFromParcel reads it as the first constructor argument.
        parcel.writeInt(itemType)
        val currentSupplier = supplier
        if (currentSupplier == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currentSupplier.writeToParcel(parcel, flags)
        }
        val currentRecord = record
        if (currentRecord == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currentRecord.writeToParcel(parcel, flags)
        }
        // unreadCount is a non-null Int, so it is written without a presence flag.
        parcel.writeInt(unreadCount)
    }

    companion object {
        /**
         * Every constant has a different value, so each row kind has its own itemType.
         */
        const val DIVIDER = -1
        const val SELECT_ALL = 1
        const val ITEM = 2
        const val ITEM_WAIT = 3
        const val REPO_TOTAL = 4
        const val SUPPLIER_TITLE = 5
        const val ORDER_FEE = 6
        const val MAIL_TOTAL = 7
        const val SUPPLIER_CHAT = 8
        const val NO_FOOTER = 9

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery
         * requires; Supplier gets the same effect by naming its companion object CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SupplierItemType> = object : Parcelable.Creator<SupplierItemType> {
            override fun createFromParcel(parcel: Parcel): SupplierItemType {
                // Arguments are evaluated left to right, so each flag is read just before its
                // nested object, mirroring writeToParcel.
                return SupplierItemType(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else Supplier.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) WarehouseRecord.CREATOR.createFromParcel(parcel) else null,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SupplierItemType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
