/*
 * Holds one order record, with its ids, creation and update fields, status, price and payment
 * fields kept as plain strings and ints, and moves it through a Parcel by hand. writeToParcel
 * writes the twelve properties in declaration order, and createFromParcel reads them back in that
 * same order. Its sequence of readString and readInt calls must match the writer's exactly.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 订单类
 * */
data class MailOrder(
        val ObjectId: String,
        val CreatedAt: String,
        val UpdatedAt: String,
        val SupplierId: String,
        val ClientId: String,
        val AddressId: String,
        val GoodsIds: String,
        val Status: Int,
        val Price: Int,
        val WXPayInfo: String,
        val ALIPayInfo: String,
        val PaymentId: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(ObjectId)
        writeString(CreatedAt)
        writeString(UpdatedAt)
        writeString(SupplierId)
        writeString(ClientId)
        writeString(AddressId)
        writeString(GoodsIds)
        // Status and Price sit between string fields, so adding a field on one side only would
        // make every later read come out wrong.
        writeInt(Status)
        writeInt(Price)
        writeString(WXPayInfo)
        writeString(ALIPayInfo)
        writeString(PaymentId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MailOrder> = object : Parcelable.Creator<MailOrder> {
            override fun createFromParcel(parcel: Parcel): MailOrder = MailOrder(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
            override fun newArray(size: Int): Array<MailOrder?> = arrayOfNulls(size)
        }
    }
}
