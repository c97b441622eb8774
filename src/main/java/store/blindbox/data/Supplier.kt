/*
 * Supplier is a supplier record whose JSON keys are mapped by Gson, and it can be passed between
 * Android components as a Parcelable. writeToParcel and createFromParcel must handle the fields in
 * the same order with the same presence flags. Nested WarehouseRecord values are written by their
 * own writeToParcel and rebuilt through WarehouseRecord.CREATOR, so that class's parcel layout
 * must stay in step with this one.
 */
package store.blindbox.data

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Properties without SerializedName take Gson's default key, the property name itself, such as
 * ImUsername.
 */
data class Supplier(
    @SerializedName("ObjectId") val objectId: String,
    @SerializedName("Nickname") val nickname: String,
    @SerializedName("AvatarUrl") val avatarUrl: String,
    @SerializedName("DisplayId") val displayId: String,
    val ImUsername: String?,
    @SerializedName("WarehouseRecordWithGoods") val warehouseRecordWithGoods: List<WarehouseRecord>?,
    val WarehouseRecordWithoutGoods: WarehouseRecord?,
    val CashPrice: Int?,
    val ReceiverExtendInfo: String?
) : Parcelable {
    /**
     * Equality and hashing use only objectId, so two suppliers with the same id but different
     * nicknames or records compare equal and merge as set members or map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other gives a null javaClass here, so null is rejected before the cast.
        if (javaClass != other?.javaClass) return false
        other as Supplier
        return objectId == other.objectId
    }

    override fun hashCode(): Int {
        return objectId.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(objectId)
        parcel.writeString(nickname)
        parcel.writeString(avatarUrl)
        parcel.writeString(displayId)
        // writeString accepts null directly, so the nullable strings need no separate presence
        // flag.
        parcel.writeString(ImUsername)
        val goods = warehouseRecordWithGoods
        if (goods == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count follows the flag so the reader knows how many records to rebuild; two
            // records are written as 1, 2, record, record.
            parcel.writeInt(goods.size)
            for (record in goods) {
                record.writeToParcel(parcel, flags)
            }
        }
        val withoutGoods = WarehouseRecordWithoutGoods
        if (withoutGoods == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            withoutGoods.writeToParcel(parcel, flags)
        }
        val cashPrice = CashPrice
        if (cashPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cashPrice)
        }
        // This is the last value written, and the reader consumes it last as the final constructor
        // argument.
        parcel.writeString(ReceiverExtendInfo)
    }

    companion object CREATOR : Parcelable.Creator<Supplier> {
        override fun createFromParcel(parcel: Parcel): Supplier {
            // The double-bang throws NullPointerException if a null string sits in any of these
            // four positions.
            val objectId = parcel.readString()!!
            val nickname = parcel.readString()!!
            val avatarUrl = parcel.readString()!!
            val displayId = parcel.readString()!!
            val imUsername = parcel.readString()
            // The flag is read first, then the size, as in writeToParcel.
            val goods = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<WarehouseRecord>(size)
                repeat(size) {
                    list.add(WarehouseRecord.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val withoutGoods = if (parcel.readInt() == 0) null else WarehouseRecord.CREATOR.createFromParcel(parcel)
            val cashPrice = if (parcel.readInt() == 0) null else parcel.readInt()
            // Kotlin evaluates arguments left to right, so the inline readString runs after the
            // cash-price read, matching the write order.
            return Supplier(
                objectId,
                nickname,
                avatarUrl,
                displayId,
                imUsername,
                goods,
                withoutGoods,
                cashPrice,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Supplier?> {
            return arrayOfNulls(size)
        }
    }
}
