/*
 * Carries one order's pickup code, payment amounts, warehouse items and supplier, filled from JSON
 * by Gson through the SerializedName keys and passed between components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order, handing each WarehouseRecord and the Supplier to their own parcel code. Any
 * change to field order or types must be made the same way in both methods.
 */
package store.blindbox.data

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable

/**
 * desc   : 公仔订单信息
 */

data class MailOrderInfo(
    val ObjectId: String,//领取码
    @SerializedName("ReceiverExtendInfo") val receiverExtendInfo: String?="",//小程序内的异常领取链接地址（赏品领取码）
    val Price: Int,//支付金额
    @SerializedName("CashPrice") val cashPrice: Int,//人民币价格
    @SerializedName("WarehouseRecordWithGoods") val warehouseRecordWithGoods: List<WarehouseRecord>,//仓库内赏品信息
    @SerializedName("SupplierObj") val supplierObj: Supplier //商家信息
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ObjectId)
        dest.writeString(receiverExtendInfo)
        dest.writeInt(Price)
        dest.writeInt(cashPrice)
        // A Parcel keeps no list boundaries, so the count goes first; with two records the stream
        // holds 2 and then both records back to back.
        dest.writeInt(warehouseRecordWithGoods.size)
        warehouseRecordWithGoods.forEach {
            it.writeToParcel(dest, flags)
        }
        // Supplier is written last, so the reader reaches it only after consuming every record.
        supplierObj.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MailOrderInfo> {
        override fun createFromParcel(parcel: Parcel): MailOrderInfo {
            // ObjectId is non-null, so a null written here throws on read, while
            // receiverExtendInfo may come back null.
            val ObjectId = parcel.readString()!!
            val ReceiverExtendInfo = parcel.readString()
            val Price = parcel.readInt()
            val CashPrice = parcel.readInt()
            val size = parcel.readInt()
            val WarehouseRecordWithGoods = ArrayList<WarehouseRecord>()
            repeat(size) {
                WarehouseRecordWithGoods.add(WarehouseRecord.CREATOR.createFromParcel(parcel))
            }
            val SupplierObj = Supplier.CREATOR.createFromParcel(parcel)
            return MailOrderInfo(
                ObjectId,
                ReceiverExtendInfo,
                Price,
                CashPrice,
                WarehouseRecordWithGoods,
                SupplierObj
            )
        }

        override fun newArray(size: Int): Array<MailOrderInfo?> {
            return arrayOfNulls(size)
        }
    }
}
