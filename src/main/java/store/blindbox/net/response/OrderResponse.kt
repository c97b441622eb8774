/*
 * Holds an order's payment strings, ids, count, price and status in a read-only object that
 * Android can pass between components through a Parcel. writeToParcel writes the ten properties in
 * a fixed order, and CREATOR rebuilds an instance by reading them back in that same order, so the
 * two lists must change together.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable

class OrderResponse(
    val ALIPayInfo: String,
    val BlindboxGameId: String,
    val BlindboxSeqIndexs: String,
    val ClientId: String,
    val Count: Int,
    val ObjectId: String,
    val PaymentId: String,
    val Price: Int,
    val Status: Int,
    val WXPayInfo: String
) : Parcelable{

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderResponse> = object : Parcelable.Creator<OrderResponse> {
            override fun createFromParcel(p: Parcel): OrderResponse {
                // Reads values in exactly the order writeToParcel wrote them; each non-null
                // assertion throws if a string slot holds null.
                return OrderResponse(
                    p.readString()!!,
                    p.readString()!!,
                    p.readString()!!,
                    p.readString()!!,
                    p.readInt(),
                    p.readString()!!,
                    p.readString()!!,
                    p.readInt(),
                    p.readInt(),
                    p.readString()!!
                )
            }

            override fun newArray(size: Int): Array<OrderResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ALIPayInfo)
        out.writeString(BlindboxGameId)
        out.writeString(BlindboxSeqIndexs)
        out.writeString(ClientId)
        out.writeInt(Count)
        out.writeString(ObjectId)
        out.writeString(PaymentId)
        out.writeInt(Price)
        out.writeInt(Status)
        out.writeString(WXPayInfo)
    }

}
