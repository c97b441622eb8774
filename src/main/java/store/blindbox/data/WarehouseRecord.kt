/*
 * Holds one warehouse entry (record id, goods, count, level, stock flag and Extend) read from JSON
 * and passed between components as a Parcelable. The parcel constructor reads fields in exactly
 * the order writeToParcel writes them, so changing the order on either side shifts every later
 * read. OutOfStock and Extend have no SerializedName, so Gson maps them by their property names.
 */
package store.blindbox.data

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class WarehouseRecord(
    @SerializedName("GoodsRecordId") val goodsRecordId: String?,
    @SerializedName("Goods") val goods: GoodsObj?,
    @SerializedName("Count") val count: Int?,
    @SerializedName("Level") val level: Int?,
    val OutOfStock: Boolean?,
    val Extend: Extend?
) : Parcelable {
    // Each nullable value is preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else GoodsObj.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() != 0) store.blindbox.data.Extend.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(goodsRecordId)
        val goods = this.goods
        if (goods == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            goods.writeToParcel(parcel, flags)
        }
        // For example, count = 5 writes the ints 1 and 5, while count = null writes a single 0.
        val count = this.count
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        val level = this.level
        if (level == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(level)
        }
        val outOfStock = OutOfStock
        if (outOfStock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Mirrors the read side, where any nonzero value becomes true.
            parcel.writeInt(if (outOfStock) 1 else 0)
        }
        val extend = this.Extend
        if (extend == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extend.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR fills the static CREATOR role that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<WarehouseRecord> {
        override fun createFromParcel(parcel: Parcel): WarehouseRecord {
            return WarehouseRecord(parcel)
        }

        override fun newArray(size: Int): Array<WarehouseRecord?> {
            return arrayOfNulls(size)
        }
    }
}
