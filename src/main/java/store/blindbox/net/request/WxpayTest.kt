/*
 * Parcelable holding callback data, an order id and an order type. writeToParcel and CREATOR both
 * use the layout string, string, int, in that order.
 */
package store.blindbox.net.request

import android.os.Parcel
import android.os.Parcelable

data class WxpayTest(
    val WXcallback_data:String,
    val OrderId:String,
    val OrderType:Int
):Parcelable{

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(WXcallback_data)
        dest.writeString(OrderId)
        dest.writeInt(OrderType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WxpayTest> {
        override fun createFromParcel(parcel: Parcel): WxpayTest {
            // Kotlin evaluates arguments left to right, so the reads match the write order. Each
            // !! throws on a null string.
            return WxpayTest(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<WxpayTest?> {
            return arrayOfNulls(size)
        }
    }
}
