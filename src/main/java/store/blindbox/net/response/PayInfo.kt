/*
 * Holds one payment record with its ids, timestamps, goods list, status, price and payment
 * strings, annotated for Gson and passed between Android components as a Parcelable.
 * SerializedName ties the lower-case objectId and price properties to their capitalised JSON keys,
 * while the other properties match their keys by name. CREATOR reads fields in the same order
 * writeToParcel writes them.
 */
package store.blindbox.net.response

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable

data class PayInfo(
    @SerializedName("ObjectId") val objectId: String,
    val CreatedAt: String,
    val UpdatedAt: String,
    val SupplierId: String,
    val ClientId: String,
    val AddressId: String,
    val GoodsIds: String,
    val Status: Int,
    @SerializedName("Price") val price: Int,
    val WXPayInfo: String?,
    val ALIPayInfo: String,
    val PaymentId: String
) : Parcelable{


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayInfo> = object : Parcelable.Creator<PayInfo> {
            override fun createFromParcel(p: Parcel): PayInfo {
                return PayInfo(
                    p.readString()!!,
                    p.readString()!!,
                    p.readString()!!,
                    p.readString()!!,
                    p.readString()!!,
                    p.readString()!!,
                    p.readString()!!,
                    p.readInt(),
                    p.readInt(),
                    p.readString(),
                    p.readString()!!,
                    p.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PayInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Status is written before price, both as ints, and createFromParcel depends on that order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(objectId)
        out.writeString(CreatedAt)
        out.writeString(UpdatedAt)
        out.writeString(SupplierId)
        out.writeString(ClientId)
        out.writeString(AddressId)
        out.writeString(GoodsIds)
        out.writeInt(Status)
        out.writeInt(price)
        out.writeString(WXPayInfo)
        out.writeString(ALIPayInfo)
        out.writeString(PaymentId)
    }

}
