/*
 * Bundles an expiry timestamp with two lists of payment methods and a list of pay items for
 * passing through a Parcel. writeToParcel emits the timestamp, then each list as a count followed
 * by its elements, handing them to PayMethod and PayItem. createFromParcel consumes them in the
 * same sequence. The three lists share one stream, so a wrong count in any one shifts every later
 * read.
 */
package store.blindbox.data

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable

data class PayMentMethod(
    val ExpireTimestamp : Long,
    @SerializedName("PayMethods") val payMethods : List<PayMethod>,
    @SerializedName("BlindboxBoxPayMethods") val blindboxBoxPayMethods: List<PayMethod>,
    @SerializedName("PayItems") val payItems: List<PayItem>
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // The order here (timestamp, payMethods, blindboxBoxPayMethods, payItems) must match
            // createFromParcel exactly.
            writeLong(ExpireTimestamp)
            writeInt(payMethods.size)
            payMethods.forEach { it.writeToParcel(parcel,flags) }
            writeInt(blindboxBoxPayMethods.size)
            blindboxBoxPayMethods.forEach { it.writeToParcel(parcel,flags) }
            writeInt(payItems.size)
            payItems.forEach { it.writeToParcel(parcel,flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayMentMethod> {
        override fun createFromParcel(parcel: Parcel): PayMentMethod {
            val mExpireTimestamp = parcel.readLong()
            val PayMethodSize = parcel.readInt()
            val mPayMethods = ArrayList<PayMethod>()
            // For example, counts of 2, 0 and 3 read two methods, none for the box list, then
            // three pay items.
            repeat(PayMethodSize){
                mPayMethods.add(PayMethod.CREATOR.createFromParcel(parcel))
            }
            val BoxSize = parcel.readInt()
            val mBlindBoxPayMethods = ArrayList<PayMethod>()
            repeat(BoxSize){
                mBlindBoxPayMethods.add(PayMethod.CREATOR.createFromParcel(parcel))
            }
            val PayItemsSize = parcel.readInt()
            val mPayItems = ArrayList<PayItem>()
            repeat(PayItemsSize){
                mPayItems.add(PayItem.CREATOR.createFromParcel(parcel))
            }
            return PayMentMethod(mExpireTimestamp,mPayMethods,mBlindBoxPayMethods,mPayItems)
        }

        override fun newArray(size: Int): Array<PayMentMethod?> {
            return arrayOfNulls(size)
        }
    }

}
